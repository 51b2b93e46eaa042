/*
 * Lists the user's loan orders page by page, under a header of four credit figures, with a search
 * by order number. initContent binds the views, sets up the pull-to-refresh list, then requests
 * the header figures and page 1 of orders. The replies come back through callbacks that either
 * fill the text views or append to orders, the list the adapter shows. The fields page,
 * searchOrderSn and isRefreshing are shared by the pull handlers, search, cancel and the
 * callbacks: each request reads them, and a failed reply steps page back. Confirming receipt
 * passes this activity's handler to UQIOnLineDatabaseD, and dispatchMessage handles messages 1605
 * and 1606.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.adapter.MineLoanOrderAdapter;
import net.telvevio.xiaobihuan.common.entity.BaseinforEntity;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的借款订单
 */
public class MineLoanOrderActivity extends BaseActivity implements TextView.OnEditorActionListener{
    private static final String TAG = "MineLoanOrderActivity";
    /**
     * Not bound by ButterKnife; initContent looks it up directly.
     */
    Toolbar toolbar;
    @BindView(R.id.tv_credit_lmt)
    TextView tvCreditLmt;
    @BindView(R.id.tv_freeze_funds)
    TextView tvFreezeFunds;
    @BindView(R.id.tv_available_bal)
    TextView tvAvailableBal;
    @BindView(R.id.tv_total_spending)
    TextView tvTotalSpending;
    /**
     * Also looked up in initList rather than bound, so initList must run before any use.
     */
    PullToRefreshListView pullToRefreshListView;
    /**
     * One-based page number sent with each order request. Pull-up raises it before loading, and a
     * failed reply lowers it again unless it is already 1.
     */
    private int page = 1;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.tv_search_cancle)
    TextView tvSearchCancle;
    private Activity activity;
    private MineLoanOrderAdapter adapter;
    /**
     * The same list object is given to the adapter, so every change here needs
     * notifyDataSetChanged to show.
     */
    private List<OrdersEntity> orders;
    /**
     * Order number of the last search, sent again by pull-up. Empty when no search is active.
     */
    private String searchOrderSn = "";
    /**
     * True while a load started by a pull gesture is in flight. It stops loadLoanOrders from
     * showing the progress dialog, and both callbacks reset it.
     */
    private boolean isRefreshing = false;
    /**
     * Order captured when a confirm button is pressed. Message 1605 later removes its row.
     */
    private OrdersEntity clickedOrder;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.mine_loan_order_activity);
        // Must run before tvCreditLmt and edSearch are used below, since both are @BindView
        // fields.
        ButterKnife.bind( this );
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // initList creates orders and adapter, which the order callback appends to, so it has to
        // come before loadLoanOrders.
        initList();
        tvCreditLmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MineLoanOrderActivity.this, ExcellentLoanActivity.class));
            }
        });
        loadBaseInfo();
        loadLoanOrders("");//加载订单列表数据
    }

    private void loadBaseInfo() {
        // Without a connection only a toast appears; no request is sent and the header figures are
        // left as they are.
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
            return;
        }

        RequestParams params = new RequestParams("UTF-8");
        // The access token is read from preferences, falling back to an empty string when none is
        // stored.
        params.addBodyParameter("access_token", SpUtil.getString(MineLoanOrderActivity.this, Constant.ACCESSTOKEN,""));

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("pagesize", "10");
        params.addBodyParameter("v", AppInfo.getAppVersionName(MineLoanOrderActivity.this, getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(MineLoanOrderActivity.this, Constant.CLIENTINFO,""));

        showProgressDialog("");
        ApiGushi.getBaseInfor(params, balanceCallback);
    }

    private void initList() {
        pullToRefreshListView = findViewById(R.id.pullToRefresh_ListView);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        orders = new ArrayList<OrdersEntity>();
        adapter = new MineLoanOrderAdapter(this, orders);

        adapter.setConfirmReceivingListener(confirmReceivingListener);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down drops any active search and empties the rows, so the reload shows page
                // 1 of all orders.
                page = 1;
                searchOrderSn = "";
                isRefreshing = true;
                if (orders != null && orders.size() > 0) {
                    orders.clear();
                    adapter.notifyDataSetChanged();
                }
                loadLoanOrders("");//加载订单列表数据
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // searchOrderSn is kept, so pull-up continues the current search. For example,
                // after a search that loaded page 1, pull-up requests page 2 with the same
                // order_sn.
                page++;
                isRefreshing = true;
                loadLoanOrders("");
            }
        });
        // Routes the keyboard's action key to onEditorAction, which starts a search.
        edSearch.setOnEditorActionListener(MineLoanOrderActivity.this);

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel button is shown whenever the field holds at least one character, and
                // hidden when it is cleared.
                if (s.length() >= 1) {
                    tvSearchCancle.setVisibility(View.VISIBLE);
                } else {
                    tvSearchCancle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * When type is "search", the order number is read from edSearch and paging restarts at 1. Any
     * other value sends the last searched order number (empty if none) with the current page.
     */
    private void loadLoanOrders(String type) {
        String orderSn = searchOrderSn;
        if (type == "search") {
            page = 1;
            orderSn = edSearch.getText().toString();
            if (TextUtils.isEmpty(orderSn)) {
                ToastUtil.show(this, "请输入搜索内容！");
                return;
            } else {
                searchOrderSn = orderSn;
                // Rows are cleared before the request, so the search results replace the list
                // instead of being appended to it.
                if (orders != null) {
                    orders.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // This check comes after the clearing above, so a search made while offline leaves the
        // list empty.
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
            return;
        }
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("order_sn", orderSn);
        params.addBodyParameter("access_token", SpUtil.getString(MineLoanOrderActivity.this, Constant.ACCESSTOKEN,""));
        params.addBodyParameter("payment_code", "blanknote");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("pagesize", "10");
        params.addBodyParameter("v", AppInfo.getAppVersionName(MineLoanOrderActivity.this, getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(MineLoanOrderActivity.this, Constant.CLIENTINFO,""));
        // Pull gestures already show the list's own refresh state, so the dialog is only shown for
        // other loads.
        if (!isRefreshing) {
            showProgressDialog("");
        }
        ApiGushi.getLoanOrderList(params, loanOrderCallback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {//为toolbar绑定触发事件
        switch (item.getItemId()) {
            // The toolbar's home arrow closes the screen; other items go to the superclass.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // Only 1605 and 1606 are acted on; any other message is ignored here.
        int what = msg.what;
        switch (what) {
            case 1605:
                // With rows present, 1605 removes the row of clickedOrder. With an empty list,
                // it posts 1602 to the same handler instead.
                if (orders != null && orders.size() != 0) {
                    ToastUtil.showShort(MineLoanOrderActivity.this, "确认收货成功");
                    orders.remove(clickedOrder);
                    adapter.notifyDataSetChanged();
                } else {
                    handler.sendEmptyMessage(1602);
                }
                break;
            case 1606:
                // On 1606 the row stays in the list and only a toast is shown.
                ToastUtil.showShort(MineLoanOrderActivity.this, "确认失败");
                break;
        }
    }

    @OnClick(R.id.tv_search_cancle)
    public void onClick() {
        // Clearing the text makes onTextChanged hide the cancel button. The reload then starts at
        // page 1 with no order number, in place of the search's rows.
        edSearch.setText("");
        page = 1;
        searchOrderSn = "";
        orders.clear();
        adapter.notifyDataSetChanged();
        loadLoanOrders("");
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action starts a search, but returning true for every action consumes
        // them all.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            loadLoanOrders("search");
        }
        return true;
    }

    /**
     * The adapter calls confirm with a row position. The order at that position is stored in
     * clickedOrder before the request, so the 1605 handler can remove that same object.
     */
    MineLoanOrderAdapter.ConfirmReceivingListener confirmReceivingListener = new MineLoanOrderAdapter.ConfirmReceivingListener() {
        @Override
        public void confirm(int postion) {
            clickedOrder = orders.get(postion);
            String order_id = orders.get(postion).getOrder_id();
            UQIOnLineDatabaseD.getInstance().confirmOrder(MineLoanOrderActivity.this, handler, order_id);
        }
    };

    RequestCallBack<String> loanOrderCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dismissProgressDialog();
            // The refresh flag and the pull spinner are reset before the body is read, so they
            // clear on every successful reply, including empty or malformed ones.
            isRefreshing = false;
            pullToRefreshListView.onRefreshComplete();
            String res = responseInfo.result;
            // An empty body leaves both the list and page unchanged.
            if (TextUtils.isEmpty(res)) {
                Toast.makeText(MineLoanOrderActivity.this, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            } else {
                try {
                    String result = responseInfo.result;
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    String message = json.getString("message");
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // A result of two characters or fewer, such as "[]", is treated as no
                        // rows, and only a toast is shown.
                        if (strResult.length() > 2) {
                            Type t = new TypeToken<List<OrdersEntity>>() {
                            }.getType();
                            Gson gson = new Gson();
                            List<OrdersEntity> myLoanorderList;
                            myLoanorderList = gson.fromJson(strResult, t);
                            // New rows are appended, so pull-up pages build up in order.
                            // Pull-down, search and cancel empty the list before their request.
                            orders.addAll(myLoanorderList);
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(MineLoanOrderActivity.this, "没查到数据哦，亲", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A rejected page is stepped back so the next pull-up asks for it again.
                        // For example, if page 3 fails, page becomes 2 and the next pull-up
                        // requests 3 once more.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(MineLoanOrderActivity.this, message);
                    }
                } catch (JSONException e) {
                    // On a parse error page is not stepped back, and the exception message is
                    // shown as a toast.
                    e.printStackTrace();
                    Toast.makeText(MineLoanOrderActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            isRefreshing = false;
            // Same rollback as for a rejected code: a failed page-1 load stays at 1, while a later
            // page is retried by the next pull-up.
            if (page > 1) {
                page--;
            }
            dismissProgressDialog();
            pullToRefreshListView.onRefreshComplete();
            Toast.makeText(MineLoanOrderActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Fills the four header figures from result.blanknote_info. When that object is absent, all
     * four show "0"; a single empty figure shows empty text instead.
     */
    RequestCallBack balanceCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dismissProgressDialog();
            String res = responseInfo.result;

            if (TextUtils.isEmpty(res)) {
                Toast.makeText(MineLoanOrderActivity.this, "失败，请稍后重试", Toast.LENGTH_SHORT).show();
            } else {
                try {

                    JSONObject json = new JSONObject(res);
                    int code = json.getInt("code");
                    if (code == 1000) {
                        String strResult = json.getString("result");
                        // As in the order callback, a result of two characters or fewer is treated
                        // as having no data.
                        if (strResult.length() > 2) {
                            Gson gson = new Gson();
                            BaseinforEntity baseinforEntity = gson.fromJson(strResult, BaseinforEntity.class);
                            BaseinforEntity.BlanknoteInfoEntity blanknote_info = baseinforEntity.getBlanknote_info();
                            if (blanknote_info != null){
                                String credit_lmt = blanknote_info.getCredit_lmt();
                                String total_spending = blanknote_info.getTotal_spending();
                                String freeze_funds = blanknote_info.getFreeze_funds();
                                String available_bal = blanknote_info.getAvailable_bal();

                                if (!TextUtils.isEmpty(credit_lmt)) {
                                    tvCreditLmt.setText(credit_lmt);
                                } else {
                                    tvCreditLmt.setText("");
                                }
                                if (!TextUtils.isEmpty(total_spending)) {
                                    tvTotalSpending.setText(total_spending);
                                } else {
                                    tvTotalSpending.setText("");
                                }
                                if (!TextUtils.isEmpty(freeze_funds)) {
                                    tvFreezeFunds.setText(freeze_funds);
                                } else {
                                    tvFreezeFunds.setText("");
                                }
                                if (!TextUtils.isEmpty(available_bal)) {
                                    tvAvailableBal.setText(available_bal);
                                } else {
                                    tvAvailableBal.setText("");
                                }
                            }else {
                                tvCreditLmt.setText("0");
                                tvTotalSpending.setText("0");
                                tvFreezeFunds.setText("0");
                                tvAvailableBal.setText("0");
                            }

                        } else {
                            Toast.makeText(MineLoanOrderActivity.this, "失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A code other than 1000 is shown as 错误码= followed by the number, and the
                        // header keeps its previous values.
                        Toast.makeText(MineLoanOrderActivity.this, "错误码=" + code, Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    // A malformed body is only logged; no toast is shown and the header is not
                    // changed.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            dismissProgressDialog();
            Toast.makeText(MineLoanOrderActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    };
}
