/*
 * Shows the staff member's profile (address, phone, name and avatar) from the server and lets them
 * add or replace a business license image. The profile is requested through UQIOnLineDatabaseD in
 * initEventAndData and again in every onResume, and personalInfoCallback parses the JSON into the
 * views. Tapping the license opens a camera or gallery picker; onActivityResult decodes and saves
 * the picture, uploadLicense posts the file at CommDatas.xmPicPath, and on success submitLicense
 * sends the returned attachment id. licenseUrl is the state these steps share; it is seeded from
 * SpUtil and written back there.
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
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.ui.EaseShowBigImageActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lzy.okgo.model.Response;

import com.bumptech.glide.Glide;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.entity.NewUploadImageBean;
import net.telvevio.xiaobihuan.common.entity.PersonalInfoEntity;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoActivity extends BaseActivityByGushi implements
		View.OnClickListener {
	/**
	 * These four views are found in initViews, while the annotated fields below are filled through
	 * PersonalInfoActivity_ViewBinding.
	 */
	ImageView avatarView;
	TextView addressView;
	TextView phoneView;
	TextView nameView;

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.business_license)
	ImageView business_license;
	@BindView(R.id.delete_license)
	ImageView delete_license;
	@BindView(R.id.save_btn)
	TextView save_btn;

	@Override
	protected int getLayout() {
		return R.layout.activity_personalinfo;
	}

	@Override
	protected void initEventAndData() {
		setToolBar(toolbar, "基本信息");
		initViews();
		// licenseUrl starts as the value stored after the last successful submit, or empty when
		// none was stored.
		licenseUrl = SpUtil.getString(this, "business_license_url", "");
		String memberState = SpUtil.getString(this, Constant.STATE, "");
		if (!TextUtils.isEmpty(licenseUrl)){
			Glide.with(this).load(licenseUrl).asBitmap().into(business_license);
		}
		// The save button is made visible unless the member state is "2" and a license is already
		// stored. For example, state "2" with an empty URL still shows it.
		if (!TextUtils.equals(memberState, "2") || TextUtils.isEmpty(licenseUrl)){
			save_btn.setVisibility(View.VISIBLE);
			save_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					submitLicense();
				}
			});
		}

		business_license.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// memberState is a local read once at setup, so a later change does not alter this
				// tap. With state "2" and a license set the tap only previews it full size; every
				// other case opens the picker.
				if (!TextUtils.isEmpty(licenseUrl)){
					if (TextUtils.equals(memberState, "2")){
						Intent intent = new Intent(PersonalInfoActivity.this, EaseShowBigImageActivity.class);
						intent.putExtra("remotepath", licenseUrl);
						startActivity(intent);
					} else {
						showPhotoPicker();
					}
				} else {
					showPhotoPicker();
				}

			}
		});
		delete_license.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deleting only clears the local licenseUrl and the image; nothing reaches the
				// server or SpUtil until submitLicense runs.
				delete_license.setVisibility(View.INVISIBLE);
				licenseUrl = "";
				business_license.setImageResource(R.mipmap.add_license);
			}
		});
		startLoading();
		UQIOnLineDatabaseD.getInstance().getPersonalInfo(this,
				personalInfoCallback);
	}

	private void initViews() {
		avatarView = findViewById(R.id.rl_personal_img);
		addressView = findViewById(R.id.rl_personal_area);
		phoneView = findViewById(R.id.rl_personal_tel);
		nameView = findViewById(R.id.rl_personal_name);
		findViewById(R.id.rl_person_portrait).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Only the portrait row is registered with this listener, in initViews; it opens the
		// avatar screen.
		if (v.getId() == R.id.rl_person_portrait) {
			Intent intent = new Intent();
			intent.setClass(this, PersonAvaterActivity.class);
			startActivity(intent);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching on each resume refreshes the views after returning from PersonAvaterActivity,
		// where the avatar may have changed.
		startLoading();
		UQIOnLineDatabaseD.getInstance().getPersonalInfo(this,
				personalInfoCallback);
	}

	/**
	 * Both profile requests use this callback, and each outcome calls stopLoading first to end the
	 * indicator started with the request.
	 */
	RequestCallBack personalInfoCallback = new RequestCallBack<String>() {
		@Override
		public void onFailure(HttpException arg0, String arg1) {
			stopLoading();
			ToastUtil.showShort(getContext(),
					"网络异常，请检查您的网络哦");
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			stopLoading();
			try {
				String result = responseInfo.result;
				JSONObject json = new JSONObject(result);
				int code = json.getInt("code");
				// Only code 1000 fills the views; any other code ends without a message, with
				// loading already stopped.
				if (code == 1000) {
					String strResult = json.getString("result");
					// A result of two characters or fewer, such as {} or [], is treated as no
					// data.
					if (strResult.length() <= 2) {
						ToastUtil.showShort(getContext(),
								"没查到数据哦，亲");
						return;
					}
					Type listType = new TypeToken<PersonalInfoEntity>() {
					}.getType();
					Gson gson = new Gson();
					PersonalInfoEntity personalInfo = gson.fromJson(strResult,
							listType);
					// When area_info is present the address shows area_info followed directly by
					// address, so area "A" and address "B" display "AB"; otherwise only the
					// address is shown, or empty text when both are null.
					if (personalInfo.getAddress_info().getArea_info() == null) {
						if (personalInfo.getAddress_info().getAddress() == null) {
							addressView.setText("");
						} else {
							addressView.setText(personalInfo.getAddress_info()
									.getAddress());
						}
					} else {
						addressView.setText(personalInfo.getAddress_info().getArea_info()
								+ personalInfo.getAddress_info().getAddress());
					}

					phoneView.setText(personalInfo.getStaffInfo()
							.getStaff_mobile());
					String name = personalInfo.getStaffInfo()
							.getStaff_name();
					// Falls back to the mobile number when the staff name is null or empty.
					if (TextUtils.isEmpty(name)){
						name = personalInfo.getStaffInfo()
								.getStaff_mobile();
					}
					nameView.setText(name);
					ImageLoaderUtil.loadCircle(getContext(), avatarView, personalInfo.getMember_avatar(), R.drawable.icon_default_small);

				}
			} catch (JSONException e) {
				// Malformed JSON only prints the stack trace, and the views keep their earlier
				// text.
				e.printStackTrace();
			}
		}
	};

	/**
	 * 打开选择图片的对话框
	 */
	public void showPhotoPicker() {
		// Item 0 checks the CAMERA permission and either shows a hint or starts capture with
		// request code 1; item 1 opens the gallery with request code 2.
		AlertDialog.Builder builder = DialogUtils.getAlertDialog(
				PersonalInfoActivity.this, true);
		builder.setTitle("选择图片")
		.setNegativeButton("取消", null).setItems(new String[] { "拍照", "相册" },
		new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface, int whitch) {
				switch (whitch) {
					case 0:
					/* 检测权限 */
						int res = PersonalInfoActivity.this.getBaseContext()
								.checkCallingOrSelfPermission(
										android.Manifest.permission.CAMERA);
						if(res!= PackageManager.PERMISSION_GRANTED){
						/* 弹框提示 */
							AlertDialog.Builder builder = DialogUtils.getAlertDialog(
									PersonalInfoActivity.this, true);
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
									MediaStore.ACTION_IMAGE_CAPTURE);
							// The camera output goes to image.jpg in external storage, and
							// onActivityResult rebuilds this path for request code 1.
							File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
							Uri imageUri;
							if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
								it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
								imageUri = FileProvider.getUriForFile(PersonalInfoActivity.this.getContext(),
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1:
				/* 拍照 */
					String imageUri = Environment.getExternalStorageDirectory()
							+ "/image.jpg";
				/* 压缩图片 */
					Bitmap smallBitmap = BitmapUtil.decodeSampledBitmapFromFile(
							imageUri, 900, 900);
					// After the photo is shown and saved, uploadLicense starts the upload at once,
					// with no further confirmation.
					business_license.setImageBitmap(smallBitmap);
				/*
				 * 保存图片
				 */
					BitmapUtil.savePic(PersonalInfoActivity.this, smallBitmap,
							imageUri);
					uploadLicense();
					break;
				case 2:
				/* 相册 */
					Uri uri = data.getData();
					Bitmap smallBitmap_ = null;
					ContentResolver resolver = getContentResolver();
				/* 根据URI得到inputStream，然后再经压缩处理得到bitmap对象 */
					try (InputStream inputStream = resolver.openInputStream(uri)) {
						// If the Uri cannot be opened, the FileNotFoundException branch returns
						// before anything is saved or uploaded; any other IOException still goes
						// on to savePic and uploadLicense.
						smallBitmap_ = BitmapUtil
								.decodeSampledBitmapFromStream(inputStream,
										900, 900);
						business_license.setImageBitmap(smallBitmap_);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						return;
					} catch (IOException e) {
						e.printStackTrace();
					}
				/*
				 * 保存图片
				 */
					String path = uri.toString();
					BitmapUtil.savePic(PersonalInfoActivity.this, smallBitmap_, path);
					uploadLicense();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Each message first ends the loading indicator. Message 3000 takes licenseUrl from msg.obj
	 * and shows the delete button, and 3001 reports failure.
	 */
	@SuppressLint("HandlerLeak")
	protected Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			stopLoading();
			switch (msg.what) {
				case 3000:
					licenseUrl = (String) msg.obj;
					delete_license.setVisibility(View.VISIBLE);
					ToastUtil.show(PersonalInfoActivity.this, "上传图片成功");
					break;
				case 3001:
					ToastUtil.show(PersonalInfoActivity.this, "上传失败");
					break;
			}

		}
	};

	/**
	 * Holds the current license value: the stored URL at start, empty after a delete, or the
	 * attachment id from an upload. submitLicense sends whatever it holds.
	 */
	private String licenseUrl;

	private void uploadLicense() {
		// Uploads the file at CommDatas.xmPicPath as a multipart field named file, and tags the
		// request with this activity.
		File imageFile = new File(CommDatas.xmPicPath);
		((PostRequest) com.lzy.okgo.OkGo.post("https://mall.example/uplus/fileController.do?method=upload")
				.tag(this)
				.params("file",imageFile)
				.isMultipart(true))
				.execute(new FFCallback<NewUploadImageBean>() {
			@Override
			public void onSuccess(Response<NewUploadImageBean> response) {
				NewUploadImageBean upLoadImageBean = response.body();
				// Success needs a non-null body whose state is SUCCESS. The attachment id then
				// becomes licenseUrl and submitLicense is chained, so picking an image ends in a
				// submitted license without pressing save.
				String state = upLoadImageBean != null ? upLoadImageBean.getState() : null;
				if(response.body() != null && "SUCCESS".equals(state)){
					licenseUrl = upLoadImageBean.getAttachId() + "";
					delete_license.setVisibility(View.VISIBLE);
					ToastUtil.show(PersonalInfoActivity.this, "上传图片成功");

					submitLicense();
				} else {
					ToastUtil.show(PersonalInfoActivity.this, "上传失败");
				}
			}

			@Override
			public void onError(Response<NewUploadImageBean> response) {

			}
		});
	}

	/**
	 * Sends licenseUrl with the staff id and mobile from SpUtil plus the token params. Only
	 * response code 1000 copies licenseUrl into SpUtil, where initEventAndData reads it on the
	 * next start.
	 */
	void submitLicense() {
		((PostRequest) com.lzy.okgo.OkGo.post(UQiAPI.memberstaffedit)
				.params("business_license_url", licenseUrl)
				.params("staff_id", SpUtil.getString(this, "staff_id", ""))
				.params("staff_mobile", SpUtil.getString(this, "staff_mobile", ""))
				.params(ParamsAddSystemInfo.getToken(this)))
				.execute(new FFCallback<GenericEntity>() {
			@Override
			public void onSuccess(Response<GenericEntity> response) {
				GenericEntity result = response.body();
				if (result.getCode() == 1000) {
					ToastUtil.show(PersonalInfoActivity.this, "上传营业执照成功");
					SpUtil.putString(PersonalInfoActivity.this, "business_license_url", licenseUrl);
				} else {
					ToastUtil.show(PersonalInfoActivity.this, result.getMessage());
				}

			}

			@Override
			public void onError(Response<GenericEntity> response) {
				ToastUtil.show(PersonalInfoActivity.this, "上传失败，请检查网络");
			}
		});
	}

}
