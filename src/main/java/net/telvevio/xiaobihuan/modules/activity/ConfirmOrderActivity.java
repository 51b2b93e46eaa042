/*
 * Runs the checkout screen, either for a new order preview or for paying an existing order, then
 * passes the order to the chosen payment channel. initEventAndData picks the path from the
 * "channel" extra. The preview path calls buyStep1, whose callback builds the store adapter, seeds
 * orderParams and then fetches pay types. The "topay" path fetches only pay types and fills the
 * summary from intent extras. The buy button leads to submitOrder or requestBuyStep2, and pay-now
 * leads to requestOrderModify; each success callback hands off to startPay. Screen state
 * (buyEntity, orderParams, payChannel, presentId, couponCode) is shared across these callbacks and
 * payHandler messages.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.ConfirmOrderAdapter;
import net.telvevio.xiaobihuan.common.bean.OrderRemarkBean;
import net.telvevio.xiaobihuan.common.entity.BuyEntity;
import net.telvevio.xiaobihuan.common.entity.BuyEntity3;
import net.telvevio.xiaobihuan.common.entity.CouponListModel;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.entity.PayTypeEntity;
import net.telvevio.xiaobihuan.common.entity.UserAddressDetailBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.ActivityManager;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.TimeUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.Utils;
import net.telvevio.xiaobihuan.common.utils.ali.PayResult;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.invoice.listener.ItemSelectListener;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.modules.pay.adapter.PayTypeAdapter;
import net.telvevio.xiaobihuan.modules.pay.bean.AppPayBean;
import net.telvevio.xiaobihuan.modules.quick_order.bean.GoodsRemarkBean;
import net.telvevio.xiaobihuan.modules.quick_order.bean.SubmitOrderRequestBean;
import net.telvevio.xiaobihuan.modules.quick_order.bean.SubmitOrderSuccessBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick serves the back button, the buy button, the invoice-title link, the coupon-amount
 * link and the pay-now button, switching on view id; the address and coupon-chooser rows set their
 * own listeners.
 */
public class ConfirmOrderActivity extends BaseActivityByGushi implements View.OnClickListener {
    /**
     * The Alipay worker thread posts MSG_ALI_PAY with the result map from PayTask.payV2.
     * MSG_PAY_DONE shows a result dialog and does nothing when its obj is null.
     */
    private final static int MSG_ALI_PAY = 1;
    private final static int MSG_PAY_DONE = 2;

    /**
     * Request code for the three web pay channels. In onActivityResult, RESULT_OK opens order list
     * tab 0, RESULT_CANCELED opens tab 1, and any other result code leaves this screen open.
     */
    private static final int REQUEST_YS_PAY = 10001;
    /**
     * Request code for OrderChooseActivity. Its result either clears presentId or sets it with a
     * new total.
     */
    private static final int REQUEST_CHOOSE_COUPON = 10002;
    private static final String TAG = ConfirmOrderActivity.class.getSimpleName();
    /**
     * REQUEST_INVOICE is for the per-store invoice screen and REQUEST_ADDRESS for the address
     * list. onActivityResult also handles the literal codes 1000 (invoice title) and 2000 (order
     * coupon), so these values must not collide with them.
     */
    private static final int REQUEST_INVOICE = 1001;
    private static final int REQUEST_ADDRESS = 100;

    private TextView consigneeNameTv;
    private TextView consigneePhoneTv;
    private TextView consigneeAddressTv;
    private TextView totalPriceTv;
    private TextView payButtonTv;
    private ListView payTypeListView;
    private ExpandableListView storeListView;
    private PayTypeAdapter payTypeAdapter;
    /**
     * Display name of the chosen payment type, taken from message 3002. If it contains the
     * on-account or cash-on-delivery wording, the pay button reads "提交" instead of "支付".
     */
    private String payChannelType;
    /**
     * Raw goods descriptor from the intent. It is sent unchanged to buyStep1, to fillOrderParams
     * and to submitOrder.
     */
    private String goodsInfo;
    /**
     * Purchase type from the intent. "4" sends the buy button to submitOrder (Retrofit); any other
     * value goes to requestBuyStep2 (xUtils form request).
     */
    private String buyType;
    private PayResultReceiver payResultReceiver;
    private String itemName;

    private String cityId;
    private String addressId;
    private String storeId;
    /**
     * "topay" means an order already exists and only needs paying. Any other value, including
     * null, runs the buyStep1 preview.
     */
    private String channel;
    private String orderId;
    private String orderSn;
    private String storeIdUnused;
    private String payAmount;
    private String isPay;
    /**
     * A "&"-separated string. Index 1 is the coupon code and index 2 is the discount amount; index
     * 0 is not read here. For example "a&C12&5.00" gives couponCode "C12" and discount "5.00".
     */
    private String couponInfo;
    /**
     * Rate used on the topay path: (goods amount − coupon) × percentage is shown as the shop
     * discount.
     */
    private String percentage;
    /**
     * Parsed into shipFee, so that a later coupon change (request 2000) can rebuild the amount
     * payable without the server.
     */
    private String shippingFee;
    private String goodsAmount;

    /**
     * Compared with youxiangdai.getEnable() in startPay. The defaults are 1 for redirect and 2 for
     * prompt; both fields are public and mutable.
     */
    public int redirectStatus = 1;
    public int promptStatus = 2;
    private String areaId;
    private String gcIds;
    private String goodsIds;
    private RelativeLayout invoiceLayout;
    private TextView invoiceLookTv;
    private TextView paySnTv;//支付单号
    private TextView payMoneyTv;//支付金额
    /**
     * Coupon code sent by requestOrderModify. It may come from the intent, is replaced by
     * couponInfo on the topay path, and is updated or cleared by the request-2000 result.
     */
    private String couponCode;
    private TextView couponPriceTv;//优惠金额
    private RelativeLayout invoicePreferentialLayout;
    private TextView invoicePreferentialTv;
    private TextView couponMoneyTv;//优惠券金额
    private TextView payRealTv;//实付款
    private TextView shipmentPriceTv;//运费
    private TextView goodsTotalTv;//商品总额
    private TextView shopDiscountTv;
    private TextView couponUsedTv;
    private TextView totalMoneyTv;
    private TextView shipmentFeeTv;
    private TextView shopDiscountPayTv;

    @BindView(R.id.cupon_text)
    TextView cupon_text;
    /**
     * Starts empty. updateCouponCount replaces it with the preview's cp_list, and the coupon
     * chooser receives it as a Serializable extra.
     */
    private List<CouponListModel> couponList = new ArrayList<>();

    @BindView(R.id.taxesTotalTv)
    TextView taxesTotalTv;

    private ConfirmOrderAdapter adapter;

