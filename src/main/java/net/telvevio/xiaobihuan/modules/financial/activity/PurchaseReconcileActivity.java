/*
 * Shows one month's purchase orders, with the total amount and order count, loaded page by page
 * from the order-list API into a refreshable list. On start loadCurrentMonth requests page 1 of
 * the current month; the toolbar date picker, pull-to-refresh and load-more all go through
 * loadOrders, sharing the page and currentMonth fields. Each request is stored in orderCall and
 * answered by orderCallback, which ignores replies from any call other than the latest. A page 1
 * reply replaces the rows in orders, a later page appends, and a failed later page steps page
 * back. onPause cancels the pending call.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.app.DatePickerDialog;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.OrderListRequestBean;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyDatePickDialog;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.financial.adapter.ReconcileGoodsListAdapter;
import net.telvevio.xiaobihuan.navigation.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseReconcileActivity extends BaseActivityByGushi {
    public static String TAG = PurchaseReconcileActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar         toolbar;
    @BindView(R.id.invoiceOrderAmountTv)
    TextView        invoiceOrderAmountTv;
    @BindView(R.id.invoiceCountTv)
    TextView        invoiceCountTv;
    @BindView(R.id.mainRecycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    /**
     * Created over the orders list in initEventAndData; the callback changes that list and then
     * calls notifyDataSetChanged.
     */
    private ReconcileGoodsListAdapter adapter;

    /**
     * 1-based page sent to the API. Load-more raises it, refresh and a month pick reset it to 1,
     * and a failed page above 1 lowers it again so the next load-more asks for the same page.
     */
    private int  page     = 1;
    private final int pageSize = 10;
    /**
     * Set by refresh and load-more before they request, cleared when the latest call answers;
     * while it is true those two gestures start no new request.
     */
    private boolean loading  = false;

    /**
     * Rows behind the list; a position reported by itemClickListener indexes this list.
     */
    List<OrdersEntity> orders = new ArrayList<>();
    /**
     * The latest request; orderCallback drops replies whose call is not this one, and onPause
     * cancels it.
     */
    private Call<OrderListRequestBean> orderCall;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Month filter sent with every request, in yyyy-MM form; set by loadCurrentMonth and by
     * loadOrders.
     */
    private String currentMonth;

    @Override
    protected int getLayout() {
        return R.layout.activity_invoicing;
    }


    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "采购额对账");
        tv_invoice.setText("本月采购额（元）");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ReconcileGoodsListAdapter(getContext(), orders);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);

        // Only title_search is handled; any other item is still reported as consumed by returning
        // true.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.title_search:
                        // The picker opens on today; Calendar.MONTH is 0-based, the same as the
                        // month DatePickerDialog takes.
                        Calendar calendar = Calendar.getInstance();
                        int      year     = calendar.get(Calendar.YEAR);
                        int      month    = calendar.get(Calendar.MONTH);
                        int      day      = calendar.get(Calendar.DATE);

                        DatePickerDialog dlg = new MyDatePickDialog(getContext(), R.style.Translucent_NoTitle, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                String smonth;
                                String sday;
                                // monthOfYear is 0-based, so add 1 and zero-pad single digits: 2
                                // gives "03" and 10 gives "11", so currentMonth matches the
                                // yyyy-MM form built in loadCurrentMonth.
                                if (monthOfYear + 1 > 0 & monthOfYear + 1 <= 9) {
                                    smonth = "0" + (monthOfYear + 1);
                                } else {
                                    smonth = "" + (monthOfYear + 1);
                                }
                                if (dayOfMonth > 0 & dayOfMonth <= 9) {
                                    sday = "0" + dayOfMonth;
                                } else {
                                    sday = "" + dayOfMonth;
                                }
                                currentMonth = year + "-" + smonth;
                                Log.e("选择的日期", currentMonth);
                                // Reset before loading so the reply is treated as page 1 and
                                // replaces the previous month's rows instead of appending to them.
                                page = 1;
                                loadOrders(currentMonth);
                                tv_invoice.setText(smonth+"月采购额（元）");
                            }
                        }, year, month, day);
                        dlg.show();
                        break;
                }

                return true;
            }
        });

        // 下拉刷新：重新加载第一页
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // A gesture made while a request is in flight is ignored; finishRefresh(2000)
                // still ends the spinner after a 2000 ms delay, whether or not the reply has
                // arrived.
                if (!loading) {
                    page = 1;
                    loading = true;
                    loadOrders(currentMonth);
                }
                refreshlayout.finishRefresh(2000);
            }
        });
        // 上拉加载：请求下一页
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                if (!loading) {
                    // The page advances before the request; if the reply fails, the callback steps
                    // it back.
                    page++;
                    loading = true;
                    loadOrders(currentMonth);
                }
                refreshlayout.finishLoadMore(2000);
            }
        });

        // First load; it also sets currentMonth, which refresh and load-more read.
        loadCurrentMonth();
    }

    /**
     * Sets currentMonth to this month as yyyy-MM and requests the current page. The access token
     * comes from shared preferences, with an empty string when none is stored.
     */
    private void loadCurrentMonth() {
        String onlyaccessToken = SpUtil.getString(UQiApplication.getAppContext(), Constant.ACCESSTOKEN, "");
        Date   date            = new Date();//得到的是当前系统时间.
        SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM");
        currentMonth = sdf.format(date);
        orderCall = RetrofitHelper.getBaseApis().orderList(onlyaccessToken, "1", "", page, pageSize, currentMonth);
        orderCall.enqueue(orderCallback);
    }

    /**
     * Same request as loadCurrentMonth for a given month; timestr becomes currentMonth, so later
     * refreshes and load-mores stay on that month.
     */
    private void loadOrders(String timestr) {
        String onlyaccessToken = SpUtil.getString(UQiApplication.getAppContext(), Constant.ACCESSTOKEN, "");
        currentMonth = timestr;
        orderCall = RetrofitHelper.getBaseApis().orderList(onlyaccessToken, "1", "", page, pageSize, currentMonth);
        orderCall.enqueue(orderCallback);
    }

    /**
     * Opens the detail screen for the tapped order by its order_sn; the size check skips taps
     * while the list is empty.
     */
    ReconcileGoodsListAdapter.OnItemClickListener itemClickListener = new ReconcileGoodsListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            String MSG = "onItemClick()";
            if (null != orders && orders.size() > 0) {
                OrdersEntity bean = orders.get(position);
                String       orderSn = bean.getOrder_sn();
                Log.i(TAG, MSG + " orderSn = " + orderSn);
                Navigator.openOrderDetail(getContext(), 0, "", orderSn, "", "");
            }
        }
    };

    Callback<OrderListRequestBean> orderCallback = new Callback<OrderListRequestBean>() {
        @Override
        public void onResponse(Call<OrderListRequestBean> call, Response<OrderListRequestBean> response) {
            // A reply from a superseded call is dropped, for example a page 2 reply that arrives
            // after a new month was picked and would otherwise append to that month's rows.
            if (call != orderCall) {
                return;
            }
            loading = false;
            OrderListRequestBean      body       = response.body();
            if (null == body) {
                // No body means the request failed; lowering page lets the next load-more retry
                // it, while page 1 is left as it is.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showShort(getContext(), "请求失败请重试");
                return;
            }
            int                       code       = body.getCode();
            String               msg        = body.getMessage();

            // Only code 1000 takes the success path; any other code shows the server's message and
            // steps page back, as a failed request does.
            if (1000 == code) {
                List<OrdersEntity> ordersEntityList = body.getResult();
                String            order_sum_amount    = body.getOrder_sum_amount();
                String            count    = body.getCnt();
                // The amount and count headers are rewritten from every successful reply, later
                // pages included.
                invoiceOrderAmountTv.setText(order_sum_amount);
                invoiceCountTv.setText("明细"+count+"笔");

                // Page 1 replaces the rows, even when empty, and later pages append.
                if (page == 1) {
                    orders.clear();
                }
                if (null != ordersEntityList && ordersEntityList.size() > 0) {
                    orders.addAll(ordersEntityList);
                }

                // Full rebind, because rows were cleared, appended or both.
                adapter.notifyDataSetChanged();
            } else {
                if (page > 1) {
                    page--;
                }
                ToastUtil.showShort(getContext(), msg);
            }
        }

        @Override
        public void onFailure(Call<OrderListRequestBean> call, Throwable t) {
            if (call != orderCall) {
                return;
            }
            // A transport failure of the latest call clears loading and rolls page back in the
            // same way as an empty body.
            loading = false;
            if (page > 1) {
                page--;
            }
            t.printStackTrace();
            ToastUtil.showShort(getContext(), "请求失败请重试");
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose item clicks reach the toolbar listener set in initEventAndData.
        getMenuInflater().inflate(R.menu.menu_time, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a pending request when the screen leaves the foreground.
        if (null != orderCall) {
            orderCall.cancel();
        }
    }

}
