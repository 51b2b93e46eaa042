/*
 * Shows one invoice's details and the paged list of orders linked to it, and lets the user confirm
 * receipt when the status is "2". Setup reads the invoice key and status from the launching
 * intent, then fires the details request and the first list request. Each request checks
 * connectivity, shows a loading indicator and hands its reply to a callback field that stops
 * loading, parses the JSON envelope and updates the views. The list callback and the pull-up
 * listener share pageIndex and invoiceOrders, which the adapter renders. A successful confirm
 * returns RESULT_OK to the caller and closes the screen.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.DetailsBean;
import net.telvevio.xiaobihuan.common.entity.InvoiceorderListBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.adapter.RelationInvoiceAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/*发票详情*/
public class InvoiceDetailsActivity extends BaseActivityByGushi {

    /**
     * The view fields below are package-private so that InvoiceDetailsActivity_ViewBinding can
     * assign them from the layout and set them back to null in unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.invoice_top)
    TextView invoice_top;
    @BindView(R.id.invoice_number)
    TextView invoice_number;
    @BindView(R.id.invoice_type)
    TextView invoice_type;
    @BindView(R.id.apply_time)
    TextView apply_time;
    @BindView(R.id.addressee)
    TextView addressee;
    @BindView(R.id.receive_address)
    TextView receive_address;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.express)
    TextView express;
    @BindView(R.id.courier_number)
    TextView courier_number;
    /**
     * The list sits inside the pull-to-refresh scroll view and shows invoiceOrders through
     * adapter.
     */
    @BindView(R.id.relation_listview)
    MyListView relation_listview;
    @BindView(R.id.pts_scrollview)
    PullToRefreshScrollView mPts_scrollview;

    /**
     * Confirm-receipt button; its container rl_button is shown only when status is "2".
     */
    @BindView(R.id.confirm_sign)
    Button confirm_sign;

    @BindView(R.id.rl_button)
    RelativeLayout rl_button;

    /**
     * Created once in initEventAndData over the same invoiceOrders instance, so the list callback
     * changes that list in place and then calls notifyDataSetChanged instead of replacing it.
     */
    private RelationInvoiceAdapter adapter;
    List<InvoiceorderListBean.InvoiceOrderListBean> invoiceOrders = new ArrayList<>();
    /**
     * Invoice key from the intent extra inv_sn, sent with every request.
     */
    private String invSn;
    /**
     * The fields from amount through deliverySn are written only by detailsCallback, each just
     * before it is put into its view.
     */
    private String amount;
    private String title;
    private String invoiceNumber;
    private String state;
    private String applyTime;
    private String receiverName;
    private String address;
    private String receiverPhone;
    private String deliveryName;
    private String deliverySn;
    /**
     * Intent extra status; it decides whether the confirm bar shows, and it is also sent with the
     * linked-order list request.
     */
    private String status;