    /**
     * Consumes the first BACK press (repeat count 0). A non-cancelable result dialog therefore
     * can't be closed with BACK and can only be left through its button.
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        }
    };
    /**
     * buyEntity holds the buyStep1 preview and stays null on the topay path. buyEntity3 holds the
     * payment response from buyStep2, orderModify or message 1501.
     */
    BuyEntity buyEntity = null;
    BuyEntity3 buyEntity3 = null;
    RequestCallBack cartCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject js = new JSONObject(result);
                int code = js.getInt("code");
                String message = js.getString("message");
                if (code == 1000) {
                    String strResult = js.getString("result");
                    if (strResult.length() <= 2) {
                        return;
                    }
                    JSONObject jsResult = new JSONObject(strResult);
                } else {
                    ToastUtil.showShort(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络!");
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.uqionline_comm_confirm_order;
    }

    @Override
    protected void initEventAndData() {
        // getExtras() is read for most keys, while coupon_code uses getStringExtra. itemName
        // becomes the title; type, goods_info and channel decide which request is sent below.
        itemName = getIntent().getExtras().getString("itemName");
        buyType = getIntent().getExtras().getString("type");
        goodsInfo = getIntent().getExtras().getString("goods_info");
        channel = getIntent().getExtras().getString("channel");
        orderId = getIntent().getExtras().getString("order_id");
        couponCode = getIntent().getStringExtra("coupon_code");
        invoicePreferentialLayout = findViewById(R.id.invoicePreferentialPriceRl);
        invoicePreferentialTv = findViewById(R.id.invoicePreferentialPriceTv);
        // Paying an existing order: no preview is loaded, so only the pay types are fetched, for
        // the given storeId with the ispay flag. The remaining extras fill the summary labels
        // further down.
        if (TextUtils.equals(channel, "topay")) {
            orderSn = getIntent().getExtras().getString("order_sn");
            payAmount = getIntent().getExtras().getString("amount");
            storeId = getIntent().getExtras().getString("storeId");
            isPay = getIntent().getExtras().getString("ispay");
            couponInfo = getIntent().getExtras().getString("couponinfo");
            goodsAmount = getIntent().getExtras().getString("goods_amount");
            percentage = getIntent().getExtras().getString("percentage");
            shippingFee = getIntent().getExtras().getString("shipping_fee");
            gcIds = getIntent().getExtras().getString("gcIds");
            goodsIds = getIntent().getExtras().getString("goodsIds");
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("storeids", storeId);
            requestParams.addBodyParameter("ispay", isPay);
            ApiGushi.payType(this, requestParams, payTypeCallback);
        }else {
            // Preview path: it needs network. Without it, a toast is shown and the method returns
            // before any view below is set up. Otherwise it posts type and goods_info to buyStep1.
            if (!AppInfo.checkInternet(this)) {
                ToastUtil.show(this, R.string.network_is_not_connected);
                return;
            }
            startLoading();
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("type", buyType);
            requestParams.addBodyParameter("goods_info", goodsInfo);
            ApiGushi.buyStep1(this, requestParams, buyStep1Callback);
        }
        payButtonTv = (TextView) findViewById(R.id.fukuan);
        findViewById(R.id.checkbox_all).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.pay_channel)).setVisibility(View.VISIBLE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_buy_now).setOnClickListener(this);
        invoiceLayout = (RelativeLayout) findViewById(R.id.ddss);
        invoiceLayout.setVisibility(View.GONE);
        payTypeListView = (ListView) findViewById(R.id.lv_paytype);
        DataUtils.setListViewHeightBasedOnChildren(payTypeListView);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.ll_add_shop_carts).setBackgroundColor(getResources().getColor(R.color.black));
        // The topay layout hides the buy bar, the address row and the pay-info block, and shows
        // the pay-from-order section, whose pay-now button calls requestOrderModify.
        if (TextUtils.equals(channel, "topay")) {
            findViewById(R.id.i_details_btn).setVisibility(View.GONE);
            findViewById(R.id.i_details_btn2).setVisibility(View.VISIBLE);
            findViewById(R.id.i_pay_infos).setVisibility(View.GONE);
            findViewById(R.id.ll_buy_now).setVisibility(View.GONE);
            findViewById(R.id.ll_address).setVisibility(View.GONE);
            findViewById(R.id.ll_to_pay_from_order).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_pay_right_now).setOnClickListener(this);

            paySnTv = findViewById(R.id.tv_pay_sn);
            payMoneyTv = findViewById(R.id.tv_pay_money);
            couponMoneyTv = findViewById(R.id.tv_coupon_money);
            couponUsedTv = findViewById(R.id.tv_coupon_used);
            totalMoneyTv = findViewById(R.id.tv_total_money);
            shipmentFeeTv = findViewById(R.id.tv_shipment_fee);
            shopDiscountPayTv = findViewById(R.id.tv_shop_disccount);
            // couponCode is overwritten by the code embedded in couponInfo, so it takes precedence
            // over any coupon_code extra.
            couponCode = couponInfo.split("&")[1];
            String disccount = couponInfo.split("&")[2];

            paySnTv.setText(orderSn);
            couponUsedTv.setText("-￥" + disccount);
            totalMoneyTv.setText("￥" + goodsAmount);
            shipmentFeeTv.setText("￥" + shippingFee);
            // Worked example: goods 100, discount 10, percentage 0.05 gives (100 − 10) × 0.05 =
            // 4.5, shown as "-￥4.50". The pay total is the server's amount, formatted but not
            // recomputed.
            double total = CHGUtils.parseDouble(goodsAmount);
            double coupon = CHGUtils.parseDouble(disccount);
            double per = CHGUtils.parseDouble(percentage);
            shipFee = CHGUtils.parseDouble(shippingFee);
            double disccount2Pay = (total - coupon) * per;
            double payAmountTotal = CHGUtils.parseDouble(payAmount);
            shopDiscountPayTv.setText("-￥" + priceFormat.format(disccount2Pay));
            payMoneyTv.setText("￥" + priceFormat.format(payAmountTotal));
            couponMoneyTv.setText("减免￥" + disccount);
            couponMoneyTv.setOnClickListener(this);
        }
        TextView titleName = (TextView) findViewById(R.id.common_title_name);
        titleName.setText(itemName);

        goodsTotalTv = (TextView) findViewById(R.id.tv_total_price2);
        couponPriceTv = (TextView) findViewById(R.id.tv_coupon_price2);
        payRealTv = (TextView) findViewById(R.id.tv_pay_real);
        shipmentPriceTv = (TextView) findViewById(R.id.tv_shipment_price);//运费
        shopDiscountTv = (TextView) findViewById(R.id.tv_shop_discount);
        totalPriceTv = (TextView) findViewById(R.id.tv_total_price);
        totalPriceTv.setTextColor(getResources().getColor(R.color.white));
        consigneeNameTv = (TextView) findViewById(R.id.tv_confirm_name);
        consigneePhoneTv = (TextView) findViewById(R.id.tv_confirm_phone);
        consigneeAddressTv = (TextView) findViewById(R.id.tv_confirm_address);
        storeListView = (ExpandableListView) findViewById(R.id.confirm_listview);
        storeListView.setFocusable(false);
        storeListView.setGroupIndicator(null);
        /**
         * 设置 ExpandableListView　点击无效
         */
        storeListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //返回true禁用点击收缩
                return true;
            }
        });
        // Opens the address list. A RESULT_OK reply under REQUEST_ADDRESS stores the new addressId
        // and reloads its details.
        LinearLayout ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求 地址列表
                Intent intent = new Intent(getContext(), MineAddressActivity.class);
                startActivityForResult(intent, REQUEST_ADDRESS);
            }
        });

        // Opens the coupon chooser with the alipay goods total as limitPrice, the current
        // presentId and couponList. It reads buyEntity, which only the buyStep1 callback sets.
        chooseCouponLayout = findViewById(R.id.relay_choose_coupon);
        chooseCouponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ConfirmOrderActivity.this, OrderChooseActivity.class);
                intent.putExtra("limitPrice", buyEntity.getAll_goods_total().getAlipay());
                intent.putExtra("selectPresentId", presentId);
                intent.putExtra("couponList", (Serializable) couponList);
                startActivityForResult(intent, REQUEST_CHOOSE_COUPON);
            }
        });
    }

    /**
     * 刷新优惠券数量
     */
    private void updateCouponCount() {
        // Counts only coupons whose limit_amount is at most the alipay goods total. For example, a
        // total of "120" with limits 100 and 150 gives a count of 1 and the label "1张优惠券". Both
        // values are parsed as floats.
        couponList = (ArrayList) buyEntity.getCp_list();
        //并且最低满多少的优惠券才显示
        String alipayAllGoodsTotal = buyEntity.getAll_goods_total().getAlipay();
        couponCount = 0;
        for (int i = 0; i < couponList.size(); i++) {
            CouponListModel model = couponList.get(i);
            if (Float.parseFloat(model.getLimit_amount()) <= Float.parseFloat(alipayAllGoodsTotal)) {
                couponCount++;
            }
        }
        if (couponCount == 0) {
            cupon_text.setText("无可用优惠券");
        } else {
            cupon_text.setText(couponCount + "张优惠券");
        }
    }

    /**
     * Pay-now for an existing order. It checks network and a fast double tap, then sends the
     * selected payChannel, the order id and the current couponCode. orderModifyCallback then
     * starts payment.
     */
    private void requestOrderModify() {
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        if (TimeUtil.isFastDoubleClick()) {
            return;
        }
        startNoCancelLoading();
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("payment_code", payChannel);
        params.addBodyParameter("order_id", orderId);
        params.addBodyParameter("coupon_code", couponCode);
        ApiGushi.orderModify(getContext(), params, orderModifyCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                onBackPressed();
                break;
            // The network check and both double-click guards must all pass before an order is
            // sent.
            case R.id.ll_buy_now:
                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (TimeUtil.isFastDoubleClick()) {
                    return;
                }

                // Type "4" posts a SubmitOrderRequestBean through Retrofit. Other types post the
                // accumulated orderParams to buyStep2.
                if ("4".equals(buyType)) {
                    submitOrder();
                } else {
                    requestBuyStep2();
                }
                break;
            // Chooses an invoice title under literal request 1000. The result shows the title and
            // puts invoice_id into orderParams.
            case R.id.tv_coupon_invoice_look:
                Intent intent = new Intent(this, MyInvoiceActivity.class);
                startActivityForResult(intent, 1000);
                break;
            // Only the topay path sets this listener. It opens the coupon list for this order's
            // store, goods classes and amount, with the current couponCode, under literal request
            // 2000.
            case R.id.tv_coupon_money:
                Intent intentC = new Intent(this, CouponActivity.class);
                intentC.putExtra("titleName", "优惠券");
                intentC.putExtra("store", storeId);
                intentC.putExtra("goods", goodsIds);
                intentC.putExtra("class", gcIds);
                intentC.putExtra("type", "");
                intentC.putExtra("payment", Constant.DEFAULTPAYCHANNEL);
                intentC.putExtra("orderamount", goodsAmount);
                intentC.putExtra("couponids", couponCode);
                startActivityForResult(intentC, 2000);
                break;
            case R.id.tv_pay_right_now:
                requestOrderModify();
                break;
            default:
                break;

        }
    }

    private void submitOrder() {
        // Reads the access token from shared preferences, checks the payment type, then fills the
        // request. The remark and invoice builders read buyEntity, so the preview must already be
        // loaded.
        final SubmitOrderRequestBean submitOrderRequestBean = new SubmitOrderRequestBean();
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        submitOrderRequestBean.setAccess_token(accessToken);
        // payChannel starts as "wxpay", so this check only stops a submit after message 3002 has
        // set it to an empty string.
        if (TextUtils.isEmpty(payChannel)) {
            ToastUtil.show(getContext(), "请选择支付方式");
            return;
        }
        submitOrderRequestBean.setPay_name(payChannel);
        submitOrderRequestBean.setGoods_info(goodsInfo);
        String invoice1 = buildInvoiceString();
        Log.e(TAG, "invoice" + invoice1);
        submitOrderRequestBean.setInvoice(invoice1);
        submitOrderRequestBean.setAddress_id(addressId);
        String order_goods_remark = buildGoodsRemarkJson();
        Log.e(TAG, "order_goods_remark==" + order_goods_remark);
        submitOrderRequestBean.setOrder_goods_remark(order_goods_remark);
        String orderRemark = buildOrderRemarkJson();
        Log.e(TAG, "orderRemark==" + orderRemark);
        submitOrderRequestBean.setOrder_mark(orderRemark);
        submitOrderRequestBean.setCp_id(presentId);
        startNoCancelLoading();
        Call<SubmitOrderSuccessBean> createOrderPre = RetrofitHelper.getBaseApis().createOrderBySelf(submitOrderRequestBean);
        createOrderPre.enqueue(createOrderCallback);
    }

    /**
     * On code 1000, takes the app_pay block of the result and starts payment with its URL, host
     * name and pay info. A null body only stops the loading indicator. Other codes show the code
     * and the server message.
     */
    Callback<SubmitOrderSuccessBean> createOrderCallback = new Callback<SubmitOrderSuccessBean>() {


        @Override
        public void onResponse(Call<SubmitOrderSuccessBean> call, Response<SubmitOrderSuccessBean> response) {
            stopLoading();
            SubmitOrderSuccessBean body = response.body();
            if (body == null) {
                return;
            }
            int code = body.getCode();
            if (body != null && code == 1000) {
                SubmitOrderSuccessBean.ResultBean result = body.getResult();
                AppPayBean appPayBean = result.getApp_pay();
                String payWayUrl = appPayBean.getPayWayUrl();
                String hostName = appPayBean.getHostName();
                startPay(payChannel, payWayUrl, hostName, appPayBean.getPayinfo());
            } else if (body != null) {
                String message = body.getMessage();
                ToastUtil.show(getContext(), "错误码" + code + message);
            }

        }

        @Override
        public void onFailure(Call<SubmitOrderSuccessBean> call, Throwable t) {
            t.printStackTrace();
            ToastUtil.show(getContext(), "请求失败");
            stopLoading();
        }
    };

    private String buildGoodsRemarkJson() {
        // Collects one GoodsRemarkBean for each goods item in every store, skipping empty remarks.
        // Gson turns the list into a JSON array, which is "[]" when nothing was typed.
        List<BuyEntity.StoreCartEntity> store_cart_list = buyEntity.getStore_cart_list();
        List<GoodsRemarkBean> goodsRemarks = new ArrayList<>();
        for (int i = 0; i < store_cart_list.size(); i++) {
            final BuyEntity.StoreCartEntity bean = store_cart_list.get(i);
            List<BuyEntity.BuySalesEntity> goods_list = bean.getGoods_list();
            for (int j = 0; j < goods_list.size(); j++) {
                final BuyEntity.BuySalesEntity buySalesEntity = goods_list.get(j);
                GoodsRemarkBean goodsRemarkBean = new GoodsRemarkBean();
                String goods_id = buySalesEntity.getGoods_id();
                String goodRemark = buySalesEntity.getGoodRemark();
                goodsRemarkBean.setRemark(goodRemark);
                goodsRemarkBean.setGoods_id(goods_id);
                if (!TextUtils.isEmpty(goodRemark)) {
                    goodsRemarks.add(goodsRemarkBean);
                }
            }
        }
        Gson gson = new Gson();
        return gson.toJson(goodsRemarks);
    }

    private String buildOrderRemarkJson() {
        // Builds one OrderRemarkBean per store. The remark is read from the last goods item of
        // that store's list. Stores with no goods or an empty remark are skipped.
        List<BuyEntity.StoreCartEntity> store_cart_list = buyEntity.getStore_cart_list();
        List<OrderRemarkBean> orderRemarks = new ArrayList<>();
        for (BuyEntity.StoreCartEntity bean : store_cart_list) {
            final String store_id = bean.getStore_id();
            List<BuyEntity.BuySalesEntity> goods_list = bean.getGoods_list();
            if (goods_list.size() < 1) continue;
            final BuyEntity.BuySalesEntity buySalesEntity = goods_list.get(goods_list.size() - 1);
            final String orderRemark = buySalesEntity.getOrderRemark();
            if (!TextUtils.isEmpty(orderRemark)) {
                OrderRemarkBean orderRemarkBean = new OrderRemarkBean();
                orderRemarkBean.setStore_id(store_id);
                orderRemarkBean.setOrder_remark(orderRemark);
                orderRemarks.add(orderRemarkBean);
            }
        }
        Gson gson = new Gson();
        return gson.toJson(orderRemarks);
    }

    /**
     * 参数格式：店铺id1|标记,店铺id2|标记。
     * 例子：1|0,2|1
     */
    private String buildInvoiceString() {
        // Joins stores in list order, adding a comma after every store except the last, so there
        // is no trailing separator. An empty store list gives "". requestBuyStep2 builds the same
        // string inline.
        String invoice = "";
        List<BuyEntity.StoreCartEntity> store_cart_list = buyEntity.getStore_cart_list();
        //0代表要开发票，1代表不需要
        for (int i = 0; i < store_cart_list.size(); i++) {
            BuyEntity.StoreCartEntity storeCartEntity = store_cart_list.get(i);
            String store_id = storeCartEntity.getStore_id();
            boolean isCheckedInvoice = storeCartEntity.getIsCheckedInvoice();
            if (i == store_cart_list.size() - 1) {
                invoice = invoice + store_id + "|" + (isCheckedInvoice ? "0" : "1");
            } else {
                invoice = invoice + store_id + "|" + (isCheckedInvoice ? "0" : "1") + ",";
            }
        }
        return invoice;
    }

    private void requestBuyStep2() {
        // Clears the shared CommDatas.salesType before ordering and refuses to continue without a
        // loaded preview.
        if (!TextUtils.isEmpty(CommDatas.salesType)) {
            CommDatas.salesType = "";
        }
        if (buyEntity == null) {
            ToastUtil.show(this, "支付流程异常，重新尝试！");
            return;
        }
        // The adapter's service info is expected as "message&coupons". Only the first two parts
        // are used, and nothing is set when there is no "&".
        String result = ConfirmOrderAdapter.getServiceInfo();
        if (result.contains("&")) {
            String res[] = result.split("&");
            orderParams.put("pay_message", res[0]);
            orderParams.put("coupon_list", res[1]);
        }
        // orderParams already holds the preview's default address from fillOrderParams. These puts
        // replace it only when the user picked another address.
        if (addressId != null) {
            orderParams.put("city_id", cityId);
            orderParams.put("address_id", addressId);
        }
        // These overwrite what fillOrderParams seeded: the payment fields with the current
        // selection, and order_from "APP" with "ANDROID". cp_id is added only when a coupon is
        // chosen.
        orderParams.put("payment_type", payChannel);
        orderParams.put("pay_name", payChannel);
        orderParams.put("order_from", "ANDROID");
        if (presentId != null && presentId.length() > 0) {
            orderParams.put("cp_id", presentId);
        }
        /*
         * 参数格式：店铺id1|标记,店铺id2|标记。
         * 例子：1|0,2|1
         * */
        List<BuyEntity.StoreCartEntity> store_cart_list = buyEntity.getStore_cart_list();
        StringBuilder invoiceSb = new StringBuilder();
        for (int i = 0; i < store_cart_list.size(); i++) {
            BuyEntity.StoreCartEntity storeCartEntity = store_cart_list.get(i);
            boolean isCheckedInvoice = storeCartEntity.getIsCheckedInvoice();
            invoiceSb.append(storeCartEntity.getStore_id()).append("|").append(isCheckedInvoice ? "0" : "1"); //0代表要开发票，1代表不需要
            if (i != store_cart_list.size() - 1) {
                invoiceSb.append(",");
            }
        }
        orderParams.put("invoice", invoiceSb.toString());

        startLoading();
        ApiGushi.buyStep2(getContext(), orderParams, buyStep2Callback);
    }

    /**
     * On code 1000, parses the result into BuyEntity3. It stores the pay serial and total in
     * Constant's static fields and closes the cart screen before startPay. An empty result or
     * malformed JSON shows "购买失败!".
     */
    RequestCallBack buyStep2Callback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String message = json.getString("message");
                if (code == 1000) {
                    String strResult = json.getString("result");
                    if (TextUtils.isEmpty(strResult)) {
                        ToastUtil.show(getContext(), "购买失败!");
                        return;
                    }
                    Gson gson = new Gson();
                    buyEntity3 = gson.fromJson(strResult, BuyEntity3.class);
                    Constant.PAY_SN = buyEntity3.pay_sn;
                    Constant.TOTAL_FEE = buyEntity3.getTotal_order_pay_amount();

                    AppPayBean appPayBean = buyEntity3.getApp_pay();

                    ActivityManager.getInstance().finishActivity(ShopCartsActivity.class);
                    String payWayUrl = appPayBean.getPayWayUrl();

                    startPay(payChannel, payWayUrl, appPayBean.getHostName(), appPayBean.getPayinfo());

                } else if (code == 1636 || code == 1619 || code == 1404) {
                    ToastUtil.show(getContext(), "错误码：" + code + "   " + message);
                } else {
                    ToastUtil.show(getContext(), "错误码：" + code + "   " + message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "购买失败!");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络!");
        }
    };


    /**
     * Dispatches on the channel string. The screen stays open only while a result is awaited (a
     * WeChat request, Alipay, a pay page, the youxiangdai prompt). WeChat results arrive through
     * PayResultReceiver. Alipay results arrive as MSG_ALI_PAY. The ys_* and haier_H5 channels
     * report back under REQUEST_YS_PAY.
     */
    private void startPay(String payChannel, String payWayUrl, String hostName, AppPayBean.PayInfo paySignInfo) {
        // WeChat path: the server-signed fields from payinfo go into a PayReq, and packageValue is
        // the fixed "Sign=WXPay" used by WeChat app pay. If WeChat is not installed, the screen
        // closes after a toast.
        if ("wxpay".equals(payChannel)) {
            if (!AppInfo.checkInternet(this)) {
                ToastUtil.show(this, R.string.network_is_not_connected);
                return;
            }
            PayReq req = new PayReq();
            req.appId = Constant.WX_APP_ID;
            req.partnerId = paySignInfo.getPartnerid();
            req.prepayId = paySignInfo.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = paySignInfo.getNoncestr();
            req.timeStamp = paySignInfo.getTimestamp();
            req.sign = paySignInfo.getSign();
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
            boolean isInstallWX = msgApi.isWXAppInstalled();
            if (isInstallWX) {
                msgApi.registerApp(Constant.WX_APP_ID);
                msgApi.sendReq(req);
            } else {
                Toast.makeText(this, "亲，你还没安装微信呢", Toast.LENGTH_LONG).show();
                finish();
            }
        } else if ("alipay".equals(payChannel)) {
            // For Alipay, the sign field carries the whole order string. payV2 blocks, so it runs
            // on a new thread, and its result map goes back through payHandler so that UI work
            // happens on the main thread.
            final String orderInfo = paySignInfo.getSign();
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = MSG_ALI_PAY;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }

            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if ("offline".equals(payChannel) || "blanknote".equals(payChannel)) {
            Intent intentn = new Intent(ConfirmOrderActivity.this, OrderActivity.class);
            intentn.putExtra("ordertype", 0);
            startActivity(intentn);
            finish();
        } else if ("youxiangdai".equals(payChannel)) {
            // buyEntity3 is set only by buyStep2Callback, orderModifyCallback and message 1501;
            // without it the order list opens. Here enable equal to redirectStatus opens the URL,
            // equal to promptStatus shows a prompt, and any other value closes this screen.
            if (buyEntity3 == null) {
                Navigator.openOrderList(getContext(), 0);
                finish();
                return;
            }
            BuyEntity3.YouXiangDaiBean youxiangdai = buyEntity3.getYouxiangdai();
            int enable = youxiangdai.getEnable();
            if (redirectStatus == enable) {
                String url = youxiangdai.getUrl();
                Navigator.openYouXiangDaiPay(getContext(), url);
                finish();
            } else if (promptStatus == enable) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(youxiangdai.getMessage());
                builder.setTitle("提示");
                builder.setPositiveButton("去支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Navigator.openOrderList(getContext(), 0);
                        dialog.dismiss();
                        getContext().finish();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                finish();
            }
        } else if ("ys_alipay".equals(payChannel)) {
            Navigator.openPayWebView(getContext(), payWayUrl, REQUEST_YS_PAY);
        } else if ("ys_wxpay".equals(payChannel)) {
            Navigator.openPayWebViewWithReferer(getContext(), payWayUrl, hostName, REQUEST_YS_PAY);
        } else if ("haier_H5".equals(payChannel)) {//H5支付
            Navigator.openPayWebViewWithReferer(getContext(), payWayUrl, hostName, REQUEST_YS_PAY);
        } else {
            finish();
        }
    }


    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ALI_PAY:   //支付宝
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    String res;
                    // Alipay resultStatus codes map only to the toast text. Every status then
                    // opens order list tab 0 and closes this screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        res = "支付成功";
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        res = "正在处理";
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        res = "支付失败";
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        res = "取消支付";
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        res = "网络连接错误";
                    } else {
                        res = "未知错误";
                    }
                    ToastUtil.show(ConfirmOrderActivity.this, res);
                    Intent intenta = new Intent(ConfirmOrderActivity.this, OrderActivity.class);
                    intenta.putExtra("ordertype", 0);
                    startActivity(intenta);
                    finish();
                    break;
                case MSG_PAY_DONE:
                    // Case 1501 posts this with sendEmptyMessage, so its obj is null and it stops
                    // here.
                    if (msg.obj == null) {
                        break;
                    }
                    PayResult payResult1 = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo1 = payResult1.getResult();
                    String resultStatus1 = payResult1.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String res1;
                    if (TextUtils.equals(resultStatus1, "9000")) {
                        res1 = "支付成功";
                    } else if (TextUtils.equals(resultStatus1, "8000")) {
                        res1 = "正在处理";
                    } else if (TextUtils.equals(resultStatus1, "4000")) {
                        res1 = "支付失败";
                    } else if (TextUtils.equals(resultStatus1, "6001")) {
                        res1 = "中途取消";
                    } else if (TextUtils.equals(resultStatus1, "6002")) {
                        res1 = "网络连接错误";
                    } else {
                        res1 = "未知错误";
                    }
                    // Non-cancelable, with back presses consumed by keyListener, so "查看订单" is the
                    // only way out; it opens the order list and finishes.
                    AlertDialog.Builder builder1 = DialogUtils.getAlertDialog(ConfirmOrderActivity.this,true);
                    builder1.setTitle("提示")
                            .setMessage(res1)
                            .setOnKeyListener(keyListener)
                            .setCancelable(false)
                            .setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int whitch) {
                                    Intent intenta = new Intent(ConfirmOrderActivity.this, OrderActivity.class);
                                    intenta.putExtra("ordertype", 0);
                                    startActivity(intenta);
                                    finish();
                                }
                            })
                            .create();
                    builder1.show();
                    break;
                case 1004:
                    // 店铺优惠&优惠券&发票优惠
                    String couponInfoStr = (String) msg.obj;
                    String[] couponInfos = couponInfoStr.split("&");
                    double shopDisccount = CHGUtils.parseDouble(couponInfos[0]);
                    shopDiscountTv.setText("-￥" + priceFormat.format(shopDisccount));
                    double coupon = CHGUtils.parseDouble(couponInfos[1]);
                    couponPriceTv.setText("-￥" + priceFormat.format(coupon));
                    String totalMoney = goodsTotalTv.getText().toString().trim().substring(1);
                    double totalDis = coupon + shopDisccount;
                    double lastTotal = CHGUtils.parseDouble(totalMoney) - totalDis;
                    String shipmentFee = shipmentPriceTv.getText().toString();
                    double shipmentFeeValue = CHGUtils.parseDouble(shipmentFee.substring(1));
                    String invoicePreferentialPriceStr = couponInfos[2];
                    double invoicePreferentialPriceDouble = CHGUtils.parseDouble(invoicePreferentialPriceStr);
                    // The invoice-discount row is shown only when that discount is above zero.
                    invoicePreferentialLayout.setVisibility(invoicePreferentialPriceDouble > 0.0 ? View.VISIBLE : View.GONE);
                    invoicePreferentialTv.setText("-￥" + invoicePreferentialPriceDouble);
                    payRealTv.setText("￥" + priceFormat.format(lastTotal + shipmentFeeValue - invoicePreferentialPriceDouble));
                    totalPriceTv.setText("￥" + priceFormat.format(lastTotal + shipmentFeeValue - invoicePreferentialPriceDouble));
                    break;
                case 1501:
                    // Queued, so it runs after this case returns. The BuyEntity3 in obj then
                    // becomes the current payment response, and startPay uses the current
                    // payChannel.
                    payHandler.sendEmptyMessage(MSG_PAY_DONE);
                    //这里进行支付
                    buyEntity3 = (BuyEntity3) msg.obj;
                    AppPayBean appPayBean = buyEntity3.getApp_pay();

                    String payWayUrl = appPayBean.getPayWayUrl();
                    startPay(payChannel, payWayUrl, appPayBean.getHostName(), appPayBean.getPayinfo());
                    break;
                case 1601:
                    // Shows an order's pay serial and amount and resets the coupon label. It
                    // writes views that are only looked up on the topay path.
                    OrdersEntity ordersEntity = (OrdersEntity) msg.obj;
                    Constant.PAY_SN = ordersEntity.getPay_sn();
                    paySnTv.setText("支付单号：" + ordersEntity.getOrder_sn());
                    payMoneyTv.setText("￥" + ordersEntity.getOrder_amount());
                    couponMoneyTv.setText("￥0.00");
                    break;
                case 1901:
                    String data = (String) msg.obj;
                    ToastUtil.show(ConfirmOrderActivity.this, data);
                    break;
                case 3002:
                    // 支付方式&支付方式名称
                    String resultState = (String) msg.obj;
                    if (TextUtils.isEmpty(resultState)) {
                        return;
                    }
                    String[] type = resultState.split("&");
                    payChannel = type[0];
                    payChannelType = type[1];
                    Log.w(TAG, "handleMessage: GET_DATA_SUCCESS payChannel = " + payChannel);
                    Log.w(TAG, "handleMessage: GET_DATA_SUCCESS payChannelType = " + payChannelType);
                    TextView payType = (TextView) findViewById(R.id.pay_channel);
                    payType.setText(payChannelType);
                    if (payTypeAdapter != null) {
                        payTypeAdapter.notifyDataSetChanged();
                    }
                    if (payChannelType.contains("挂账") || payChannelType.contains("货到付款")) {
                        payButtonTv.setText("提交");
                    } else {
                        payButtonTv.setText("支付");
                    }
                    break;
                case 5000:
                    // Only 9000, 8000 and 6001 have their own text; every other status reads as a
                    // failed payment. The dialog is locked like the MSG_PAY_DONE one.
                    PayResult payResult2 = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus2 = payResult2.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String res2;
                    if (TextUtils.equals(resultStatus2, "9000")) {
                        res2 = "支付成功";
                    } else if (TextUtils.equals(resultStatus2, "8000")) {
                        res2 = "支付结果确认中";
                    } else if (TextUtils.equals(resultStatus2, "6001")) {
                        res2 = "您订单取消支付";
                    } else {
                        res2 = "订单支付失败";
                    }
                    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("提示")
                            .setMessage(res2)
                            .setOnKeyListener(keylistener)
                            .setCancelable(false)
                            .setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int whitch) {
                                    Intent intenta = new Intent(ConfirmOrderActivity.this, OrderActivity.class);
                                    intenta.putExtra("ordertype", 0);
                                    startActivity(intenta);
                                    finish();
                                }
                            })
                            .create();
                    builder.show();
                    break;
                default:
                    break;
            }

        }
    };

    private void fillOrderParams(BuyEntity buyEntity) {
        // Seeds orderParams from the preview: the default address city and id, the vat and freight
        // hashes, and the current payChannel. Other fields are set to empty strings. Only the
        // buyStep1 callback calls this, and requestBuyStep2 later overwrites several of these
        // keys.
        orderParams.put("type", buyType);
        orderParams.put("goods_info", goodsInfo);
        orderParams.put("city_id", buyEntity.getAddress_info().getCity_id());
        //拉取的默认地址的ID
        orderParams.put("address_id", buyEntity.getAddress_info().getAddress_id());
        orderParams.put("vat_hash", buyEntity.getVat_hash());
        orderParams.put("freight_hash", buyEntity.getFreight_hash());
        orderParams.put("pay_name", payChannel);
        orderParams.put("payment_type", payChannel);
        orderParams.put("pay_message", "");
        orderParams.put("order_mark", "");
        orderParams.put("order_from", "APP");
        orderParams.put("fcode", "");
        orderParams.put("shipping_type", "");
        orderParams.put("password", "");
        orderParams.put("rcb_pay", "");
        orderParams.put("pd_pay", "");


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered once (guarded by null) and unregistered only in onDestroy. WeChat's results
        // therefore still arrive while this screen is paused behind the WeChat app.
        // RECEIVER_NOT_EXPORTED blocks broadcasts from other apps.
        if (payResultReceiver == null) {
            payResultReceiver = new PayResultReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("wxSuccess");
            filter.addAction("wxpayPause");
            filter.addAction("wxpayfail");
            registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        CommDatas.isLogining = false;
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver, then resets the shared static flags. The default pay channel
        // reverts to "blanknote" for the next screen that reads it.
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
            payResultReceiver = null;
        }
        super.onDestroy();
        CommDatas.isLogining = false;
        Constant.DEFAULTPAYCHANNEL = "blanknote";
    }

    /**
     * Each of the three registered actions opens order list tab 0 and closes this screen; only the
     * toast differs. Any action other than success or pause is shown as a failure.
     */
    class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("wxSuccess".equals(action)) {
                ToastUtil.show(ConfirmOrderActivity.this, "支付成功");
                Intent i = new Intent(ConfirmOrderActivity.this, OrderActivity.class);
                i.putExtra("ordertype", 0);
                startActivity(i);
                finish();
            } else if ("wxpayPause".equals(action)) {
                ToastUtil.show(ConfirmOrderActivity.this, "取消支付");
                Intent i = new Intent(ConfirmOrderActivity.this, OrderActivity.class);
                i.putExtra("ordertype", 0);
                startActivity(i);
                finish();
            } else {
                ToastUtil.show(ConfirmOrderActivity.this, "支付失败");
                Intent i = new Intent(ConfirmOrderActivity.this, OrderActivity.class);
                i.putExtra("ordertype", 0);
                startActivity(i);
                finish();
            }
        }
    }

    /**
     * Handles the pay-now response of the topay path like buyStep2Callback, except that it does
     * not close the cart screen and shows no toast on malformed JSON.
     */
    RequestCallBack orderModifyCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String message = json.getString("message");
                if (code == 1000) {
                    String strResult = json.getString("result");
                    if (TextUtils.isEmpty(strResult)) {
                        ToastUtil.show(getContext(), "购买失败!");
                        return;
                    }
                    Gson gson = new Gson();
                    buyEntity3 = gson.fromJson(strResult, BuyEntity3.class);
                    Constant.PAY_SN = buyEntity3.pay_sn;
                    Constant.TOTAL_FEE = buyEntity3.getTotal_order_pay_amount();

                    AppPayBean appPayBean = buyEntity3.getApp_pay();
                    String payWayUrl = appPayBean.getPayWayUrl();

                    startPay(payChannel, payWayUrl, appPayBean.getHostName(), appPayBean.getPayinfo());

                } else if (code == 1636 || code == 1619 || code == 1404) {
                    ToastUtil.show(getContext(), "错误码：" + code + "   " + message);
                } else {
                    ToastUtil.show(getContext(), "错误码：" + code + "   " + message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络!");
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen address id is kept for submitOrder and requestBuyStep2, and its details are
        // fetched to refresh the consignee labels and cityId.
        if (REQUEST_ADDRESS == requestCode && resultCode == Activity.RESULT_OK) {//选择了地址返回了，不再走 ConfirmOrderActivity 最原始的请求
            addressId = data.getStringExtra("address_id");
            loadAddressDetail(addressId);
        }
        if (resultCode == Activity.RESULT_OK) {
            // Both literal codes need RESULT_OK. Code 1000 reads invoiceLookTv, which is only
            // looked up when the preview allows VAT invoices.
            if (requestCode == 1000) {
                String res = data.getStringExtra("result");
                String res2 = data.getStringExtra("result2");
                invoiceLookTv.setText(res + " " + res2);
                String invoiceId = data.getStringExtra("invoice_id");
                orderParams.put("invoice_id", invoiceId);
            } else if (requestCode == 2000) {
                String res3 = data.getStringExtra("result");
                // The result is "storeKey&code&amount", where the amount "未使用" means no coupon.
                // With the store adapter present, the per-store maps are updated and the list
                // redrawn. Otherwise the topay labels are recomputed here.
                String[] res33 = res3.split("&");
                if (res33.length > 0 && adapter != null) {
                    ConfirmOrderAdapter.getCouponInfo().put(res33[0], res33[1] + "&" + res33[2]);
                    if (!TextUtils.equals(res33[2], "未使用")){
                        ConfirmOrderAdapter.getCoupon4Step2().put(res33[0], res33[1]);
                    }else {
                        ConfirmOrderAdapter.getCoupon4Step2().put(res33[0], "");
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    if (TextUtils.equals(res33[2], "未使用")) {
                        couponUsedTv.setText("-￥0.00");
                        couponMoneyTv.setText("减免￥0.00");
                        payMoneyTv.setText("￥" + priceFormat.format(CHGUtils.parseDouble(goodsAmount) + shipFee));
                        couponCode = "";
                    } else {
                        double coupon = CHGUtils.parseDouble(res33[2]);
                        couponCode = res33[1];
                        if (coupon > 0) {
                            couponUsedTv.setText("-￥" + coupon);
                            couponMoneyTv.setText("减免￥" + coupon);
                        } else {
                            couponUsedTv.setText("-￥0.00");
                            couponMoneyTv.setText("减免￥0.00");
                        }
                        // Example: goods 100, coupon 10, shipFee 8 gives 100 − 10 + 8 = "￥98.00".
                        // Removing the coupon gives goodsAmount + shipFee and clears couponCode.
                        double total = CHGUtils.parseDouble(goodsAmount) - coupon + shipFee;
                        payMoneyTv.setText("￥" + priceFormat.format(total));
                    }
                }
            }
        }
        if (REQUEST_INVOICE == requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // position is the store index that invoiceClickListener sent. Updating that
                // store's flag changes both the adapter rows and the taxes total.
                int position = data.getIntExtra("position", -1);
                boolean isNeedInvoice = data.getBooleanExtra("isNeedInvoice", true);
                BuyEntity.StoreCartEntity storeCartEntity = buyEntity.getStore_cart_list().get(position);
                storeCartEntity.setCheckedInvoice(isNeedInvoice);
                adapter.notifyDataSetChanged();
                String allTaxesGoodsTotal = computeTaxesTotal();
                taxesTotalTv.setText("￥" + allTaxesGoodsTotal);
            }
        } else if (REQUEST_YS_PAY == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Navigator.openOrderList(getContext(), 0);
                finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Navigator.openOrderList(getContext(), 1);
                finish();
            }
        }else if (REQUEST_CHOOSE_COUPON == requestCode){
            // A missing limitAmount means the user picked no coupon: presentId becomes "" and
            // totals fall back to the plain alipay goods total. Otherwise the coupon count is
            // refreshed and the limit is subtracted.
            if (resultCode == Activity.RESULT_OK){
                if (data == null) return;
                String limitAccount = data.getStringExtra("limitAmount");
                if (limitAccount == null){
                    //不使用优惠券
                    presentId = "";
                    cupon_text.setText("");
                    couponPriceTv.setText("-￥0.00");
                    String alipayAllGoodsTotal = buyEntity.getAll_goods_total().getAlipay();
                    float allPay = Float.parseFloat(alipayAllGoodsTotal);
                    totalPriceTv.setText("￥" + allPay);
                    payRealTv.setText(totalPriceTv.getText().toString());
                    return;
                }
                //刷新优惠券展示数量
                updateCouponCount();

                String roules = data.getStringExtra("ruleDes");
                presentId = data.getStringExtra("presentId");
                cupon_text.setText(roules);
                couponPriceTv.setText("-￥" + limitAccount);
                //商品总价价格输入框里的价格
                String alipayAllGoodsTotal = buyEntity.getAll_goods_total().getAlipay();
                // Float arithmetic turned into a string, so 120 − 20 shows as "￥100.0", unlike the
                // two-decimal labels elsewhere.
                String allPay = Float.parseFloat(alipayAllGoodsTotal) - Float.parseFloat(limitAccount) +"";
                totalPriceTv.setText("￥" + (allPay) );
                payRealTv.setText(totalPriceTv.getText().toString());
            }
        }
    }

    private String consigneeNameTvUnused;
    private String consigneePhoneTvUnused;
    private String consigneeAddressTvUnused;

    RequestCallBack addressCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                // A result of two characters or fewer counts as no data. On success it updates
                // cityId and areaId for requestBuyStep2 and shows the picked address without the
                // "收货人:" prefix that the preview uses.
                String result = responseInfo.result;
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                if (code == 1000) {
                    String strResult = json.getString("result");
                    if (strResult.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    Gson gson = new Gson();
                    UserAddressDetailBean userAddressDetailBean = gson.fromJson(strResult, UserAddressDetailBean.class);

                    cityId = userAddressDetailBean.getCity_id();
                    areaId = userAddressDetailBean.getArea_id();
                    String address = userAddressDetailBean.getAddress();
                    String true_name = userAddressDetailBean.getTrue_name();
                    String mob_phone = userAddressDetailBean.getMob_phone();
                    String area_info = userAddressDetailBean.getArea_info();

                    consigneeNameTv.setText(TextUtils.isEmpty(true_name) ? "" : true_name);
                    consigneePhoneTv.setText(TextUtils.isEmpty(mob_phone) ? "" : mob_phone);
                    consigneeAddressTv.setText((TextUtils.isEmpty(area_info) ? "" : area_info) + (TextUtils.isEmpty(address) ? "" : address));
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

    /**
     * 加载选择的地址，如我的地址列表界面
     */
    private void loadAddressDetail(String address_id) {
        // Shows loading and fetches the address details; addressCallback clears the loading state
        // in both outcomes.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.addressdetail(getContext(), address_id, addressCallback);
    }

    /**
     * 拉取列表所有结果
     */
    RequestCallBack buyStep1Callback = new RequestCallBack<String>() {

        // Loads the order preview. It parses BuyEntity, fills labels and the store list, seeds
        // orderParams and coupon state, and then requests pay types. Known order error codes show
        // the raw response in a dialog whose only button closes the screen.
        @Override

        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject js = new JSONObject(result);
                int code = js.getInt("code");
                String message = js.getString("message");
                if (code == 1000) {
                    String strResult = js.getString("result");
                    if (strResult.length() <= 2) {
                        ToastUtil.show(getContext(), "获取支付数据异常，联系后台!");
                        return;
                    }
                    // Any field whose name contains isCheckedInvoice is ignored when parsing, so
                    // the server can't set it. The loop after parsing marks every store as wanting
                    // an invoice.
                    Gson gson = new GsonBuilder()
                            .setExclusionStrategies(new ExclusionStrategy() {
                                public boolean shouldSkipField(FieldAttributes f) {
                                    return (f.getName().contains("isCheckedInvoice"));
                                }

                                public boolean shouldSkipClass(Class<?> clazz) {
                                    return false;
                                }
                            })
                            .create();
                    buyEntity = gson.fromJson(strResult, BuyEntity.class);
                    if (buyEntity == null) {
                        ToastUtil.show(getContext(), "数据解析异常！");
                        return;
                    }
                    List<BuyEntity.StoreCartEntity> store_cart_list = buyEntity.getStore_cart_list();
                    if (store_cart_list != null && store_cart_list.size() > 0) {
                        for (int i = 0; i < store_cart_list.size(); i++) {
                            store_cart_list.get(i).setCheckedInvoice(true);
                        }
                    }
                    // The invoice-title row appears only when the preview does not deny VAT
                    // invoices, and the link to the title picker is wired only then.
                    boolean falg = buyEntity.isVat_deny();
                    if (!falg) {
                        invoiceLayout.setVisibility(View.VISIBLE);
                        invoiceLookTv = (TextView) findViewById(R.id.tv_coupon_invoice_look);
                        invoiceLookTv.setOnClickListener(ConfirmOrderActivity.this);
                    }
                    shipmentPriceTv.setText("￥" + buyEntity.getAll_store_freight());
                    StringBuffer sb = new StringBuffer();
                    List<BuyEntity.StoreCartEntity> storeList = buyEntity.getStore_cart_list();
                    // Takes the store_id of every goods item, so a store appears once per item.
                    // Two items from store 5 give "5,5" after the leading comma is dropped.
                    for (int i = 0; i < storeList.size(); i++) {
                        List<BuyEntity.BuySalesEntity> store = storeList.get(i).getGoods_list();
                        for (int j = 0; j < store.size(); j++) {
                            sb.append(",");
                            sb.append(store.get(j).getStore_id());
                        }
                    }
                    String storeIds = "";
                    if (sb.toString().length() > 0) {
                        storeIds = sb.toString().substring(1, sb.length());
                    }
                    String alipayAllGoodsTotal = buyEntity.getAll_goods_total().getAlipay();

                    //商品总价
                    goodsTotalTv.setText("￥" + alipayAllGoodsTotal);
                    consigneeNameTv.setText("收货人:" + buyEntity.getAddress_info().getTrue_name());
                    String phone = (buyEntity.getAddress_info().getMob_phone() == null ? buyEntity.getAddress_info().getTel_phone() : buyEntity.getAddress_info().getMob_phone());
                    consigneePhoneTv.setText(phone);
                    String address = buyEntity.getAddress_info().getArea_info() + buyEntity.getAddress_info().getAddress();
                    consigneeAddressTv.setText(address);
                    // The store list, orderParams and taxes total are set up only off the topay
                    // path. Every group is expanded, and since group clicks are swallowed they
                    // stay open.
                    if (!TextUtils.equals(channel, "topay")) {
                        adapter = new ConfirmOrderAdapter(ConfirmOrderActivity.this, buyEntity, payHandler);
                        adapter.setInvoiceOnClickListener(invoiceClickListener);
                        storeListView.setAdapter(adapter);
                        int groupCount = storeListView.getCount();
                        for (int i = 0; i < groupCount; i++) {
                            storeListView.expandGroup(i);
                        }
                        fillOrderParams(buyEntity);
                        DataUtils.setListViewHeightBasedOnChildren(storeListView);
                        String allTaxesGoodsTotal = computeTaxesTotal();
                        taxesTotalTv.setText("￥" + allTaxesGoodsTotal);
                    }
                    //更新优惠券显示
                    updateCouponCount();

                    // Pay types are requested only after the preview loaded, with the collected
                    // store ids and an empty ispay.
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("storeids", storeIds);
                    requestParams.addBodyParameter("ispay", "");
                    ApiGushi.payType(getContext(), requestParams, payTypeCallback);
                } else if (code == 1627) {
                    ToastUtil.show(getContext(), "当前用户贷款申请额度超出可用额度");
                } else if (code == 1401 || code == 1402 || code == 1403 || code == 1404 || code == 1619
                        || code == 1600 || code == 1601 ||
                        code == 1602 || code == 1603 || code == 1604 || code == 1605 || code == 1636 ||
                        code == 1637) {
                    AlertDialog.Builder builderBuy = new AlertDialog.Builder(getContext());
                    builderBuy.setTitle("提示");
                    builderBuy.setMessage(result).setPositiveButton("返回重新购买", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int whitch) {
                            finish();
                        }
                    });
                    builderBuy.create();
                    builderBuy.show();
                } else {
                    ToastUtil.show(getContext(), "错误码：" + code + "   " + message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), e.getMessage());
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络!");
        }
    };

    /**
     * Starts as "wxpay". Message 3002 replaces it, and startPay uses it to pick the payment route.
     */
    private String payChannel = "wxpay";

    RequestCallBack payTypeCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The adapter built from the pay-type list receives payHandler. Case 3002 of the
            // handler is where a chosen type becomes payChannel and updates the button label.
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                if (code == 1000) {
                    String strResult = json.getString("result");
                    if (strResult.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    Type listType = new TypeToken<List<PayTypeEntity>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<PayTypeEntity> payType = gson.fromJson(strResult, listType);
                    payTypeAdapter = new PayTypeAdapter(ConfirmOrderActivity.this, payHandler, payType);
                    payTypeListView.setAdapter(payTypeAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "获取支付方式异常!");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络!");
        }
    };


    /**
     * Holds the buyStep2 form. It is filled by fillOrderParams, the invoice-title result and
     * requestBuyStep2, and never cleared, so keys persist across retries.
     */
    private Map<String, String> orderParams = new HashMap<>();
    private RelativeLayout chooseCouponLayout;
    /**
     * Always two decimals with at least one integer digit: 4.5 becomes "4.50" and 0.1 becomes
     * "0.10". The default half-even rounding applies beyond two places.
     */
    private DecimalFormat priceFormat = new DecimalFormat("######0.00");
    /**
     * Chosen coupon id; "" means none. requestBuyStep2 sends it as cp_id only when non-empty, and
     * submitOrder always sends it.
     */
    private String presentId = "";
    private int couponCount;
    private double shipFee = 0.00;

    /**
     * 店铺发票项的点击监听
     */
    private ItemSelectListener invoiceClickListener = new ItemSelectListener() {
        @Override
        public void onItemSelected(int position) {
            String MSG = "invoiceOnClickListener()";
            BuyEntity.StoreCartEntity storeCartEntity = buyEntity.getStore_cart_list().get(position);
            String taxes = storeCartEntity.getTaxes();
            if (StringUtils.isEmpty(taxes)) {
                ToastUtil.showShort(getContext(), "此店铺不能开发票");
                return;
            }
            boolean isCheckedInvoice = storeCartEntity.getIsCheckedInvoice();
            Log.i(TAG, MSG + " taxes = " + taxes + " position = " + position);
            Navigator.openInvoiceInformation(getContext(), isCheckedInvoice, taxes, position, REQUEST_INVOICE);
        }
    };


    private String computeTaxesTotal() {
        // Sums over stores, using only the first goods item of each: goods_total −
        // notaxes_goods_total when an invoice is wanted, else 0. BigDecimal keeps the money exact.
        // Example "106.00" − 100.0 gives "6.00", and unchecked stores add nothing.
        BigDecimal taxesTotalPriceBigDecimal = new BigDecimal(0);
        List<BuyEntity.StoreCartEntity> store_cart_list = buyEntity.getStore_cart_list();
        for (int i = 0; i < store_cart_list.size(); i++) {
            BuyEntity.StoreCartEntity storeCartEntity = store_cart_list.get(i);
            boolean isCheckedInvoice = storeCartEntity.getIsCheckedInvoice();
            List<BuyEntity.BuySalesEntity> goods_list = storeCartEntity.getGoods_list();
            BuyEntity.BuySalesEntity buySalesEntity = goods_list.get(0);
            BigDecimal priceBigDecimal;
            if (isCheckedInvoice) {
                //需要发票，实际支付减去免税价
                String goods_total = buySalesEntity.getGoods_total();
                double notaxes_goods_total = buySalesEntity.getNotaxes_goods_total();
                priceBigDecimal = new BigDecimal(goods_total).subtract(new BigDecimal(String.valueOf(notaxes_goods_total)));
            } else {
                priceBigDecimal = new BigDecimal("0");
            }
            taxesTotalPriceBigDecimal = taxesTotalPriceBigDecimal.add(priceBigDecimal);
        }
        return taxesTotalPriceBigDecimal.toString();
    }
}
