/*
 * Lets a user review a finished order by rating a store on description, service and delivery,
 * writing text and attaching photos. initContent requests the store details with the activity's
 * handler. It also wires the title bar, the rating bars, a bottom popup for choosing camera or
 * gallery, and a photo grid backed by PublishImageAdapter. Captured or picked images are saved
 * through ImageSaver, while the selection lives in the static SelectedPhotos.photos list, which
 * this screen clears on entry, on back and on destroy. Replies arrive in dispatchMessage by what
 * code, and success opens CommentFinishActivity.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseB;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseE;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseG;
import net.telvevio.xiaobihuan.common.entity.ShopDetailEntity2;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.other.king.photo.activity.GalleryActivity;
import net.telvevio.xiaobihuan.other.king.photo.util.ImageSaver;
import net.telvevio.xiaobihuan.other.king.photo.util.PhotoConfig;
import net.telvevio.xiaobihuan.other.king.photo.util.PhotoResources;
import net.telvevio.xiaobihuan.other.king.photo.util.SelectedPhotos;

/**
 * 订单评论
 */
@SuppressLint({ "ShowToast", "HandlerLeak" })
public class CommentActivity extends BaseActivity implements View.OnClickListener {

        // Kept as the anchor view when the photo-source popup is shown at the bottom of the
        // screen.
        private View rootView; // 当前页面根视图
        private ShopDetailEntity2 shopDetail; // 店铺一个商品详情信息
        private TextView shopNameText;
        private TextView managementText;
        private ImageView ratingImage,goodsImage;
    private TextView scoreText;

    private Button submitButton;
    private RatingBar describeRating,serviceRating,speedRating;
    private String storeId,orderId;
    private EditText contentEdit;


    private String content;
    // Reused across submits. Every key is put again on each tap before the rating check, so values
    // from an earlier attempt are overwritten rather than kept.
    private Map<String, String> params = new HashMap<String, String>();
       // 上传图片
	private GridView gridView;
	private PopupWindow popupWindow = null;
	private LinearLayout popupLayout;
	// Decoded in initContent and held in a static field, so it outlives this activity instance.
	public static Bitmap cameraIcon;

    public static final int REQUEST_PICK_IMAGE = 10005;//读取系统相册

	private PublishImageAdapter imageAdapter;

	private static final int REQUEST_PERMISSIONS = 2000;// 申请多个权限标志

	private static final int TAKE_PICTURE = 1;// 拍照请求码

	private static final int REQUEST_REFRESH_PHOTOS = 2;

