/*
 * Runs the order confirmation screen: it loads a pre-order summary, shows the stores and their
 * goods, the delivery address, coupons and payment options, keeps a running total, then submits
 * the order and hands off to the chosen payment channel. initEventAndData reads the order type and
 * starts the summary request. Its callback fills storeCartList, the coupons and the address,
 * computes the total and only then asks for the payment list, which pre-selects a channel. Adapter
 * listeners, the coupon chooser and the address picker all change the shared storeCartList,
 * storeInvoiceMap, payChannel, presentId and couponAmount fields, which the submit path later
 * reads. Payment results arrive through onActivityResult, payHandler or PayResultReceiver, and
 * each path that ends the flow calls finishAndNotify.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.bean.FinishBean;
import net.telvevio.xiaobihuan.common.entity.CouponListModel;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.TimeUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.ali.PayResult;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.MineAddressActivity;
import net.telvevio.xiaobihuan.modules.activity.OrderChooseActivity;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.CreateOrderPreAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.PayWayAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.bean.AddressBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.AddressListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.CreateOrderPreBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.CreateOrderStep2Bean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquirySecondRequestBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.GoodsInfoBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.GoodsListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PartsInfoBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PayWayBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PayWayListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.StoreCartListBean;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.modules.pay.bean.AppPayBean;
import net.telvevio.xiaobihuan.modules.quick_order.bean.GoodsRemarkBean;
import net.telvevio.xiaobihuan.modules.quick_order.bean.SubmitOrderRequestBean;
import net.telvevio.xiaobihuan.modules.quick_order.bean.SubmitOrderSuccessBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The screen state lives in fields that several asynchronous callbacks update. All Retrofit and Rx
 * results here are delivered on the main thread, so these fields are only touched from that
 * thread, apart from the payment task's own background thread.
 */
public class CreateOrderPreActivity extends BaseActivityByGushi {

    /**
     * TYPE_SUBMIT is the intent extra key. Its value is expected to be one of the two type
     * constants below, and that value picks both the load endpoint and the submit path.
     */
    public static final String TYPE_SUBMIT = "submit";
    public static final String TYPE_PARTS_PURCHASING = "parts_purchasing";
    public static final String TYPE_QUICK_ORDER = "quick_order";
    private static final int DEFAULT_FLAG = 1;

