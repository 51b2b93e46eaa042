/*
 * Lets the user pick a new avatar, either by taking a photo with the camera or by choosing one
 * from the gallery, then uploads it on request. Tapping the image opens the picker dialog, which
 * launches the camera with request code 1 or the gallery with request code 2. onActivityResult
 * decodes a down-sampled bitmap, shows it and saves it through BitmapUtil. The upload button
 * passes the inherited handler to UQIOnLineDatabaseF.setPersonAvater, and dispatchMessage reacts
 * to messages 1221 and 1222, closing the screen on the first and re-enabling the button on the
 * second.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;

public class PersonAvaterActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * All three views are found in initViews and share this activity as click listener; onClick
	 * tells them apart by view id.
	 */
	public ImageView avatarView;
	public LinearLayout backButton;
	public TextView uploadButton;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		// initViews must run after setContentView, because before that findViewById finds none of
		// these ids.
		setContentView(R.layout.activity_personavater);
		initViews();
	}

	private void initViews() {
		avatarView = findViewById(R.id.iv_person_photo);
		backButton = findViewById(R.id.iv_person_back);
		uploadButton = findViewById(R.id.tv_person_photo);
		avatarView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);

	}

	@Override
	protected void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		// Only 1221 and 1222 are acted on; any other what value does nothing here beyond the base
		// class handling.
		switch (msg.what) {
			case 1221:
				ToastUtil.show(this,"头像修改成功");
				dismissProgressDialog();
				// Marks the avatar as changed in CommDatas and asks the HX profile manager for a
				// fresh copy of the current user's info, then closes this screen.
				CommDatas.isUploadAvater = true;
				HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(this);
				finish();

				break;
			case 1222:
				dismissProgressDialog();
				ToastUtil.show(this,"头像修改失败");
				// The button was disabled when the upload started, so re-enabling it on failure
				// lets the user retry; success needs no re-enable because the activity finishes.
				uploadButton.setEnabled(true);
				break;
			default:
				break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_person_back:
				finish();
				break;
			case R.id.iv_person_photo:
				showPhotoPicker();
				break;
			case R.id.tv_person_photo:
				// The connectivity check comes before the progress dialog, so with no network the
				// user only sees a toast and the button stays enabled.
				if (!AppInfo.checkInternet(this)) {
					ToastUtil.show(this,R.string.network_is_not_connected);
					return;
				}
				showProgressDialog("");
				UQIOnLineDatabaseF.getInstance().setPersonAvater(this,
						handler);
				// While disabled, further taps cannot start a second upload; only the 1222 failure
				// branch turns the button back on.
				uploadButton.setEnabled(false);
				break;
			default:
				break;
		}

	}

	/**
	 * 打开选择图片的对话框
	 * 
	 */
	public void showPhotoPicker() {
		// Item 0 is the camera and item 1 the gallery; they map to request codes 1 and 2, which
		// onActivityResult uses to know where to read the image from.
		AlertDialog.Builder builder = DialogUtils.getAlertDialog(
				PersonAvaterActivity.this, true);
		builder.setTitle("选择图片")
		.setNegativeButton("取消", null).setItems(new String[] { "拍照", "相册" },
		new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface, int whitch) {
				switch (whitch) {
				case 0:
					/* 检测权限 */
					int res = PersonAvaterActivity.this.getBaseContext()
							.checkCallingOrSelfPermission(
									android.Manifest.permission.CAMERA);
					// Any value other than PERMISSION_GRANTED means camera access is denied.
					// The hint dialog does not request the permission itself.
					if(res!= PackageManager.PERMISSION_GRANTED){
					/* 弹框提示 */
						AlertDialog.Builder builder = DialogUtils.getAlertDialog(
								PersonAvaterActivity.this, true);
					builder.setTitle("提示")
						.setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int whitch) {
								}
							}).create();
					builder.show();
					}else{
					/* 拍照 */
					Intent it = new Intent(
							"android.media.action.IMAGE_CAPTURE");
					// The camera writes its photo to image.jpg in the external storage root;
					// onActivityResult rebuilds the same path for request code 1, so both places
					// must name the same file.
					File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
						Uri imageUri;
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							imageUri = FileProvider.getUriForFile(PersonAvaterActivity.this.getContext(),
									"net.telvevio.qpxiaobihuan.fileProvider", file);
						} else {
							imageUri = Uri.fromFile(file);
						}
					it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(it, 1);
					}
					break;
				case 1:
					/* 相册 */
					Intent intent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");
					startActivityForResult(intent, 2);
					break;
				default:
					break;
				}
			}
		}).create();
		builder.show();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are ignored and the current avatar stays shown.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				/* 拍照 */
				String imageUri = Environment.getExternalStorageDirectory()
						+ "/image.jpg";
				/* 压缩图片 */
				Bitmap smallBitmap = BitmapUtil.decodeSampledBitmapFromFile(
						imageUri, 900, 900);
				// The bitmap comes from decodeSampledBitmapFromFile with a 900 by 900 target; the
				// same bitmap is shown and then handed to savePic with the photo's file path.
				avatarView.setImageBitmap(smallBitmap);
				/*
				 * 保存图片
				 */
				BitmapUtil.savePic(PersonAvaterActivity.this, smallBitmap,
						imageUri);
				break;
			case 2:
				/* 相册 */
				Uri uri = data.getData();
				Bitmap smallBitmap_ = null;
				ContentResolver resolver = getContentResolver();
				/* 根据URI得到inputStream，然后再经压缩处理得到bitmap对象 */
				try (InputStream inputStream = resolver.openInputStream(uri)) {
					// The stream is opened from the picked content Uri and closed by
					// try-with-resources whether decoding returns or throws.
					smallBitmap_ = BitmapUtil
							.decodeSampledBitmapFromStream(inputStream,
									900, 900);
					avatarView.setImageBitmap(smallBitmap_);
				} catch (IOException e) {
					e.printStackTrace();
				}
				/*
				 * 保存图片
				 */
				String path = uri.toString();
				// Here the path given to savePic is the content Uri's string form, unlike the
				// camera case, which passes a file system path.
				BitmapUtil.savePic(PersonAvaterActivity.this, smallBitmap_, path);
				break;
			default:
				break;
			}
		}
	}



}
