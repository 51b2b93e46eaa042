/*
 * Shows one refund order, identified by the refund_order_sn extra, and lets the user send
 * return-shipment details or cancel the order. loadDetail fetches the order through
 * UQIOnLineDatabaseA. DetailCallback then fills the views and the shared lists pics, goodsList and
 * processList, while the listener classes in this package read and write the package-visible
 * fields. Shipment photos are taken or picked, uploaded one at a time and kept in pics, whose size
 * drives refreshPicViews. The detail reloads on onNewIntent and on a local RETURN_GOOD_ACTION
 * broadcast, which is only received between onStart and onStop.
 */
package net.telvevio.xiaobihuan.modules.returngoods.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.ALog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.adapter.ReturnGoodsDetailAdaper;
import net.telvevio.xiaobihuan.common.entity.LogsBean;
import net.telvevio.xiaobihuan.common.entity.PicBean;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.entity.wuliuBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.common.DividerItemDecoration;
import net.telvevio.xiaobihuan.modules.returngoods.adapter.ComeListAdapter;
import net.telvevio.xiaobihuan.modules.returngoods.adapter.ReturnOrderProgessAdapter;
import net.telvevio.xiaobihuan.navigation.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields without private are read and written directly by DetailCallback and the listener classes,
 * so renaming or retyping them affects those classes.
 */