    /**
     * Request code for the address picker. A RESULT_OK reply carries "address_id", which is then
     * fetched in full through loadAddressDetail.
     */
    private static final int REQUEST_CODE_ADDRESS = 10000;
    /**
     * Request code shared by every web-view payment channel. A RESULT_OK reply opens the order
     * list and closes this screen.
     */
    private static final int REQUEST_CODE_PAY = 10001;
    /**
     * Id sent to both the load and submit requests. For quick orders, getStoreId also reads it as
     * the store id.
     */
    public static final String EXTRA_KEY_ID = "intent_key_id";
    /**
     * In the non-quick submit path this extra is parsed as a JSON list of PartsInfoBean. Every
     * request also sends it unchanged as goods_info.
     */
    public static final String EXTRA_KEY_GOODS_INFO = "intent_key_goods_info";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_enquiry_store)
    RecyclerView rcEnquiryStore;
    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;
    @BindView(R.id.rc_pay_way)
    RecyclerView rcPayWay;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_cellphone)
    TextView tvCellphone;
    @BindView(R.id.tv_receive_adress)
    TextView tvReceiveAdress;
    @BindView(R.id.rb_guazhang)
    RadioButton rbGuazhang;
    @BindView(R.id.rb_zhifubao)
    RadioButton rbZhifubao;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.coupon_title_tv)
    TextView coupon_title_tv;
    /**
     * Filled from the intent in loadCreateOrderData. That runs before initAdapters in
     * initEventAndData, so the adapter receives the real type.
     */
    private String orderType;

    CreateOrderPreAdapter storeAdapter;
    PayWayAdapter payWayAdapter;

    /**
     * Replaced by each summary response. findDefaultAddress scans it for the default entry.
     */
    List<AddressListBean> addressList;
    /**
     * Payment code used by both submit paths and by startPay's branch choice. The payment-list
     * callback sets a default, and the adapter listener overwrites it with whatever string the
     * adapter reports.
     */
    String payChannel;
    /**
     * Sent as address_id on submit. The summary's default address sets it, and so does the address
     * picker's result.
     */
    String addressId;
    /**
     * The same list instance is handed to storeAdapter, so in-place changes followed by
     * notifyDataSetChanged show up on screen. Positions reported by the adapter listeners index
     * into this list.
     */
    List<StoreCartListBean> storeCartList = new ArrayList<>();
    private List<PayWayBean> payWays = new ArrayList<>();
    /**
     * Maps store_id to "0" when that store's invoice box is checked and "1" otherwise. Every price
     * sum and every invoice toggle rewrites it, and the non-quick submit serializes it.
     */
    private Map<String, String> storeInvoiceMap = new HashMap<>();

    /**
     * Appended from the summary's cp_list and passed whole to the coupon chooser.
     */
    private List<CouponListModel> coupons = new ArrayList<>();
    /**
     * Id of the chosen coupon. It stays empty until the chooser returns one, and it is sent with
     * both submit requests.
     */
    private String presentId = "";
    /**
     * Subtracted from the displayed total. It stays 0 until a coupon result sets it, and later
     * invoice toggles keep subtracting it.
     */
    private float couponAmount;

    // 商家铺子备注
    private CreateOrderPreAdapter.RemarkListener remarkListener = new CreateOrderPreAdapter.RemarkListener() {

        // Stores the typed remark on the store bean at that position. buildRemarks and the
        // order_mark JSON read it back later.
        @Override
        public void onRemarkChanged(int position, String remark) {
            storeCartList.get(position).setRemark(remark);
        }
    };

    // 商品备注
    private CreateOrderPreAdapter.PartTextListener goodsRemarkListener = new CreateOrderPreAdapter
            .PartTextListener() {
        // Two-level index: position picks the store and subPosition picks the goods entry inside
        // that store's goods_list.
        @Override
        public void onPartTextChanged(int position, int subPosition, String remark) {
            storeCartList.get(position).getGoods_list().get(subPosition).setRemark(remark);
        }
    };

    // 发票选择情况下，改变总价
    private CreateOrderPreAdapter.InvoiceListener checkChangeListener = new CreateOrderPreAdapter.InvoiceListener() {

        // Keeps three copies of the invoice choice in step: the store flag, each goods flag and
        // the map entry. It then redraws the list and the total.
        @Override
        public void onInvoiceChecked(CompoundButton buttonView, boolean isChecked, int position) {
            StoreCartListBean storeCartListBean = storeCartList.get(position);
            // 1、storeCart标记
            storeCartListBean.setChecked(isChecked);
            // 2、goods标记
            List<GoodsListBean> goods_list = storeCartListBean.getGoods_list();
            for (GoodsListBean goodsListBean : goods_list) {
                goodsListBean.setHasInvoice(isChecked);
            }
            // 3、保存发票信息
            String store_id = storeCartList.get(position).getStore_id();
            if (isChecked) {
                // Example: checking the box for store "s1" stores "0" under "s1", and unchecking
                // it stores "1".
                storeInvoiceMap.put(store_id, "0");
            } else {
                storeInvoiceMap.put(store_id, "1");
            }

            // A full refresh is used because every goods row of the store changed its invoice
            // flag, not just the toggled row.
            storeAdapter.notifyDataSetChanged();
            // update price
            updateTotalPrice(storeCartList, true);
        }
    };

    /**
     * Both adapters are given the activity's own lists, so the later addAll calls plus
     * notifyDataSetChanged are enough to show loaded data.
     */
    private void initAdapters() {
        // 各商家adapter
        rcEnquiryStore.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        storeAdapter = new CreateOrderPreAdapter(this, storeCartList);
        storeAdapter.setSubmitType(orderType);
        storeAdapter.setInvoiceListener(checkChangeListener);
        storeAdapter.setPartTextListener(goodsRemarkListener);
        storeAdapter.setRemarkListener(remarkListener);
        rcEnquiryStore.setAdapter(storeAdapter);

        // 支付方adapter
        rcPayWay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        payWayAdapter = new PayWayAdapter(this, payWays);
        // Each payment selection lands in payChannel through payWayListener.
        payWayAdapter.setOnPaymentSelectListener(payWayListener);
        rcPayWay.setAdapter(payWayAdapter);
    }

    /**
     * Sums freight for every store, plus the taxed goods total for stores with an invoice or the
     * untaxed total otherwise. For example, store A checked with taxed 113 and freight 10, and
     * store B unchecked with untaxed 50 and no freight, gives 173. The invoice argument is not
     * read. The chosen coupon's amount is subtracted from the sum shown.
     */
    private void updateTotalPrice(List<StoreCartListBean> list, boolean invoice) {
        float value = 0;
        float totalPrice = 0;
        for (StoreCartListBean bean : list) {
            String freightFee = bean.getFreight_fee();
            if (!StringUtils.isEmpty(freightFee)) {
                value += Float.valueOf(freightFee);
            }

            if (bean.isChecked()) {
                String goods_total_taxes_price = bean.getGoods_total_taxes_price();
                if (!StringUtils.isEmpty(goods_total_taxes_price)) {
                    totalPrice += Float.valueOf(goods_total_taxes_price);
                }
                // As a side effect, the map is rewritten here so it always matches the checked
                // flags used for this sum.
                storeInvoiceMap.put(bean.getStore_id(), "0");
            } else {
                String goods_total_no_taxes_price = bean.getGoods_total_no_taxes_price();
                if (!StringUtils.isEmpty(goods_total_no_taxes_price)) {
                    totalPrice += Float.valueOf(goods_total_no_taxes_price);
                }
                storeInvoiceMap.put(bean.getStore_id(), "1");
            }
        }
        // Example: a sum of 173 with couponAmount 20 shows 153. formatPrice keeps at most two
        // decimals.
        tvCountPrice.setText(String.format("合计：￥" + formatPrice(totalPrice + value - couponAmount)));
    }

    /**
     * Same sum as updateTotalPrice before the coupon, but it returns the number instead of showing
     * it. It is used as the pre-coupon amount passed to the coupon chooser.
     */
    private float calculateTotalPrice(boolean invoice) {
        float totalFreight = 0;
        float totalPrice = 0;
        for (StoreCartListBean bean : storeCartList) {
            String freightFee = bean.getFreight_fee();
            if (!StringUtils.isEmpty(freightFee)) {
                totalFreight += Float.valueOf(freightFee);
            }

            if (bean.isChecked()) {
                String goods_total_taxes_price = bean.getGoods_total_taxes_price();
                if (!StringUtils.isEmpty(goods_total_taxes_price)) {
                    totalPrice += Float.valueOf(goods_total_taxes_price);
                }
                // This also refreshes storeInvoiceMap, just as updateTotalPrice does, whenever the
                // coupon chooser is opened.
                storeInvoiceMap.put(bean.getStore_id(), "0");
            } else {
                String goods_total_no_taxes_price = bean.getGoods_total_no_taxes_price();
                if (!StringUtils.isEmpty(goods_total_no_taxes_price)) {
                    totalPrice += Float.valueOf(goods_total_no_taxes_price);
                }
                storeInvoiceMap.put(bean.getStore_id(), "1");
            }
        }
        // Freight is included, so a coupon threshold is compared against goods plus freight.
        return totalPrice + totalFreight;
    }

    /**
     * Uses the default locale's number format with at most two decimals and no forced trailing
     * zeros. Example: 12.5f gives "12.5", and 1234.567f gives "1,234.57" in a locale that groups
     * digits with commas.
     */
    private String formatPrice(float price) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        return nf.format(price);
    }

    private PayWayAdapter.OnPaymentSelectListener payWayListener = new PayWayAdapter.OnPaymentSelectListener() {
        @Override
        public void onPaymentSelected(String pay_name) {
            // Holds the value exactly as the adapter reports it. startPay later compares it
            // against fixed channel codes.
            payChannel = pay_name;
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_create_order_pre;
    }

    /**
     * The summary request is started before the adapters exist, but its callback runs later on the
     * main thread, by which time initAdapters has set storeAdapter.
     */
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "确认订单");
        loadCreateOrderData();
        initAdapters();

        coupon_title_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser receives the current selection, the full coupon list and the
                // pre-coupon total as a string. Its reply comes back under request code 101.
                Intent intent = new Intent(CreateOrderPreActivity.this, OrderChooseActivity.class);
                intent.putExtra("selectPresentId", presentId);
                intent.putExtra("couponList", (Serializable) coupons);
                // The argument is not read. The value is goods plus freight before any coupon.
                float value = calculateTotalPrice(false);
                intent.putExtra("limitPrice", "" + value);
                startActivityForResult(intent, 101);
            }
        });

    }

    /**
     * 展示地址
     */
    private void showAddress(AddressListBean bean) {
        // A null bean leaves the previously shown address and addressId as they were, for example
        // when no address is marked as default.
        if (bean == null) {
            return;
        }
        // Updated before the text so that a later submit sends the address now on screen.
        addressId = bean.getAddress_id();
        tvReceiver.setText(String.format("收货人：%1$s", bean.getTrue_name()));
        tvReceiveAdress.setText(String.format("收货地址：%1$s", bean.getAddress()));
        tvCellphone.setText(bean.getMob_phone());
    }

    /**
     * 加载下单页数据, 根据提交类型调用不同接口
     */
    private void loadCreateOrderData() {
        startLoading();
        // Read before the network check, so orderType is set even when the method returns early
        // offline.
        orderType = getIntent().getStringExtra(TYPE_SUBMIT);
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            stopLoading();
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
            return;
        }
        String id = getIntent().getStringExtra(EXTRA_KEY_ID);
        // Kept in a field and also read again from the intent at submit time.
        goodsInfo = getIntent().getStringExtra(EXTRA_KEY_GOODS_INFO);
        String token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        // Quick orders call the buy-page endpoint and parts purchasing calls createOrderPre. Both
        // share createOrderCallback.
        if (orderType.equals(TYPE_QUICK_ORDER)) {
            Call<CreateOrderPreBean> createOrderPre = RetrofitHelper.getBaseApis()
                    .createorderbuypage(token, id, goodsInfo);
            createOrderPre.enqueue(createOrderCallback);
        } else if (orderType.equals(TYPE_PARTS_PURCHASING)) {
            Call<CreateOrderPreBean> createOrderPre = RetrofitHelper.getBaseApis()
                    .createOrderPre(token, id, goodsInfo);
            createOrderPre.enqueue(createOrderCallback);
        } else {
            // Any other type value shows a toast and sends no request.
            ToastUtil.show(this, "类型选中错误");
        }
    }

    Callback<CreateOrderPreBean> createOrderCallback = new Callback<CreateOrderPreBean>() {
        @Override
        public void onResponse(Call<CreateOrderPreBean> call, Response<CreateOrderPreBean> response) {
            stopLoading();
            CreateOrderPreBean bean = response.body();
            // Only code 1000 with a body is handled as success. Every other case ends in the
            // generic failure toast.
            if (bean != null && bean.getCode() == 1000) {
                CreateOrderPreBean.ResultBean result = bean.getResult();
                String ifinvoice = result.getIfinvoice();
                // Page-level invoice default: "2" turns it off, while "1" or any other value,
                // including null, leaves it on.
                boolean invoice = true;

                if ("1".equals(ifinvoice)) {
                    invoice = true;
                } else if ("2".equals(ifinvoice)) {
                    invoice = false;
                }
                if (result.getCp_list() != null) {
                    // Appended rather than replaced, so the chooser sees every coupon the summary
                    // returned.
                    coupons.addAll(result.getCp_list());
                }
                // Called once coupons are filled, so the label reflects their count.
                updateCouponTitle();
                addressList = result.getAddress_list();
                showAddress(findDefaultAddress());
                // addAll copies references, so the response beans and storeCartList share the same
                // objects.
                storeCartList.addAll(result.getStore_cart_list());

                // Forces every store and every goods entry to the page-level invoice flag,
                // overriding whatever the server sent per store.
                Iterator<StoreCartListBean> storeCartListIterator = storeCartList.iterator();
                while (storeCartListIterator.hasNext()) {
                    StoreCartListBean next = storeCartListIterator.next();
                    next.setChecked(invoice);

                    List<GoodsListBean> goods_list = next.getGoods_list();
                    Iterator<GoodsListBean> goodsIterator = goods_list.iterator();
                    while (goodsIterator.hasNext()) {
                        GoodsListBean goodsBean = goodsIterator.next();
                        goodsBean.setHasInvoice(invoice);
                    }
                }

                // Passing the response list gives the same result as storeCartList, because both
                // hold the same beans. This also seeds storeInvoiceMap.
                updateTotalPrice(result.getStore_cart_list(), invoice);
                storeAdapter.notifyDataSetChanged();

                // Must run after storeCartList is filled, because loadPayWayList builds its
                // store-id list from it.
                loadPayWayList();
            } else {
                ToastUtil.show(getContext(), "请求失败");
            }
        }

        @Override
        public void onFailure(Call<CreateOrderPreBean> call, Throwable t) {
            stopLoading();
            ToastUtil.show(getContext(), "请求失败");
        }
    };

    //是否有劵
    private void updateCouponTitle() {
        // With no coupons the label says none are usable. With coupons but none chosen it shows
        // the count, for example "3张优惠券". Once presentId is set, the label keeps the text the
        // chooser result wrote.
        if (coupons.size() == 0) {
            coupon_title_tv.setText("无可用优惠券");
        } else if (presentId.length() == 0) {
            coupon_title_tv.setText(coupons.size() + "张优惠券");
        }
    }

    /**
     * 获取默认地址
     */
    private AddressListBean findDefaultAddress() {
        // Returns the first entry whose is_default is "1". When none matches, it returns null and
        // showAddress does nothing.
        for (AddressListBean bean :
                addressList) {
            if (bean.getIs_default().equals("1")) {
                return bean;
            }
        }
        return null;
    }

    @OnClick({R.id.tv_submit, R.id.rb_guazhang, R.id.rb_zhifubao, R.id.rb_wechat})
    public void onViewClicked(View view) {
        // Only the submit button triggers work. The three payment radio buttons fall through with
        // no action here.
        switch (view.getId()) {
            case R.id.tv_submit:
                submitOrder(); // 提交订单
                break;

            case R.id.rb_guazhang:
                break;
            case R.id.rb_zhifubao:
                break;
            case R.id.rb_wechat:
                break;
        }
    }

    private void submitOrder() {
        // Checks run in order: connectivity, then the double-click guard, then the branch on order
        // type.
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
            return;
        }
        if (TimeUtil.isFastDoubleClick()) {
            // 防止双击
            return;
        }

        // Quick orders use the flat request built in submitSelfOrder. Every other type goes
        // through the second-step Rx request below.
        if (orderType.equals(TYPE_QUICK_ORDER)) {
            submitSelfOrder();
        } else {
            EnquirySecondRequestBean enquirySecondRequestBean = new EnquirySecondRequestBean();
            String id = getIntent().getStringExtra(EXTRA_KEY_ID);
            String goods_info = getIntent().getStringExtra(EXTRA_KEY_GOODS_INFO);
            String token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
            enquirySecondRequestBean.setId(id);
            enquirySecondRequestBean.setAccess_token(token);

            // 传输发票信息
            Set<String> keySet = storeInvoiceMap.keySet();
            StringBuilder sbInvoice = new StringBuilder();
            // Example: the map {"s1":"0","s2":"1"} produces "s1|0,s2|1," and the trailing comma is
            // removed below. Entry order follows HashMap iteration, not list order.
            for (String key : keySet) {
                String store_id = key;
                String invoice = storeInvoiceMap.get(key);
                sbInvoice.append(store_id).append("|").append(invoice).append(",");
            }

            // When the map is empty, no invoice value is set on the request.
            if (!TextUtils.isEmpty(sbInvoice)) {
                sbInvoice.deleteCharAt(sbInvoice.length() - 1);
                enquirySecondRequestBean.setInvoice(sbInvoice.toString());
            }

            // This check comes after the invoice string is built, so a missing channel stops here
            // and no request is sent.
            if (TextUtils.isEmpty(payChannel)) {
                ToastUtil.show(getContext(), "请选择支付方式");
                return;
            }
            enquirySecondRequestBean.setPay_name(payChannel);

            // 生成goods_info
            Gson gson = new Gson();
            // Each parsed PartsInfoBean becomes one GoodsInfoBean, in the same order as the
            // intent's JSON.
            List<PartsInfoBean> parts_infos = gson.fromJson(goods_info,
                    new TypeToken<List<PartsInfoBean>>() {
                    }.getType());
            List<GoodsInfoBean> goods_infos = new ArrayList<>();
            for (int i = 0; i < parts_infos.size(); i++) {
                PartsInfoBean partsInfoBean = parts_infos.get(i);
                GoodsInfoBean goodsInfoBean = new GoodsInfoBean(partsInfoBean);
                goods_infos.add(goodsInfoBean);
            }
            // Goods remarks are copied by position across all stores. The flattened goods of every
            // store must line up one to one, in order, with the parsed list. Example: store A with
            // two goods and store B with one goods fill indexes 0, 1 and 2.
            int index = 0;
            JsonObject jsonObject = new JsonObject();
            for (StoreCartListBean storeCartListBean : storeCartList) {
                // Builds order_mark as a JSON object keyed by store_id, with each store's remark
                // as the value.
                jsonObject.addProperty(storeCartListBean.getStore_id(), storeCartListBean.getRemark());
                List<GoodsListBean> goodsListBeens = storeCartListBean.getGoods_list();
                for (GoodsListBean goodsListBean : goodsListBeens) {
                    goods_infos.get(index).setRemark(goodsListBean.getRemark());
                    index++;
                }
            }

            enquirySecondRequestBean.setOrder_mark(jsonObject.toString());
            enquirySecondRequestBean.setGoods_info(gson.toJson(goods_infos));
            enquirySecondRequestBean.setAddress_id(addressId);
            // Shows a loading indicator the user cannot cancel. Every result path below calls
            // stopLoading.
            startNoCancelLoading();

            // The chosen coupon id, presentId, is sent as the last parameter. It is empty when no
            // coupon was picked.
            Observable<CreateOrderStep2Bean> createOrderPreObservable =
                    RetrofitHelper.getBaseApis().createorderstep2(enquirySecondRequestBean.getAccess_token(), enquirySecondRequestBean.getId(),
                            enquirySecondRequestBean.getGoods_info(), enquirySecondRequestBean.getPay_name(), enquirySecondRequestBean.getAddress_id(),
                            enquirySecondRequestBean.getInvoice(), enquirySecondRequestBean.getOrder_mark(),
                            presentId);

            // The request runs on the io scheduler and results arrive on the main thread.
            // bindToLifecycle ties the subscription to this screen's lifecycle.
            createOrderPreObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CreateOrderStep2Bean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CreateOrderStep2Bean createOrderStep2Bean) {
                            stopLoading();
                            CreateOrderStep2Bean bean = createOrderStep2Bean;
                            // On code 1000, the app_pay block of the result gives startPay its web
                            // URL, host name and signing data.
                            if (bean != null && bean.getCode() == 1000) {
                                CreateOrderStep2Bean.ResultBean result = bean.getResult();
                                AppPayBean appPayBean = result.getApp_pay();
                                String payWayUrl = appPayBean.getPayWayUrl();
                                String hostName = appPayBean.getHostName();
                                startPay(payChannel, payWayUrl, hostName, result.getApp_pay().getPayinfo());
                            } else {
                                // A non-1000 reply shows the server message. A null item shows a
                                // generic submit-failed toast.
                                if (bean != null) {
                                    ToastUtil.show(getContext(), bean.getMessage());
                                } else {
                                    // 可能bean解析失败
                                    ToastUtil.show(getContext(), "提交失败");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing errors only stop loading and ask the user to
                            // retry; the screen stays open.
                            e.printStackTrace();
                            stopLoading();
                            ToastUtil.showShort(getContext(), "请求失败, 请重试");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    /**
     * 用于快速下单提交订单
     */
    private void submitSelfOrder() {
        // Quick-order submit: all fields are built from storeCartList and the activity state, then
        // sent as one request object.
        SubmitOrderRequestBean submitOrderRequestBean = new SubmitOrderRequestBean();

        String token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        submitOrderRequestBean.setAccess_token(token);

        // As in the other path, a missing payment channel stops submission before any request is
        // sent.
        if (TextUtils.isEmpty(payChannel)) {
            ToastUtil.show(getContext(), "请选择支付方式");
            return;
        }
        submitOrderRequestBean.setPay_name(payChannel);
        // Store remarks travel as one comma-joined string here, not as the JSON object used by the
        // other path.
        submitOrderRequestBean.setOrder_mark(buildRemarks());
        String goods_info = buildGoodsInfo();
        submitOrderRequestBean.setGoods_info(goods_info);
        String invoice = buildInvoiceInfo();
        submitOrderRequestBean.setInvoice(invoice);
        String store_id = getStoreId();
        submitOrderRequestBean.setStore_id(store_id);
        submitOrderRequestBean.setAddress_id(addressId);

        String order_goods_remark = buildGoodsRemark();
        submitOrderRequestBean.setOrder_goods_remark(order_goods_remark);
        // The chosen coupon id is sent as cp_id and may be empty.
        submitOrderRequestBean.setCp_id(presentId);
        // The loading indicator stays up until submitOrderCallback stops it.
        startNoCancelLoading();
        Call<SubmitOrderSuccessBean> createOrderPre = RetrofitHelper.getBaseApis()
                .createOrderBySelf(submitOrderRequestBean);
        createOrderPre.enqueue(submitOrderCallback);
    }

    /**
     * 用于购买和提交的接口
     */
    private String buildGoodsInfo() {
        // Joins every goods entry of every store as "goods_id|goods_num". Example: goods 11 with
        // quantity 2 and goods 12 with quantity 1 give "11|2,12|1". An empty cart gives "".
        String goods_info = "";
        for (StoreCartListBean bean : storeCartList) {
            List<GoodsListBean> goodsListBeens = bean.getGoods_list();
            for (GoodsListBean goodsListBeen : goodsListBeens) {
                String goods_num = goodsListBeen.getGoods_num();
                String goods_id = goodsListBeen.getGoods_id();
                String temp = goods_id + "|" + goods_num;
                goods_info = goods_info + temp + ",";
            }
        }

        if (goods_info.endsWith(",")) {
            goods_info = goods_info.substring(0, goods_info.length() - 1);
        }
        return goods_info;
    }

    /**
     * 商品订单备注, 构建逻辑
     */
    private String buildGoodsRemark() {
        // Produces a JSON array with one element per goods entry, holding its goods_id and remark,
        // in store then goods order.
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
        return gson.toJson(goodsRemarks);
    }

    /**
     * 商品铺子备注, 构建逻辑
     */
    private String buildRemarks() {
        // Prefixes each store remark with a comma, then drops the first character. Example:
        // remarks "a" and "b" give ",a,b" and then "a,b". A null remark is appended as the text
        // "null".
        String remark = "";
        for (int i = 0; i < storeCartList.size(); i++) {
            StoreCartListBean bean = storeCartList.get(i);
            remark = remark + "," + bean.getRemark();
        }
        return remark.substring(1);
    }

    /**
     * Prefers the intent id. When that is empty, the loop keeps overwriting, so the last store in
     * the list supplies the id.
     */
    private String getStoreId() {
        String store_id = getIntent().getStringExtra(EXTRA_KEY_ID);
        if (TextUtils.isEmpty(store_id)) {
            for (StoreCartListBean bean : storeCartList) {
                store_id = bean.getStore_id();
            }
        }
        return store_id;
    }

    /**
     * 用于紧急下单的接口
     */
    private String buildInvoiceInfo() {
        // Always pairs the single store id with flag "0", whatever the invoice boxes show.
        String store_id = getStoreId();
        String invoice_info = store_id + "|0";
        // 去除尾巴
        if (invoice_info.endsWith(",")) {
            invoice_info.substring(0, invoice_info.length() - 1);
        }
        return invoice_info;
    }

    /**
     * Handles the quick-order submit reply. It stops loading first so that every branch clears the
     * indicator.
     */
    Callback<SubmitOrderSuccessBean> submitOrderCallback = new Callback<SubmitOrderSuccessBean>() {
        @Override
        public void onResponse(Call<SubmitOrderSuccessBean> call, Response<SubmitOrderSuccessBean> response) {
            stopLoading();

            SubmitOrderSuccessBean bean = response.body();
            // A missing body, for example from an HTTP error or a failed parse, shows a generic
            // toast and stops here.
            if (bean == null) {
                ToastUtil.show(getContext(), "请求失败");
                return;
            }
            String message = bean.getMessage();
            int code = bean.getCode();
            if (bean != null && code == 1000) {
                AppPayBean appPayBean = bean.getResult().getApp_pay();
                String payWayUrl = appPayBean.getPayWayUrl();
                String hostName = appPayBean.getHostName();
                // On success, payment proceeds with the channel chosen before submit.
                startPay(payChannel, payWayUrl, hostName, appPayBean.getPayinfo());
            } else {
                // Shows the code followed by the server message, for example "错误码2001" plus the
                // message text.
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

    /**
     * Asks for the payment methods that apply to every store in the cart. It is called only after
     * the summary has filled storeCartList.
     */
    private void loadPayWayList() {
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
            return;
        }
        String token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");

        // Example: stores s1 and s2 give "s1,s2,"; the trailing comma is sent as is.
        StringBuffer sb = new StringBuffer();
        for (StoreCartListBean storeCart : storeCartList) {
            sb.append(storeCart.getStore_id()).append(",");
        }
        String storeids = sb.toString();
        String ispay = "0";
        Call<PayWayListBean> payway = RetrofitHelper.getBaseApis().paymentlistv2(token, storeids, ispay);
        payway.enqueue(payWayListCallback);
    }

    /**
     * Fills the payment list and pre-selects a default channel.
     */
    Callback<PayWayListBean> payWayListCallback = new Callback<PayWayListBean>() {
        @Override
        public void onResponse(Call<PayWayListBean> call, Response<PayWayListBean> response) {
            PayWayListBean bean = response.body();
            if (bean != null && bean.getCode() == 1000) {

                // Cleared and refilled in place because payWayAdapter holds this same list
                // instance.
                payWays.clear();
                payWays.addAll(bean.getResult());

                // default
                if (payWays != null && payWays.size() > 0) {
                    for (int i = 0; i < payWays.size(); i++) {
                        PayWayBean payWayBean = payWays.get(i);
                        String payment_name = payWayBean.getPayment_name();
                        String payment_code = payWayBean.getPayment_code();
                        // Entries whose name equals the on-account label are marked checked and
                        // their code becomes payChannel. If several match, the last one wins. If
                        // none match, payChannel stays as it was.
                        if (payment_name.equals("挂账")) {
                            payWayBean.setChecked(true);
                            payChannel = payment_code;
                        }
                    }
                }

                payWayAdapter.notifyDataSetChanged();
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
     * @param payChannel   支付方式
     * @param payWayUrl    支付页面地址
     * @param hostName     主机名
     * @param paySignInfos 支付信息
     */
    private void startPay(String payChannel, String payWayUrl, String hostName, AppPayBean.PayInfo
            paySignInfos) {
        // Builds a PayReq from the server's signing fields plus the fixed app id and package
        // value. The request is only sent when the app is installed. The outcome comes back
        // through PayResultReceiver's broadcasts.
        if ("wxpay".equals(payChannel)) {// 微信支付
            if (!AppInfo.checkInternet(this)) {
                ToastUtil.show(this, R.string.network_is_not_connected);
                return;
            }

            PayReq req = new PayReq();
            req.appId = Constant.WX_APP_ID;
            req.partnerId = paySignInfos.getPartnerid();
            req.prepayId = paySignInfos.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = paySignInfos.getNoncestr();
            req.timeStamp = paySignInfos.getTimestamp();
            req.sign = paySignInfos.getSign();
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
            boolean isInstallWX = msgApi.isWXAppInstalled();
            if (isInstallWX) {
                msgApi.registerApp(Constant.WX_APP_ID);
                msgApi.sendReq(req);
            } else {
                Toast.makeText(this, "亲，你还没安装微信呢", Toast.LENGTH_LONG).show();
            }
        } else if ("alipay".equals(payChannel)) { // 阿里支付

            // The server's sign string is used as the whole order info for PayTask.payV2. The
            // result map is posted to payHandler with what = 1.
            final String orderInfo = paySignInfos.getSign();
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(CreateOrderPreActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if ("offline".equals(payChannel) || "blanknote".equals(payChannel)) {//线下支付
            // 跳转-订单列表
            Navigator.openOrderList(getContext(),0);
            finishAndNotify();

        } else if ("youxiangdai".equals(payChannel)) {
            finishAndNotify();
        } else if ("ys_alipay".equals(payChannel)) {
            Navigator.openPayWebViewWithReferer(getContext(), payWayUrl, hostName, REQUEST_CODE_PAY);
        } else if ("ys_wxpay".equals(payChannel)) {
            Navigator.openPayWebView(getContext(), payWayUrl, REQUEST_CODE_PAY);
        } else if ("haier_H5".equals(payChannel)) {
            Navigator.openPayWebViewWithReferer(getContext(), payWayUrl, hostName, REQUEST_CODE_PAY);
        }
    }

    /**
     * Created when the activity is constructed on the main thread, so the payment result is
     * handled on that thread.
     */
    Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Wraps the map that PayTask returned so its status can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String message;
                    // Each known status string maps to its own toast text, and any other value
                    // shows the unknown-error text.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        message = "支付成功";
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        message = "正在处理";
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        message = "支付失败";
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        message = "中途取消";
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        message = "网络连接错误";
                    } else {
                        message = "未知错误";
                    }
                    ToastUtil.show(CreateOrderPreActivity.this, message);
                    // 跳转-订单列表
                    Intent intenta = new Intent(CreateOrderPreActivity.this, OrderActivity.class);
                    intenta.putExtra("ordertype", 0);
                    startActivity(intenta);
                    finishAndNotify();
                }
            }
        }
    };

    /**
     * Fetches the full record for an address id from the picker, and shows it through
     * addressCallback.
     */
    private void loadAddressDetail(String address_id) {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        String token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        Call<AddressBean> address = RetrofitHelper.getBaseApis().addressdetail(token, address_id);
        address.enqueue(addressCallback);
    }

    /**
     * stopLoading runs after both the success and failure branches, so the indicator never stays
     * up after a reply.
     */
    Callback<AddressBean> addressCallback = new Callback<AddressBean>() {
        @Override
        public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {
            AddressBean bean = response.body();
            if (bean != null && bean.getCode() == 1000) {
                // showAddress sets addressId again from the fetched record.
                showAddress(bean.getResult());
            } else {
                ToastUtil.show(getContext(), "请求失败");
            }
            stopLoading();
        }

        @Override
        public void onFailure(Call<AddressBean> call, Throwable t) {
            stopLoading();
            ToastUtil.show(getContext(), "请求失败");
        }
    };

    @OnClick(R.id.tv_receive_adress)
    public void onAddressClick() {
        Intent intent = new Intent(getContext(), MineAddressActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    /**
     * Set from the intent in loadCreateOrderData and sent unchanged with the summary request.
     */
    private String goodsInfo;

    /**
     * Routes three results: the address picker, web payment pages and the coupon chooser with code
     * 101. Non-OK results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_ADDRESS == requestCode) {
            if (resultCode == RESULT_OK) {
                addressId = data.getStringExtra("address_id");
                loadAddressDetail(addressId);
            }
        } else if (REQUEST_CODE_PAY == requestCode) {
            if (resultCode == RESULT_OK) {
                // 跳转-订单列表
                Navigator.openOrderList(getContext(),0);
                finishAndNotify();
            }
        } else if (101 == requestCode) {
            if (resultCode == RESULT_OK) {

                presentId = data.getStringExtra("presentId");
                String roules = data.getStringExtra("ruleDes");
                coupon_title_tv.setText(roules);
                String limitAccount = data.getStringExtra("limitAmount");
                float value = 0;
                float totalPrice = 0;
                for (StoreCartListBean bean : storeCartList) {
                    String freightFee = bean.getFreight_fee();
                    if (!StringUtils.isEmpty(freightFee)) {
                        value += Float.valueOf(freightFee);
                    }

                    if (bean.isChecked()) {
                        String goods_total_taxes_price = bean.getGoods_total_taxes_price();
                        if (!StringUtils.isEmpty(goods_total_taxes_price)) {
                            totalPrice += Float.valueOf(goods_total_taxes_price);
                        }
                        storeInvoiceMap.put(bean.getStore_id(), "0");
                    } else {
                        String goods_total_no_taxes_price = bean.getGoods_total_no_taxes_price();
                        if (!StringUtils.isEmpty(goods_total_no_taxes_price)) {
                            totalPrice += Float.valueOf(goods_total_no_taxes_price);
                        }
                        storeInvoiceMap.put(bean.getStore_id(), "1");
                    }
                }
                float countPirce = totalPrice + value;
                // Example: a pre-coupon sum of 173 with limitAmount "20" shows 153. A missing
                // extra counts as 0.
                couponAmount = limitAccount != null ? Float.parseFloat(limitAccount) : 0;
                countPirce -= couponAmount;
                tvCountPrice.setText(String.format("合计：￥" + formatPrice(countPirce)));
            }
        }
    }

    private PayResultReceiver receiver;

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is created and registered only once per activity instance, however often
        // the screen resumes.
        if (receiver == null) {
            receiver = new PayResultReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("wxSuccess");
            filter.addAction("wxpayPause");
            filter.addAction("wxpayfail");

            registerReceiver(receiver, filter);
        }

        // The shared flag is cleared on every resume.
        CommDatas.isLogining = false;
    }

    /**
     * Turns payment broadcasts into a toast and an exit. "wxSuccess" and "wxpayPause" have their
     * own messages, and any other action, including "wxpayfail", is treated as failure. Every
     * branch opens OrderActivity with ordertype 0 and closes this screen.
     */
    class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("wxSuccess".equals(action)) {
                ToastUtil.show(CreateOrderPreActivity.this, "支付成功");
                // 跳转-订单列表
                Intent i = new Intent(CreateOrderPreActivity.this, OrderActivity.class);
                i.putExtra("ordertype", 0);
                startActivity(i);
                finishAndNotify();
            } else if ("wxpayPause".equals(action)) {
                ToastUtil.show(CreateOrderPreActivity.this, "取消支付");
                // 跳转-订单列表
                Intent i = new Intent(CreateOrderPreActivity.this, OrderActivity.class);
                i.putExtra("ordertype", 0);
                startActivity(i);
                finishAndNotify();
            } else {
                ToastUtil.show(CreateOrderPreActivity.this, "支付失败");
                // 跳转-订单列表
                Intent i = new Intent(CreateOrderPreActivity.this, OrderActivity.class);
                i.putExtra("ordertype", 0);
                startActivity(i);
                finishAndNotify();
            }
        }
    }

    /**
     * Closes this screen, then posts a FinishBean tagged "inquiryDetail" on the default EventBus
     * so that subscribers to that event can react.
     */
    private void finishAndNotify() {
        finish();
        org.greenrobot.eventbus.EventBus.getDefault().post(new FinishBean("inquiryDetail"));
    }

}
