/*
 * Builds the return-request confirmation screen: goods groups and return reasons arrive as
 * serializable intent extras and are shown through ReturnShopConfirmAdapter, which reports totals
 * back to two price views. Photos taken with the camera or picked from the gallery are uploaded,
 * and the returned picture record is stored either on the order group or on one goods row, chosen
 * by the request code. On submit, the checked goods are flattened into two delimited strings,
 * cart_list and order_list, and posted through UQIOnLineDatabaseD. The reply arrives on
 * messageHandler, which either shows the error text or finishes the screen. The default address is
 * loaded once at start and handed to the adapter.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.adapter.ReturnShopConfirmAdapter;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;
import net.telvevio.xiaobihuan.common.entity.PicBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsLocalBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.FileUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Description :确认申请退货单
 * */
public class ReturnShopConfirmActivity extends BaseActivityByGushi implements View.OnClickListener {
    RecyclerView recyclerView;
    ReturnShopConfirmAdapter adapter;
    TextView totalPriceView, activePriceView;
    TextView submitView; //确认申请按钮

    /**
     * Return reasons from the "list2" extra; replaced in initEventAndData, so the empty list only
     * stands until then.
     */
    List<RetureGoodsBean.ReasonList> reasonList = new ArrayList<>();
    /**
     * Goods groups from the "list1" extra, handed to the adapter; replaced in initEventAndData
     * like reasonList.
     */
    private List<RetureGoodsLocalBean> goodsList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_return_shop_confirm;
    }

    /**
     * Request code of the latest pick; set in onActivityResult and set again per upload by the
     * callback from uploadCallbackFor, and uploadCallback reads it for routing. Codes 1 and 2 mean
     * order-level pictures, while codes above 100 carry a goods row index in their last two
     * digits.
     */
    private int requestCode = -1;
    /**
     * Group row in adapter.lst that the current upload result belongs to; -1 until the first
     * upload succeeds.
     */
    private int uploadIndex = -1;
    /**
     * Position in the group's picids to fill, where a value equal to the list size means append;
     * only captured for codes 1 and 2, otherwise -1.
     */
    private int uploadSlot = -1;

    @Override
    protected void initEventAndData() {
        TextView titleNames = findViewById(R.id.common_title_name);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

        totalPriceView = findViewById(R.id.tatle_tv);
        activePriceView = findViewById(R.id.tatle_tv2);

        // Both extras are cast without checks; a missing extra leaves the list null, and it is
        // passed to the adapter as is.
        reasonList = (List<RetureGoodsBean.ReasonList>) getIntent().getSerializableExtra("list2");
        goodsList = (List<RetureGoodsLocalBean>) getIntent().getSerializableExtra("list1");
        titleNames.setText("申请退货详情");
        recyclerView = findViewById(R.id.recycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        //设置动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), layoutManager.getOrientation()));
        adapter = new ReturnShopConfirmAdapter(this, goodsList, reasonList);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        recyclerView.setHasFixedSize(true);
        //设置适配器
        recyclerView.setAdapter(adapter);

        // The listener is set before upTalalPrice is called, so any totals that call reports reach
        // the two views.
        adapter.setTotalPice(new ReturnShopConfirmAdapter.TotalPice() {
            @Override
            public void Receive(String totalPrice, String acticePrice) {
                totalPriceView.setText(totalPrice);
                activePriceView.setText(acticePrice);
            }
        });
        adapter.upTalalPrice();

        //加载地址。
        loadAddress();

        submitView = findViewById(R.id.submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter's own group list, so edited prices and the pictures added by
                // uploadCallback are what get sent.
                List<RetureGoodsLocalBean> lstList = adapter.lst;
                RequestParams params = new RequestParams("UTF-8");
                String cart_list = "";
                String order_list = "";
                // Each group gets a fresh set of order numbers, so an order shared by several
                // checked goods in one group yields a single order_list entry for that group.
                for (RetureGoodsLocalBean localBean : lstList) {
                    HashSet<String> set = new HashSet<>();
                    for (retureGoodsNEW goodsNEW : localBean.getOrders()) {
                        if (goodsNEW.isChack()) {
                            // One checked goods row without images stops the whole submit before
                            // anything is sent, and entries already built are dropped.
                            if (goodsNEW.getImageInfos().size() == 0) {
                                ToastUtil.show(ReturnShopConfirmActivity.this, "请添加商品图片");
                                return;
                            }
                            String edir_price = "";
                            // Types 0 and 1 send the edited price, first filling it from
                            // goods_price when it was never edited, so sumGoodsPrice later sees
                            // the same value. Type 2 always sends the original price, and any
                            // other type leaves the price empty.
                            switch (localBean.getRetureType()) {
                                case 0:
                                    if (goodsNEW.getEdit_goods_price() == null) {
                                        goodsNEW.setEdit_goods_price(goodsNEW.getGoods_price());
                                    }
                                    edir_price = goodsNEW.getEdit_goods_price();
                                    break;
                                case 1:
                                    if (goodsNEW.getEdit_goods_price() == null) {
                                        goodsNEW.setEdit_goods_price(goodsNEW.getGoods_price());
                                    }
                                    edir_price = goodsNEW.getEdit_goods_price();
                                    break;
                                case 2:
                                    edir_price = goodsNEW.getGoods_price();
                                    break;
                            }
                            // Entries in cart_list are joined with ';' and each reads
                            // refundcart_id|price|image ids, e.g. two rows give
                            // "11|9.9|a,b;12|5|c".
                            if (cart_list.length() == 0) {
                                cart_list = goodsNEW.getRefundcart_id() + "|" + edir_price;
                            } else {
                                cart_list = cart_list + ";" + goodsNEW.getRefundcart_id() + "|" + edir_price ;
                            }

                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < goodsNEW.getImageInfos().size(); i++) {
                                String s = goodsNEW.getImageInfos().get(i).getImageId() + ",";
                                stringBuffer.append(s);
                            }
                            String picid = stringBuffer.toString();
                            // Drops the trailing comma; since a missing image already returned
                            // above, the string holds at least one id here.
                            if (picid.length() > 1) {
                                picid = picid.substring(0, picid.length() - 1);
                            }
                            cart_list = cart_list + "|"
                                    + picid;

                            set.add(goodsNEW.getOrder_sn());
                        }
                    }
                    // Skipped when nothing in this group was checked, so such groups add no
                    // order_list entry.
                    if (set.size() > 0) {
                        String goods_pics = "";
                        List<PicBean> picids = localBean.picids;
                        // Joins the order-level picture ids with commas, e.g. two pictures give
                        // "p1,p2"; with none the field stays empty.
                        if (picids != null && picids.size() > 0) {
                            for (int i = 0; i < localBean.picids.size(); i++) {
                                PicBean bean = localBean.picids.get(i);
                                if (i == localBean.picids.size() - 1) {
                                    goods_pics += bean.getGoods_pics();
                                } else {
                                    goods_pics += bean.getGoods_pics() + ",";
                                }
                            }
                        }
                        for (String sn : set) {
                            // Null reason and remark become empty strings, so string concatenation
                            // below never writes the text "null".
                            if (localBean.getOrderRmark() == null) {
                                localBean.setOrderRmark("");
                            }
                            if (localBean.getOrderReson() == null) {
                                localBean.setOrderReson("");
                            }
                            String platformId = SpUtil.getString(ReturnShopConfirmActivity.this, Constant.PLATFORMID, "");
                            String returntype;
                            // Maps the local type to the server code: type 0 sends "5" when the
                            // stored platform id is "40" and "2" otherwise, type 1 sends "1", and
                            // every other type sends "3".
                            if (localBean.getRetureType() == 0) {
                                if (platformId.equals("40")){
                                    returntype = "5";
                                }else {
                                    returntype = "2";
                                }
                            } else if (localBean.getRetureType() == 1) {
                                returntype = "1";
                            } else {
                                returntype = "3";
                            }
                            // Seven '|' fields per order: number, order pictures, summed price,
                            // return type, received flag, reason and remark. Entries are joined
                            // with '@', and their order follows the HashSet iteration order.
                            String ord = sn + "|"
                                    + goods_pics + "|"
                                    + sumGoodsPrice(localBean, sn) + "|"
                                    + returntype + "|"
                                    + localBean.getHaveRecieve() + "|"
                                    + localBean.getOrderReson() + "|"
                                    + localBean.getOrderRmark();
                            if (order_list.length() == 0) {

                                order_list = ord;
                            } else {
                                order_list = order_list + "@" + ord;
                            }
                        }
                    }
                }
                // Only cart_list is checked: it is empty exactly when no goods row was checked, in
                // which case order_list is empty too.
                if (cart_list.length() == 0) {
                    ToastUtil.showShort(ReturnShopConfirmActivity.this, "请选择退货商品");
                    return;
                }
                params.addBodyParameter("cart_list", cart_list);
                params.addBodyParameter("order_list", order_list);

                // The server reply comes back through messageHandler.
                UQIOnLineDatabaseD.getInstance().createrefundstep2(ReturnShopConfirmActivity.this, messageHandler, params);
            }
        });
    }

    /**
     * Forwards every message to handleResultMessage, which subclasses can override.
     */
    protected Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleResultMessage(msg);
        }
    };

    protected void handleResultMessage(Message msg) {
        final String message;
        switch (msg.what) {
            // Shows the text carried in obj, then posts message 2 to this same handler; this
            // method has no case for 2.
            case 15333:
                message = msg.obj.toString();
                ToastUtil.show(this, message);
                messageHandler.sendEmptyMessage(2);
                break;
            // On this code it sets result 1000 for the calling screen, broadcasts the "申请成功"
            // message on the action string below, and closes the screen.
            case 14333:
                messageHandler.sendEmptyMessage(2);
                setResult(1000);
                //发送广播。
                Intent i = new Intent("com.google.zxing.client.android.SCAN");
                i.putExtra("message", "申请成功");
                sendBroadcast(i);
                finish();
                break;
        }
    }

    /*
     * Description :计算订单应该退货的总价,  每一个订单里面勾选的商品进行价格累加
     **/
    private String sumGoodsPrice(RetureGoodsLocalBean localBean, String sn) {
        // Example with type 0 and two checked rows of this order: 9.9 × 2 plus 5 × 1 gives 24.8,
        // returned as the float text "24.8". Price and quantity strings must parse, so an empty
        // price from an unknown type throws NumberFormatException.
        float sum = 0;
//1、过滤没选择的商品
//2、按照ordersn过滤
//3、按照价格计算的方式计算金额
        for (retureGoodsNEW goodBean : localBean.getOrders()) {
            if (goodBean.isChack() && goodBean.getOrder_sn().equals(sn)) {
                String edir_price = "";
                // Same price choice as the submit loop, including filling in an unset edited
                // price.
                switch (localBean.getRetureType()) {
                    case 0:
                        if (goodBean.getEdit_goods_price() == null) {
                            goodBean.setEdit_goods_price(goodBean.getGoods_price());
                        }
                        edir_price = goodBean.getEdit_goods_price();
                        break;
                    case 1:
                        if (goodBean.getEdit_goods_price() == null) {
                            goodBean.setEdit_goods_price(goodBean.getGoods_price());
                        }
                        edir_price = goodBean.getEdit_goods_price();
                        break;
                    case 2:
                        edir_price = goodBean.getGoods_price();
                        break;
                }
                sum = (float) (sum + (Double.parseDouble(edir_price) * (Integer.parseInt(goodBean.getGoods_num()))));
            }
        }
        return sum + "";
    }

    private void loadAddress() {
        // Runs once at start; the reply goes to addressCallback, which hands one address to the
        // adapter.
        ApiGushi.myaddressdetail(getContext(), addressCallback);
    }

    /*
     * Description :获取默认地址Callback
     **/
    RequestCallBack addressCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                String result = responseInfo.result;
                JSONObject json = new JSONObject(result);
                // Any code other than 1000 is ignored without a message.
                if (json.getInt("code") != 1000) {
                    return;
                }
                String strResult = json.getString("result");

                // A result of two characters or fewer, such as an empty object or array, counts as
                // no data.
                if (strResult.length() <= 2) {
                    ToastUtil.show(getContext(), "没查到数据哦，亲");
                    return;
                }
                Gson gson = new Gson();
                MyUserInformationBean myUserInformationBean = gson.fromJson(strResult, MyUserInformationBean.class);
                List<MyUserInformationBean.AddressListBean> address_list = myUserInformationBean.getAddress_list();
                if (address_list.size() > 0) {
                    // Every row with is_default "1" is set in turn, so the last default wins. If
                    // none is marked and the adapter still holds no address, the first row is
                    // used.
                    for (MyUserInformationBean.AddressListBean addressListBean : address_list) {
                        if (addressListBean.getIs_default().equals("1")) {
                            adapter.setAddressListBean(addressListBean);
                        }
                    }
                    if (adapter.getAddressListBean() == null) {
                        adapter.setAddressListBean(address_list.get(0));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "请求失败请重试！");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each upload gets its own callback that keeps the code and slot of its pick, so a
        // second pick that finishes before the first upload returns does not move the first result.
        this.requestCode = requestCode;
        // Any other result code, such as a cancelled pick, uploads nothing and leaves the lists
        // untouched.
        if (resultCode == RESULT_OK) {
            // The callback captures the selected group and slot now, before the upload starts.
            RequestCallBack<String> callback = uploadCallbackFor(requestCode);
            //拍照
            if (requestCode == 1 || (requestCode / 100) == 1) {
                //加载jpg图片
                Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(Environment.getExternalStorageDirectory() + "/image.jpg", 900, 900);
                // The photo is read from image.jpg in external storage through BitmapUtil and
                // saved again, and the saved path is uploaded; the bitmap is recycled once saving
                // is done.
                String str = BitmapUtil.savePicture(getContext(), bitmap, "");

                // Only the camera branch starts the loading indicator, and uploadCallback stops it
                // on both success and failure.
                startLoading();
                if (null != bitmap) {
                    bitmap.recycle();
                }
                ApiGushi.newUpLoadPics(getContext(), str, callback);
            }
            //选择图片
            else if (requestCode == 2 || (requestCode / 100) == 2) {
                // Gallery picks resolve the returned Uri to a file path before the upload.
                Uri uri = data.getData();
                String filePath = FileUtil.getFilePathByUri(ReturnShopConfirmActivity.this, uri);
                ApiGushi.newUpLoadPics(getContext(), filePath, callback);
            }
        }
    }

    /**
     * Captures adapter.SelectIndex and, for codes 1 and 2, that group's selectIndex at call time,
     * so later changes to either do not redirect this upload. Other codes keep the slot at -1.
     */
    private RequestCallBack<String> uploadCallbackFor(final int code) {
        final int index = adapter.SelectIndex;
        final int slot = (code == 1 || code == 2) ? adapter.lst.get(index).selectIndex : -1;
        return new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Copies the captured values into the shared fields just before delegating, since
                // uploadCallback reads requestCode, uploadIndex and uploadSlot instead of taking
                // them as arguments.
                requestCode = code;
                uploadIndex = index;
                uploadSlot = slot;
                uploadCallback.onSuccess(responseInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                uploadCallback.onFailure(e, s);
            }
        };
    }

    /**
     * Shared result handler that depends on requestCode, uploadIndex and uploadSlot having been
     * set for this upload.
     */
    RequestCallBack<String> uploadCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String res = responseInfo.result;
            if (TextUtils.isEmpty(res)) {
                ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
                return;
            }
            try {
                JSONObject obj = new JSONObject(res);
                int code = obj.getInt("code");
                String message = obj.getString("message");
                //上传成功
                if (code == 1000) {
                    String strResult = obj.getString("result");
                    // A result of two characters or fewer is treated as a failed upload.
                    if (strResult.length() <= 2) {
                        ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
                        return;
                    }
                    Type listType = new TypeToken<PicBean>() {
                    }.getType();
                    Gson gson = new Gson();
                    PicBean ben = gson.fromJson(strResult, listType);

                    int index = uploadIndex;
                    // The routing uses the requestCode of the pick this upload belongs to.
                    // The group row kept for that pick is used, and the code chooses order-level
                    // or goods-level storage.
                    if (requestCode == 1 || requestCode == 2) {

                        List<RetureGoodsLocalBean> lst = adapter.lst;
                        RetureGoodsLocalBean localBean = lst.get(index);
                        // Order-level storage: an empty list always appends. Otherwise a slot
                        // equal to the size appends and a smaller slot replaces, e.g. with two
                        // pictures slot 2 adds a third and slot 0 replaces the first.
                        if (localBean.picids.size() == 0) {
                            localBean.picids.add(ben);
                        } else {
                            if (localBean.picids.size() == uploadSlot) {
                                localBean.picids.add(ben);
                            } else {
                                localBean.picids.set(uploadSlot, ben);
                            }
                        }
                        // Only the changed group row is redrawn.
                        adapter.notifyItemChanged(index);
                    } else {
                        List<RetureGoodsLocalBean> lst = adapter.lst;
                        // Goods-level storage: the last two digits pick the goods row, e.g. code
                        // 205 picks row 5 of the group, and the picture is appended to that row's
                        // image list.
                        retureGoodsNEW goodsNEW = lst.get(index).getOrders().get(requestCode % 100);
                        List<retureGoodsNEW.ImageInfo> imageInfos = goodsNEW.getImageInfos();
                        imageInfos.add(new retureGoodsNEW.ImageInfo(ben.getGoods_pics(), ben.getPic_url()));
                        adapter.notifyItemChanged(index);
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

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
        }
    };

    @Override
    public void onClick(View v) {
        // Only the title back button is handled here; the submit button has its own listener.
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            default:
                break;
        }

    }
}