public class ReturnGoodsDetialsActivity extends BaseActivityByGushi {
    /**
     * Log tag for this screen; DetailCallback also uses it when logging the detail JSON.
     */
    public static final String TAG = ReturnGoodsDetialsActivity.class.getSimpleName();
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.cotanct_people)
    TextView cotanct_people;
    @BindView(R.id.cotanct_phone)
    TextView cotanct_phone;
    @BindView(R.id.order_count_tv)
    TextView order_count_tv;
    @BindView(R.id.order_count_tv2)
    TextView order_count_tv2;
    @BindView(R.id.goods_info)
    TextView goods_info;


    @BindView(R.id.receiver_shop)
    TextView receiverShop;
    @BindView(R.id.receiver_name)
    TextView receiverName;
    @BindView(R.id.receiver_address)
    TextView receiverAddress;
    @BindView(R.id.wuliu_type_tv)
    TextView wuliu_type_tv;
    /**
     * Carrier name. Typed text reaches logistics through the watcher added in
     * setThirdPartyLogistics, and the carrier picker fills it too.
     */
    @BindView(R.id.wuliu_name_tv)
    EditText wuliu_name_tv;
    @BindView(R.id.wuliuback)
    LinearLayout wuliuback;//储存物流信息

    @BindView(R.id.wuliu_type)
    RelativeLayout wuliutype;//储存物流信息
    @BindView(R.id.wuliu_name)
    RelativeLayout wuliu_name;

    /**
     * Set by ConfirmCancelClickListener when the cancel request goes out and cleared by
     * CancelResultHandler; CancelOrderClickListener won't open its dialog while it is true.
     */
    boolean isCancelling = false;
    /**
     * Local broadcast action that makes a started instance reload the detail.
     */
    public static final String RETURN_GOOD_ACTION = "net.telvevio.xiaobihuan.RETURN_GOOD_DETIAL_ACTION";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.recycleView)
    RecyclerView mGoodsRecycleView;
    @BindView(R.id.text_order)
    TextView textOrder;
    /**
     * Submit button for shipment details; DetailCallback hides it in several refund states.
     */
    @BindView(R.id.sendOrder)
    TextView sendOrder;
    @BindView(R.id.tv_cancel_order)
    TextView tv_cancel_order;
    /**
     * Sent as delivery_person without any check.
     */
    @BindView(R.id.saveNameTv)
    TextView saveNameTv;
    /**
     * Sent as delivery_tel; a submit needs exactly 11 characters here.
     */
    @BindView(R.id.savePhoneTv)
    TextView savePhoneTv;
    /**
     * Its text is sent as logistics_num and must be non-empty to submit.
     */
    @BindView(R.id.logisticsPhoneTv)
    EditText logisticsPhoneTv;
    @BindView(R.id.reason_title_tv)
    TextView reason_title_tv;
    @BindView(R.id.tv_remark_title_tv)
    TextView tv_remark_title_tv;
    /**
     * Kept so the item click in showLogisticsPicker can call dissmiss() on the list that showPopupList
     * opened.
     */
    private com.example.zhouwei.library.CustomPopWindow popupWindow;
    @BindView(R.id.tv_current_progress)
    TextView tvCurrentProgress;
    @BindView(R.id.tv_return_state)
    TextView tvReturnState;
    @BindView(R.id.ll_logs)
    LinearLayout llLogs;
    @BindView(R.id.image_iv1)
    ImageView image_iv1;
    @BindView(R.id.image_iv2)
    ImageView image_iv2;
    @BindView(R.id.image_iv3)
    ImageView image_iv3;
    @BindView(R.id.delete_tv4)
    TextView deleteImageView4;
    @BindView(R.id.delete_tv5)
    TextView deleteImageView5;
    @BindView(R.id.delete_tv6)
    TextView deleteImageView6;
    @BindView(R.id.image_iv4)
    ImageView imageView4;
    @BindView(R.id.image_iv5)
    ImageView imageView5;
    @BindView(R.id.image_iv6)
    ImageView imageView6;
    @BindView(R.id.down1)
    ImageView down1;
    @BindView(R.id.down2)
    ImageView down2;
    @BindView(R.id.tishi111)
    TextView tishi111;
    @BindView(R.id.eeeee)
    TextView eeeee;
    @BindView(R.id.wwwwww)
    TextView wwwwww;
    @BindView(R.id.xxxx)
    TextView xxxx;
    /**
     * Starts empty, and DetailCallback may replace it with the server's object. The watcher, the
     * picker and setThirdPartyLogistics write through this field, and SubmitLogisticsClickListener
     * reads it.
     */
    ReturnGoodEnity.LogisticsBean logistics = new ReturnGoodEnity.LogisticsBean();
    /**
     * Slot tapped before picking a photo, 0 to 2; uploadCallback uses it to replace or append in
     * pics.
     */
    private int picIndex;
    private RefreshReceiver refreshReceiver = new RefreshReceiver();

    private class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the activity's current intent, not the broadcast's, so a refresh reloads the
            // same order.
            refundOrderSn = getIntent().getExtras().getString("refund_order_sn");
            textOrder.setText(refundOrderSn);
            loadDetail();
        }
    }


    /**
     * Uploaded shipment photos in slot order. Its size picks the refreshPicViews layout, and the
     * delete buttons remove by index.
     */
    List<PicBean> pics = new ArrayList<>();
    private String refundOrderSn;

    /**
     * Filled from the detail and passed to goodsAdapter, which was created while this was still
     * empty.
     */
    String orderSn = "";
    /**
     * goodsAdapter holds this same instance, so it must be changed in place, never reassigned.
     */
    List<ReturnGoodEnity.GoodsListBean> goodsList = new ArrayList<>();
    /**
     * progressAdapter holds this same instance; DetailCallback clears and refills it.
     */
    ArrayList<ReturnGoodEnity.ProcessBean> processList = new ArrayList<>();
    ReturnOrderProgessAdapter progressAdapter;
    ReturnGoodsDetailAdaper goodsAdapter;
    /**
     * Plain divider added in initRecyclerViews; DetailCallback removes it before adding a divider
     * colored per step.
     */
    DividerItemDecoration progressDivider;
    /**
     * Null until the first successful detail load. onViewClicked checks it, and the submit and
     * cancel listeners only exist after it is set.
     */
    ReturnGoodEnity returnGoods;
    /**
     * One instance serves every loadDetail call, so its Handler and AddLogisticCallback are shared
     * across reloads.
     */
    RequestCallBack detailCallback = new DetailCallback(this);

    /**
     * 锁定所有控件
     */
    final void lockViews() {
        // Called by DetailCallback for refund states where the shipment can no longer be edited.
        // Photos already shown stay, but slots and delete buttons stop responding, and the
        // tracking number, person and phone fields stop taking input.
        imageView4.setOnClickListener(null);
        imageView5.setOnClickListener(null);
        imageView6.setOnClickListener(null);
        deleteImageView4.setOnClickListener(null);
        deleteImageView5.setOnClickListener(null);
        deleteImageView6.setOnClickListener(null);
        deleteImageView6.setVisibility(View.GONE);
        deleteImageView4.setVisibility(View.GONE);
        deleteImageView5.setVisibility(View.GONE);
        wuliu_type_tv.setOnClickListener(null);
        wuliu_name_tv.setOnClickListener(null);
        down1.setVisibility(View.GONE);
        down2.setVisibility(View.GONE);
        logisticsPhoneTv.setEnabled(false);
        saveNameTv.setEnabled(false);
        savePhoneTv.setEnabled(false);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_return_goods_detials;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "退货单详情");

        // The refund number must be in the intent extras; it keys both the order line on screen
        // and the detail request.
        refundOrderSn = getIntent().getExtras().getString("refund_order_sn");
        textOrder.setText(refundOrderSn);

        // Adapters must exist before loadDetail, because DetailCallback refills their lists and
        // notifies them.
        initRecyclerViews();
        loadDetail();
        // Each slot records its index in picIndex before the picker opens, so the upload result
        // lands in that slot.
        imageView4.setOnClickListener(new View.OnClickListener() {//填写物流添加图片
            @Override
            public void onClick(View v) {
                picIndex = 0;
                showPickImageDialog();
            }
        });
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picIndex = 1;
                showPickImageDialog();
            }
        });
        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picIndex = 2;

                showPickImageDialog();
            }
        });
        // Delete removes by position, so later photos shift left; deleting the first of three
        // leaves two, in slots 0 and 1.
        deleteImageView4.setOnClickListener(new View.OnClickListener() {//填写物流删除图片
            @Override
            public void onClick(View v) {
                pics.remove(0);
                refreshPicViews();
            }
        });
        deleteImageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pics.remove(1);
                refreshPicViews();
            }
        });

        deleteImageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pics.remove(2);
                refreshPicViews();
            }
        });

    }


    /**
     * Lays out the three photo slots from pics.size(). Filled slots show the photo and its delete
     * button, the slot after the last photo shows the add placeholder without delete, and later
     * slots are hidden. For example, with one photo, imageView4 shows it, imageView5 shows the
     * placeholder and imageView6 is gone. Sizes above three match no case and leave the views
     * unchanged.
     */
    final void refreshPicViews() {
        int count = pics.size();
        Bitmap bmp;
        PicBean p;
        switch (count) {
            case 0:
                imageView4.setVisibility(View.VISIBLE);
                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.editimagedefine);
                imageView4.setImageBitmap(bmp);
                deleteImageView4.setVisibility(View.GONE);

                imageView5.setVisibility(View.GONE);
                deleteImageView5.setVisibility(View.GONE);
                imageView6.setVisibility(View.GONE);
                deleteImageView6.setVisibility(View.GONE);
                break;
            case 1:
                imageView4.setVisibility(View.VISIBLE);
                p = pics.get(0);
                ImageLoaderUtil.load(ReturnGoodsDetialsActivity.this, imageView4, p.getPic_url(), R.drawable.icon_small);
                deleteImageView4.setVisibility(View.VISIBLE);

                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.editimagedefine);
                imageView5.setVisibility(View.VISIBLE);
                imageView5.setImageBitmap(bmp);
                deleteImageView5.setVisibility(View.GONE);

                imageView6.setVisibility(View.GONE);
                deleteImageView6.setVisibility(View.GONE);
                break;
            case 2:
                imageView4.setVisibility(View.VISIBLE);
                p = pics.get(0);
                ImageLoaderUtil.load(ReturnGoodsDetialsActivity.this, imageView4, p.getPic_url(), R.drawable.icon_small);
                deleteImageView4.setVisibility(View.VISIBLE);

                imageView5.setVisibility(View.VISIBLE);
                p = pics.get(1);
                ImageLoaderUtil.load(ReturnGoodsDetialsActivity.this, imageView5, p.getPic_url(), R.drawable.icon_small);
                deleteImageView5.setVisibility(View.VISIBLE);

                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.editimagedefine);
                imageView6.setVisibility(View.VISIBLE);
                imageView6.setImageBitmap(bmp);
                deleteImageView6.setVisibility(View.GONE);
                break;
            case 3:
                imageView4.setVisibility(View.VISIBLE);
                p = pics.get(0);
                ImageLoaderUtil.load(ReturnGoodsDetialsActivity.this, imageView4, p.getPic_url(), R.drawable.icon_small);
                deleteImageView4.setVisibility(View.VISIBLE);

                imageView5.setVisibility(View.VISIBLE);
                p = pics.get(1);
                ImageLoaderUtil.load(ReturnGoodsDetialsActivity.this, imageView5, p.getPic_url(), R.drawable.icon_small);
                deleteImageView5.setVisibility(View.VISIBLE);

                imageView6.setVisibility(View.VISIBLE);
                p = pics.get(2);
                ImageLoaderUtil.load(ReturnGoodsDetialsActivity.this, imageView6, p.getPic_url(), R.drawable.icon_small);
                deleteImageView6.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Without a connection only a toast appears and the loader is not started; otherwise the
     * loader runs until DetailCallback stops it.
     */
    private void loadDetail() {
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        UQIOnLineDatabaseA.getInstance().getDetailLists(this, refundOrderSn, detailCallback);
    }

    /**
     * Marks the shipment as third-party with way id "2" and mirrors later carrier-name typing into
     * logistics. Each call adds one more TextWatcher, and all of them write the same trimmed text.
     */
    final void setThirdPartyLogistics() {
        wuliu_type_tv.setText("第三方物流");
        logistics.setLogistics_way("第三方物流");
        logistics.setLogistics_way_id("" + 2);
        wuliu_name_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // logistics is read at call time, so the text reaches whatever object
                // DetailCallback has swapped in.
                logistics.setLogistics_name(s.toString().trim());
            }
        });
    }

    /**
     * Offers camera or gallery; the choice comes back in onActivityResult as request code 1 or 2.
     */
    public void showPickImageDialog() {

        AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);

        builder.setTitle("选择图片").setNegativeButton("取消", null)
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whitch) {
                        if (whitch == 0) {
                            int checkPermission = getBaseContext()
                                    .checkCallingOrSelfPermission(
                                            "android.permission.CAMERA");
                            // Without the camera permission, only an explanation dialog appears;
                            // no permission is requested.
                            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                                AlertDialog.Builder builder1 = DialogUtils.getAlertDialog(ReturnGoodsDetialsActivity.this, true);

                                builder1.setTitle("提示").setMessage(
                                        "相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int whitch) {

                                    }
                                }).create();
                                builder1.show();

                            } else {
                                Intent it = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                // The camera writes to image.jpg at the external storage root, the
                                // same path onActivityResult reads for code 1.
                                File file = new File(Environment
                                        .getExternalStorageDirectory(),
                                        "image.jpg");
                                Uri uri = null;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    uri = FileProvider.getUriForFile(getContext(), "net.telvevio.qpxiaobihuan.fileProvider", file);
                                } else {
                                    uri = Uri.fromFile(file);
                                }
                                it.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                startActivityForResult(it, 1);
                            }
                        } else if (whitch == 1) {

                            Intent local = new Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                            // setDataAndType replaces the data set by the constructor with the
                            // same URI plus an image MIME type.
                            local.setDataAndType(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*");
                            startActivityForResult(local, 2);
                        }
                    }
                }).create();
        builder.show();
    }

    /**
     * Results other than RESULT_OK are ignored. Both branches decode the image with a 900 by 900
     * request, save it, start the loader and upload CommDatas.xmPicPath; uploadCallback then stops
     * the loader and places the result at picIndex.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
//                    拍照
                    String path = Environment.getExternalStorageDirectory() + "/" + "image.jpg";
                    Bitmap bitmap = null;
                    bitmap = BitmapUtil.decodeSampledBitmapFromFile(path, 900, 900);
                    startLoading();
                    BitmapUtil.savePic(this, bitmap, path);
                    ApiGushi.upLoadPics(getContext(), CommDatas.xmPicPath, uploadCallback);//上传
                    break;
                case 2:

//                    从相册拿图片
                    Uri uri = data.getData();
                    ContentResolver resolver = getContentResolver();
                    Bitmap originPic = null;
                    try (InputStream is = resolver.openInputStream(uri)) {
                        originPic = BitmapUtil.decodeSampledBitmapFromStream(is, 900, 900);
                        startLoading();
                        BitmapUtil.savePic(this, originPic, uri.getPath());
                        ApiGushi.upLoadPics(getContext(), CommDatas.xmPicPath, uploadCallback);//上传
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String filePath = uri.toString();
                    BitmapUtil.savePic(this, originPic, filePath);
            }
        }
    }


    /**
     * Shared by both photo sources; turns the upload reply into a PicBean and stores it at
     * picIndex.
     */
    RequestCallBack<String> uploadCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();

            String s = responseInfo.result;
            ALog.json(TAG, s);
            if (TextUtils.isEmpty(s)) {
                ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
            } else {
                try {
                    JSONObject obj = new JSONObject(s);
                    int code = obj.getInt("code");
                    String message = obj.getString("message");

                    if (code == 1000) {
                        String result = obj.getString("result");
                        // A result of two characters or fewer, such as "{}", counts as a failed
                        // upload.
                        if (result.length() <= 2) {
                            ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
                        } else {

                            Type listType = new TypeToken<PicBean>() {
                            }.getType();
                            Gson gson = new Gson();
                            PicBean bean = gson.fromJson(result, listType);
                            // An empty list, or picIndex equal to the size, appends; any smaller
                            // index replaces. With one photo, tapping imageView5 (index 1) appends
                            // a second, while tapping imageView4 (index 0) replaces the first.
                            if (pics.size() == 0) {
                                pics.add(bean);
                            } else {
                                if (pics.size() == picIndex) {
                                    pics.add(bean);
                                } else {
                                    pics.set(picIndex, bean);
                                }
                            }
                            refreshPicViews();
                        }
                    } else {
                        // Codes other than 1000 show the server's message.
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
            // pics stays unchanged on failure.
            stopLoading();
            ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
        }
    };

    /**
     * Called by LogisticsListHandler once the carrier query answers. It only arms the carrier row;
     * the name list is built anew on each tap, and a null list gives an empty popup.
     */
    final void showLogisticsPicker(final List<wuliuBean> lst) {


        wuliu_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<String> dataList = new ArrayList<String>();
                if (lst != null) {
                    for (wuliuBean b : lst) {
                        dataList.add(b.getName());
                    }
                }
                final ComeListAdapter adapter = new ComeListAdapter(ReturnGoodsDetialsActivity.this, dataList);
                adapter.setOnItemClickListener(new ComeListAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // Picking a carrier fills the field and both the name and its id in
                        // logistics; the id comes from the same position in lst.
                        wuliu_name_tv.setText(dataList.get(position));
                        logistics.setLogistics_name(dataList.get(position));
                        wuliuBean wbean = lst.get(position);
                        logistics.setLogistics_name_id(wbean.getId() + "");
                        if (popupWindow != null) {
                            popupWindow.dissmiss();
                        }
                    }
                });
                // i is 1, so the popup is as wide as the field and as tall as its content.
                showPopupList(wuliu_name_tv, adapter, 1);
            }
        });
    }

    // 在 view 下方弹出列表
    private void showPopupList(View view, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int i) {
        // The popup sits under view at offset 0, 2 and takes the anchor's width; any i other than
        // 1 makes it twice that width tall.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        setupPopupList(contentView, adapter);
        popupWindow = new com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(view.getWidth(), i == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : view.getWidth() * 2).create()
                .showAsDropDown(view, 0, 2);
    }

    /**
     * Vertical list with the androidx dividers, not the package's own DividerItemDecoration used
     * for the other lists.
     */
    private void setupPopupList(View contentView, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(
                this, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the horizontal progress row and the vertical goods list. Both adapters get the
     * activity's lists, which must later be changed in place.
     */
    private void initRecyclerViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(manager);
        progressDivider = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 4, getResources().getColor(R.color.greenprogess));
        mRecycleView.addItemDecoration(progressDivider);
        progressAdapter = new ReturnOrderProgessAdapter(this, processList);
        mRecycleView.setAdapter(progressAdapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        mGoodsRecycleView.setLayoutManager(manager2);
        DividerItemDecoration recyclerViewDivider2 = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 4, getResources().getColor(R.color.greenprogess));
        mGoodsRecycleView.addItemDecoration(recyclerViewDivider2);
        goodsAdapter = new ReturnGoodsDetailAdaper(this, goodsList, orderSn);
        mGoodsRecycleView.setAdapter(goodsAdapter);
    }

    /**
     * Before the first load, returnGoods is null and only a toast shows. The cast relies on the
     * log list being an ArrayList, which is what Gson builds for a List field.
     */
    @OnClick(R.id.ll_logs)
    public void onViewClicked() {
        if (returnGoods == null) {
            ToastUtil.show(getContext(), "暂无物流消息");
            return;
        }
        ArrayList<LogsBean> logs = (ArrayList<LogsBean>) returnGoods.getRefund_order_log();
        Navigator.openStateDetail(getContext(), returnGoods.getRefund_order_sn(), returnGoods.getRefund_ctime(), logs);
    }

    /**
     * Because the receiver is registered only while started, broadcasts sent while the screen is
     * stopped are missed, not queued.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: ");
        IntentFilter intentFilter = new IntentFilter(RETURN_GOOD_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver,
                intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: ");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * setIntent makes later getIntent calls, including RefreshReceiver's, use the new order
     * number.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        refundOrderSn = getIntent().getExtras().getString("refund_order_sn");
        textOrder.setText(refundOrderSn);
        loadDetail();
    }
}
