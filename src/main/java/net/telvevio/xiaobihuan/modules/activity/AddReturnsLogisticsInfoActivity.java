/*
 * Collects return-shipment details for an order (courier name, sender, phone and photos) and
 * submits them to the server, prefilling them when an existing logistics record arrives in the
 * intent. The photo grid and its adapter share the pictures list, whose last entry starts as an
 * "add" placeholder tile. Tapping that tile records its index in pendingPosition and opens a
 * camera or gallery chooser. onActivityResult then decodes the chosen image, shows a progress
 * dialog and uploads it, and uploadCallback inserts the returned id at pendingPosition. commitTv
 * sends the text fields plus the ids of "image" entries through ApiGushi.addLogistic, and
 * commitCallback opens the return details and closes this screen when the reply code is 1000.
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.ALog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.PictureAdapter;
import net.telvevio.xiaobihuan.common.entity.AddLogisticBean;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.entity.UploadImageBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.TimeUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *operation: 新增退货物流
 * **/
public class AddReturnsLogisticsInfoActivity extends BaseActivity {

    public static final String TAG = AddReturnsLogisticsInfoActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.uploadGridView)
    GridView pctureGridView;

    @BindView(R.id.logisticsNameEt)
    EditText logisticsNameEt;
    @BindView(R.id.sendPersonEt)
    EditText sendPersonEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.commitTv)
    TextView commitTv;

    private Map<String, String> params;
    private PictureAdapter pictureAdapter;
    /**
     * Backs the grid adapter directly, so every add or remove here must be followed by
     * notifyDataSetChanged for the grid to show it.
     */
    private ArrayList<UploadImageBean> pictures = new ArrayList<>();
    /**
     * Index of the placeholder tile last tapped; it outlives the chooser dialog, the external
     * activity and the asynchronous upload, and is where the uploaded picture gets inserted.
     */
    private int pendingPosition;

    private String orderSn;
    /**
     * Stays empty unless an existing logistics bean is passed in; it is sent as-is with every
     * submit.
     */
    private String logisticsId = "";
    ReturnGoodEnity.LogisticsBean logisticsBean;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_returns_logistics_info);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // The extra key is "orderSN" with that exact casing; the value is reused for the submit
        // request and for the details screen opened after success.
        orderSn = getIntent().getStringExtra("orderSN");

        // Optional: when present, its id, text fields and existing pictures are copied in so the
        // form starts from that record's values.
        logisticsBean = (ReturnGoodEnity.LogisticsBean) getIntent().getSerializableExtra("logisticsBean");
        if (logisticsBean != null) {
            logisticsId = logisticsBean.getId();
            logisticsNameEt.setText(logisticsBean.getLogistics_name());
            sendPersonEt.setText(logisticsBean.getDelivery_person());
            phoneEt.setText(logisticsBean.getTel());
            List<ReturnGoodEnity.UploadImageBean> existPicsList = logisticsBean.getPics_list2();
            // A null or empty picture list adds nothing, leaving only the placeholder.
            if (existPicsList != null && existPicsList.size() > 0) {
                for (ReturnGoodEnity.UploadImageBean imageBeanNew : existPicsList) {
                    UploadImageBean uploadImageBean = new UploadImageBean(imageBeanNew.getGoods_pics(), imageBeanNew.getPic_url());
                    pictures.add(uploadImageBean);
                }
            }
        }

        // Appended after any existing pictures so the add tile is the final grid cell; uploads are
        // later inserted in front of it.
        pictures.add(new UploadImageBean("", "", "add"));
        pictureAdapter = new PictureAdapter(getContext(), pictures);

        pctureGridView.setAdapter(pictureAdapter);
        pctureGridView.setOnItemClickListener(itemClickListener);
        pctureGridView.setOnItemLongClickListener(itemLongClickListener);
    }

    /**
     * Taps on real pictures are ignored. With three entries before the tile, e.g. [img, img, img,
     * add], the tile sits at position 3 and the tap only shows a toast, so pictures can be added
     * only while fewer than three precede the tile.
     */
    AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        if (TextUtils.equals("add", pictures.get(position).getType())) {
            if (position >= 3) {
                ToastUtil.showShort(getContext(), "不能添加更多图片了");
            } else {
                choosePicture(position);
            }
        }
    };

    /**
     * Long-press removes any real picture but refuses the placeholder, so the add tile cannot
     * disappear this way; returning true consumes the long press so no ordinary click follows.
     */
    AdapterView.OnItemLongClickListener itemLongClickListener = (parent, view, position, id) -> {
        if (TextUtils.equals("add", pictures.get(position).getType())) {
            ToastUtil.show(getContext(), "此项不可删除");
        } else {
            pictures.remove(position);
            pictureAdapter.notifyDataSetChanged();
            ToastUtil.show(getContext(), "已删除！");
        }
        return true;
    };

    public void choosePicture(int position) {
        // The target index is stored before the dialog opens, because the results come back later
        // through onActivityResult and uploadCallback without the position.
        pendingPosition = position;
        //选择上传的方式：拍照/相册
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(getContext(), true);
        builder.setTitle("选择图片");
        builder.setNegativeButton("取消", null);
        builder.setItems(new CharSequence[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        String permission = "android.permission.CAMERA";
                        // If the camera permission is not held, no capture starts; the explanation
                        // dialog's OK button calls finish on getContext(), leaving the screen
                        // without submitting.
                        int res = getBaseContext().checkCallingOrSelfPermission(permission);
                        if (res != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog.Builder builderT = DialogUtils.getAlertDialog(getContext(), true);
                            builderT.setTitle("提示")
                                    .setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int whitch) {
                                            getContext().finish();
                                        }
                                    }).create();
                            builderT.show();
                        } else {
                            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Capture output goes to image.jpg in the external storage root;
                            // onActivityResult rebuilds the same path, so both must change
                            // together.
                            File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                            Uri imageUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                imageUri = FileProvider.getUriForFile(getContext(), "net.telvevio.qpxiaobihuan.fileProvider", file);
                            } else {
                                imageUri = Uri.fromFile(file);
                            }
                            it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(it, REQUEST_IMAGE_CAPTURE);
                        }
                        break;
                    case 1:
                        Intent local = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Restricts the picker to image MIME types on the external images
                        // collection.
                        local.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(local, REQUEST_PICK_IMAGE);
                        break;
                }
            }

        });
        builder.create().show();
    }

    /**
     * Scans every entry except the last, so it returns true only when an "add" entry sits
     * somewhere other than the final slot; an empty or one-item list gives false.
     */
    boolean hasAddPlaceholder(ArrayList<UploadImageBean> pictures) {
        boolean isHave = false;
        for (int i = 0; i < pictures.size() - 1; i++) {
            UploadImageBean bean = pictures.get(i);
            String type = bean.getType();
            if ("add".equals(type)) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow simply closes the screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.commitTv)
    public void commitTv() {

        // Rejects a tap that TimeUtil judges too close to the previous one, before any request is
        // sent.
        boolean isDoubleClick = TimeUtil.isFastDoubleClick();
        if (isDoubleClick) {
            Toast.makeText(getContext(), "太快了，您慢点！", Toast.LENGTH_SHORT).show();
            return;
        }

        String logistics_name = logisticsNameEt.getText().toString().trim();
        String tel = phoneEt.getText().toString().trim();
        String delivery_person = sendPersonEt.getText().toString().trim();
        String goods_pics = "";

        // Builds a comma-terminated id list from "image" entries only, skipping the placeholder;
        // e.g. ids 12 and 15 give "12,15," and no pictures give an empty string.
        if (pictures != null && pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                if (TextUtils.equals(pictures.get(i).getType(), "image")) {
                    goods_pics = goods_pics + pictures.get(i).getUploadId() + ",";
                }
            }
        }
        // Text values are trimmed but not checked, so empty fields are sent as empty strings.
        ApiGushi.addLogistic(getContext(), orderSn, logisticsId, logistics_name, delivery_person, tel, goods_pics, commitCallback);
    }

    RequestCallBack<String> commitCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // An empty reply body ends here with no message; only a parsed code of 1000 counts as
            // success.
            if (!StringUtils.isEmpty(responseInfo.result)) {
                try {
                    Gson gson = new Gson();
                    AddLogisticBean addLogisticBean = gson.fromJson(responseInfo.result, AddLogisticBean.class);
                    if (1000 == addLogisticBean.getCode()) {
                        ToastUtil.showShort(getContext(), "提交成功");
                        // Opens the return details for the same order, then finishes so Back does
                        // not return to this form.
                        Navigator.openReturnGoodsDetails(getContext(), orderSn);
                        finish();
                    } else {
                        ToastUtil.showShort(getContext(), "提交失败, 请重试...");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(getContext(), "提交失败, 请重试...");
                }
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            ToastUtil.showShort(getContext(), "提交失败, 请重试...");
        }
    };

    /**
     * Scratch state for the most recent camera or gallery result, overwritten on each return.
     */
    private ContentResolver contentResolver;
    private String cameraImagePath;
    private Bitmap cameraBitmap;
    private Uri pickedImageUri;
    private String pickedImagePath;
    private Bitmap pickedBitmap;

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 10004;//相机
    public static final int REQUEST_PICK_IMAGE = 10005;//相册

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_IMAGE_CAPTURE == requestCode) {
            // A cancelled capture does nothing.
            if (RESULT_OK == resultCode) {
                // The progress dialog opened here is closed by uploadCallback on every outcome, so
                // the upload must be started after it.
                startProgressDialog("", true);
                cameraImagePath = Environment.getExternalStorageDirectory() + "/" + "image.jpg";
                // Decodes the captured file downsampled by BitmapUtil against a 900 by 900 target,
                // passes the bitmap to savePic, then uploads the file at CommDatas.xmPicPath.
                cameraBitmap = BitmapUtil.decodeSampledBitmapFromFile(cameraImagePath, 900, 900);
                BitmapUtil.savePic(this, cameraBitmap, cameraImagePath);
                ApiGushi.upLoadPics(getContext(), CommDatas.xmPicPath, uploadCallback);
            }
        } else if (REQUEST_PICK_IMAGE == requestCode) {
            // A cancelled pick or a missing result intent leaves the list unchanged and opens no
            // dialog.
            if (RESULT_OK == resultCode && data != null) {
                startProgressDialog("", true);
                pickedImageUri = data.getData();
                pickedBitmap = null;
                contentResolver = getContentResolver();
                // try-with-resources closes the stream; an IOException is only logged and the save
                // and upload still proceed.
                try (InputStream pickedImageStream = contentResolver.openInputStream(pickedImageUri)) {
                    // On FileNotFoundException, the dialog is closed and nothing is uploaded.
                    pickedBitmap = BitmapUtil.decodeSampledBitmapFromStream(pickedImageStream, 900, 900);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The URI's string form is the path handed to savePic.
                pickedImagePath = pickedImageUri.toString();
                BitmapUtil.savePic(this, pickedBitmap, pickedImagePath);
                ApiGushi.upLoadPics(getContext(), CommDatas.xmPicPath, uploadCallback);
            }
        }
    }

    RequestCallBack<String> uploadCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The dialog is closed first, so every branch below and onFailure leave it dismissed.
            dismissProgressDialog();
            String res = responseInfo.result;
            ALog.json(TAG, res);
            if (TextUtils.isEmpty(res)) {
                ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
            } else {
                try {
                    JSONObject json = new JSONObject(res);
                    // getInt and getString throw JSONException when code or message is missing,
                    // which lands in the failure toast below.
                    int code = json.getInt("code");
                    String message = json.getString("message");
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // A result of two characters or fewer, such as "{}" or "", is treated as a
                        // failed upload.
                        if (strResult.length() <=2) {
                            ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
                        } else {
                            JSONObject jsonObject = new JSONObject(strResult);
                            // optString yields an empty string when goods_pics is absent, so such
                            // an entry is still inserted.
                            String uploadImageId = jsonObject.optString("goods_pics");
                            String localPath = CommDatas.xmPicPath;
                            // Inserting at pendingPosition pushes the placeholder one slot right:
                            // [add] with position 0 becomes [img, add].
                            pictures.add(pendingPosition, new UploadImageBean(uploadImageId, localPath));
                            //列表最多保留8项
                            if (pictures.size() >= 9) {
                                // With 8 entries an insert makes 9, and whatever was pushed to
                                // index 8 is dropped.
                                pictures.remove(8);
                            }
                            pictureAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Codes other than 1000 show the server's message as-is.
                        ToastUtil.show(getContext(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
                }
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dismissProgressDialog();
            ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
        }
    };
}
