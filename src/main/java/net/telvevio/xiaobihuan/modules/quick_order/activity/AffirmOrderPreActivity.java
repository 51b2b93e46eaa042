/*
 * A checkout screen that loads a pre-order summary, shows the default address and price totals,
 * and submits the order with the chosen payment channel. On start it requests the pre-order data;
 * that callback fills the shared store list and then requests the payment-method list, because the
 * store ids come from that list. Submitting joins the goods, remarks, invoice, store and address
 * into one request. The server's pay info then goes to the WeChat SDK, the Alipay SDK on a worker
 * thread, or a payment web view. Payment results come back through a broadcast receiver, a Handler
 * or onActivityResult, and each one opens the order list and closes this screen.
 */
package net.telvevio.xiaobihuan.modules.quick_order.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.ali.PayResult;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.MineAddressActivity;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.PayWayAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.bean.AddressBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.AddressListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.CreateOrderPreBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.GoodsListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PayWayBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PayWayListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.StoreCartListBean;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.modules.pay.bean.AppPayBean;
import net.telvevio.xiaobihuan.modules.quick_order.adapter.AffirmOrderAdapter;
import net.telvevio.xiaobihuan.modules.quick_order.bean.GoodsRemarkBean;
import net.telvevio.xiaobihuan.modules.quick_order.bean.SubmitOrderRequestBean;
import net.telvevio.xiaobihuan.modules.quick_order.bean.SubmitOrderSuccessBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The screen shares its state across async Retrofit callbacks: addressId, storeCartList,
 * selectedPayName and invoiceFlag are written by callbacks and listeners and read when the order
 * is submitted.
 */
public class AffirmOrderPreActivity extends BaseActivityByGushi {

    /**
     * Set by showAddress or by the address picker's result, and sent as address_id; it stays null
     * if no address has is_default "1" and none is picked.
     */
    String addressId;

