/*
 * Collects a remark and a set of uploaded images for an image enquiry in a dialog-sized screen,
 * then hands both back to the caller. Start-up reads tid, vin_code and an optional
 * ImageEnquiryDataBean from the intent to prefill the remark and image list, then builds a
 * four-column grid through UpImageAdapter with add, delete and preview callbacks. Adding an image
 * runs camera or gallery selection behind a permission check. The result arrives in
 * onActivityResult, is decoded at reduced size, saved to a file and uploaded. A successful upload
 * appends the server's image record to imageList. Voice input runs in VoiceDialogActivity, and its
 * text comes back through EventBus. Either close control finishes with the list and the remark as
 * result data.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.common.event.VoiceEvent;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.JsonParser;
import net.telvevio.xiaobihuan.common.utils.NoFastClickUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.VoiceDialogActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.adapter.UpImageAdapter;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageEnquiryDataBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageResposeBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.UploadImageResposeBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * getLayout and initEventAndData override hooks of BaseActivityByGushi, which also supplies
 * startLoading, stopLoading and getContext used below.
 */
public class ImageDialogActivity extends BaseActivityByGushi implements View.OnClickListener {
    //相机拍照的请求码
    public static final int REQUEST_CODE_CAMERA = 10004;
    //相册选取照片的请求码
    public static final int REQUEST_CODE_PICK_IMAGE = 10005;

    private static final String TAG = ImageDialogActivity.class.getSimpleName();
    /**
     * The two request codes only tell onRequestPermissionsResult which picker to launch after the
     * prompt; both paths ask for camera and storage together.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 1000;// 相机权限
    private static final int PERMISSION_REQUEST_STORAGE = 2000;// 存储权限

    private SharedPreferences sharedPreferences;
    /**
     * SharedPreferences 存储类名
     */
    private static final String SETTINGS_PREFS_NAME = "com.iflytek.setting";


    private EditText contentEditText;
    private TextView subButton;
    private RecyclerView imageRecyclerView;
    private UpImageAdapter upImageAdapter;
    private ImageButton voiceButton;
    private String remark = "";
    private String tid,vinCode;
    /**
     * LinkedHashMap keeps segments in the order their sn keys first arrived, so concatenation
     * follows speech order; a repeated sn replaces its earlier text in place instead of adding a
     * new segment.
     */
    private HashMap<String, String> voiceResultMap = new LinkedHashMap<>();


