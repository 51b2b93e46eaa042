/*
 * Loads a remote image into a drawing canvas, lets the user annotate it, and saves the result
 * either by uploading it to the server or by writing it to external storage and the media store.
 * initEventAndData reads the id and URL from the launching intent and loads the bitmap with Glide
 * as the canvas background. The editor, cancel and save buttons switch between viewing and
 * editing; save opens a choice between uploading and saving to the album. A successful upload
 * replaces picUrl and resultId and posts a sticky event, and the back button hands these back
 * together with the incoming id through finishWithResult. Saving to the album first requests
 * storage permissions and runs again from onRequestPermissionsResult once both are granted.
 */
package net.telvevio.xiaobihuan.modules.draw_view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.byox.drawview.views.DrawView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageResposeBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.UploadImageResposeBean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 图片编辑
 */

public class DrawViewActivity extends BaseActivityByGushi {
    private static final String TAG = DrawViewActivity.class.getSimpleName();


    /**
     * Key for the image URL, read from the launching intent and written back into the result
     * intent.
     */
    public static final String EXTRA_URL = "url";

    /**
     * Used only in the result intent, where it carries the id this screen was opened with.
     */
    public static final String EXTRA_ID_OLD = "id_old";

    /**
     * Key read from the launching intent for itemId; the result intent uses it for resultId, the
     * id of the uploaded image.
     */
    public static final String EXTRA_ID = "id";


    @BindView(R.id.draw_view)
    DrawView drawView;
    @BindView(R.id.tv_editor)
    TextView tvEditor;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;


    //finish时回传的图片ID
    private String resultId;

    //网络地址
    private String picUrl;

    //本次编辑的ID
    private String itemId;

    private boolean canEdit;

    @Override
    protected int getLayout() {
        return R.layout.activity_draw_view;
    }

