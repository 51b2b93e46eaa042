/*
 * Shows one order, or one credit (挂帐) record, and lets the user contact customer service about it.
 * initContent reads the order keys from the launching intent and asks UQIOnLineDatabaseREC for
 * member info and order details; each reply comes back through handler and is handled in
 * dispatchMessage, keyed by msg.what. The order-detail branch fills the order field, and the click
 * handlers and the group-member reply (3002) read that field later. A local ORDER_DETAIL_ACTION
 * broadcast, received only between onStart and onStop, and onNewIntent both repeat the same two
 * requests with a new order number and page type. A popup list of service accounts is filled by
 * the imListWhat reply; picking an account either starts a member lookup that ends in ChatActivity
 * with an order card, or shows a membership dialog.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.domain.PictureText;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.c.ApiResultParser;
import net.telvevio.xiaobihuan.c.ImDataParser;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseG;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseREC;
import net.telvevio.xiaobihuan.common.adapter.CustomerServiceAdapter;
import net.telvevio.xiaobihuan.common.adapter.OrderDetailAdapter;
import net.telvevio.xiaobihuan.common.bean.StoreLittleBean;
import net.telvevio.xiaobihuan.common.entity.AddressEntity;
import net.telvevio.xiaobihuan.common.entity.CustomerServiceEntity;
import net.telvevio.xiaobihuan.common.entity.IMInfosEntity;
import net.telvevio.xiaobihuan.common.entity.LogsBean;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.entity.StoreIMEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.UIUtils;
import net.telvevio.xiaobihuan.common.utils.Utils;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

public class OrderDetailActivity extends BaseActivity  implements View.OnClickListener {

    /**
     * 跳转到订单详情页的广播action
     */
    public static final String ORDER_DETAIL_ACTION = "net.telvevio.xiaobihuan.ORDER_DETIALL_ACTION";

    /**
     * 跳转到订单详情页的参数
     */
    public static final String PAGE_TYPE_KEY = "pageType";
    public static final String ORDER_ID_KEY = "orderId";
    public static final String ORDER_SN_KEY = "orderSn";
    /**
     * Along with wmsCompanyId, this extra is passed unchanged to getOrderDetail next to the order
     * id and order number.
     */
    public static final String WMS_CUSTOMER_ID_KEY = "wmsCustomerId";
    public static final String WMS_COMPANY_ID_KEY = "wmsCompanyId";

    /**
     * 订单详情页类型
     * PAGE_TYPE_ORDER 订单
     * PAGE_TYPE_CREDIT 挂帐
     */
    public static final int PAGE_TYPE_ORDER = 0;
    /**
     * In credit mode the title becomes 挂帐详情, the receivable layout is shown, and the bottom sum
     * shows the amount still owed instead of the amount paid.
     */
    public static final int PAGE_TYPE_CREDIT = 1;

    private static final String TAG = OrderDetailActivity.class.getSimpleName();

    private TextView telTv;
    private TextView orderIdTv;
    private TextView orderStatusTv;
    private TextView shopNameTv;
    private TextView userNameTv;
    private TextView addressTv;
    private TextView shopSumTv;
    private TextView orderTimeTv;
    private TextView payTimeTv;
    private TextView finishTimeTv;
    private TextView paySnTv;
    private TextView goodsAmountTv;
    private TextView couponMoneyTv;
    private TextView shipmentFeeTv;
    private TextView orderTotalTv;
    private TextView orderMessageTv;
    private TextView paymentTypeTv;
    /**
     * Starts hidden in initView; the order-detail branch only hides it again when pay_state is
     * "1".
     */
    private TextView payBtn;
    @BindView(R.id.receivablePaymentTv)
    TextView receivablePaymentTv;
    @BindView(R.id.isInvoiceTv)
    TextView isInvoiceTv;
    @BindView(R.id.taxesTv)
    TextView taxesTv;

    @BindView(R.id.tv_look_logistics_infor)
    TextView tvLookLogisticsInfor;
    @BindView(R.id.receivablePaymentLayout)
    RelativeLayout receivablePaymentLayout;
    private RelativeLayout payTimeLayout;
    private RelativeLayout finishTimeLayout;

    @BindView(R.id.common_title_name)
    TextView titleTv;

    private MyListView goodsListView;

    private LinearLayout rightTitleLayout;

    @BindView(R.id.shopDiscount)
    TextView shopDiscount;

    /**
     * Stays null until an order-detail reply parses. Both click handlers check for null first, but
     * the 3002 branch uses it directly, so that branch needs the detail to have loaded.
     */
    OrdersEntity order;

    @BindView(R.id.logistics_info)
    TextView logisticsInfo;
    @BindView(R.id.logistics_date)
    TextView logisticsDate;
    @BindView(R.id.logistics_record)
    RelativeLayout logisticsRecord;
    @BindView(R.id.platform_service)
    TextView platform_service;
    /**
     * The popup, its list view and serviceAdapter are built once in initPopWindow and all share
     * serviceList.
     */
    private PopupWindow popWindow;
    private ListView popListView;
    private CustomerServiceAdapter serviceAdapter;
    /**
     * Set when a service account is picked in state "2", then sent as the chat userId once the
     * 3002 reply arrives.
     */
    private String imUsername;
    private StoreIMEntity storeIm;
    private List<IMInfosEntity.Members> imMembers;
    /**
     * These what codes tell the replies apart in dispatchMessage; the other codes handled there
     * (1601, 3002, 3006, 3007) are written as literals.
     */
    private final int basicInfoWhat = 1000;

    private final int orderDetailWhat = 1001;

    private final int imListWhat = 1004;

    /**
     * Created once, registered in onStart and unregistered in onStop, so broadcast refreshes only
     * happen while the screen is visible.
     */
    private OrderDetailReceiver receiver = new OrderDetailReceiver();


    /**
     * 订单id
     */
    private String orderId = "";

    /**
     * 订单编号
     */
    private String orderSn = "";

    /**
     * Read only in initView; onNewIntent and the receiver keep this value, and orderId and
     * wmsCompanyId, from the first launch.
     */
    private String wmsCustomerId = "";

    private String wmsCompanyId = "";

    /**
     * 页面类型（订单、挂帐）
     */
    private int pageType = PAGE_TYPE_ORDER;


    /**
     * This same list instance backs serviceAdapter, so it is cleared and refilled in place;
     * assigning a new list here would cut the adapter off from later updates.
     */
    private ArrayList<CustomerServiceEntity> serviceList = new ArrayList<CustomerServiceEntity>();


    /**
     * ButterKnife.bind has to come before initView, because initView calls methods on the bound
     * platform_service and titleTv. With no network the views are still set up, but both requests
     * are skipped after the toast.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.order_detail);
        ButterKnife.bind(this);

        initView();
        if (!(AppInfo.checkInternet(this))){
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        // The two requests are independent, and their replies can reach dispatchMessage in either
        // order.
        UQIOnLineDatabaseREC.getInstance().getBasicInfos(this, handler, basicInfoWhat);

        UQIOnLineDatabaseREC.getInstance().getOrderDetail(this, handler, orderId, orderSn, wmsCustomerId, wmsCompanyId, orderDetailWhat);
    }

    /**
     * Reads all keys from the launching intent, finds the hand-wired views, sets the title and
     * builds the popup. getExtras() is assumed non-null, so an intent with no extras throws here.
     */
    private void initView(){

        Intent intent = getIntent();
        // The order id is read under the literal key "order_id"; the other values use the public
        // key constants.
        orderId = intent.getExtras().getString("order_id");
        orderSn = intent.getExtras().getString(ORDER_SN_KEY);
        wmsCustomerId = intent.getExtras().getString(WMS_CUSTOMER_ID_KEY);
        wmsCompanyId = intent.getExtras().getString(WMS_COMPANY_ID_KEY);
        pageType = intent.getIntExtra(PAGE_TYPE_KEY, PAGE_TYPE_ORDER);


        telTv = (TextView) findViewById(R.id.tv_order_detail_tel);
        orderIdTv = (TextView) findViewById(R.id.tv_order_detail_order_id);
        orderStatusTv = (TextView) findViewById(R.id.tv_order_detail_order_status);
        shopNameTv = (TextView) findViewById(R.id.tv_order_detail_shop_name);
        userNameTv = (TextView) findViewById(R.id.tv_order_detail_user_name);
        addressTv = (TextView) findViewById(R.id.tv_order_detail_address);
        shopSumTv = (TextView) findViewById(R.id.tv_order_detail_shop_sum);

        payBtn = (TextView) findViewById(R.id.tv_topay);
        payBtn.setOnClickListener(this);
        payBtn.setVisibility(View.GONE);

        platform_service.setOnClickListener(this);

        orderTimeTv = (TextView) findViewById(R.id.tv_order_detail_order_time);
        payTimeLayout = (RelativeLayout) findViewById(R.id.paytime);
        payTimeTv = (TextView) findViewById(R.id.tv_pay_detail_order_time);
        finishTimeLayout = (RelativeLayout) findViewById(R.id.finishtime);
        finishTimeTv = (TextView) findViewById(R.id.tv_pay_finish_order_time);

        paySnTv = (TextView) findViewById(R.id.tv_order_pay_order_id);
        goodsAmountTv = (TextView) findViewById(R.id.tv_order_total_money);
        couponMoneyTv = (TextView) findViewById(R.id.tv_order_coupon_money);
        shipmentFeeTv = (TextView) findViewById(R.id.tv_order_shipment_fee);
        orderTotalTv = (TextView) findViewById(R.id.tv_order_order_total_money);
        orderMessageTv = (TextView) findViewById(R.id.tv_order_message);
        paymentTypeTv = (TextView) findViewById(R.id.tv_order_pay_type);

        goodsListView = (MyListView) findViewById(R.id.lv_order_detail_shop_list);
        goodsListView.setFocusable(false);
        // pageType is read above, before this point, so the title matches the requested mode.
        String title = getTitleByPageType();
        titleTv.setText(title);
        findViewById(R.id.common_title_back).setOnClickListener(this);


        rightTitleLayout = (LinearLayout) findViewById(R.id.right_title);
        // The right title starts hidden but keeps its click listener; its onClick branch opens the
        // order in WebviewActivity.
        rightTitleLayout.setVisibility(View.GONE);
        rightTitleLayout.setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        // Must run before any imListWhat reply arrives, since that branch calls
        // serviceAdapter.notifyDataSetChanged.
        initPopWindow();
    }

    /**
     * 通过页面类型获取标题
     */
    @NonNull
    private String getTitleByPageType() {
        // Any pageType other than the two constants keeps the default; for example, a value of 5
        // still gives 订单详情.
        String title = "订单详情";
        switch (pageType) {
            case PAGE_TYPE_ORDER:
                title = "订单详情";
                break;
            case PAGE_TYPE_CREDIT:
                title = "挂帐详情";
                break;
        }
        return title;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: ");
        // 注册广播,接收到指定的广播,刷新数据
        IntentFilter intentFilter = new IntentFilter(ORDER_DETAIL_ACTION);
        // Paired with the unregister in onStop. An unregister with no matching register would
        // fail, so the two must stay in these symmetric lifecycle calls.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: ");
        // 取消注册广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Refreshes for a new intent without recreating the screen. Only orderSn and pageType change;
     * orderId and the wms ids stay as they were. setIntent is not called, so getIntent() still
     * returns the first intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        orderSn = intent.getExtras().getString(ORDER_SN_KEY);
        pageType = intent.getIntExtra(PAGE_TYPE_KEY, PAGE_TYPE_ORDER);
        String title = getTitleByPageType();
        titleTv.setText(title);
        UQIOnLineDatabaseREC.getInstance().getBasicInfos(getContext(), handler, basicInfoWhat);
        UQIOnLineDatabaseREC.getInstance().getOrderDetail(getContext(), handler, orderId, orderSn, wmsCustomerId, wmsCompanyId, orderDetailWhat);
    }

    /**
     * Each branch pulls a String or other payload from msg.obj. The network branches treat an
     * empty result, or one starting with str_request_error, as a failure: they toast and return
     * without touching the views.
     */
    @Override
    protected void dispatchMessage(Message msg) {
        switch (msg.what) {
            case basicInfoWhat:
                String result = (String) msg.obj;
                if (TextUtils.isEmpty(result)
                        || result.startsWith(getString(R.string.str_request_error))) {
                    ToastUtil.show(this, "获取用户信息失败，请稍后重试");
                    return;
                }
                AddressEntity mAddressEntity = ApiResultParser.getInstance().parseMemberInfo(this, result);
                if (mAddressEntity == null) {
                    ToastUtil.show(this, "获取用户信息失败，请稍后重试");
                    return;
                }
                // Falls back to the receiver's true name in address_info when member_truename is
                // empty; getAddress_info() is assumed non-null in that case.
                String name = mAddressEntity.getMember_truename();
                if (TextUtils.isEmpty(name))
                    name = mAddressEntity.getAddress_info().getTrue_name();
                break;
            case orderDetailWhat:
                String result2 = (String) msg.obj;
                if (TextUtils.isEmpty(result2)
                        || result2.startsWith(getString(R.string.str_request_error))) {
                    ToastUtil.show(this, "获取订单信息失败，请稍后重试");
                    return;
                }
                order = ApiResultParser.getInstance().parseOrders(result2);
                if (order == null) {
                    ToastUtil.show(this, "获取订单信息失败，请稍后重试");
                    return;
                }
                // Only ever hides the pay button; any other pay_state leaves it as initView set
                // it.
                if (TextUtils.equals(order.getPay_state(), "1")) {
                    payBtn.setVisibility(View.GONE);
                }
                String name1 = order.getExtend_order_common().getReciver_name();
                userNameTv.setText(TextUtils.isEmpty(name1) ? "" : name1);
                // Requires at least one goods item, since get(0) throws on an empty list. The
                // first item's goods_id is saved to preferences under Constant.GOODID.
                String goods_id = order.getExtend_order_goods().get(0).getGoods_id();
                SpUtil.putString(this, Constant.GOODID, goods_id);
                orderIdTv.setText(order.getOrder_sn());

                // Uses tel_phone when present, otherwise mob_phone.
                String phone = order.getExtend_order_common().getReciver_info().getTel_phone();
                if (TextUtils.isEmpty(phone))
                    phone = order.getExtend_order_common().getReciver_info().getMob_phone();

                shopDiscount.setText("¥" + order.getDiscount());
                telTv.setText(phone);
                addressTv.setText(order.getExtend_order_common().getReciver_info().getAddress());
                paySnTv.setText(order.getPay_sn());

                // add_time is in seconds and is multiplied by 1000 for SimpleDateFormat, so "60"
                // becomes 60000 ms. The text is formatted in the device's default time zone, and a
                // non-numeric value makes Long.parseLong throw.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = sdf.format(Long.parseLong(order.getAdd_time()) * 1000);
                orderTimeTv.setText(time);


                // The payment-time row is shown only when the value is non-empty and parses above
                // zero, so "0" leaves the layout as it was. The finish-time check below works the
                // same way.
                if (!TextUtils.isEmpty(order.getPayment_time()) && CHGUtils.parseLong(order.getPayment_time()) > 0) {
                    payTimeLayout.setVisibility(View.VISIBLE);
                    String times = sdf.format(Long.parseLong(order.getPayment_time()) * 1000);
                    payTimeTv.setText(times);
                }

                if (!TextUtils.isEmpty(order.getFinnshed_time()) && CHGUtils.parseLong(order.getFinnshed_time()) > 0) {
                    finishTimeLayout.setVisibility(View.VISIBLE);
                    String timess = sdf.format(Long.parseLong(order.getFinnshed_time()) * 1000);
                    finishTimeTv.setText(timess);
                }


                goodsAmountTv.setText("￥" + order.getGoods_amount());

                double goodsTotalAmount = CHGUtils.parseDouble(order.getGoods_amount());

                double orderTotalAmount = CHGUtils.parseDouble(order.getOrder_amount());

                double shipment = CHGUtils.parseDouble(order.getShipping_fee());

                // The discount is derived as goods minus order total plus shipping. For example,
                // goods 100, order 85 and shipping 5 give 20, which is shown as ￥20.00.
                double dissCount = goodsTotalAmount - orderTotalAmount + shipment;

                // The pattern always keeps at least one integer digit and exactly two decimals, so
                // 0.5 prints as 0.50.
                DecimalFormat df = new DecimalFormat("######0.00");

                couponMoneyTv.setText("￥" + df.format(dissCount));
                shipmentFeeTv.setText("￥" + order.getShipping_fee());
                orderTotalTv.setText("￥" + order.getOrder_amount());
                String ifInvoice = order.getIfinvoice();
                // "1" shows 是 and "2" shows 否; any other value leaves the view's text unchanged.
                if ("1".equals(ifInvoice)) {
                    isInvoiceTv.setText("是");
                } else if ("2".equals(ifInvoice)) {
                    isInvoiceTv.setText("否");
                }
                taxesTv.setText("￥" + order.getTaxes_total());//税点金额


                // An empty buyer message is shown as 无.
                if (TextUtils.isEmpty(order.getExtend_order_common().getOrder_message()))
                    orderMessageTv.setText("无");
                else
                    orderMessageTv.setText(order.getExtend_order_common().getOrder_message());
                paymentTypeTv.setText(order.getPayment_name());
                orderStatusTv.setText(order.getState_desc());
                shopNameTv.setText(order.getStore_name());
                // A new adapter is built on every refresh. The height helper then runs after
                // setAdapter, because it works from the list's current children.
                OrderDetailAdapter adapter = new OrderDetailAdapter(this, order.getExtend_order_goods());
                goodsListView.setAdapter(adapter);
                DataUtils.setListViewHeightBasedOnChildren(goodsListView);
                // Order mode shows order_amount as the amount paid. Credit mode reveals the
                // receivable row, shows receivable_payment with a minus sign, and shows
                // receivable_left as the amount still owed.
                switch (pageType) {
                    case (PAGE_TYPE_ORDER): {
                        shopSumTv.setText("实付款: ￥ " + order.getOrder_amount());
                        break;
                    }
                    case (PAGE_TYPE_CREDIT): {
                        String receivablePayment = order.getReceivable_payment();
                        String receivableLeft = order.getReceivable_left();
                        receivablePaymentLayout.setVisibility(View.VISIBLE);
                        receivablePaymentTv.setText("- ￥ " + receivablePayment);
                        shopSumTv.setText("应还账款: ￥ " + receivableLeft);
                        break;
                    }
                }


                // Only the first log entry fills the summary row; a null or empty log list leaves
                // that row unchanged.
                List<LogsBean> logList = order.getOrderlog();
                if (logList != null && logList.size() > 0) {
                    LogsBean logsBean = logList.get(0);
                    logisticsInfo.setText(logsBean.getLog_msg());
                    logisticsDate.setText(logsBean.getLog_time());
                }
                break;
            // The server asked for a fresh login; UIUtils.login receives the same handler, so its
            // result also comes back through this method.
            case 1601:// 需要重新登录
                UIUtils.login(this, handler);
                break;
            // Saves the group id, then requests members with "gid,username"; for example, gid g1
            // and user u1 give "g1,u1".
            case 3006://获取群组id
                String gid = (String) msg.obj;
                SpUtil.putString(this, CommDatas.HXGROUPID, gid);//群组id
                String mUserName = SpUtil.getString(this, CommDatas.HXUSERNAME, "");
                String memberStr = gid + "," + mUserName;
                UQIOnLineDatabaseG.getInstance().getIMMember(this, handler, memberStr);
                break;
            // Builds an order card from the loaded order and its first goods item, so it needs
            // order to be set with a non-empty goods list. The order id goes into both setId and
            // setOrderId.
            case 3002://获取群组成员
                List<OrdersEntity.OrderGoods> extend_order_goodList = order.getExtend_order_goods();
                OrdersEntity.OrderGoods orderGoods1 = extend_order_goodList.get(0);
              PictureText  mPictureText= new PictureText();

                mPictureText.setMessageType("sendOrder");
                mPictureText.setDescription(orderGoods1.getGoods_name());
                mPictureText.setId(order.getOrder_id());
                mPictureText.setOrderSn(order.getOrder_sn());
                mPictureText.setPaySn(order.getPay_sn());
                mPictureText.setAddTime(order.getAdd_time());
                mPictureText.setOrderPrice(order.getOrder_amount());
                String order_id = order.getOrder_id();


                String store_name = order.getStore_name();
                String store_id = order.getStore_id();

                mPictureText.setOrderId(order_id);  // 订单id

                // The current user's profile is fetched before ChatActivity starts; the card and a
                // StoreLittleBean with the store id and name travel as extras.
                HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
                StoreLittleBean mStore = new StoreLittleBean();
                mStore.setStore_id(store_id);
                mStore.setStore_name(store_name);

                Intent intent = new Intent(getContext(), ChatActivity.class);
                intent.putExtra("im_type","orderInfo");
                intent.putExtra("userId",imUsername);
                intent.putExtra("extData",mPictureText);
                intent.putExtra("fragmentType","");
                intent.putExtra("StoreLittleBean",mStore);

                startActivity(intent);
                // Finishing here removes this screen, so leaving the chat does not return to the
                // order details.
                OrderDetailActivity.this.finish();


                break;

            // msg.obj holds the error text to show.
            case 3007://获取群组失败
                String errMsg = (String) msg.obj;
                ToastUtil.show(this, errMsg);
                break;
            // The new list replaces the old one only when the reply parses to at least one entry;
            // on failure the previous entries stay.
            case imListWhat:
                String result3 = (String) msg.obj;
                if (TextUtils.isEmpty(result3)
                        || result3.startsWith(getString(R.string.str_request_error))) {
                    ToastUtil.show(this, getString(R.string.get_im_list_failed));
                    return;
                }
                List<CustomerServiceEntity> entities = ImDataParser.getInstance().parseCustomerServiceList(result3);
                if (entities == null || entities.size() == 0) {
                    ToastUtil.show(this, getString(R.string.get_im_list_failed));
                    return;
                }
                serviceList.clear();
                serviceList.addAll(entities);
                serviceAdapter.notifyDataSetChanged();
                break;
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                onBackPressed();
                break;
            // Hands the chat with platform service off to Navigator.
            case R.id.platform_service:
                Navigator.openChatWithServer(this);
                break;
            // Checks that the order has loaded and has an order number, then appends that number
            // to the base address and opens WebviewActivity.
            case R.id.right_title:
                String url = "http://orders.example/m/mm.jsp?d=";

                if (null == order) {
                    ToastUtil.show(getContext(), "订单异常，不可查看！");
                    return;
                }

                if (TextUtils.isEmpty(order.getOrder_sn())) {
                    ToastUtil.show(getContext(), "订单号异常，不可查看！");
                    return;
                }

                // This local variable hides the field, so the page uses the loaded order's number
                // rather than the one from the intent.
                String orderSn = order.getOrder_sn();

                Intent intent = new Intent(this, WebviewActivity.class);

                intent.putExtra("url", url + orderSn);
                startActivity(intent);
                break;
        }
    }

    /**
     * The fourth PopupWindow argument makes the popup focusable. It is also outside-touchable, and
     * a background drawable is set so that touches outside can dismiss it. The adapter wraps
     * serviceList directly.
     */
    protected void initPopWindow() {
        View popView = getContext().getLayoutInflater().inflate(R.layout.activity_popwindow1, null, false);

        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);


        popWindow.setOutsideTouchable(true);
        PaintDrawable dw = new PaintDrawable(android.R.color.transparent);
        popWindow.setBackgroundDrawable(dw);
        popListView = (ListView) popView.findViewById(R.id.Kufu_listview);

        serviceAdapter = new CustomerServiceAdapter(getContext(), serviceList);
        popListView.setAdapter(serviceAdapter);
        popListView.setOnItemClickListener(itemClickListener);

    }

    /**
     * Branches on the saved Constant.STATE value. "1" shows the upgrade dialog, "2" moves on to
     * the chat lookup, and "3" shows the under-review dialog. Any other value, including a missing
     * one (read as ""), also shows the upgrade dialog. CommDatas.unDissoluted is set to true first
     * in every case.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CommDatas.unDissoluted = true;
            if (TextUtils.equals("1", SpUtil.getString(getContext(), Constant.STATE, ""))) {
                showUpgradeDialog();
            } else if (TextUtils.equals("2", SpUtil.getString(getContext(), Constant.STATE, ""))) {
                // Saves the picked account under "SelectServer", clears IM_TYPE, and requests
                // members with "myname,account", for example "u1,kf01". The 3002 reply then opens
                // the chat using imUsername.
                imUsername = serviceList.get(position).getIm_username();
                SpUtil.putString(getContext(), "SelectServer", imUsername);
                SpUtil.putString(getContext(), Constant.IM_TYPE, "");
                String mUserName = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
                String memberStr = mUserName + "," + imUsername;
                UQIOnLineDatabaseG.getInstance().getIMMember(getContext(), handler, memberStr);
                dismissPopWindow();
            } else if (TextUtils.equals("3", SpUtil.getString(getContext(), Constant.STATE, ""))) {
                showAuditDialog();//显示审核中提示
            } else {
                showUpgradeDialog();
            }
        }

    };

    /**
     * Places the popup so its bottom edge meets the anchor's top. With the anchor at y 1500 and a
     * list 400 tall, the popup is shown at y 1100. Nothing happens if it is already showing.
     */
    private void showPopWindow(View anchorView) {
        if (popWindow != null && !popWindow.isShowing()) {
            int totalHeightofListView = Utils.getTotalHeightofListView(popListView);
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            popWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, location[1]-totalHeightofListView);
        }
    }

    /**
     * Does nothing when the popup is missing or already hidden.
     */
    private void dismissPopWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    /**
     * 继续 opens UpgradeMembershipActivity, and 取消 just closes the dialog.
     */
    private void showUpgradeDialog() {
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(getContext(), true);
        alertDialog.setTitle("提示").
                setMessage("您还不是会员，请点击继续升级为会员")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface mDialog, int whitch) {

                        Intent intent = new Intent(getContext(), UpgradeMembershipActivity.class);
                        startActivity(intent);


                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface mDialog, int arg1) {
            }
        }).create();
        alertDialog.show();

    }

    /**
     * Tells the user the membership application is under review; the single 确定 button only closes
     * the dialog.
     */
    private void showAuditDialog() {
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(this, true);
        alertDialog.setTitle("提示").
                setMessage("已申请会员，审核中...(收到审核通过短信后请重新登录)")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface mDialog, int whitch) {
                    }
                }).create();
        alertDialog.show();

    }

    /**
     * Does nothing until the order has loaded. Both lists are passed as Serializable extras, so
     * the casts assume the parsed lists implement Serializable.
     */
    @OnClick({R.id.tv_look_logistics_infor})
    public void onClick() {
        if (order == null) {
            return;
        }
        Intent intent = new Intent(this, OrderLogisticsActivity.class);
        intent.putExtra("orderlogList", (Serializable) order.getOrderlog());
        intent.putExtra("logistics", (Serializable) order.getLogisticsList());
        startActivity(intent);
    }

    /**
     * Repeats the same refresh as onNewIntent: it updates orderSn, pageType and the title, then
     * resends both requests. The broadcast must carry extras, or getExtras() returns null and the
     * next call throws.
     */
    private class OrderDetailReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            orderSn = intent.getExtras().getString(ORDER_SN_KEY);
            pageType = intent.getIntExtra(PAGE_TYPE_KEY, PAGE_TYPE_ORDER);
            String title = getTitleByPageType();
            titleTv.setText(title);
            UQIOnLineDatabaseREC.getInstance().getBasicInfos(context, handler, basicInfoWhat);
            UQIOnLineDatabaseREC.getInstance().getOrderDetail(context, handler, orderId, orderSn, wmsCustomerId, wmsCompanyId, orderDetailWhat);
        }
    }
}