    //region 视图注入
    @BindView(R.id.rc_enquiry_store)
    RecyclerView rcEnquiryStore;
    @BindView(R.id.tv_receive_adress)
    TextView tvReceiveAdress;
    @BindView(R.id.tv_cellphone)
    TextView tvCellphone;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.rb_zhifubao)
    RadioButton rbZhifubao;
    @BindView(R.id.rb_guazhang)
    RadioButton rbGuazhang;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rc_pay_way)
    RecyclerView rcPayWay;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.switch_invoice)
    Switch switchinvoice;
    @BindView(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @BindView(R.id.tv_delivery_mode)
    TextView tvDeliveryMode;
    @BindView(R.id.taxesTotalPriceTv)
    TextView taxesTotalPriceTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //endregion

    public static final String INTENT_KEY_ID = "intent_key_id";
    /**
     * Both intent keys are read in requestCreateOrderPre; the id extra is also used first as the
     * store id in getStoreId.
     */
    public static final String INTENT_KEY_GOODS_INFO = "intent_key_goods_info";
    /**
     * Request codes let onActivityResult tell the address picker's result from the payment web
     * view's result.
     */
    private static final int REQUEST_CODE_ADDRESS = 10000;
    /**
     * Tags the Alipay result message that payHandler handles.
     */
    private static final int MSG_PAY_RESULT = 1;
    private static final int REQUEST_CODE_PAY = 10001;
    List<AddressListBean> addressList;
    AffirmOrderAdapter orderAdapter;
    PayWayAdapter payWayAdapter;
    /**
     * This same list instance is handed to AffirmOrderAdapter, so it is filled in place with
     * addAll rather than replaced; otherwise the adapter would keep showing the old list.
     */
    List<StoreCartListBean> storeCartList = new ArrayList();
    private List<PayWayBean> payWayList = new ArrayList<>();
    /**
     * Stays empty until the payment adapter reports a choice; submitOrder refuses to send while it
     * is empty, and submitOrderCallback reads it again to pick the pay channel.
     */
    String selectedPayName;
    /**
     * Checked invoice switch gives "0", unchecked gives "1"; the value becomes the part after the
     * bar in buildInvoiceInfo.
     */
    String invoiceFlag = "0";

    /**
     * The adapter passes back the channel name string, such as "wxpay" or "alipay", which pay
     * later matches.
     */
    private PayWayAdapter.OnPaymentSelectListener payWayListener = new PayWayAdapter.OnPaymentSelectListener() {
        @Override
        public void onPaymentSelected(String pay_name) {
            selectedPayName = pay_name;
        }
        
    };
    
	//region 回调实例化
    Callback<CreateOrderPreBean> createOrderPreCallback = new Callback<CreateOrderPreBean>() {
        // Runs after initEventAndData has returned, so orderAdapter and payWayAdapter already
        // exist even though the request is sent before initRecyclerViews. Only code 1000 counts as
        // success; a null body, another code or a network failure all show the same toast and
        // leave the screen empty.
        @Override
        public void onResponse(Call<CreateOrderPreBean> call, Response<CreateOrderPreBean> response) {
            CreateOrderPreBean bean = response.body();
            if (bean != null) {
                if (bean.getCode() == 1000) {
                    addressList = bean.getResult().getAddress_list();

                    showAddress(getDefaultAddress());
                    // The result is appended, so a repeated response would double the stores shown
                    // and counted.
                    storeCartList.addAll(bean.getResult().getStore_cart_list());

                    // Totals start out with tax, matching the switch that initInvoiceSwitch sets
                    // to checked.
                    updatePrices(bean.getResult().getStore_cart_list(), true);
                    orderAdapter.notifyDataSetChanged();

	                // The payment list must be requested only now, because requestPayWayList
	                // builds its store ids from storeCartList, which is empty before this
	                // response.
	                requestPayWayList();

                } else {
                    ToastUtil.show(getContext(), "请求失败");
                }
            } else {
                ToastUtil.show(getContext(), "请求失败");
            }
        }

        @Override
        public void onFailure(Call<CreateOrderPreBean> call, Throwable t) {
            ToastUtil.show(getContext(), "请求失败");
        }
    };
    
    /**
     * Receives the order created by submitOrder and hands its app_pay data to pay; a code other
     * than 1000 shows the code and the server message.
     */
    Callback<SubmitOrderSuccessBean> submitOrderCallback = new Callback<SubmitOrderSuccessBean>() {
        @Override
        public void onResponse(Call<SubmitOrderSuccessBean> call, Response<SubmitOrderSuccessBean> response) {
            // Closes the no-cancel loading opened in submitOrder, before any branch can return.
            stopLoading();


            SubmitOrderSuccessBean bean = response.body();
            if (bean == null) {
                ToastUtil.show(getContext(), "请求失败");
                return;
            }
            String message = bean.getMessage();
            int code = bean.getCode();

            if (bean != null) {
                if (code == 1000) {
                    AppPayBean appPayBean = bean.getResult().getApp_pay();
                    String payWayUrl = appPayBean.getPayWayUrl();
                    String hostName = appPayBean.getHostName();
                    // The channel is taken from selectedPayName as it is now, not as it was when
                    // the request was sent.
                    pay(selectedPayName, payWayUrl, hostName, appPayBean.getPayinfo());

                } else {
                    ToastUtil.show(getContext(), "错误码" + code + message);
                }
            }
        }

        @Override
        public void onFailure(Call<SubmitOrderSuccessBean> call, Throwable t) {
            t.printStackTrace();
            ToastUtil.show(getContext(), "请求失败");
            stopLoading();
        }
    };
    
    /**
     * Replaces the whole payment list in place, since payWayAdapter holds this same list.
     */
    Callback<PayWayListBean> payWayListCallback = new Callback<PayWayListBean>() {
        @Override
        public void onResponse(Call<PayWayListBean> call, Response<PayWayListBean> response) {

            PayWayListBean bean = response.body();

            if (bean != null) {
                if (bean.getCode() == 1000) {

                    payWayList.clear();
                    payWayList.addAll(bean.getResult());
                    payWayAdapter.notifyDataSetChanged();


                } else {
                    ToastUtil.show(getContext(), "请求失败");
                }
            } else {
                ToastUtil.show(getContext(), "请求失败");
            }

        }

        @Override
        public void onFailure(Call<PayWayListBean> call, Throwable t) {
            ToastUtil.show(getContext(), "请求失败");
        }
    };
    
    /**
     * Fetches the picked address after the address screen returns; showAddress also updates
     * addressId from the result.
     */
    Callback<AddressBean> addressDetailCallback = new Callback<AddressBean>() {
        @Override
        public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {

            AddressBean bean = response.body();

            if (bean != null) {
                if (bean.getCode() == 1000) {
                    showAddress(bean.getResult());
                } else {
                    ToastUtil.show(getContext(), "请求失败");
                }
            } else {
                ToastUtil.show(getContext(), "请求失败");
            }
            // Pairs with startLoading in requestAddressDetail, for both success and error bodies.
            stopLoading();
        }

        @Override
        public void onFailure(Call<AddressBean> call, Throwable t) {
            stopLoading();
            ToastUtil.show(getContext(), "请求失败");
        }
    };
	//endregion

    @Override
    protected int getLayout() {
        return R.layout.activity_affirm_order;
    }

    @Override
    protected void initEventAndData() {

        // The order request is sent before the adapters are built; this is fine because its
        // callback runs later on the main thread.
        setToolBar(toolbar, "确认订单");
        requestCreateOrderPre();
        initRecyclerViews();
        initInvoiceSwitch();

    }

    private void initInvoiceSwitch() {
        // Each toggle updates the invoice flag and redraws the totals, with tax or without, for
        // the stores already loaded.
        switchinvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                invoiceFlag = isChecked ? "0" : "1";
                updatePrices(storeCartList, isChecked);
            }
        });
        // If this changes the switch state, the listener fires at once; at that point
        // storeCartList may still be empty, so the totals show zero until the order data arrives.
        switchinvoice.setChecked(true);
    }

    private void initRecyclerViews() {
        // Both lists are vertical, and their adapters share the activity's lists, so later
        // in-place changes only need notifyDataSetChanged.
        rcEnquiryStore.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        orderAdapter = new AffirmOrderAdapter(this, storeCartList);
        rcEnquiryStore.setAdapter(orderAdapter);

        rcPayWay.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        payWayAdapter = new PayWayAdapter(this, payWayList);
        payWayAdapter.setOnPaymentSelectListener(payWayListener);
        rcPayWay.setAdapter(payWayAdapter);
    }

    /**
     * Sums over all stores: freight is added only when a store's freight flag is 1; with tax it
     * adds the taxed goods total and the tax amount, without tax only the untaxed total. For
     * example, stores with taxed totals "100.5" and "20", freight flags 1 and 0 and a freight fee
     * of "8" give a total of 120.5 and freight of 8. In the untaxed case the tax figure stays 0,
     * and an empty untaxed price counts as 0.
     */
    private void updatePrices(List<StoreCartListBean> storeCartList, boolean isHasTax) {
        float freight = 0;
        float totalPrice = 0;
        float taxesTotalPrice = 0;
        for (StoreCartListBean bean : storeCartList) {
            int freightStatus = bean.getFreight();
            if (1 == freightStatus) {
                freight += Float.valueOf(bean.getFreight_fee());
            }

            if (isHasTax) {
                totalPrice += Float.valueOf(bean.getGoods_total_taxes_price());
                taxesTotalPrice += Float.valueOf(bean.getTaxes_total());
            } else {
                String goods_total_no_taxes_price = bean.getGoods_total_no_taxes_price();
                totalPrice += Float.valueOf(TextUtils.isEmpty(goods_total_no_taxes_price) ? "0" : goods_total_no_taxes_price);
            }
        }
        // The total label and the summary label show the same number; freight is shown on its own
        // line and is not added to the total.
        taxesTotalPriceTv.setText(String.format("￥%1$s", formatPrice(taxesTotalPrice)));
        tvFreight.setText(String.format("￥%1$s", formatPrice(freight)));

        tvTotalPrice.setText(String.format("￥%1$s", formatPrice(totalPrice)));
        tvCountPrice.setText(String.format("合计：￥" + formatPrice(totalPrice)));
        // Lets the store list show each line with tax or without it to match the totals.
        orderAdapter.setTaxesIncluded(isHasTax);
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the default locale and at most two decimals, with no minimum, so 3.0 shows as "3" and
     * 2.5 as "2.5".
     */
    private String formatPrice(float price) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        return nf.format(price);
    }

    /**
     * A null address is ignored, so the labels and addressId keep their earlier values.
     */
    private void showAddress(AddressListBean bean) {
        if (bean == null) {
            return;
        }
        addressId = bean.getAddress_id();
        tvReceiver.setText(String.format("收货人：%1$s", bean.getTrue_name()));
        tvReceiveAdress.setText(String.format("收货地址：%1$s", bean.getAddress()));
        tvCellphone.setText(bean.getMob_phone());
    }

    /**
     * Without a network it only shows a toast, so the screen stays empty until it is opened again.
     */
    private void requestCreateOrderPre() {
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
            return;
        }

        String id = getIntent().getStringExtra(INTENT_KEY_ID);
        String goods_info = getIntent().getStringExtra(INTENT_KEY_GOODS_INFO);
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        // The access token comes from shared preferences, and an empty string is sent if none is
        // stored.
        Call<CreateOrderPreBean> createOrderPre = RetrofitHelper.getBaseApis().createorderbuypage(accessToken, id, goods_info);
        createOrderPre.enqueue(createOrderPreCallback);
    }

    /**
     * Returns the first address with is_default "1", or null when the list is missing or has none.
     */
    private AddressListBean getDefaultAddress() {
        if (addressList == null)
            return null;
        for (AddressListBean bean : addressList) {
            if (bean.getIs_default().equals("1")) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Four views are bound, but only the submit view does anything; clicks on the discount,
     * delivery-mode and invoice-title views fall through the switch.
     */
    @OnClick({R.id.tv_discount, R.id.tv_delivery_mode, R.id.tv_invoice_title, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submitOrder();
                break;
        }
    }

    /***
     * 提交订单
     */
    private void submitOrder() {
        // Each check that fails returns before the loading dialog opens, so no loading is left
        // without a stopLoading.
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
            return;
        }
        SubmitOrderRequestBean submitOrderRequestBean = new SubmitOrderRequestBean();
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        submitOrderRequestBean.setAccess_token(accessToken);

        //支付类型
        if (TextUtils.isEmpty(selectedPayName)) {
            // A payment method must be chosen first; no request is sent without one.
            ToastUtil.show(getContext(), "请选择支付方式");
            return;
        } else {
            submitOrderRequestBean.setPay_name(selectedPayName);
        }

        //订单附言
        String remark = etRemark.getText().toString();
        submitOrderRequestBean.setOrder_mark(remark);

        //商品信息
        String goods_info = buildGoodsInfo();
        submitOrderRequestBean.setGoods_info(goods_info);

        //发票信息
        String invoice = buildInvoiceInfo();
        submitOrderRequestBean.setInvoice(invoice);

        //门店
        String store_id = getStoreId();
        submitOrderRequestBean.setStore_id(store_id);

        //收货地址id
        submitOrderRequestBean.setAddress_id(addressId);

        //商品备注
        String order_goods_remark = buildGoodsRemarkJson();
        submitOrderRequestBean.setOrder_goods_remark(order_goods_remark);

        // The loading is opened just before enqueue, and both paths of submitOrderCallback close
        // it.
        startNoCancelLoading();
        Call<SubmitOrderSuccessBean> submitOrderCall = RetrofitHelper.getBaseApis().createOrderBySelf(submitOrderRequestBean);
        submitOrderCall.enqueue(submitOrderCallback);
    }

    /**
     * Builds a Gson JSON array with one GoodsRemarkBean for each goods item across all stores, in
     * list order, holding its goods id and remark.
     */
    private String buildGoodsRemarkJson() {
        List<GoodsRemarkBean> goodsRemarks = new ArrayList<>();
        for (StoreCartListBean bean : storeCartList) {
            List<GoodsListBean> goodsListBeens = bean.getGoods_list();
            for (GoodsListBean goodsListBeen : goodsListBeens) {
                GoodsRemarkBean goodsRemarkBean = new GoodsRemarkBean();
                goodsRemarkBean.setGoods_id(goodsListBeen.getGoods_id());
                goodsRemarkBean.setRemark(goodsListBeen.getRemark());
                goodsRemarks.add(goodsRemarkBean);
            }
        }
        Gson gson = new Gson();
        String order_goods_remark = gson.toJson(goodsRemarks);
        return order_goods_remark;
    }

    /**
     * The intent's id extra is used when present; otherwise the loop overwrites store_id for each
     * store, so the last store's id wins. With no stores and no extra the result stays empty or
     * null.
     */
    private String getStoreId() {
        String store_id = getIntent().getStringExtra(INTENT_KEY_ID);
        if (TextUtils.isEmpty(store_id)) {
            for (StoreCartListBean bean : storeCartList) {
                store_id = bean.getStore_id();
            }
        }
        return store_id;
    }

    private String buildInvoiceInfo() {

        String store_id = getStoreId();
        // The result is the store id, a bar, then the invoice flag; for example store "12" with
        // the switch checked gives "12|0".
        String invoice_info = store_id + "|" + invoiceFlag;
        if (invoice_info.endsWith(",")) {
            invoice_info.substring(0, invoice_info.length() - 1);
        }
        return invoice_info;
    }

    /***
     * 构建商品信息数据
     * @return 商品1_id|1,商品2_id|1
     */
    private String buildGoodsInfo() {
        // Every item is joined as id|count with a comma after it and the last comma is then cut
        // off; for example, goods A with 2 and B with 1 give "A|2,B|1", and no goods give "".
        String goods_info = "";
        for (StoreCartListBean bean : storeCartList) {
            List<GoodsListBean> goodsListBeens = bean.getGoods_list();
            for (GoodsListBean goodsListBeen : goodsListBeens) {
                String goods_num = goodsListBeen.getGoods_num();
                String goods_id = goodsListBeen.getGoods_id();
                goods_info += goods_id + "|" + goods_num + ",";
            }
        }
        if (goods_info.endsWith(",")) {
            goods_info = goods_info.substring(0, goods_info.length() - 1);
        }
        return goods_info;
    }

    /**
     * 按支付渠道发起支付
     */
    private void pay(String payChannel, String payWayUrl, String hostName, AppPayBean.PayInfo paySignInfo) {
        // The channel strings must match the names that payWayListener receives; an unmatched
        // channel does nothing, and the loading is already closed.
        if ("wxpay".equals(payChannel)) {
            if (!AppInfo.checkInternet(AffirmOrderPreActivity.this)) {
                ToastUtil.show(AffirmOrderPreActivity.this, R.string.network_is_not_connected);
                return;
            }
            // Every signed field comes from the server's pay info; only the app id and the package
            // value are fixed in the app.
            PayReq req = new PayReq();
            req.appId = Constant.WX_APP_ID;
            req.partnerId = paySignInfo.getPartnerid();
            req.prepayId = paySignInfo.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = paySignInfo.getNoncestr();
            req.timeStamp = paySignInfo.getTimestamp();
            req.sign = paySignInfo.getSign();

            IWXAPI msgApi = WXAPIFactory.createWXAPI(AffirmOrderPreActivity.this, null);
            // The request is sent only when WeChat is installed; the result is then handled by
            // PayResultReceiver, which listens for the wxSuccess, wxpayPause and wxpayfail
            // actions.
            boolean isInstallWX = msgApi.isWXAppInstalled();
            if (isInstallWX) {
                msgApi.registerApp(Constant.WX_APP_ID);
                msgApi.sendReq(req);
            } else {
                Toast.makeText(AffirmOrderPreActivity.this, "亲，你还没安装微信呢", Toast.LENGTH_LONG).show();
            }
        } else if ("alipay".equals(payChannel)) {
            // For this channel the server's sign field holds the full order string that is passed
            // to payV2.
            final String orderInfo = paySignInfo.getSign();   // 订单信息

            // payV2 blocks until payment ends, so it runs on a new thread, and its result map is
            // posted to payHandler so the UI is touched on the main thread.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(AffirmOrderPreActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = MSG_PAY_RESULT;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if ("offline".equals(payChannel)||"blanknote".equals(payChannel)) {

            // Offline and credit payments need no payment step; the order list opens on tab 0
            // straight away.
            Navigator.openOrderList(getContext(),0);
            finish();

        } else if ("ys_alipay".equals(payChannel)) {// 易收支付宝

            // Opens the payment web view with the host name as referer; the result comes back in
            // onActivityResult under REQUEST_CODE_PAY.
            Navigator.openPayWebViewWithReferer(getContext() ,payWayUrl,hostName, REQUEST_CODE_PAY);

        }
        else if("ys_wxpay".equals(payChannel)){//微信

            // Opens the same kind of web view, but without a referer.
            Navigator.openPayWebView(getContext() ,payWayUrl, REQUEST_CODE_PAY);


        }else if ("haier_H5".equals(payChannel)) {

            // Handled the same way as ys_alipay, with the host name as referer.
            Navigator.openPayWebViewWithReferer(getContext() ,payWayUrl,hostName, REQUEST_CODE_PAY);

        }
    }

    /**
     * 支付结果返回
     */
    Handler payHandler = new Handler() {
        // This Handler is created while the activity is constructed, so it runs on that thread's
        // looper; it handles only MSG_PAY_RESULT.
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String result;
                    // Each known status is mapped to a message, and any other status falls to the
                    // last branch.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        result = "支付成功";
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        result = "正在处理";
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        result = "支付失败";
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 用户中途取消
                        result = "中途取消";
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        // 网络连接出错
                        result = "网络连接错误";
                    } else {
                        result = "未知错误";
                    }

                    ToastUtil.show(AffirmOrderPreActivity.this, result);

                    // Every status, success or not, opens OrderActivity with ordertype 0 and
                    // closes this screen.
                    Intent intenta = new Intent(AffirmOrderPreActivity.this, OrderActivity.class);
                    intenta.putExtra("ordertype", 0);
                    startActivity(intenta);
                    finish();

                    break;
                default:
                    break;
            }
        }

    };

	//region 请求商家支付列表
    private void requestPayWayList() {
        // With no network, the payment list stays empty, and submitOrder then cannot pass its
        // payment check.
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
            return;
        }

        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        // Store ids are joined with a comma after each, so stores "12" and "34" give "12,34," with
        // the trailing comma kept.
        StringBuffer sb = new StringBuffer();
        for (StoreCartListBean storeCart : storeCartList) {
            sb.append(storeCart.getStore_id());
            sb.append(",");
        }
        String storeids = sb.toString();
        String ispay = "0";
        Call<PayWayListBean> payway = RetrofitHelper.getBaseApis().paymentlistv2(accessToken,storeids ,ispay);

        //异步请求
        payway.enqueue(payWayListCallback);

    }
	//endregion

    private void requestAddressDetail(String address_id) {
        // startLoading comes after the network check, so an offline return leaves no loading open.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        Call<AddressBean> address = RetrofitHelper.getBaseApis().addressdetail(accessToken, address_id);
        address.enqueue(addressDetailCallback);
    }

    /**
     * The address picker's answer comes back in onActivityResult under REQUEST_CODE_ADDRESS.
     */
    @OnClick(R.id.tv_deliver_address)
    public void onAddressClick() {
        Intent intent = new Intent(getContext(), MineAddressActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    /**
     *  回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are only passed to super.
        if (REQUEST_CODE_ADDRESS == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // addressId is set at once from the picker, before the detail response arrives and
                // sets it again.
                addressId = data.getStringExtra("address_id");
                requestAddressDetail(addressId);
            }
        } else if (REQUEST_CODE_PAY == requestCode) {

            // A successful web payment opens order-list tab 0 and a cancelled one opens tab 1;
            // other result codes leave this screen open.
            if (resultCode == Activity.RESULT_OK) {
                Navigator.openOrderList(getContext(),0);
                finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Navigator.openOrderList(getContext(),1);
                finish();
            }
        }
    }

    /**
     * Created and registered the first time onResume runs, then reused.
     */
    private PayResultReceiver payResultReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps later resumes from registering the receiver a second time.
        if (payResultReceiver == null) {
            payResultReceiver = new PayResultReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("wxSuccess");
            filter.addAction("wxpayPause");
            filter.addAction("wxpayfail");
            registerReceiver(payResultReceiver, filter);
        }
        // This shared flag is reset to false on every resume.
        CommDatas.isLogining = false;
    }

    //-------------------------------------------  微信支付结果回调 ----------------------------------------------

    class PayResultReceiver extends BroadcastReceiver {
        /**
         * Any action that is neither wxSuccess nor wxpayPause, which here can only be wxpayfail,
         * counts as failure; all three branches then open OrderActivity with ordertype 0 and close
         * this screen.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("wxSuccess".equals(action)) {
                ToastUtil.show(AffirmOrderPreActivity.this, "支付成功");
                Intent intenta = new Intent(AffirmOrderPreActivity.this, OrderActivity.class);
                intenta.putExtra("ordertype", 0);
                startActivity(intenta);
                finish();
            } else if ("wxpayPause".equals(action)) {
                ToastUtil.show(AffirmOrderPreActivity.this, "取消支付");
                Intent intenta = new Intent(AffirmOrderPreActivity.this, OrderActivity.class);
                intenta.putExtra("ordertype", 0);
                startActivity(intenta);
                finish();
            } else {
                ToastUtil.show(AffirmOrderPreActivity.this, "支付失败");
                Intent intenta = new Intent(AffirmOrderPreActivity.this, OrderActivity.class);
                intenta.putExtra("ordertype", 0);
                startActivity(intenta);
                finish();
            }
        }
    }
}