    @Override
    protected void initEventAndData() {
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });

        //获取图片ID及地址
        Intent intent = getIntent();
        // itemId is never changed after this and goes back unchanged as EXTRA_ID_OLD.
        itemId = intent.getStringExtra(EXTRA_ID);
        picUrl = intent.getStringExtra(EXTRA_URL);

        canEdit = intent.getBooleanExtra("canEdit", false);

        // Drawing history stays off until the editor button turns it on.
        drawView.setHistorySwitch(false);

        // Memory and disk caches are both bypassed, so each opening fetches the image from the
        // network again; both callbacks end the loading indicator.
        startLoading();
        //异步加载bitmap
        Glide
                .with(getContext())
                .load(picUrl)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // A recycled bitmap cannot be drawn, so only a toast is shown; stopLoading
                        // runs in either branch.
                        if (resource.isRecycled()) {
                            ToastUtil.showShort(getContext(), "birmap异常");
                        } else {

                            Bitmap bitmap = Bitmap.createBitmap(resource);
                            // CENTER_INSIDE scales the image to fit inside the canvas without
                            // changing its aspect ratio.
                            drawView.setBackgroundImage(bitmap, com.byox.drawview.enums.BackgroundType.BITMAP, com.byox.drawview.enums.BackgroundScale.CENTER_INSIDE);
                        }
                        stopLoading();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        stopLoading();
                    }
                });
    }


    /**
     * Picks the most precise size API the device offers. On KitKat and later the allocation size
     * is returned, which can be larger than the pixel data when a bitmap reuses a bigger buffer;
     * on the oldest versions it is rows times row length, e.g. a 100×50 ARGB_8888 bitmap has
     * 400-byte rows, giving 400 × 50 = 20000.
     */
    public int getBitmapByteCount(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    //回传图片数据
    private void finishWithResult() {
        // resultId stays null until an upload succeeds, and picUrl then holds the server's URL
        // instead of the original one. RESULT_OK is set even when nothing was uploaded.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_ID, resultId);
        returnIntent.putExtra(EXTRA_URL, picUrl);
        returnIntent.putExtra(EXTRA_ID_OLD, itemId);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Editor enters edit mode and enables history; cancel discards the strokes with
     * restartDrawing, disables history and restores the buttons. Save leaves the buttons in edit
     * mode.
     */
    @OnClick({R.id.tv_editor, R.id.tv_save, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_editor:
                toggleEditorButtons();
                drawView.setHistorySwitch(true);
                break;
            case R.id.tv_save:
                showSaveDialog();
                break;
            case R.id.tv_cancel:
                toggleEditorButtons();
                drawView.restartDrawing();
                drawView.setHistorySwitch(false);
                break;
        }
    }


    //切换点击
    private void toggleEditorButtons() {
        // A visible editor button means the screen is in view mode, so the buttons swap to cancel
        // and save; otherwise they swap back.
        if (tvEditor.isShown()) {
            tvEditor.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.VISIBLE);
        } else {
            tvEditor.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            tvSave.setVisibility(View.GONE);
        }
    }

    /**
     * Position 0 uploads the drawing to the current inquiry; any other position saves it to the
     * local album.
     */
    private void showSaveDialog() {
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title("保存到")
                .negativeText("取消")
                .items(new String[]{"本询价单", "本地相册"})  // 添加列表数据
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            saveBitmapAndUpload();
                        } else {
                            saveToAlbum();
                        }
                    }
                })
                .build();
        materialDialog.show();
    }


    private void saveBitmapAndUpload() {
        // createCapture returns an array, and for a BITMAP capture its first element is the
        // rendered bitmap.
        Bitmap b = (Bitmap) drawView.createCapture(com.byox.drawview.enums.DrawingCapture.BITMAP)[0];
        // A millisecond timestamp names the file in the external storage root, so saves made in
        // different milliseconds do not overwrite each other.
        String file = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";

        // An empty returned path and a file missing on disk are both reported as a failed save,
        // and no upload starts.
        String imgPath = BitmapUtil.savePicture(getContext(), b, file);
        if (TextUtils.isEmpty(imgPath)) {
            ToastUtil.show(getContext(), "图片保存失败！");
        } else {

            File imgFile = new File(imgPath);

            if (imgFile.exists()) {

                uploadImage2(imgFile);
            } else {
                ToastUtil.show(getContext(), "图片保存失败！");
            }
        }
    }


    /**
     * When either storage permission is missing, both are requested and the method returns;
     * onRequestPermissionsResult calls it again after both are granted. Otherwise the capture is
     * written as a quality-100 JPEG into a "qpm" folder under external storage.
     */
    private void saveToAlbum() {

        //未获得读写权限时先申请，授权后再保存
        if (!(androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                || !(androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                ) {

            ActivityCompat.requestPermissions(getContext(),
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    permissionRequestCode);

            return;
        }

        Bitmap bitmap = (Bitmap) drawView.createCapture(com.byox.drawview.enums.DrawingCapture.BITMAP)[0];


        File appDir = new File(Environment.getExternalStorageDirectory(), "qpm");
        if (!appDir.exists()) {
            // The result of mkdir is not checked; a failure shows up later as the FileOutputStream
            // exception.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        // Write errors are only printed, and the media store insert below is still attempted.
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //保存图片后发送广播通知更新数据库
        try {
            // Inserts the saved file into the media store and broadcasts a scan request for it so
            // gallery apps list the image; a FileNotFoundException from the insert shows the
            // failure toast.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(),
                    file.getAbsolutePath(), fileName, "示例商城");
            Uri uri = Uri.fromFile(file);
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Toast.makeText(getContext(), "图片已保存到相册", Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "图片保存失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Links the permission request in saveToAlbum to its answer in onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 1001;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        if (requestCode == permissionRequestCode) {
            // Both results, READ and WRITE_EXTERNAL_STORAGE, are checked. An empty array, as after
            // an interrupted request, counts as denial.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                saveToAlbum();
            } else {
                Toast.makeText(this, "请到设置页面开启读写权限！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //上传图片
    private void uploadImage2(File img) {

        // The loading indicator is stopped in both onResponse and onFailure.
        startLoading();

        // The access token is read from SharedPreferences, with "" as the default, and sent as a
        // text/plain part next to the file.
        String token = SpUtil.getString(this, Constant.ACCESSTOKEN, "");


        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), img);
        // The server reads the image from the "UploadForm[file]" form field, with the local file
        // name as its name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("UploadForm[file]", img.getName(), requestFile);


        RequestBody token2 = RequestBody.create(
                MediaType.parse("text/plain"), token);

        Call<UploadImageResposeBean> call = RetrofitHelper.getBaseApis().uploadImage(token2, body);

        call.enqueue(new Callback<UploadImageResposeBean>() {
            @Override
            public void onResponse(Call<UploadImageResposeBean> call, Response<UploadImageResposeBean> response) {
                stopLoading();
                if (response.body() != null) {
                    // Only code 1000 counts as success; a null body or any other code just hides
                    // the loader.
                    if (response.body().getCode() == 1000) {


                        ImageResposeBean result = response.body().getResult();


                        // Overwriting picUrl and resultId makes a later finishWithResult report
                        // the uploaded image rather than the original.
                        picUrl = result.getPic_url();

                        resultId = result.getId();

                        ImageResposeBean bean = new ImageResposeBean();
                        bean.setId(resultId);
                        bean.setPic_url(picUrl);
                        // Posted as sticky, so a subscriber that registers after this point still
                        // receives the latest image.
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(bean);

                        // The positive button opens PartsPurchasingActivity and leaves this screen
                        // open; the negative button calls finish without setResult, unlike the
                        // back button.
                        MaterialDialog dialog = new MaterialDialog.Builder(DrawViewActivity.this)
                                .title("提示")
                                .negativeText("继续添加配件")
                                .positiveText("前往查看")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull com.afollestad.materialdialogs.DialogAction which) {
                                        Intent intent = new Intent(DrawViewActivity.this, PartsPurchasingActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull com.afollestad.materialdialogs.DialogAction which) {
                                        finish();
                                    }
                                })
                                .build();
                        dialog.show();


                        ToastUtil.show(getContext(), "图片保存成功！");


                    }
                }
            }

            @Override
            public void onFailure(Call<UploadImageResposeBean> call, Throwable t) {
                stopLoading();
            }
        });
    }


    //显示分享对话框
    private void showShareBoard(final Bitmap shareBitmap) {
        // Shows QQ and WeChat plus one custom button; tapping an item starts the loader and shares
        // the bitmap, with the image as its own thumbnail, together with fixed text.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .addButton("save_load", "save_load", "save_load", "save_load")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        startLoading();
                        UMImage image = new UMImage(DrawViewActivity.this, shareBitmap);
                        image.setThumb(image);

                        new ShareAction(DrawViewActivity.this).withText("商品截图").setPlatform(share_media)
                                .setCallback(shareListener).withMedia(image)
                                .withFollow("来自示例应用Android客户端").share();

                    }
                }).open();
    }

    /**
     * onStart stops the loader begun in the share board click, so the loader covers only the time
     * before the share begins.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            stopLoading();
            ToastUtil.show(getContext(), "处理中请稍后");


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(getContext(), " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {

                // A missing app is detected only by this text in the error message; every other
                // error shows the generic failure toast.
                if (t.getMessage().contains("没有安装应用")) {
                    Toast.makeText(getContext(), " 没有安装应用", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), " 分享失败啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    @Override
    protected void onDestroy() {
        if (drawView != null) {
            // Clears any Glide request tied to drawView before the activity is torn down.
            Glide.clear(drawView);
        }
        super.onDestroy();
    }
}