    /**
     * Page number sent to the server, starting at 1. Page 1 replaces the list and later pages
     * append. It is stepped back after an empty page, a parse error or a failed request, so the
     * next pull asks for the same page again. It never drops below 1.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_details;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar,"发票详情");
        Intent intent = getIntent();
        invSn = intent.getStringExtra("inv_sn");
        status = intent.getStringExtra("status");
        // Only status "2" shows the confirm bar; any other value, including a missing extra
        // (null), hides it.
        if ("2".equals(status)){
            rl_button.setVisibility(View.VISIBLE);
        }else {
            rl_button.setVisibility(View.GONE);
        }
        loadInvoiceDetails();
        // The adapter must exist before loadRelationList runs, because that request's callback
        // calls notifyDataSetChanged on it; the details request never touches the adapter.
        adapter = new RelationInvoiceAdapter(getContext(),invoiceOrders);
        relation_listview.setAdapter(adapter);

        // PULL_FROM_END enables only the pull-up gesture, so paging goes through
        // onPullUpToRefresh.
        mPts_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPts_scrollview.setOnRefreshListener(refreshListener);
        loadRelationList();
        confirm_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestReceive();
            }
        });
    }

    /**
     * Sends the confirm-receipt request for invSn, and receiveCallback handles the reply; without
     * a connection it only shows a toast.
     */
    private void requestReceive() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.getReceive(getContext(),invSn,receiveCallback);
    }

    /**
     * Requests page pageIndex of the orders linked to invSn and status, with the page number sent
     * as a string, so page 3 goes out as "3".
     */
    private void loadRelationList() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            // No callback runs on this path, so the refresh spinner is stopped and any pull-up
            // page step is undone here.
            mPts_scrollview.onRefreshComplete();
            if (pageIndex > 1) {
                pageIndex--;
            }
            return;
        }
        startLoading();
        ApiGushi.getRelationList(getContext(),invSn,status,pageIndex+"",relationCallback);
    }

    /**
     * Requests the invoice's detail record; detailsCallback fills the views.
     */
    private void loadInvoiceDetails() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.getInvoiceDetails(getContext(),invSn,detailsCallback);
    }

    /**
     * Pull-down reloads the current page without changing pageIndex; pull-up first moves to the
     * next page, and the callbacks step it back if that page brings nothing.
     */
    PullToRefreshBase.OnRefreshListener2<ScrollView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            //下拉刷新
            loadRelationList();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            //上拉加载
            pageIndex++;
            loadRelationList();
        }
    };

    /**
     * With code 1000 and a result of at most two characters, it shows the server message, returns
     * RESULT_OK with an empty intent and closes the screen; a longer result does nothing more, and
     * any other code just shows the message.
     */
    RequestCallBack receiveCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String message = json.optString("message");
                if (code == 1000) {
                    String strResult = json.getString("result");
                    if (strResult.length() <= 2) {
                        ToastUtil.show(getContext(),message);
                        Intent intent = new Intent();
                        setResult(RESULT_OK,intent);
                        finish();
                        return;
                    }
                } else {
                    ToastUtil.show(getContext(),message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A missing code or result key also lands here, and the exception text is shown.
                ToastUtil.show(getContext(), e.getMessage());
            }
        }

        @Override

        public void onFailure(HttpException error, String msg) {
                stopLoading();
                ToastUtil.show(getContext(),"网络异常，请求失败！");
        }


    };

    /**
     * Parses one page of linked orders; onRefreshComplete runs before parsing, so the spinner
     * stops on every outcome.
     */
    RequestCallBack relationCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            mPts_scrollview.onRefreshComplete();
            try {
                String result = responseInfo.result;
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String message = json.optString("message");
                if (code == 1000) {
                    String strResult = json.getString("result");
                    // A result of two characters or fewer is handled as no data, as the toast
                    // says. At page 3, for example, such a reply leaves pageIndex at 2, so the
                    // next pull-up asks for page 3 again.
                    if (strResult.length() <= 2) {
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        ToastUtil.show(getContext(),"没查到数据哦，亲");
                        return;
                    }
                    Gson gson = new Gson();
                    InvoiceorderListBean bean = gson.fromJson(strResult,
                            InvoiceorderListBean.class);
                    List<InvoiceorderListBean.InvoiceOrderListBean> list = bean.getInvoice_order_list();
                    // A null list is handled as the end of the data: the page steps back and
                    // nothing is added.
                    if (list == null) {
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        ToastUtil.show(getContext(), "已加载完毕！");
                        return;
                    }
                    // Page 1 replaces the shown list, so reloading the first page shows fresh
                    // data; later pages are appended.
                    if (pageIndex == 1) {
                        invoiceOrders.clear();
                    }
                    invoiceOrders.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(getContext(),message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                ToastUtil.show(getContext(), e.getMessage());
            }
        }

        @Override

        public void onFailure(HttpException error, String msg) {
            stopLoading();
            mPts_scrollview.onRefreshComplete();
            if (pageIndex > 1) {
                pageIndex--;
            }
            ToastUtil.show(getContext(),"网络异常，请求失败！");
        }


    };


    /**
     * Fills the detail views from result.detail, storing each value in its field first.
     */
    RequestCallBack detailsCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String message = json.optString("message");
                if (code == 1000) {
                    String strResult = json.getString("result");
                    if (strResult.length() <= 2) {
                        ToastUtil.show(getContext(),"没查到数据哦，亲");
                        return;
                    }
                    Gson gson = new Gson();
                    DetailsBean detailsBean = gson.fromJson(strResult, DetailsBean.class);

                    // A null bean ends with a toast and leaves the views as they were.
                    if(detailsBean == null){
                        ToastUtil.show(getContext(), "已加载完毕！");
                        return;
                    }
                    DetailsBean.DetailBean entity = detailsBean.getDetail();
                    amount = entity.getInv_amount();
                    title = entity.getInv_title();
                    invoiceNumber = entity.getInv_sn();
                    state = entity.getInv_state();
                    applyTime = entity.getCtime();
                    receiverName = entity.getReceiver_name();
                    address = entity.getAddress();
                    receiverPhone = entity.getPhone();
                    deliveryName = entity.getDelivery_name();
                    deliverySn = entity.getDelivery_sn();

                    money.setText(amount);
                    invoice_top.setText(title);
                    invoice_number.setText(invoiceNumber);

                    // States "1" and "2" pick the two invoice type labels; any other value leaves
                    // invoice_type's text unchanged.
                    if ("1".equals(state)){
                        invoice_type.setText("普通发票");
                    }else if("2".equals(state)){
                        invoice_type.setText("增值税发票");
                    }

                    apply_time.setText(applyTime);
                    addressee.setText(receiverName);
                    receive_address.setText(address);
                    phone.setText(receiverPhone);
                    express.setText(deliveryName);
                    courier_number.setText(deliverySn);

                } else {
                    ToastUtil.show(getContext(),message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), e.getMessage());
            }
        }

        @Override

        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.show(getContext(),"网络异常，请求失败！");
        }


    };
}
