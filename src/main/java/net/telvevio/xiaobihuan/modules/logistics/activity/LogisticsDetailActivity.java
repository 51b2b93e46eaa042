/*
 * Shows the logistics detail for one order and lets the user act on it. initEventAndData reads the
 * order number from the launching intent, and loadDetail sends it with the stored access token.
 * logisticsDetailCallback keeps the returned app info in appInfo and passes it, with the info
 * block, to bindDetail, which fills the views and shows or hides the map and confirm-receipt
 * buttons. Every click goes through onViewClicked, which does nothing until appInfo is set, so no
 * action can run before a response with app info has arrived. Confirming receipt posts the order
 * number and, on a positive result, opens LogisticsSuccessActivity in receive mode.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.StringUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.logistics.bean.ConfirmReceiveBean;
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsDetailBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogisticsDetailActivity extends BaseActivityByGushi {


    /**
     * Intent extra key under which callers must put the order number; initEventAndData reads it
     * with getStringExtra, so a missing extra reaches the request as null.
     */
    public static final String ORDER_SN_KEY = "oderSn";
    @BindView(R.id.btn_distribution_map)
    Button btnDistributionMap;
    @BindView(R.id.btn_confirm_receipt)
    Button btnConfirmReceipt;
    @BindView(R.id.tv_part_name)
    TextView tvPartName;
    @BindView(R.id.tv_consignor)
    TextView tvConsignor;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_expect_delivery_time)
    TextView tvExpectDeliveryTime;
    @BindView(R.id.tv_package_num)
    TextView tvPackageNum;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_contact_store)
    LinearLayout llContactStore;
    @BindView(R.id.tv_logistics_store)
    TextView tvLogisticsStore;
    @BindView(R.id.tv_logistics_number)
    TextView tvLogisticsNumber;
    @BindView(R.id.tv_distributor)
    TextView tvDistributor;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_remark_distribute)
    TextView tvRemarkDistribute;
    @BindView(R.id.ll_contact_distributor)
    LinearLayout llContactDistributor;
    @BindView(R.id.tv_dispath)
    TextView tvDispath;
    @BindView(R.id.tv_dispath_desc)
    TextView tvDispathDesc;
    @BindView(R.id.tv_add_order)
    TextView tv_add_order;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_view_order)
    Button btnViewOrder;

    /**
     * Set only by logisticsDetailCallback when the response carries app info; onViewClicked treats
     * null as meaning the data has not arrived yet.
     */
    private LogisticsDetailBean.ResultBean.AppInfoBean appInfo;
    /**
     * Set by bindDetail from the same response as appInfo; the store contact dialog reads its
     * phone number from here.
     */
    LogisticsDetailBean.ResultBean.Info  info;

    @Override
    protected int getLayout() {
        return R.layout.activity_logistics_detail;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "物流详情");

        final String orderSn = getIntent().getStringExtra(ORDER_SN_KEY);
        loadDetail(orderSn);
    }

    /**
     * Starts an asynchronous request and then shows the loading state, which either callback
     * method stops. The token falls back to an empty string when none is stored.
     */
    private void loadDetail(final String orderSn) {
        final String  access_tocket = SpUtil.getString(getContext(), Constant.ACCESSTOKEN,"");
        Call<LogisticsDetailBean> logisticsDetailCall = RetrofitHelper.getBaseApis().logisticsdetail(access_tocket,orderSn);
        logisticsDetailCall.enqueue(logisticsDetailCallback);
        startLoading();
    }

    //network

    Callback<LogisticsDetailBean> logisticsDetailCallback = new Callback<LogisticsDetailBean>() {
        // Retrofit delivers this callback on the Android main thread, so the views can be updated
        // here directly.
        @Override
        public void onResponse(Call<LogisticsDetailBean> call, Response<LogisticsDetailBean> response) {
            stopLoading();
            // A missing body or any code other than 1000 ends the handler silently, leaving
            // appInfo unset so the click actions stay blocked.
            if (response.body() == null || response.body().getCode() != 1000) {
                return;
            }

            net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsDetailBean.ResultBean.AppInfoBean bean =response.body().getResult().getApp_info();
            // Only the app info is checked here; it is stored in appInfo before binding so that
            // the click handlers can use it afterwards.
            if (bean != null) {
                appInfo = bean;
                bindDetail(appInfo,response.body().getResult().getInfo());
            } else {
                ToastUtil.show(getContext(),"网络请求数据为空");
            }
        }

        @Override
        public void onFailure(Call<LogisticsDetailBean> call, Throwable t) {
            ToastUtil.show(getContext(),"网络请求失败");
            stopLoading();
            Log.w("LogisticsFragment","onFailure",t);
        }



    };



    /**
     * Treats the value as milliseconds since the epoch and formats it in the device's default time
     * zone; for example, 0 in a UTC zone gives "1970-01-01 00:00:00". A new formatter is built on
     * each call, so callers share no formatter state.
     */
    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timestamp);
        String res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Copies fields from both response blocks into the views; the delivery-time view and the
     * add-order view both show the info block's order creation value. It stores info first so that
     * the contact-store dialog can read it later.
     */
    private void bindDetail(LogisticsDetailBean.ResultBean.AppInfoBean data,LogisticsDetailBean.ResultBean.Info info) {
        this.info =info;
        tvDispath.setText(data.getDispathActionDesc());
        tvDispathDesc.setText(data.getDispathActionDescName());
        tvPartName.setText(data.getOrder_goods_name());
        tvConsignor.setText(data.getConsignerCompany());
        tvDeliveryTime.setText(info.getOrder_create());
        tvExpectDeliveryTime.setText(data.getExpectArriveDate());
        // Appends the box unit to the count, so 3 becomes "3箱". The %d conversion needs an
        // integral value, or format throws.
        tvPackageNum.setText(String.format("%1$d箱", data.getFeeGoodsCount()));
        tvRemark.setText(data.getDispatchRemark());
        tv_add_order.setText(info.getOrder_create());
        tvLogisticsStore.setText(data.getSendName());
        tvLogisticsNumber.setText(data.getOrderSn());
        tvDistributor.setText(info.getAccount_name());
        tvFreight.setText(data.getTrPayerName());
        tvRemarkDistribute.setText(data.getReceiveCarriage());
        // getSend_type must return a non-null value, because equals is called on it; the map
        // button is shown only for the value "2".
        if (data.getSend_type().equals("2")){
            btnDistributionMap.setVisibility(View.VISIBLE);
        } else {
            btnDistributionMap.setVisibility(View.GONE);
        }

        // The confirm-receipt button is offered only when the order state is exactly "30"; any
        // other value hides it.
        if (data.getOrder_state().equals("30")) {
            btnConfirmReceipt.setVisibility(View.VISIBLE);
        } else {
            btnConfirmReceipt.setVisibility(View.GONE);
        }
    }


    /**
     * When CALL_PHONE is granted, this places the call at once without a dial screen; otherwise it
     * shows a dialog that offers to open the system settings. A null or empty number stops at a
     * toast before the permission check.
     */
    private void dialPhone(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.show(this, "电话号码为空，请联系客服");
            return;
        }

        String permission = Manifest.permission.CALL_PHONE;
        // checkCallingOrSelfPermission only reports the current state; it never asks the user for
        // the permission.
        int res = getBaseContext().checkCallingOrSelfPermission(permission);
        if (res == PackageManager.PERMISSION_GRANTED) {
            Intent callIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNum));
            startActivity(callIntent);

        } else {
            AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);
            builder.setTitle("提示")
                    .setMessage("拨打电话功能好像有问题哦~您可以去设置里检查是否开启拨打电话权限！")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int whitch) {
                            // The "/" action is replaced by the setAction call below, and the
                            // explicit component chooses which settings screen opens.
                            Intent intent = new Intent("/");
                            ComponentName cm = new ComponentName("com.android.settings", "com.android.settings.ApplicationSettings");
                            intent.setComponent(cm);
                            intent.setAction("android.intent.action.VIEW");
                            startActivity(intent);
                        }
                    }).create();
            builder.show();
        }
    }


    /**
     * A single handler serves the five clickable views, and the switch picks the action by view
     * id.
     */
    @OnClick({R.id.btn_view_order, R.id.btn_distribution_map, R.id.btn_confirm_receipt, R.id.ll_contact_distributor, R.id.ll_contact_store})
    public void onViewClicked(View view) {
        // Every branch reads appInfo, so none of them may run before the detail response has set
        // it.
        if (appInfo == null) {
            ToastUtil.show(getContext(),"获取数据失败，请退出重试");
            return;
        }

        switch (view.getId()) {

            case R.id.btn_view_order: {
                // Opens the order detail by order number only; the other arguments are passed as
                // zero and empty strings.
                Navigator.openOrderDetail(this, 0, "", appInfo.getOrder_sn(), "", "");
            }
            break;
            case R.id.btn_distribution_map: {
                // Opens the map screen with the record id and the customer id taken from the app
                // info.
                int appId = appInfo.getId();
                int customerId = appInfo.getCustomerId();
                Navigator.openDistributionMap(this ,appId,customerId);
            }
            break;
            case R.id.btn_confirm_receipt:
                confirmReceipt();
                break;
            case R.id.ll_contact_distributor: {
                // Shows the number and asks for confirmation before dialing; the cancel button
                // does nothing.
                AlertDialog distributorDialog = new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("确定拨打" + appInfo.getContract_phone())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialPhone(appInfo.getContract_phone());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create();
                distributorDialog.show();
            }
            break;
            case R.id.ll_contact_store: {
                // Follows the same confirm-then-dial flow, but the store number comes from the
                // info block instead of appInfo.
                AlertDialog storeDialog = new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("确定拨打" + info.getCompany_tel())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialPhone(info.getCompany_tel());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create();
                storeDialog.show();
            }
            break;
        }
    }




    //确认收货
    private void confirmReceipt() {
        // If the order number is empty, this stops with a toast before any request is sent.
        String order_sn = appInfo.getOrder_sn();//订单号;
        if (StringUtils.isEmpty(order_sn)) {
            ToastUtil.show(getContext(),"无法确认发货");
            return;
        }
        final String access_tocket = SpUtil.getString(getContext(), Constant.ACCESSTOKEN,"");
        // The second argument is sent as an empty string, so only the token and the order number
        // identify the order.
        Call<ConfirmReceiveBean> receiveCall = RetrofitHelper.getBaseApis().confirmReceive(access_tocket,"",order_sn);
        receiveCall.enqueue(receiveCallback);
    }

    /**
     * Handles the confirm-receipt reply. A body with code 1000 and a positive operate flag opens
     * the success screen; every other reply shows a failure toast.
     */
    Callback<ConfirmReceiveBean> receiveCallback = new Callback<ConfirmReceiveBean>() {
        @Override
        public void onResponse(Call<ConfirmReceiveBean> call, Response<ConfirmReceiveBean> response) {
            stopLoading();
            if (response.body() == null || response.body().getCode() != 1000) {
                ToastUtil.show(getContext(),"确认收货失败");
                return;
            }

            ConfirmReceiveBean bean =response.body();
            if (bean.getResult().isOperate()) {
                // Passes the order number under "order" and the receive mode under EXTRA_KEY, the
                // two extras that LogisticsSuccessActivity reads.
                Intent intent = new Intent(LogisticsDetailActivity.this, LogisticsSuccessActivity.class);
                intent.putExtra("order",appInfo.getOrder_sn());
                intent.putExtra(LogisticsSuccessActivity.EXTRA_KEY, LogisticsSuccessActivity.MODE_RECEIVE);
                startActivity(intent);

            } else {
                ToastUtil.show(getContext(),"确认收货失败");
            }
        }

        @Override
        public void onFailure(Call<ConfirmReceiveBean> call, Throwable t) {
            ToastUtil.show(getContext(),"网络请求失败");
            stopLoading();
            Log.w("LogisticsDetailActivity","receiveCallback onFailure",t);
        }
    };





}
