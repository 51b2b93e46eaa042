/*
 * Screen where a user applies for a return and refund. It shows the recipient's contact details, a
 * summary of the cart goods, a refund-amount field, a comment box and a grid of evidence photos,
 * capped at three by the upload reply logic. Photos come from the camera or the gallery through
 * onActivityResult; they are decoded through BitmapUtil, saved locally and uploaded. The server
 * reply arrives in dispatchMessage, which inserts the uploaded id at the tile the user tapped.
 * Submitting joins those ids with the amount, comment, goods info and stored store and order keys,
 * and sends the apply-return request. On success it stores the comment, opens the returned-state
 * screen with the refund order number and time, and finishes.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.adapter.PictureAdapter;
import net.telvevio.xiaobihuan.common.entity.AddressEntity;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.entity.UploadImageBean;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.common.view.ads.ActionSheetDialog;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

/**
 * 申请退货与退款
 */

public class ReturnedOrderActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private TextView tvPhone;
    private TextView tvName;
    private EditText commentEdit;
    /**
     * Title text, goods payload and total label, read from the launching intent's extras in
     * initContent.
     */
    private String itemName;
    private String goodsInfo;
    private int goodsNum;// 商品数量
    private int goodsTypeCount;// 商品种类数

    private String totalText;

    /**
     * Cart entries whose goods lists are counted in initViews and passed to the goods-list screen
     * as a Serializable extra.
     */
    private List<ShopCartEntity> shopCartList;
    private TextView tvTotalPrice;
    private EditText returnMoneyEdit;

    @BindView(R.id.gridview)
    MyGridView pctureGridView;

    // 拍照、相册
    public static final int REQUEST_CAMERA = 10004;
    public static final int REQUEST_ALBUM = 10005;

    //用于拍照
    private Bitmap captureBitmap;
    private String capturePath;//拍照时保存图片的路径

    //用于相册
    private Bitmap galleryBitmap;

    private Uri imageUri;
    private String imageUriString;
    private ContentResolver contentResolver;

    //上传
    private Map<String, String> uploadParams = new HashMap<>();
    /**
     * Local file of the photo being uploaded, kept in a field because the upload reply (case 1601)
     * pairs the returned id with it.
     */
    private String uploadLocalPath;

    //图片列表
    private ArrayList<UploadImageBean> imageList = new ArrayList<>();
    private PictureAdapter pictureAdapter;
    /**
     * Grid index of the tapped "add" tile, set in showPhotoSourceDialog. The uploaded image is
     * inserted at this index, which pushes the add tile one place to the right.
     */
    private int clickedPosition;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.returned_order);
        ButterKnife.bind(this);

        // getExtras() is dereferenced directly, so the launching intent must carry extras. A key
        // that is missing reads as null.
        itemName = getIntent().getExtras().getString("itemName");
        goodsInfo = getIntent().getExtras().getString("goods_info");
        totalText = getIntent().getExtras().getString("tvTotal");

    }

    /**
     * 得到基本信息，收件人电话和姓名
     */
    private void loadBasicInfo() {
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
        } else {
            // Message 1 is sent before the request and 2 when case 1333 handles the reply. With no
            // connection, only a toast is shown and no request is made.
            handler.sendEmptyMessage(1);
            UQIOnLineDatabaseC.getInstance().getBasicInfos(this, handler);
        }
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        TextView mTitle = (TextView) findViewById(R.id.common_title_name);
        mTitle.setText(itemName);


        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.tv_buy_now_num).setOnClickListener(this);

        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvName = (TextView) findViewById(R.id.tv_name);

        TextView total_return_money = (TextView) findViewById(R.id.total_return_money);
        total_return_money.setText(totalText);

        commentEdit = (EditText) findViewById(R.id.comment_message);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        returnMoneyEdit = (EditText) findViewById(R.id.et_return_money);
        // Registering this activity as the watcher makes onTextChanged mirror every edit of the
        // amount into tvTotalPrice.
        returnMoneyEdit.addTextChangedListener(this);

        TextView tvgoodlist = (TextView) findViewById(R.id.tv_good_list);
        tvgoodlist.setOnClickListener(this);

        for (int i = 0; i <shopCartList.size();i++){
            // After the loop this holds the summed goods_list sizes of all cart entries; for entries
            // with 2 and 3 lines it ends as 5.
            goodsTypeCount += shopCartList.get(i).getGoods_list().size()-1;
            goodsTypeCount+=1;
        }
        // temp sums each line's goods_num parsed as an int, so a non-numeric value throws
        // NumberFormatException. For example, lines with 2, 1 and 3 pieces give 6. goodsNum is
        // left holding only the last parsed value.
        int temp = 0;
        for (ShopCartEntity entry : shopCartList) {
            for (int i = 0; i < entry.getGoods_list().size(); i++) {
                goodsNum = Integer.parseInt(entry.getGoods_list().get(i).getGoods_num());
                temp = temp + goodsNum;

            }
        }
        tvgoodlist.setText("共" + goodsTypeCount+ "类商品,总件数" + temp);

        // The grid starts with one "add" placeholder tile (empty id and path), and the click
        // listeners tell it apart by its type.
        imageList.add(new UploadImageBean("", "", "add"));
        pictureAdapter = new PictureAdapter(this, imageList);
        pctureGridView.setAdapter(pictureAdapter);

        pctureGridView.setOnItemClickListener(itemClickListener);
        pctureGridView.setOnItemLongClickListener(itemLongClickListener);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                onBackPressed();
                break;
            case R.id.tv_buy_now_num:
                // Submission needs a non-empty refund amount; the comment and the photos may be
                // empty.
                if (TextUtils.isEmpty(returnMoneyEdit.getText()))
                    ToastUtil.show(this, "请输入退款金额");
                else {
                    // Joins the upload ids of "image" tiles, each followed by a comma, so ids 12
                    // and 15 give "12,15,". The add tile is skipped, and with no photos the value
                    // stays the empty string.
                    String goods_pics = "";
                    if (imageList != null && imageList.size() > 0) {
                        for (int i = 0; i < imageList.size(); i++) {
                            if (TextUtils.equals(imageList.get(i).getType(), "image")) {
                                goods_pics += (imageList.get(i).getUploadId() + ",");
                            }
                        }
                    }

                    HashMap<String, String> map = new HashMap();
                    // Appending "" turns the Editable into its text.
                    map.put("totalPrice", returnMoneyEdit.getText() + "");
                    map.put("commentMessage", commentEdit.getText().toString());
                    // The store id falls back to "1" and the order number to the empty string when
                    // SpUtil has nothing stored.
                    map.put("store_id", SpUtil.getString(this, Constant.STOREID, "1"));
                    map.put("order_sn", SpUtil.getString(this, Constant.ORDERSN, ""));
                    map.put("goods_pics", goods_pics);
                    map.put("goods_info", goodsInfo);
                    if (!AppInfo.checkInternet(this)) {
                        ToastUtil.show(this, R.string.network_is_not_connected);
                    } else {
                        // This message 1 pairs with the 2 that case 3008 or 3009 sends once the
                        // server answers.
                        handler.sendEmptyMessage(1);
                        UQIOnLineDatabaseA.getInstance().getApplyReturn(this, handler, map);

                    }
                }
                break;
            case R.id.tv_good_list:
                Intent intent = new Intent(this, ReturnedGoodListActivity.class);
                intent.putExtra("itemName", "商品清单");
                intent.putExtra("detail","1");
                Bundle bundle = new Bundle();
                bundle.putSerializable("returnList", (Serializable) shopCartList);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }

    }

    @Override
    protected void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1601://图片上传成功
                stopProgressDialog();
                String uploadImageId = (String) msg.obj;
                // The new image takes the add tile's index, pushing the add tile one place right.
                // With two images, tapping add at index 2 gives [img, img, img, add], size 4, so
                // index 3, the add tile, is removed and the grid holds at most three photos.
                imageList.add(clickedPosition, new UploadImageBean(uploadImageId, uploadLocalPath));

                if (imageList.size() >= 4) {
                    imageList.remove(3);
                }
                pictureAdapter.notifyDataSetChanged();
                break;
            case 3008:
                // Error reply to the apply-return request; obj is the text shown to the user.
                handler.sendEmptyMessage(2);
                String tmp = (String) msg.obj;
                ToastUtil.show(this, tmp);
                break;

            case 1602:
                stopProgressDialog();
                // The upload reply carries a message string for the user, and the grid is left
                // unchanged.
                String msgString = (String) msg.obj;
                ToastUtil.showShort(getContext(), msgString);
                break;
            case 3009://申请退货成功
                handler.sendEmptyMessage(2);

                // The comment is saved under "message" before leaving. The state screen then
                // receives the refund order number and creation time, and this screen finishes.
                SpUtil.putString(this,"message",commentEdit.getText().toString());
                ReturnGoodEnity returnGoodEnity = (ReturnGoodEnity) msg.obj;
                String order_sn = returnGoodEnity.getRefund_order_sn();
                String refund_ctime = returnGoodEnity.getRefund_ctime();
                Navigator.openReturnedState(getContext(),order_sn,refund_ctime);

                finish();
                break;

            case 1333://基本信息
                handler.sendEmptyMessage(2);
                AddressEntity entity = (AddressEntity) msg.obj;
                // A null mobile shows as blank. The display name falls back from the true name to
                // the member name when the true name is empty.
                if (entity.getMember_mobile() == null) {
                    tvPhone.setText("");
                } else {
                    tvPhone.setText(entity.getMember_mobile());
                }
                String person = entity.getMember_truename();
                if (TextUtils.isEmpty(person)){
                    person = entity.getMember_name();
                }
                tvName.setText(person);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s. The label updates on every keystroke, and clearing
        // the field leaves only the prefix.
        tvTotalPrice.setText("应退金额：" + returnMoneyEdit.getText());
        tvTotalPrice.setTextColor(getResources().getColor(R.color.red));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only the add tile opens the source chooser; taps on uploaded images do nothing.
            if (TextUtils.equals("add", imageList.get(position).getType())) {
                showPhotoSourceDialog(position);
            }
        }
    };

    /**
     * 弹出拍照、相册框
     */
    private void showPhotoSourceDialog(int position) {
        // Remembered so that the upload reply can insert at this index after the camera or gallery
        // returns.
        clickedPosition = position;

        new ActionSheetDialog(this).builder()
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Back, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        int result = getBaseContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA);

                        // When camera permission is missing, the dialog's confirm button finishes
                        // the whole activity rather than only closing the dialog.
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog.Builder builderT = DialogUtils.getAlertDialog(ReturnedOrderActivity.this, true);
                            builderT.setTitle("提示").setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int whitch) {

                                            finish();

                                        }
                                    }).create();
                            builderT.show();
                        } else {
                            //跳转到调用系统相机
                            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            //指定图片输出地址
                            Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                            // The photo is written to image.jpg at the external storage root. The
                            // REQUEST_CAMERA branch of onActivityResult reads back this same path,
                            // so the two must match.
                            it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(it, REQUEST_CAMERA);
                        }

                    }
                })
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Back, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        //跳转到相册
                        Intent local = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        local.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(local, REQUEST_ALBUM);
                    }
                })
                .show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //相册
            case REQUEST_ALBUM:
                // A cancelled pick or a null result intent does nothing.
                if (RESULT_OK == resultCode && data != null) {
                    startProgressDialog("", true);

                    imageUri = data.getData();

                    //获取图片
                    galleryBitmap = null;
                    contentResolver = getContentResolver();
                    try {
                        InputStream inputStream = contentResolver.openInputStream(imageUri);
                        // Decoding goes through BitmapUtil with 900 by 900 as the target size. A
                        // failure to close the stream is ignored because the bitmap has already
                        // been read.
                        galleryBitmap = BitmapUtil.decodeSampledBitmapFromStream(inputStream, 900, 900);
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    } catch (FileNotFoundException e) {
                        // If the URI cannot be opened, the progress dialog is closed and nothing
                        // is uploaded.
                        e.printStackTrace();
                        stopProgressDialog();
                        break;
                    }

                    //上传
                    imageUriString = imageUri.toString();
                    // The saved local path is kept for the 1601 reply. It also overwrites the
                    // single "path" key in the params map that every upload reuses.
                    uploadLocalPath = BitmapUtil.savePicture(this, galleryBitmap, imageUriString);
                    uploadParams.put("path", uploadLocalPath);
                    UQIOnLineDatabaseC.getInstance().upLoadPics(this, handler, uploadParams);

                }
                break;
            //拍照
            case REQUEST_CAMERA:
                // Only the result code is checked here, because the camera writes its image to the
                // EXTRA_OUTPUT file rather than returning it in data.
                if (RESULT_OK == resultCode) {
                    startProgressDialog("", true);

                    //获取图片
                    capturePath = Environment.getExternalStorageDirectory() + "/image.jpg";
                    captureBitmap = BitmapUtil.decodeSampledBitmapFromFile(capturePath, 900, 900);

                    //上传
                    uploadLocalPath = BitmapUtil.savePicture(this, captureBitmap, capturePath);
                    uploadParams.put("path", uploadLocalPath);
                    UQIOnLineDatabaseC.getInstance().upLoadPics(this, handler, uploadParams);
                }
                break;
        }

    }

    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // The add tile cannot be deleted. Both branches return true, which consumes the long
            // click so that no normal click follows.
            if (TextUtils.equals("add", imageList.get(position).getType())) {
                ToastUtil.show(ReturnedOrderActivity.this, "此项不可删除");

                return true;
            } else {
                imageList.remove(position);
                // After an image is removed, the add tile is appended again if the list is under
                // nine items and does not already end with it. For example, [img, img, img] minus
                // one becomes [img, img, add].
                if (imageList.size() < 9 && (imageList.isEmpty() || !TextUtils.equals("add", imageList.get(imageList.size() - 1).getType()))) {
                    imageList.add(new UploadImageBean("", "", "add"));
                }
                pictureAdapter.notifyDataSetChanged();
                ToastUtil.show(ReturnedOrderActivity.this, "已删除！");

                return true;
            }
        }
    };

}