	// Holds the request code of the latest onActivityResult call.
	int lastRequestCode = 0;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		// PhotoResources is initialised before the popup handlers read its strings.
		PhotoResources.init(this);
		// 相机图标
		cameraIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.em_actionbar_camera_icon);

		PhotoConfig.activities.add(this);
		setContentView(rootView = getLayoutInflater().inflate(
				R.layout.activity_commented, null));

		// 先清空上次的图片
		SelectedPhotos.photos.clear();

		// 得到店铺信息
        Map<String, String> map = new HashMap<String, String>();
        // store_id and orderid come from the launch extras. store_id drives the details request
        // below, and both are sent again on submit.
        storeId = getIntent().getExtras().getString("store_id");
        orderId = getIntent().getExtras().getString("orderid");
        map.put("store_id", storeId);

        // The request is asynchronous. dispatchMessage treats message 3002 as the store details
        // and 3003 as a failure text, and writes into views that are assigned below.
        UQIOnLineDatabaseB.getInstance().getShopDetails(CommentActivity.this, handler, map);
		findViewById(R.id.common_title_back).setOnClickListener(this); // 关闭窗体
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE); // 搜索
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE); // 筛选
		TextView tv_title_name = (TextView) findViewById(R.id.common_title_name);
		tv_title_name.setText("发表评价"); // Activity标题

        goodsImage = (ImageView) findViewById(R.id.iv_comment_goods);
        shopNameText = (TextView) findViewById(R.id.tv_comment_shop_name);
        managementText = (TextView) findViewById(R.id.tv_comment_shop_management);
        scoreText = (TextView) findViewById(R.id.tv_comment_shop_score);
        submitButton = (Button) findViewById(R.id.btn_submit);
        contentEdit = (EditText) findViewById(R.id.ed_comment_shop_content);
        ratingImage = (ImageView) findViewById(R.id.rb_comment_shop);
        describeRating = (RatingBar) findViewById(R.id.rb_comment_shop_describe);
        serviceRating = (RatingBar) findViewById(R.id.rb_comment_shop_service);
        speedRating = (RatingBar) findViewById(R.id.rb_comment_shop_speed);
        submitButton.setOnClickListener(this);
		// 以下是拍照的代码
		popupWindow = new PopupWindow(this);
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
				null);
		popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);

		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// A background drawable together with focusable and outside-touchable lets a touch outside
		// the popup dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.setContentView(view);

		view.findViewById(R.id.parent).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Tapping the popup layout's parent view closes the popup and stops its
						// slide-in animation.
						popupWindow.dismiss();
						popupLayout.clearAnimation();
					}
				});

		view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// At the selection limit only a toast is shown and the popup stays open.
						// Otherwise the camera flow starts and the popup closes.
						if (SelectedPhotos.photos.size() == PhotoConfig.maxCount) {
							Toast toast = Toast.makeText(CommentActivity.this,
									PhotoResources.getString("only_choose_num"),
									Toast.LENGTH_SHORT);
							toast.show();
						} else {
							openCamera();
							popupWindow.dismiss();
							popupLayout.clearAnimation();
						}
					}
				});

		view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (SelectedPhotos.photos.size() == PhotoConfig.maxCount) {
							Toast toast = Toast.makeText(CommentActivity.this,
									PhotoResources.getString("only_choose_num"),
									Toast.LENGTH_SHORT);
							toast.show();
							return;
						}
						popupWindow.dismiss();
						popupLayout.clearAnimation();

						// 判断是否有存储权限
						int sDres1 = getBaseContext().checkCallingOrSelfPermission(
								"android.permission.WRITE_EXTERNAL_STORAGE");
						if (sDres1 != PackageManager.PERMISSION_GRANTED) {
							ActivityCompat.requestPermissions(CommentActivity.this,
									new String[] { "android.permission.CAMERA",
											"android.permission.WRITE_EXTERNAL_STORAGE"
									}, REQUEST_PERMISSIONS);
						} else {

							// ACTION_PICK on the external image collection, restricted to image
							// MIME types. The chosen item comes back in onActivityResult under
							// REQUEST_PICK_IMAGE.
							Intent local = new Intent("android.intent.action.PICK",
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							local.setDataAndType(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									"image/*");
							startActivityForResult(local, REQUEST_PICK_IMAGE);

						}

					}
				});

		view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
						popupLayout.clearAnimation();
					}
				});

		gridView = (GridView) findViewById(R.id.noScrollgridview);
        // A transparent selector stops the grid drawing a pressed highlight over the thumbnails.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new PublishImageAdapter(this);
		// refresh runs notifyAdapterAsync, which posts redraw messages while refreshCount catches
		// up with the photo count.
		imageAdapter.refresh();
		gridView.setAdapter(imageAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// The soft keyboard is hidden first so it does not cover the popup or the gallery.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(CommentActivity.this.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				// 点击的是最后的添加按钮，弹出选择拍照或相册的窗口
				if (arg2 == SelectedPhotos.photos.size()) {
					// A position equal to the photo count is the trailing add slot from getCount.
					// For example, with 3 photos, index 3 opens the source popup and indexes 0 to
					// 2 open GalleryActivity at that index.
					popupLayout.startAnimation(AnimationUtils.loadAnimation(
                            CommentActivity.this, R.anim.activity_translate_in));
					popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
				} else {

					Intent intent = new Intent(CommentActivity.this,
							GalleryActivity.class);
					intent.putExtra("position", "1");
					intent.putExtra("ID", arg2);
					startActivity(intent);
				}

			}
		});
	}

	/**
	 * 调用相机拍照功能
	 * 
	 */
	public void openCamera() {
		// Without camera permission only an explanatory dialog is shown and no permission request
		// is made. With it, the system capture intent starts under TAKE_PICTURE.
		String permission = Manifest.permission.CAMERA; // 待检查的权限
		// 先判断是否有该权限
		int sDres = getBaseContext().checkCallingOrSelfPermission(permission);
		if (sDres != PackageManager.PERMISSION_GRANTED) {
			@SuppressWarnings("deprecation")
			AlertDialog.Builder builder = DialogUtils.getAlertDialog(CommentActivity.this, true);
			builder.setTitle("提示").setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！").setPositiveButton
					("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialogInterface, int whitch) {
					// The button only lets the dialog close; nothing else happens.
					return;
				}
			}).create();

			// 显示,绝对不能少
			builder.show();
		} else {// 已获取到了相机权限，可以拍照
			// 创建拍照Intent
			Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			// 这里规定拍照请求码为1
			startActivityForResult(openCameraIntent, TAKE_PICTURE);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Recorded before the switch, so it is set for every result, including cancelled ones and
		// codes not handled below.
		lastRequestCode = requestCode;
		switch (requestCode) {
		case TAKE_PICTURE:
			// A captured photo is only kept while fewer than maxCount are selected; at the limit
			// it is dropped.
			if (SelectedPhotos.photos.size() < PhotoConfig.maxCount) {

				if (resultCode == RESULT_OK) {
					String imagePath = Environment.getExternalStorageDirectory()
							+ "/" + "image.jpg";
					// 保存图片
					String fileName = String.valueOf(System.currentTimeMillis());
					// Without an output URI the capture intent returns a small thumbnail Bitmap
					// under the data extra, and that thumbnail is what gets saved.
					Bundle extras = data.getExtras();
					Bitmap bm = (Bitmap) extras.get("data");
					ImageSaver.save(bm, fileName);
				}
			}
			break;
		case REQUEST_REFRESH_PHOTOS:
			// REQUEST_REFRESH_PHOTOS only redraws the grid; no image is handled here.
			if (SelectedPhotos.photos.size() <= PhotoConfig.maxCount) {

				if (resultCode == RESULT_OK) {

					if (imageAdapter != null) {
						imageAdapter.notifyDataSetChanged();
					}
				}
			}
			break;
		case REQUEST_PICK_IMAGE:
			// The picked image is decoded at a requested 900 by 900 before saving, and a missing
			// file is logged and ignored.
			if (RESULT_OK == resultCode && data != null) {
				Uri uri = data.getData();
				uri.toString();

				ContentResolver cr = getContentResolver();
				// try-with-resources closes the stream whether decoding succeeds or throws.
				try (InputStream inputStream = cr.openInputStream(uri)) {
					Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromStream(
							inputStream, 900, 900);
					String fileName = String.valueOf(System.currentTimeMillis());
					ImageSaver.save(bitmap, fileName);

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		}

	}

	@Override
	protected void onDestroy() {
		// Clearing here also covers leaving through a successful submit, which finishes without
		// passing through the back handlers.
		super.onDestroy();
		// 清空已选图片
		SelectedPhotos.photos.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
            // 提交
            content = contentEdit.getText().toString().trim();
            // Content is trimmed first, so text of only spaces counts as empty and stops the
            // submit with a toast.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(CommentActivity.this, "亲，你还没写评价内容呢");
                return;
            }

            // The shared CommDatas.smsSb buffer is created on first use and emptied on later
            // submits, before any request goes out.
            if (CommDatas.smsSb == null) {
                CommDatas.smsSb = new StringBuffer();
            } else {
                CommDatas.smsSb.delete(0, CommDatas.smsSb.length());
            }

            params.put("client_type", "android");
            // The token and client info fall back to empty strings when nothing is stored.
            params.put("access_token", SpUtil.getString(CommentActivity.this, Constant.ACCESSTOKEN,""));
            params.put("v", AppInfo.getAppVersionName(this, getPackageName()));
            params.put("client_info", SpUtil.getString(CommentActivity.this, Constant.CLIENTINFO, ""));
            params.put("store_id",storeId);
            params.put("orderid",orderId);
            params.put("content",content);

            // Ratings are floats sent as text; for example, 4.0f becomes "4.0".
            float descreditCount = describeRating.getRating();
            params.put("desccredit", descreditCount+"");
            float servicecreditCount = serviceRating.getRating();
            params.put("servicecredit", servicecreditCount+"");
            float deliverycreditCount = speedRating.getRating();
            params.put("deliverycredit", deliverycreditCount+"");

            // All three ratings must be nonzero. Ratings of 5, 4 and 0 show the empty-rating toast
            // and send nothing, even though the params map was already filled.
            if (descreditCount!=0.0&&servicecreditCount!=0.0&&deliverycreditCount!=0.0){

                // With photos, each path is uploaded by its own call carrying the same params, and
                // the progress toast shows once, for the first. shopStar is called here only when
                // no photo is attached.
                if (SelectedPhotos.photos.size() > 0) { // 如果有添加图片上传图片信息
                    for (int i = 0; i < SelectedPhotos.photos.size(); i++) {
                        String path = SelectedPhotos.photos.get(i).path;
                        if (i == 0) {
                            ToastUtil.show(CommentActivity.this, "提交中……" );
                        }
                        UQIOnLineDatabaseE.getInstance().uploadReleaseImage(CommentActivity.this, handler, path, params);
                    }

                } else {

                    UQIOnLineDatabaseG.getInstance().shopStar(CommentActivity.this, handler, params);
                }
            } else {
                ToastUtil.show(CommentActivity.this, "亲，评分有为空哦");
            }

			break;
        case R.id.common_title_back:
            // Clearing the static selection and resetting refreshCount keeps the next review from
            // starting with these photos. onKeyDown does the same for the back key.
            SelectedPhotos.photos.clear();
            SelectedPhotos.refreshCount = 0;
            onBackPressed();
            break;
		}
	}

	@Override
	protected void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {

        case 3002: // 店铺一个详情信息返回
            shopDetail = (ShopDetailEntity2) msg.obj;
            shopNameText.setText(shopDetail.getStore_name());
            managementText.setText(shopDetail.getStore_zy());

            // The average credit is parsed to an int to pick one of six star images. A parsed
            // value of 3 shows comment_start_num_3, while 0 or anything outside 1 to 5 falls back
            // to comment_start_num_0.
            int count = CHGUtils.parseInt(shopDetail.getStore_averagecredit());
            if (count==1){
                ratingImage.setImageResource(R.drawable.comment_start_num_1);
            } else if (count==2){
                ratingImage.setImageResource(R.drawable.comment_start_num_2);
            } else if (count==3){
                ratingImage.setImageResource(R.drawable.comment_start_num_3);
            } else if (count==4){
                ratingImage.setImageResource(R.drawable.comment_start_num_4);
            } else if (count==5){
                ratingImage.setImageResource(R.drawable.comment_start_num_5);
            } else {
                ratingImage.setImageResource(R.drawable.comment_start_num_0);
            }

            // The raw credit string, not the parsed int, is shown with a 分 suffix.
            scoreText.setText(shopDetail.getStore_averagecredit()+"分");


            // 商品图片
            BitmapDisplayConfig config = new BitmapDisplayConfig();
            // The banner is loaded scaled, with a default icon shown if loading fails.
            config.setShowOriginal(false); // 显示原始图片,不压缩, 尽量不要使用, 图片太大时容易OOM。
            config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.icon_default_small)); // 加载失败的图片
            BitmapUtils utils = new BitmapUtils(this);
            utils.display(goodsImage,shopDetail.getStore_banner(), config);

            break;
        case 3003:
            // A null or empty error text is replaced with a default message; case 3005 does the
            // same.
            String err = (String) msg.obj;
            if (TextUtils.isEmpty(err)){
                err = "亲，未获取到商品信息哦";
            }
            ToastUtil.show(CommentActivity.this, err);
            break;
            /**
             * 评论页面成功
             */
        case 3004: // 成功页面
            // On success the finish page opens and this activity ends, so onDestroy then clears
            // SelectedPhotos.
            Intent intent = new Intent(CommentActivity.this, CommentFinishActivity.class);
            startActivity(intent);
            finish();

            break;
        case 3005: // 失败
            String error = (String) msg.obj;
            if (TextUtils.isEmpty(error)){
                error = "很遗憾提交失败了，亲";
            }
            ToastUtil.show(CommentActivity.this, error);
            break;

        /**
         * 提交返回的提示信息
         */
        case 1222:
            // Message 1222 carries a ready-made text that is shown unchanged.
            String message = (String) msg.obj;
            ToastUtil.show(CommentActivity.this, message);
            break;

        }
    }

	/**
	 * 发布图片的适配器
	 */
	public class PublishImageAdapter extends BaseAdapter {
		/**
		 * Serves the grid directly from SelectedPhotos.photos rather than its own list. getItem
		 * returns null and getItemId returns the position, so only getCount and getView shape the
		 * grid.
		 */
		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;

		public boolean getShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public PublishImageAdapter(Context context) {

			inflater = LayoutInflater.from(context);

		}

		public void refresh() {
			notifyAdapterAsync();
		}

		/**
		 * At nine photos the count stays at nine, leaving no add slot. Below that, one extra slot
		 * follows the photos; for example, 4 photos give 5 cells.
		 */
		@Override
		public int getCount() {
			// 还可以加一张
			if (SelectedPhotos.photos.size() == 9) {
				return 9;
			}

			return (SelectedPhotos.photos.size() + 1);
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

        /**
         * A no-argument Handler binds to the creating thread's Looper, the UI thread during
         * initContent. notifyDataSetChanged therefore runs there even though the messages come
         * from a background thread.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    imageAdapter.notifyDataSetChanged();
                }
                super.handleMessage(msg);
            }
        };


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: a new view is inflated only when convertView is null, and the
			// holder caches its ImageView in the view's tag.
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.item_published_grida,
						parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}

			// A photo slot shows that photo's bitmap. When the selection is full, the extra cell
			// is hidden. Otherwise the extra cell shows the camera icon as the add button.
			if (position < SelectedPhotos.photos.size()) {
				Bitmap bitmap = SelectedPhotos.photos.get(position).getBitmap();
				holder.image.setImageBitmap(bitmap);

				// 显示出来吧
				holder.image.setVisibility(View.VISIBLE);
			} else if (SelectedPhotos.photos.size() == PhotoConfig.maxCount) {

				holder.image.setVisibility(View.GONE);

			} else {
				// The camera icon is decoded from resources on each call rather than taken from
				// cameraIcon.
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.em_actionbar_camera_icon));
				// 显示出来
				holder.image.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		/**
		 * 在后台线程中通知刷新适配器
		 * 
		 */
		public void notifyAdapterAsync() {
            Thread td = new Thread(new Runnable() {
                @Override
                public void run() {
                    // With refreshCount at 1 and three photos, the loop runs twice and ends with
                    // refreshCount at 3. One final message follows, so three redraw messages are
                    // sent in all.
                    while (SelectedPhotos.refreshCount != SelectedPhotos.photos.size()) {
                        SelectedPhotos.refreshCount++;
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            });
            td.start();
		}

		public class ViewHolder {
			public ImageView image;
		}
	}


    // The first back press clears the shared selection, resets refreshCount and finishes without
    // the default back handling. Repeated key events fall through to the superclass.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            SelectedPhotos.photos.clear();
            SelectedPhotos.refreshCount = 0;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws on return from another screen so the grid matches the current SelectedPhotos
		// list.
		if (imageAdapter != null) {
			imageAdapter.notifyDataSetChanged();
		}
	}
}
