/*
 * Lets the user edit the remark, quality sources and up to three photos of a part bean received by
 * intent, then returns the edited bean as the activity result. initEventAndData reads the bean,
 * fills local quality defaults, asks the server for the quality list and loads the saved images.
 * The quality grid and the boolean selection array share positions. Photos come from the camera or
 * the gallery, are re-encoded through BitmapUtil and uploaded, and each successful upload appends
 * a server record to the list the image grid shows. Voice text arrives by EventBus between
 * registration in setup and unregistration in onDestroy, and saving writes everything back into
 * the bean.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.Manifest;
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
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericListEntity;
import net.telvevio.xiaobihuan.common.entity.QualitySourceBean;
import net.telvevio.xiaobihuan.common.event.VoiceEvent;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.VoiceDialogActivity;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.adapter.QualitySourceAdapter;
import net.telvevio.xiaobihuan.modules.parts_purchasing.adapter.UpImageAdapter;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageResposeBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.UploadImageResposeBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;

public class RemarkActivity extends BaseActivityByGushi {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_mic_icon)
    ImageView ivMicIcon;
    @BindView(R.id.rc_quality_source)
    RecyclerView rcQualitySource;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.description_tv)
    TextView description_tv;
    @BindView(R.id.rc_upload_img)
    RecyclerView rcUploadImg;

    private static final String TAG = RemarkActivity.class.getSimpleName();

    /**
     * Part being edited; read from the "epcSubPartBean" extra in initEventAndData, changed in
     * place and sent back under the same key by onViewClicked.
     */
    private EpcSubPartBean epcSubPart;

    /**
     * Activity request codes; they differ from the permission request codes below, so
     * onActivityResult and onRequestPermissionsResult can each tell their callers apart.
     */
    public static final int CAPTURE_REQUEST_CODE = 10004;
    public static final int PICK_REQUEST_CODE = 10005;
    /**
     * Content or file Uri handed to the camera as its output target; onActivityResult does not
     * read it back and instead rebuilds the fixed image.jpg path.
     */
    private Uri imageUri;

    //请求状态码
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 1000;
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 2000;
    // 图片编辑返回状态码
    private static final int IMAGE_EDIT_REQUEST_CODE = 10006;

    /**
     * Quality options shown in the grid; filled with six local defaults first and replaced by the
     * server list when that request succeeds.
     */
    private List<QualitySourceBean> qualitySources = new ArrayList<>();//来源

    /**
     * Selection flags indexed by grid position, parallel to qualitySources; the adapter gets this
     * same array, so toggling an entry here is what the grid draws, and index 0 starts selected.
     */
    private boolean[] selectedQualities = {true, false, false, false, false, false, false};
    private QualitySourceAdapter qualitySourceAdapter;
    private UpImageAdapter imageAdapter;
    /**
     * Uploaded or previously saved images in display order; its size drives the three-image limit,
     * and its order becomes the comma-joined id and url strings on save.
     */
    private List<ImageResposeBean> imageResponses = new ArrayList<>();

    private int selectedImagePosition = -1;

    private HashMap<String, String> extraParams = new LinkedHashMap<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_remark;
    }

    @Override
    protected void initEventAndData() {
        // The bean must be read before loadExistingData and before the quality callback, since
        // both dereference it.
        setToolBar(toolbar, "备注信息");

        epcSubPart = (EpcSubPartBean) getIntent().getSerializableExtra("epcSubPartBean");

        // Local defaults, so that if the server request fails setupQualitySourceView still has
        // options to show.
        qualitySources.add(new QualitySourceBean("1", "4S店件"));
        qualitySources.add(new QualitySourceBean("4", "进口件"));
        qualitySources.add(new QualitySourceBean("3", "原厂配套件"));
        qualitySources.add(new QualitySourceBean("2", "品牌件"));
        qualitySources.add(new QualitySourceBean("5", "副厂件"));
        qualitySources.add(new QualitySourceBean("6", "拆车件"));
        loadQualitySources();

        // 设置图片上传
        imageAdapter = new UpImageAdapter(mContext, imageResponses);
        imageAdapter.setAddPhotoListener(imageAddListener);
        imageAdapter.setDeleteListener(imageDeleteListener);
        imageAdapter.setPhotoClickListener(imagePreviewListener);
        rcUploadImg.setLayoutManager(new GridLayoutManager(mContext, 4));
        rcUploadImg.setAdapter(imageAdapter);

        // 设置数据显示
        loadExistingData();

        // 注册订阅者
        EventBus.getDefault().register(this);


        // Builds the quality definition text: the whole string in 32 px, the heading in 40 px and
        // black, and fixed spans in pink red.
        showQualityDefinition();
    }

    private void showQualityDefinition() {
        String definition = "配件品质定义？\n" +
                "\n" +
                "4S店件：由主机厂提供或认可，通过主机厂的国内销售渠道，流入到汽配市场的配件\n" +
                "\n" +
                "原厂配套件：原厂厂家配套资质的品牌件\n" +
                "\n" +
                "品牌件：使用自有品牌和包装，其性能和质量达到国家或行业的相关技术标准的正规品牌产品\n" +
                "\n" +
                "进口件：主机厂海外销售渠道流通到国内市场，通过独立销售渠道流入到汽配市场的配件\n" +
                "\n" +
                "副厂件：无\n" +
                "\n" +
                "拆车件：是指功能正常，有装车痕迹，从事故车或使用过一段时间的汽车上拆下的零部件";
        SpannableString ss = new SpannableString(definition);
        // AbsoluteSizeSpan with an int takes pixels, so 32 and 40 do not scale with screen
        // density.
        ss.setSpan(new AbsoluteSizeSpan(32), 0, definition.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Range 0 to 7 is exactly the seven-character heading line; the span end is exclusive.
        ss.setSpan(new AbsoluteSizeSpan(40), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 颜色设置，参1：设置颜色， 参2：字符开始索引，参3：字符结束索引，参4：设置模式
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black, null)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // These pink-red ranges are hard-coded character offsets into the definition string, so
        // any edit to the text above shifts them and they must be recounted.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pink_red, null)), 9, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pink_red, null)), 49, 55, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pink_red, null)), 69, 73, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pink_red, null)), 112, 116, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pink_red, null)), 153, 157, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pink_red, null)), 160, 164, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        description_tv.setText(ss);
    }


    /**
     * 加载传入的数据
     */
    private void loadExistingData() {
        // Restores the saved remark, then pairs image ids and urls by index after splitting both
        // on commas, so "12,34" with "u1,u2" gives two beans, (12,u1) and (34,u2).
        etRemark.setText(epcSubPart.getRemark());
        String imgIds = epcSubPart.getPart_img();
        String imgUrls = epcSubPart.getPart_img_url();
        // Both strings must be non-empty, otherwise no images are restored.
        if (!TextUtils.isEmpty(imgIds) && !TextUtils.isEmpty(imgUrls)) {
            // String.split drops trailing empty parts, so the trailing comma written by
            // onViewClicked, as in "12,34,", yields no extra entry.
            String[] ids = imgIds.split(",");
            String[] urls = imgUrls.split(",");
            for (int i = 0; i < ids.length; i++) {
                String id = ids[i];
                // Empty ids, such as the one between two adjacent commas, are skipped.
                if (!TextUtils.isEmpty(id)) {
                    ImageResposeBean imageResposeBean = new ImageResposeBean();
                    imageResposeBean.setId(id);
                    imageResposeBean.setPic_url(urls[i]);
                    imageResponses.add(imageResposeBean);
                }
            }
            imageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 删除图片dialog
     */
    private void showDeleteImageDialog(final int position) {
        // Asks for confirmation before removing the image at the given position; cancel only
        // dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("是否删除图片？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 如果是第一张图，重置配件的主图信息
                if (position == 0) {
                    epcSubPart.setParts_imagepath("");
                    epcSubPart.setPart_img_url("");
                }
                imageResponses.remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });

        builder.create().show();
    }

    /**
     * 相册或者拍照对话框
     */
    public void showImageSourceDialog(final int position) {
        // Records which slot requested a photo, then offers camera (item 0) or gallery (item 1).
        selectedImagePosition = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("选择图片");
        builder.setNegativeButton("取消", null);
        builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: // 拍照
                        String permission = Manifest.permission.CAMERA;
                        //检查权限(NEED_PERMISSION)是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
                        int res = getBaseContext().checkCallingOrSelfPermission(permission);
                        if (res != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_PERMISSION_REQUEST_CODE);
                        } else {
                            //用户同意使用,执行我们的操作
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // Every capture uses the same image.jpg at the external storage root,
                            // so each new photo overwrites the last one, and onActivityResult
                            // reads this same path.
                            File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
                                imageUri = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".fileProvider", file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            } else {    //否则使用Uri.fromFile(file)方法获取Uri
                                imageUri = Uri.fromFile(file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            }
                            startActivityForResult(intent, CAPTURE_REQUEST_CODE);
                        }
                        break;
                    case 1: // 相册

                        // The gallery branch only checks the storage write permission; when it is
                        // missing the same two permissions are requested under the storage code.
                        int sDres1 = getBaseContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        if (sDres1 != PackageManager.PERMISSION_GRANTED) {

                            ActivityCompat.requestPermissions(getContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_CODE);

                        } else {

                            //用户同意使用,执行我们的操作

                            //SD卡写权限已开启
                            Intent local = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            //指定选取资源的位置
                            local.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(local, PICK_REQUEST_CODE);
                        }
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * 语音转文字
     */
    @OnClick(R.id.iv_mic_icon)
    @SuppressLint("CheckResult")
    public void onMicClicked() {
        // Asks for the microphone permission at runtime; when granted, VoiceDialogActivity is
        // opened, otherwise a short toast is shown.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent(getContext(), VoiceDialogActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getContext(), "被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 语音识别回调
     */
    @Subscribe
    public void VoiceEvent(VoiceEvent voiceEvent) {
        String voiceContent = voiceEvent.getVoiceContent();
        // Appends the recognized text to what is already typed instead of replacing it, then moves
        // the cursor to the end.
        etRemark.setText(etRemark.getText() + voiceContent);
        etRemark.setSelection(etRemark.length());
    }

    /**
     * 保存
     */
    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        // 品质
        StringBuilder quality_source = new StringBuilder();
        StringBuilder quality_ids = new StringBuilder();
        // Joins the selected quality names and ids in grid order, appending a comma after each
        // selected entry unless it is the array's last index.
        for (int i = 0; i < selectedQualities.length; i++) {
            if (selectedQualities[i]) {
                quality_source.append(qualitySources.get(i).getValue());
                quality_ids.append(qualitySources.get(i).getId());

                if (i != selectedQualities.length - 1) {
                    quality_source.append(",");
                    quality_ids.append(",");
                }
            }
        }
        // A comma left after the final selected entry is trimmed: selecting positions 0 and 2
        // gives "4S店件,原厂配套件," and becomes "4S店件,原厂配套件", and selecting nothing gives "".
        String qualitySourceStr = quality_source.toString();
        if (qualitySourceStr.endsWith(",")) {
            qualitySourceStr = qualitySourceStr.substring(0, qualitySourceStr.length() - 1);
        }
        epcSubPart.setQuality_source(qualitySourceStr);


        String qualityidStr = quality_ids.toString();
        if (qualityidStr.endsWith(",")) {
            qualityidStr = qualityidStr.substring(0, qualityidStr.length() - 1);
        }
        epcSubPart.setQuality_ids(qualityidStr);
        // The remark is stored trimmed of leading and trailing whitespace.
        epcSubPart.setRemark(etRemark.getText().toString().trim());


        // 配件照片
        StringBuffer imgs = new StringBuffer();
        StringBuffer urls = new StringBuffer();
        // Every image contributes its id and url followed by a comma, so two images give "12,34,"
        // and an empty list gives ""; loadExistingData reads this format back.
        for (ImageResposeBean bean : imageResponses) {
            imgs.append(bean.getId());
            imgs.append(",");

            urls.append(bean.getPic_url());
            urls.append(",");
        }
        epcSubPart.setPart_img_url(urls.toString());
        epcSubPart.setPart_img(imgs.toString());


        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Returns the edited bean under the same key it was read from, with RESULT_OK, and closes
        // the screen.
        bundle.putSerializable("epcSubPartBean", epcSubPart);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // Camera permission result: index 0 is CAMERA, the first entry of the requested array,
            // and a grant launches the same capture as showImageSourceDialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {    //如果在Android7.0以上,使用FileProvider获取Uri
                    imageUri = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".fileProvider", file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {    //否则使用Uri.fromFile(file)方法获取Uri
                    // Below Android 7.0 this branch builds a local Uri and leaves imageUri
                    // unchanged.
                    Uri fileUri = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                }
                startActivityForResult(intent, CAPTURE_REQUEST_CODE);
            } else {
                Toast.makeText(this, "请到设置页面开启拍照权限！", Toast.LENGTH_SHORT).show();
            }
            return;

        }
        // Storage permission result: index 1 is WRITE_EXTERNAL_STORAGE, the second entry of the
        // requested array, and a grant opens the gallery picker.
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Intent local = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                //指定选取资源的位置
                local.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(local, PICK_REQUEST_CODE);
            } else {

                ToastUtil.show(getContext(), "请到设置开启应用存储权限！");
            }
            return;

        }
        // Any other request code goes to the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult()" + "resultCode = " + resultCode);

        // Camera result: the photo is decoded from the fixed image.jpg path, passed to
        // BitmapUtil.savePicture, and the returned path is uploaded only if that file exists.
        if (CAPTURE_REQUEST_CODE == requestCode) {//相机

            if (RESULT_OK == resultCode) {

                String url = Environment.getExternalStorageDirectory() + "/image.jpg";
                Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(url, 900, 900);

                String picturePath = BitmapUtil.savePicture(getContext(), bitmap, "");
                if (bitmap != null) {
                    // The bitmap is recycled once saved, since only the saved file is uploaded.
                    bitmap.recycle();
                }
                System.gc();

                File file = new File(picturePath);
                if (file.exists()) {
                    uploadImage(file);
                } else {
                    ToastUtil.show(mContext, "拍照图片出错，请重试");
                }
            }

        } else if (PICK_REQUEST_CODE == requestCode) {//相册

            // Gallery result: a cancelled pick or a missing Intent returns without doing anything.
            if (RESULT_OK == resultCode) {
                if (data == null) {
                    return;
                }

                //获取图片的路径
                Uri uri = data.getData();
                String fileName = uri.toString();

                //根据内容提供者提供的方法,解析资源
                ContentResolver resolver = getContentResolver();

                try {
                    //根据uri创建一个对应的输入流
                    InputStream is = resolver.openInputStream(uri);
                    // The stream is closed right after decoding because the bitmap no longer needs
                    // it; a close failure is only logged.
                    Bitmap smallBitmap = BitmapUtil.decodeSampledBitmapFromStream(is, 900, 900);
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // 采样后的位图再次压缩
                    String picturePath = BitmapUtil.savePicture(getContext(), smallBitmap, "");
                    if (smallBitmap != null) {
                        smallBitmap.recycle();
                    }
                    System.gc();

                    File file = new File(picturePath);
                    if (file.exists()) {
                        uploadImage(file);
                    } else {
                        ToastUtil.show(mContext, "选择图片出错，请重试");
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "选择图片出错，请重试");
                }
            }

        } else if (IMAGE_EDIT_REQUEST_CODE == requestCode) {// 图片编辑

            // Image edit result: both the new id and the new url are required, otherwise the list
            // is left unchanged.
            if (resultCode == RESULT_OK && data != null) {
                String imgUrl = data.getStringExtra("url");
                String imgId = data.getStringExtra("id");
                String imgIdOld = data.getStringExtra("id_old");
                if (TextUtils.isEmpty(imgId) || TextUtils.isEmpty(imgUrl)) {
                    return;
                }
                // 填充图片信息
                for (int index = 0; index < imageResponses.size(); index++) {
                    ImageResposeBean bean = imageResponses.get(index);
                    if (bean.getId().equals(imgIdOld)) {
                        bean.setId(imgId);
                        bean.setPic_url(imgUrl);
                        break;
                    }
                }

                imageAdapter.notifyDataSetChanged();
            }

        }
    }


    /**
     * 上传图片
     */
    private void uploadImage(File img) {
        // Shows the loading state; each of the two callbacks below ends it, so every enqueued call
        // clears it once.
        startLoading();

        final String token = SpUtil.getString(this, Constant.ACCESSTOKEN, "");
        //创建的图片内容实体
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), img);
        // Sends the file as the multipart field "UploadForm[file]" under its own name, with the
        // stored access token as a plain-text part.
        MultipartBody.Part body = MultipartBody.Part.createFormData("UploadForm[file]", img.getName(), requestFile);
        //文本
        RequestBody userCode = RequestBody.create(MediaType.parse("text/plain"), token);
        //创建接口
        Call<UploadImageResposeBean> callback = RetrofitHelper.getBaseApis()
                .uploadImage(userCode, body);
        // Retrofit runs the call in the background and delivers these callbacks on the Android
        // main thread, so touching the adapter here is allowed.
        callback.enqueue(new Callback<UploadImageResposeBean>() {
            @Override
            public void onResponse(Call<UploadImageResposeBean> call, retrofit2.Response<UploadImageResposeBean> response) {
                stopLoading();

                // Only code 1000 counts as success; the returned image record is appended to the
                // end of the list, and any other code or an empty body shows a retry toast.
                if (response.body() != null && response.body().getCode() == 1000) {
                    imageResponses.add(response.body().getResult());
                    imageAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(mContext, "图片上传失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<UploadImageResposeBean> call, Throwable t) {
                stopLoading();
                ToastUtil.show(mContext, "图片上传失败，请重试");
            }
        });
    }

    /**
     * Tapping a photo opens the drawing editor with that image's id and url; its result comes back
     * under IMAGE_EDIT_REQUEST_CODE.
     */
    private UpImageAdapter.PhotoClickListener imagePreviewListener = new UpImageAdapter.PhotoClickListener() {
        @Override
        public void onPhotoClick(int postion) {
            // 跳转编辑界面
            ImageResposeBean imageResposeBean = imageResponses.get(postion);
            String id = imageResposeBean.getId();
            String pic_url = imageResposeBean.getPic_url();
            Navigator.openDrawView(getContext(), id, pic_url, IMAGE_EDIT_REQUEST_CODE);
        }
    };

    private UpImageAdapter.DeleteListener imageDeleteListener = new UpImageAdapter.DeleteListener() {
        @Override
        public void onDeleteClick(int postion) {
            showDeleteImageDialog(postion);
        }
    };

    /**
     * The add slot does nothing once three images are in the list; otherwise it opens the camera
     * or gallery choice.
     */
    private UpImageAdapter.AddPhotoListener imageAddListener = new UpImageAdapter.AddPhotoListener() {
        @Override
        public void onAddPhotoClick(int postion) {
            if (imageResponses.size() == 3) { // 最多三张图片
                return;
            }
            showImageSourceDialog(postion);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the voice subscriber so EventBus keeps no reference to the finished
        // activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Fetches the quality list with the access token; setupQualitySourceView runs after both
     * success and error, so the grid is always built, using the local defaults when the server
     * does not answer with code 1000.
     */
    private void loadQualitySources() {
        ((com.lzy.okgo.request.GetRequest) com.lzy.okgo.OkGo.get(UQiAPI.qualitySource)
                .params("access_token", getString(this, Constant.ACCESSTOKEN, "")))
                .execute(new FFCallback<GenericListEntity<QualitySourceBean>>() {
                    @Override
                    public void onSuccess(Response<GenericListEntity<QualitySourceBean>> response) {
                        if (response.body().getCode() == 1000) {
                            qualitySources = response.body().getResult();
                        }
                        setupQualitySourceView();
                    }

                    @Override
                    public void onError(Response<GenericListEntity<QualitySourceBean>> response) {
                        setupQualitySourceView();
                    }
                });
    }

    private void setupQualitySourceView() {
        // The adapter gets the shared selectedQualities array, so a click flips that array's entry
        // and redraws the whole grid.
        qualitySourceAdapter = new QualitySourceAdapter(mContext, qualitySources, selectedQualities);
        qualitySourceAdapter.setItemClickListener(new QualitySourceAdapter.QualitySourceClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedQualities[position] = !selectedQualities[position];
                qualitySourceAdapter.notifyDataSetChanged();
            }
        });
        // The view and the saved selection are only set up when the bound RecyclerView is present.
        if (rcQualitySource != null) {
            rcQualitySource.setLayoutManager(new GridLayoutManager(mContext, 4));
            rcQualitySource.setAdapter(qualitySourceAdapter);

            // Marks saved qualities by matching names: a saved value "4S店件,品牌件" sets the flags at
            // every position whose value equals one of those names; flags already set stay set,
            // including position 0.
            String qualitySource = epcSubPart.getQuality_source();
            if (!StringUtils.isEmpty(qualitySource)) {
                String[] strs = qualitySource.split(",");
                for (String str : strs) {
                    for (int i = 0; i < qualitySources.size(); i++) {
                        if (str.equals(qualitySources.get(i).getValue())) {
                            selectedQualities[i] = true;
                        }
                    }
                }
                qualitySourceAdapter.notifyDataSetChanged();
            }
        }
    }
}
