/*
 * Shows the return cart for one store's orders and submits a return request. The goods list and
 * reason list arrive as serializable intent extras and go to ReturnShopConfirmAdapter2. The
 * adapter reports totals back through its TotalPice callback, and the discounted total is kept in
 * activePrice for the submit. Pictures are taken or picked through onActivityResult, uploaded, and
 * written into the adapter's rows according to the request code. Submitting checks each selected
 * item, packs reasons, prices and picture ids into JSON strings, and posts through
 * UQIOnLineDatabaseA, whose reply comes back as message 3008 or 3009 on messageHandler.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.adapter.ReturnShopConfirmAdapter2;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;
import net.telvevio.xiaobihuan.common.entity.PicBean;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsLocalBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.FileUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.navigation.Navigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReturnShopConfirmActivity2 extends BaseActivityByGushi implements View.OnClickListener {

    /**
     * Rows for the adapter, replaced by the "list1" extra in initEventAndData.
     */
    private List<RetureGoodsLocalBean> localBeans = new ArrayList<>();
    TextView totalPriceView, activePriceView, submitView;
    RecyclerView recyclerView;

    ReturnShopConfirmAdapter2 adapter;
    List<RetureGoodsBean.ReasonList> reasonList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_return_shop_confirm;
    }

    @Override
    protected void initEventAndData() {
        TextView titleNames = findViewById(R.id.common_title_name);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        totalPriceView = findViewById(R.id.tatle_tv);
        activePriceView = findViewById(R.id.tatle_tv2);
        // Both extras are cast without checks, and these same list objects are passed to the
        // adapter.
        reasonList = (List<RetureGoodsBean.ReasonList>) getIntent().getSerializableExtra("list2");
        localBeans = (List<RetureGoodsLocalBean>) getIntent().getSerializableExtra("list1");
        titleNames.setText("退货车");
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), layoutManager.getOrientation()));
        adapter = new ReturnShopConfirmAdapter2(this, localBeans, reasonList);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        adapter.setTotalPice(new ReturnShopConfirmAdapter2.TotalPice() {
            @Override
            public void Receive(String totalPrice, String acticePrice) {
                totalPriceView.setText(totalPrice);
                activePriceView.setText(acticePrice);
                activePrice = acticePrice;
            }
        });
        // Asks the adapter to recompute totals; activePrice is only ever set through the Receive
        // callback registered above.
        adapter.upTalalPrice();
        // The address request is asynchronous, so the adapter gets an address only after
        // addressCallback runs.
        loadAddress();
        submitView = findViewById(R.id.submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter's list rather than localBeans, and only the first row is used
                // for the request.
                List<RetureGoodsLocalBean> lstList = adapter.lst;
                if (lstList.size() == 0 || lstList == null) {
                    return;
                }
                RetureGoodsLocalBean localBean = lstList.get(0);
                String goods_pics = "";
                List<PicBean> picids = localBean.picids;
                // Joins the row's picture ids with commas and no trailing comma: ids 7 and 9 give
                // "7,9".
                if (picids != null && picids.size() > 0) {
                    for (int i = 0; i < localBean.picids.size(); i++) {
                        PicBean bean = localBean.picids.get(i);
                        if (i == localBean.picids.size() - 1) {
                            goods_pics += bean.getGoods_pics();
                        } else {
                            goods_pics = goods_pics + bean.getGoods_pics() + ",";
                        }
                    }
                }
                String goodsinfo = "";
                // A row with no orders ends the submit silently, without a toast.
                if (localBean.getOrders().size() == 0) return;
                List<Map> goods_reason = new ArrayList<>();
                List<Map> goods_Price = new ArrayList<>();
                List<Map> goods_pics_list = new ArrayList<>();
                // Only checked items are sent. The first checked item that has no picture, or
                // still shows the reason placeholder, aborts the whole submit.
                for (int i = 0; i < localBean.getOrders().size(); i++) {
                    retureGoodsNEW goodsNEW = localBean.getOrders().get(i);
                    if (goodsNEW.isChack()) {
                        if (goodsNEW.getImageInfos().size() == 0) {
                            ToastUtil.show(ReturnShopConfirmActivity2.this, "请添加商品图片");
                            return;
                        }
                        // goodsinfo always starts with a comma: item 11 with quantity 2 and item
                        // 12 with quantity 1 give ",11|2,12|1".
                        goodsinfo = goodsinfo + "," + goodsNEW.getGoods_id() + "|" + goodsNEW.getGoods_num();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("goods_id", goodsNEW.getGoods_id());
                        if (TextUtils.equals(goodsNEW.getReason(), "请选择退货原因")) {
                            ToastUtil.show(ReturnShopConfirmActivity2.this, "请选择退货原因");
                            return;
                        } else {
                            map.put("reason", goodsNEW.getReason());
                        }
                        map.put("remark", goodsNEW.getRemark());
                        goods_reason.add(map);

                        HashMap<String, String> map2 = new HashMap<>();
                        map2.put("goods_id", goodsNEW.getGoods_id());
                        // Return types 0 and 1 send the user-edited price. When no edit exists,
                        // the list price is written back onto the item and sent. Other types send
                        // the list price.
                        if (localBean.getRetureType() == 1 || localBean.getRetureType() == 0) {
                            if (goodsNEW.getEdit_goods_price() == null) {
                                goodsNEW.setEdit_goods_price(goodsNEW.getGoods_price());
                            }
                            map2.put("goods_price", goodsNEW.getEdit_goods_price());
                        } else {
                            map2.put("goods_price", goodsNEW.getGoods_price());
                        }
                        goods_Price.add(map2);

                        HashMap<String, String> map3 = new HashMap<>();
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int j = 0; j < goodsNEW.getImageInfos().size(); j++) {
                            stringBuffer.append(goodsNEW.getImageInfos().get(j).getImageId() + ",");
                        }
                        String idsStr = stringBuffer.toString();
                        // Drops the trailing comma: image ids 12 and 34 build "12,34," and are
                        // sent as "12,34".
                        if (idsStr.length() > 1) {
                            idsStr = idsStr.substring(0, idsStr.length() - 1);
                        }
                        map3.put("goods_id", goodsNEW.getGoods_id());
                        map3.put("refund_goods_pics", idsStr);
                        goods_pics_list.add(map3);
                    }
                }
                // goods_Price gets one entry per checked item, so an empty list means nothing was
                // checked.
                if (goods_Price.size() == 0) {
                    ToastUtil.showShort(ReturnShopConfirmActivity2.this, "请选择商品");
                    return;
                }
                JSONArray jsonArray2 = new JSONArray(goods_reason);
                JSONArray jsonArray3 = new JSONArray(goods_Price);
                JSONArray jsonArray4 = new JSONArray(goods_pics_list);
                // order_sn is taken from the first order, whether or not that order is checked.
                retureGoodsNEW goodsNEW = localBean.getOrders().get(0);
                // Null remark and reason become empty strings before they go into the request map.
                if (localBean.getOrderRmark() == null) {
                    localBean.setOrderRmark("");
                }
                if (localBean.getOrderReson() == null) {
                    localBean.setOrderReson("");
                }
                HashMap<String, String> map = new HashMap<>();
                // Sends the discounted total last reported through Receive, not the full total
                // shown in totalPriceView.
                map.put("totalPrice", activePrice + "");
                map.put("commentMessage", localBean.getOrderRmark());
                map.put("store_id", localBean.getStore_id());
                map.put("order_sn", goodsNEW.getOrder_sn());
                map.put("goods_pics", goods_pics + "");
                map.put("goods_reason", jsonArray2.toString());
                map.put("goods_status", localBean.getHaveRecieve());
                map.put("remark", localBean.getOrderRmark());
                map.put("goods_price", jsonArray3.toString());
                map.put("reason", localBean.getOrderReson());
                map.put("refund_goods_pics", jsonArray4.toString());
                String platformId = SpUtil.getString(ReturnShopConfirmActivity2.this, Constant.PLATFORMID, "");
                // Maps the return type to refund_type. Type 0 gives 5 when the saved platform id
                // is "40" and 2 otherwise; type 1 gives 1; any other type gives 3.
                if (localBean.getRetureType() == 0) {
                    if (platformId.equals("40")) {
                        map.put("refund_type", "5");
                    } else {
                        map.put("refund_type", "2");
                    }
                } else {
                    if (localBean.getRetureType() == 1) {
                        map.put("refund_type", "1");
                    } else {
                        map.put("refund_type", "3");
                    }
                }
                map.put("goods_info", goodsinfo);
                // The network check comes after all validation, so input errors are reported first
                // even when offline.
                if (!AppInfo.checkInternet(ReturnShopConfirmActivity2.this)) {
                    ToastUtil.show(ReturnShopConfirmActivity2.this, R.string.network_is_not_connected);
                    return;
                }
                // Message 1 is posted before the request; the outcome arrives on messageHandler as
                // 3008 or 3009.
                messageHandler.sendEmptyMessage(1);
                UQIOnLineDatabaseA.getInstance().getApplyReturn(ReturnShopConfirmActivity2.this, messageHandler, map);
            }
        });
    }

    private void loadAddress() {
        ApiGushi.myaddressdetail(getContext(), addressCallback);
    }

    /**
     * Discounted total from the adapter's last Receive call; empty until the adapter reports one.
     */
    String activePrice = "";

    RequestCallBack addressCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                String result = responseInfo.result;
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                // Only code 1000 is handled. Other codes are ignored, and malformed JSON only
                // prints a stack trace.
                if (code == 1000) {
                    String strResult = json.getString("result");
                    // A result of two characters or fewer, such as "{}" or "[]", is treated as no
                    // data.
                    if (strResult.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                    } else {
                        Gson gson = new Gson();
                        MyUserInformationBean myUserInformationBean = gson.fromJson(strResult, MyUserInformationBean.class);
                        List<MyUserInformationBean.AddressListBean> address_list = myUserInformationBean.getAddress_list();
                        if (address_list.size() > 0) {
                            // The loop does not stop at a match, so with several defaults flagged
                            // "1" the last one wins.
                            for (MyUserInformationBean.AddressListBean addressListBean : address_list) {
                                if (addressListBean.getIs_default().equals("1")) {
                                    adapter.setAddressListBean(addressListBean);
                                }
                            }
                            // With no default flagged, the first address is used, unless the
                            // adapter already held an address.
                            if (adapter.getAddressListBean() == null) {
                                adapter.setAddressListBean(address_list.get(0));
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // Clears any loading indicator and asks the user to retry.
            stopLoading();
            ToastUtil.show(getContext(), "请求失败请重试！");
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_title_back) {
            finish();
        }
    }

    /**
     * Created on the thread that builds the activity, so the request's replies are handled there.
     */
    protected Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleResultMessage(msg);
        }
    };

    /**
     * 3008 carries an error text in obj. 3009 means the request was accepted: it broadcasts a
     * "申请成功" message on the SCAN action, opens the submitted screen for the new return and
     * closes this one. Both post message 2 first.
     */
    protected void handleResultMessage(Message msg) {
        switch (msg.what) {
            case 3008:
                messageHandler.sendEmptyMessage(2);
                String tmp = (String) msg.obj;
                ToastUtil.show(this, tmp);
                break;
            case 3009:
                messageHandler.sendEmptyMessage(2);
                ToastUtil.show(this, "申请成功，请等待审核");
                Intent i = new Intent("com.google.zxing.client.android.SCAN");
                i.putExtra("message", "申请成功");
                sendBroadcast(i);
                // For 3009 the obj must be a ReturnGoodEnity, because it is cast without a check.
                ReturnGoodEnity returnGoodEnity = (ReturnGoodEnity) msg.obj;
                Navigator.openReturnedState(this, returnGoodEnity.getRefund_order_sn(), returnGoodEnity.getRefund_ctime());
                finish();
                break;
        }

    }

    /**
     * The picker code, row and picture slot of the upload whose reply uploadCallback is storing.
     * Each upload gets its own callback that keeps those of its pick, so a second pick that
     * finishes before the first upload returns does not move the first result.
     */
    int pendingRequestCode = -1;
    int uploadIndex = -1;
    int uploadSlot = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recorded before the result check; a successful upload's wrapper callback overwrites it
        // with the code captured for that pick.
        pendingRequestCode = requestCode;
        if (resultCode == RESULT_OK) {
            // Built now, so the row and slot captured are the ones selected when this result
            // arrived.
            RequestCallBack<String> callback = uploadCallbackFor(requestCode);
            // Codes 1 and 1xx come from the camera, which writes image.jpg at the root of external
            // storage; 2 and 2xx come from the gallery. Codes 1 and 2 fill the row's own picture
            // list, while 1xx and 2xx target one goods item; for example, 103 is item 3 by camera.
            if (requestCode == 1 || requestCode / 100 == 1) {
                // Decoded within the 900 by 900 bounds and saved again; the bitmap is recycled
                // only after savePicture has used it.
                Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(Environment.getExternalStorageDirectory() + "/image.jpg", 900, 900);
                String picturePath = BitmapUtil.savePicture(getContext(), bitmap, "");
                startLoading();
                if (null != bitmap) {
                    bitmap.recycle();
                }
                ApiGushi.newUpLoadPics(getContext(), picturePath, callback);

            } else if (requestCode == 2 || requestCode / 100 == 2) {
                // Gallery results carry the picked image as a URI, which is turned into a file
                // path before the upload.
                Uri uri = data.getData();
                String filePath = FileUtil.getFilePathByUri(ReturnShopConfirmActivity2.this, uri);
                startLoading();
                ApiGushi.newUpLoadPics(getContext(), filePath, callback);
            }
        }
    }

    /**
     * Captures the adapter's selected row, and for codes 1 and 2 that row's selected picture slot.
     * Per-goods codes need no slot because the order index is inside the code.
     */
    private RequestCallBack<String> uploadCallbackFor(final int code) {
        final int index = adapter.SelectIndex;
        final int slot = (code == 1 || code == 2) ? adapter.lst.get(index).selectIndex : -1;
        return new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Sets the shared fields just before the direct call below, which reads them while
                // storing this reply.
                pendingRequestCode = code;
                uploadIndex = index;
                uploadSlot = slot;
                uploadCallback.onSuccess(responseInfo);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Failure stores nothing, so the shared fields are left as they are.
                uploadCallback.onFailure(error, msg);
            }
        };
    }

    RequestCallBack<String> uploadCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String res = responseInfo.result;
            if (TextUtils.isEmpty(res)) {
                ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
            } else {
                try {
                    JSONObject json = new JSONObject(res);
                    int code = json.getInt("code");
                    String message = json.getString("message");
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        if (strResult.length() <= 2) {
                            ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
                        } else {
                            // The upload reply's result is a single PicBean object, not a list.
                            Type listType = new TypeToken<PicBean>() {
                            }.getType();
                            Gson gson = new Gson();
                            PicBean ben = gson.fromJson(strResult, listType);
                            int SelectIndex = uploadIndex;
                            if (pendingRequestCode == 1 || pendingRequestCode == 2) {
                                List<RetureGoodsLocalBean> localBeans = adapter.lst;
                                RetureGoodsLocalBean retureGoodsLocalBean = localBeans.get(SelectIndex);
                                // An empty list, or a slot equal to the list size, appends; any
                                // other slot replaces. With two pictures, slot 2 adds a third and
                                // slot 0 replaces the first.
                                if (retureGoodsLocalBean.picids.size() == 0) {
                                    retureGoodsLocalBean.picids.add(ben);
                                } else if (retureGoodsLocalBean.picids.size() == uploadSlot) {
                                    retureGoodsLocalBean.picids.add(ben);
                                } else {
                                    retureGoodsLocalBean.picids.set(uploadSlot, ben);
                                }
                                adapter.notifyItemChanged(SelectIndex);
                            } else {
                                // Recovers the goods index from the code: 205 keeps num at 200 and
                                // gives order 5, while 103 takes num 100 and gives order 3.
                                int num = 200;
                                if (pendingRequestCode < 200) {
                                    num = 100;
                                }
                                List<RetureGoodsLocalBean> localBeans = adapter.lst;
                                retureGoodsNEW goodsNEW = localBeans.get(SelectIndex).getOrders().get(pendingRequestCode - num);
                                List<retureGoodsNEW.ImageInfo> localImageBeans = goodsNEW.getImageInfos();
                                // Per-goods pictures are only appended; their ids are what submit
                                // later joins into refund_goods_pics.
                                localImageBeans.add(new retureGoodsNEW.ImageInfo(ben.getGoods_pics(), ben.getPic_url()));
                                adapter.notifyItemChanged(SelectIndex);
                            }
                        }
                    } else {
                        // Any code other than 1000 shows the server's message text.
                        ToastUtil.show(getContext(), message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
                }
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
        }
    };

    /**
     * Returns the MediaStore DATA column of the first row the content resolver gives for the
     * intent's URI.
     */
    public String getPathFromIntent(Intent data) {
        Uri uri = data.getData();
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        cursor.moveToFirst();
        int i = cursor.getColumnIndex(proj[0]);
        String st = cursor.getString(i);
        cursor.close();
        return st;
    }
}