    private Uri imageUri;
    public static final String IMAGE_ENQUIRY_DATA_BEAN = "imageEnquiryDataBean";
    ImageEnquiryDataBean enquiryData;
    /**
     * Passed to UpImageAdapter, and every add or remove below is followed by notifyDataSetChanged;
     * back() returns it, and the cast to Serializable holds because it is an ArrayList.
     */
    public List<ImageResposeBean> imageList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_image_dialog;
    }

    @Override
    protected void initEventAndData() {

        // Full width with height fitted to the content, so the screen shows as a panel rather than
        // a full-screen page.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // With no thread mode given, EventBus delivers on the posting thread, and the handler
        // writes to an EditText; onDestroy unregisters to pair with this call.
        EventBus.getDefault().register(this);

        // initIntentData must run before initViews, because remark and imageList feed the edit
        // text and the adapter.
        initIntentData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void initIntentData() {
        Intent intent = getIntent();
        tid = intent.getStringExtra("tid");
        vinCode = intent.getStringExtra("vin_code");
        // When the caller sends no bean, remark stays "" and imageList starts empty.
        enquiryData = (ImageEnquiryDataBean) intent.getSerializableExtra(IMAGE_ENQUIRY_DATA_BEAN);
        if (enquiryData != null) {
            remark = enquiryData.getRemark();
            List<ImageResposeBean> list = enquiryData.getImageResposeBeanList();
            if (list != null){
                // addAll copies the element references, so later adds and removes change imageList
                // but not the bean's own list.
                imageList.addAll(list);
            }
        }
        sharedPreferences = getSharedPreferences(SETTINGS_PREFS_NAME, Activity.MODE_PRIVATE);
    }

    private void initViews() {
        voiceButton = findViewById(R.id.btn_voice);
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceInput();
            }
        });

        contentEditText = findViewById(R.id.tv_result_content);
        contentEditText.setText(remark);

        subButton = findViewById(R.id.tv_sub);
        subButton.setOnClickListener(this);

        findViewById(R.id.iv_delete).setOnClickListener(this);

        View overlay = findViewById(R.id.view);
        // An alpha of 100 on the 0–255 scale makes the overlay background about 39% opaque; the
        // view must have a background or this line throws.
        overlay.getBackground().setAlpha(100);

        imageRecyclerView = findViewById(R.id.rc_upload_img);
        upImageAdapter = new UpImageAdapter(this, imageList);
        upImageAdapter.setAddPhotoListener(imageAddListener);
        upImageAdapter.setDeleteListener(imageDeleteListener);
        upImageAdapter.setPhotoClickListener(imagePreviewListener);
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imageRecyclerView.setAdapter(upImageAdapter);
    }

    /**
     * Appends rather than replaces: existing "abc" plus recognized "de" gives "abcde", and the
     * cursor moves to index 5 so typing continues at the end.
     */
    @Subscribe
    public void VoiceEvent(VoiceEvent event) {
        String voiceContent = event.getVoiceContent();
        contentEditText.setText(contentEditText.getText().toString() + voiceContent);
        contentEditText.setSelection(contentEditText.length());
    }

    private void startVoiceInput() {
        // No result is awaited here; recognized text returns asynchronously as a VoiceEvent.
        Intent intent = new Intent(getContext(), VoiceDialogActivity.class);
        startActivity(intent);
    }

    /**
     * Rebuilds the whole text from every stored segment, not just the new one. With segments "ab"
     * and "。", the joined "ab。" has length 3, which is above 2 and ends in "。", so it becomes
     * "ab". A two-character result such as "a。" keeps its mark.
     */
    private void handleVoiceResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString returns "" when sn is absent, so results without sn all share one map
            // slot; if parsing throws, sn stays null, which HashMap also accepts as a key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        voiceResultMap.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : voiceResultMap.keySet()) {
            resultBuffer.append(voiceResultMap.get(key));
        }
        String content = resultBuffer.toString();
        if (content.length() > 2 && content.endsWith("。")) {
            content = content.substring(0, content.length() -1);
        }

        contentEditText.setText(TextUtils.isEmpty(content) ? "" : content);
        contentEditText.setSelection(contentEditText.length());
        if (NoFastClickUtils.isAllowClick()) {
            Log.w(TAG, "触发11111111111111111111111111111111111111111111111111111111111111111111111111111111");
        }
    }

    /**
     * isLast is not consulted, so every partial result rewrites the text box through
     * handleVoiceResult.
     */
    class SpeechResultListener implements RecognizerDialogListener {

        @Override
        public void onError(SpeechError error) {
            error.getPlainDescription(true);
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            handleVoiceResult(result);
        }
    }


    private UpImageAdapter.PhotoClickListener imagePreviewListener = new UpImageAdapter.PhotoClickListener() {
        @Override
        public void onPhotoClick(int position) {
            // The preview list is built in imageList order from each pic_url, so the tapped
            // position indexes the same image in the viewer.
            List<BeanChatImage> list =new ArrayList<>();
            for (ImageResposeBean bean:imageList){
                BeanChatImage beanChatImage=new BeanChatImage();
                beanChatImage.setNetImageUrl(bean.getPic_url());
                list.add(beanChatImage);
            }
            Navigator.openSharePhoto(ImageDialogActivity.this, list, position);
        }
    };
    private UpImageAdapter.DeleteListener imageDeleteListener = new UpImageAdapter.DeleteListener() {
        @Override
        public void onDeleteClick(int position) {
            // Deletion waits for the user to confirm in a dialog.
            showDeleteConfirmDialog(position);
        }
    };
    private void showDeleteConfirmDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
                // Removes by the index captured when the dialog opened, then refreshes the whole
                // grid.
                imageList.remove(position);
                upImageAdapter.notifyDataSetChanged();
            }
        });
        builder.create().show();
    }

    private int clickedPosition = -1;
    private UpImageAdapter.AddPhotoListener imageAddListener = new UpImageAdapter.AddPhotoListener() {
        @Override
        public void onAddPhotoClick(int position) {
            // When three images are already in the list, the tap opens no source dialog, so new
            // images can only be added below that count.
            if (imageList.size() == 3){
                return;
            }
            showImageSourceDialog(position);
        }
    };
    public void showImageSourceDialog(int position) {
        clickedPosition = position;
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("选择图片");
        listDialog.setNegativeButton("取消", null);

        String[] items = new String[]{"拍照", "相册"};
        listDialog.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // which is the index into items: 0 launches the camera path and 1 the gallery
                // path.
                switch (which) {
                    case 0:
                        String permission_1 = Manifest.permission.CAMERA;
                        // Only the camera permission is checked here, but a denial asks for camera
                        // and storage together.
                        int sDres_1 = getBaseContext().checkCallingOrSelfPermission(permission_1);
                        if (sDres_1 != PackageManager.PERMISSION_GRANTED) {
                            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            ActivityCompat.requestPermissions(ImageDialogActivity.this, permissions, PERMISSION_REQUEST_CAMERA);
                        } else {

                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // Every capture targets the same fixed image.jpg in external storage,
                            // and onActivityResult reads that same path back, so each new photo
                            // overwrites the last.
                            File imageFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                imageUri = FileProvider.getUriForFile(ImageDialogActivity.this, getApplicationContext().getPackageName() + ".fileProvider", imageFile);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            } else {
                                imageUri = Uri.fromFile(imageFile);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            }
                            startActivityForResult(intent, REQUEST_CODE_CAMERA);
                        }
                        break;
                    case 1:
                        String permission_2 = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                        int sDres_2 = getBaseContext().checkCallingOrSelfPermission(permission_2);
                        if (sDres_2 != PackageManager.PERMISSION_GRANTED) {
                            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            // The gallery path also requests both permissions, but under the
                            // storage request code, so the grant handler reopens the gallery.
                            ActivityCompat.requestPermissions(ImageDialogActivity.this, permissions, PERMISSION_REQUEST_STORAGE);
                        } else {
                            // 从相册选择
                            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*");
                            startActivityForResult(photoPickerIntent, REQUEST_CODE_PICK_IMAGE);
                        }
                        break;
                }
            }
        });
        listDialog.create().show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // grantResults follow the order of the permissions array sent, [CAMERA,
        // WRITE_EXTERNAL_STORAGE], so index 0 is read for the camera path and index 1 for the
        // storage path.
        if (requestCode == PERMISSION_REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File imageFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", imageFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    Uri fileUri = Uri.fromFile(imageFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                }
                startActivityForResult(intent, REQUEST_CODE_CAMERA);

            } else {
                // 未获得权限
                Toast.makeText(this, "请到设置页面开启拍照权限！", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == PERMISSION_REQUEST_STORAGE) {
            if (grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                // 从相册选择
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(photoPickerIntent, REQUEST_CODE_PICK_IMAGE);
            } else {
                ToastUtil.show(this, "请到设置开启应用存储权限！");
            }
        } else {

            // Request codes not raised here go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String logPrefix = "onActivityResult()";
        Log.i(TAG, logPrefix + "resultCode = " + resultCode);

        // 拍摄和相册完成时，发送图片
        if (REQUEST_CODE_CAMERA == requestCode) {
            // 相机拍照完成后，返回图片路径
            if (Activity.RESULT_OK == resultCode) {
                String imagePath;

                // The photo is read from the fixed path passed as EXTRA_OUTPUT, not from data.
                imagePath = Environment.getExternalStorageDirectory() + "/image.jpg";
                // Asks BitmapUtil for a sampled decode bounded by 900 by 900 so a full-size camera
                // file is not loaded at full resolution.
                Bitmap bitmap1 = BitmapUtil.decodeSampledBitmapFromFile(imagePath, 900,
                        900);
                String compressFilePath = "";
                // The returned path is tested with exists() below; an empty or missing path leads
                // to the retry toast instead of an upload.
                compressFilePath = BitmapUtil.savePicture(this, bitmap1, compressFilePath);

                // The bitmap is not used after saving, so its pixel memory is released right away.
                if (null != (bitmap1)) {
                    (bitmap1).recycle();
                }
                System.gc();

                File file2 = new File(compressFilePath);
                if (file2.exists()) {
                    uploadImage(file2);
                } else {
                    ToastUtil.show(ImageDialogActivity.this, "拍照图片出错，请重试");
                }

            }
        } else if (REQUEST_CODE_PICK_IMAGE == requestCode) {
            // 相册选取完成后，读取所选图片
            if (Activity.RESULT_OK == resultCode) {
                // Cancelled picks and results without data do nothing.
                if (null != data) {
                    Uri selectedImage = data.getData();
                    String imagePath = selectedImage.toString();
                    ContentResolver cr = getContentResolver();
                    // try-with-resources closes the stream even when decoding throws; an
                    // IOException from opening or reading it shows the retry toast.
                    try (InputStream inputStream = cr.openInputStream(selectedImage)) {
                        Bitmap bitmap2 = BitmapUtil.decodeSampledBitmapFromStream(inputStream, 900,
                                900);
                        String compressFilePath = "";
                        compressFilePath = BitmapUtil.savePicture(this, bitmap2, compressFilePath);
                        if (null != (bitmap2)) {
                            (bitmap2).recycle();
                        }
                        System.gc();


                        File file2 = new File(compressFilePath);
                        if (file2.exists()) {
                            uploadImage(file2);
                        } else {
                            ToastUtil.show(ImageDialogActivity.this, "选择图片出错，请重试");
                        }


                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.show(ImageDialogActivity.this, "选择图片出错，请重试");
                    }
                }


            }
        }
    }

    /**
     * Builds a multipart request with the file under the part name "UploadForm[file]" plus the
     * access token as a text/plain body; the token is "" when none is stored. The call is
     * asynchronous, and Retrofit delivers its callbacks on the main thread on Android, so the
     * adapter can be updated there.
     */
    private void uploadImage(File img) {
        startLoading();
        String token = SpUtil.getString(this, Constant.ACCESSTOKEN, "");

        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), img);
        MultipartBody.Part filedata = MultipartBody.Part.createFormData("UploadForm[file]", img.getName(), fileBody);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), token);
        Call<UploadImageResposeBean> call = RetrofitHelper.getBaseApis().uploadImage(body, filedata);

        call.enqueue(new Callback<UploadImageResposeBean>() {
            @Override
            public void onResponse(Call<UploadImageResposeBean> call, Response<UploadImageResposeBean> response) {
                // Called on every outcome so the startLoading above is always closed. Other codes
                // and network failures add nothing and ask the user to retry.
                stopLoading();
                // Retrofit gives a null body for non-2xx responses, so those fail this check as
                // well; only a body with code 1000 adds its result.
                if (response.body() != null && response.body().getCode() == 1000) {
                    imageList.add(response.body().getResult());
                    upImageAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(ImageDialogActivity.this, "图片上传失败，请重试");
                }

            }

            @Override
            public void onFailure(Call<UploadImageResposeBean> call, Throwable t) {
                stopLoading();
                ToastUtil.show(ImageDialogActivity.this, "图片上传失败，请重试");
            }
        });

    }

    /**
     * Returns the current images and edited remark under result code 300, then closes.
     */
    void back(){
        Intent intent = new Intent();
        intent.putExtra("imageList",(Serializable) imageList);
        intent.putExtra("remark_pic",contentEditText.getText().toString());
        setResult(300, intent);
        finish();
    }
    @Override
    public void onClick(View v) {
        // Both the close icon and the submit control go through back(), so closing also returns
        // the current edits.
        switch (v.getId()) {
            case R.id.iv_delete:
                back();
                break;
            case R.id.tv_sub:
                back();
                break;
        }
    }
}
