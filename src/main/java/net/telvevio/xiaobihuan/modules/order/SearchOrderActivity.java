/*
 * Searches orders by keyword, shows them in a pull-to-refresh list with paging, and lets the user
 * confirm receipt of an order from a row. A submitted query or a pull-down resets page to 1 before
 * calling loadOrders; a pull-up increments page first. requestCallback then replaces or extends
 * orders, and it rolls page back when a request brings nothing or fails, so the next pull-up asks
 * for the same page again. Confirming a row stores that order in pendingOrder, and the handler
 * removes it from the list on message 1605.
 */
package net.telvevio.xiaobihuan.modules.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.adapter.OrderLvAdapter;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchOrderActivity extends BaseActivityByGushi {
    private static final String TAG = SearchOrderActivity.class.getSimpleName();
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.pull_to_listview)
    PullToRefreshListView pullToListview;
    /**
     * The last submitted query, reused by both pull directions so that paging stays on the same
     * search.
     */
    String keywords = "";
    List<OrdersEntity> orders = new ArrayList<>();
    /**
     * One-based page number sent with each request; requestCallback steps it back when a later
     * page yields nothing.
     */
    private int page = 1;
    OrderLvAdapter adapter = null;
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            List<OrdersEntity> datas;
            switch (msg.what) {
                // Shows the success toast and removes pendingOrder from the list; if the list is
                // empty, it posts 1602 to this same handler instead.
                case 1605:
                    datas = orders;
                    if (datas == null || datas.size() == 0)
                        handler.sendEmptyMessage(1602);
                    else {
                        ToastUtil.showShort(getContext(), "确认收货成功");
                        // Removes by object rather than by index; if a refresh has since replaced
                        // the list and no equal entry remains, the list is left unchanged.
                        orders.remove(pendingOrder);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1606:
                    ToastUtil.showShort(getContext(), "确认失败");
                    break;
            }
        }
    };
    private OrdersEntity pendingOrder;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_order;
    }

    @Override
    protected void initEventAndData() {
        initSearchView();
    }

    private void initSearchView() {
        // Resolves the SearchView's inner query text field by resource name at run time, so its
        // text size and colours can be restyled.
        int id = mSearchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        //获取到TextView的控件；
        TextView textView = (TextView) mSearchView.findViewById(id);
        //修改字体大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        //修改字体颜色
        textView.setTextColor(getContext().getResources().getColor(R.color.white));
        //修改字体提示颜色
        textView.setHintTextColor(getContext().getResources().getColor(R.color.white));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // An empty submission only shows a hint toast; keywords, page and the list keep
                // their current values.
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.show(SearchOrderActivity.this, "输入关键字搜索配件");
                    return false;
                }

                // A new query restarts at page 1, so requestCallback clears the old results
                // instead of appending to them.
                page = 1;
                keywords = s;
                loadOrders(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                String MSG = "onQueryTextChange()";
                Log.i(TAG, MSG + "newText=" + newText);

                newText.length();
                return false;
            }
        });

        pullToListview.setMode(PullToRefreshBase.Mode.BOTH);

        // The adapter shares the orders list itself, so each change made here is followed by
        // notifyDataSetChanged.
        adapter = new OrderLvAdapter(getContext(), handler, orders, "1");
        adapter.setConfirmReceivingListener(confirmListener);
        pullToListview.setAdapter(adapter);

        pullToListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // 真正的进入刷新页面操作
                String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 更新UI上"最后加载更新时间"
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 调用下拉更新数据方法
                if (!AppInfo.checkInternet(getContext())) {
                    // Without a connection, only a toast is shown and no request is made; page
                    // keeps its value.
                    ToastUtil.show(getContext(), R.string.network_is_not_connected);
                    return;
                }

                page = 1;
                loadOrders(keywords);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 更新UI上"最后加载更新时间"
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 调用上拉更新数据方法
                if (!AppInfo.checkInternet(getContext())) {
                    ToastUtil.show(getContext(), R.string.network_is_not_connected);
                    return;
                }

                // Incremented before the request; requestCallback decrements it again if this page
                // turns out empty or the call fails. For example, page 3 with no results falls
                // back to 2, so the next pull-up asks for 3 again.
                ++page;
                loadOrders(keywords);
            }
        });
    }

    // Requests the current page of orders matching the given keywords
    private void loadOrders(String keys) {
        ApiGushi.getOrders(getContext(), page + "", "1", keys, requestCallback);
    }

    OrderLvAdapter.ConfirmReceivingListener confirmListener = new OrderLvAdapter.ConfirmReceivingListener() {
        @Override
        public void confirm(int postion) {
            // Saved for the handler's 1605 case, which removes this order once confirmation
            // succeeds.
            pendingOrder = orders.get(postion);
            String order_id = orders.get(postion).getOrder_id();
            UQIOnLineDatabaseD.getInstance().confirmOrder(getContext(), handler, order_id);
        }
    };

    RequestCallBack requestCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The refresh indicator and loading state are ended first, so they stop on every path
            // below, including the early returns and the JSON error.
            pullToListview.onRefreshComplete();
            stopLoading();
            JSONObject json;
            try {
                String result = responseInfo.result;
                json = new JSONObject(result);
                if (json.getInt("code") == 1000) {
                    String strResult = json.getString("result");

                    // A result of two characters or fewer, such as an empty JSON array "[]",
                    // counts as no data. On page 1 the list is hidden; on later pages page is
                    // stepped back and a "no more data" toast is shown.
                    if (strResult.length() <= 2) {
                        if (page == 1)
                            pullToListview.setVisibility(View.GONE);
                        else {
                            page--;
                            ToastUtil.show(getContext(), "没有更多数据了！");
                        }
                        return;
                    }
                    json.getString("cnt");
                    Type lType = new TypeToken<List<OrdersEntity>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<OrdersEntity> tempLst = gson.fromJson(strResult, lType);

                    // Page 1 replaces the current results; later pages are appended to them.
                    if (page == 1) {
                        orders.clear();
                    }

                    if (tempLst.size() == 0) {
                        // For an empty later page, page is stepped back so that page can be
                        // requested again.
                        if (page > 1) page--;
                        ToastUtil.show(getContext(), "已加载完毕");
                        return;
                    }
                    orders.addAll(tempLst);
                    pullToListview.setVisibility(View.VISIBLE);

                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (page > 1) page--;
                ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            pullToListview.onRefreshComplete();
            stopLoading();
            // A failed later page is rolled back; the list is hidden only when nothing has been
            // loaded.
            if (page > 1) page--;
            if (orders == null || orders.size() == 0) {
                pullToListview.setVisibility(View.GONE);
            }
        }
    };

    @OnClick(R.id.img_page_back)
    public void onViewClicked() {
        finish();
    }
}
