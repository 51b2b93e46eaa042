/*
 * Shows the user's return orders in a pull-to-refresh list, fetched ten at a time through
 * ApiGushi.getReturnLists with an optional keyword and date range code. Each fresh load (view
 * setup, resume, search title, date range removal, pull-down) sets the field page to 1 and calls
 * loadReturnOrders, while pull-up increments it. Rows are not cleared before the request;
 * returnListCallback replaces them when page is 1 and appends otherwise. The callback drops
 * replies that arrive after the list view has been unbound. Tapping a row opens its details by
 * refund order number.
 */
package net.telvevio.xiaobihuan.modules.returngoods.fragment;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.ListView;

import butterknife.BindView;

import com.blankj.ALog;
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
import net.telvevio.xiaobihuan.common.entity.ReturnOrderBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Logger;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.common.DateRange;
import net.telvevio.xiaobihuan.modules.returngoods.adapter.MineReturnOrderAdapter;
import net.telvevio.xiaobihuan.modules.search.callback.IndexListener;
import net.telvevio.xiaobihuan.modules.search.callback.SearchCallback;
import net.telvevio.xiaobihuan.navigation.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

public class MineReturnOrderFragment extends BaseFragmentByGushi implements SearchCallback {
    @BindView(R.id.mainPullToRefreshListView)
    PullToRefreshListView mainPullToRefreshListView;
    String logTag = MineReturnOrderFragment.class.getSimpleName();
    /**
     * Rows handed to the adapter; only cleared and appended to, never replaced, and indexed
     * directly by tap position.
     */
    List<ReturnOrderBean> returnOrders = new ArrayList<>();
    MineReturnOrderAdapter adapter;
    /**
     * page is the page the callback assumes was requested; pageSize is sent with every request.
     */
    private int page = 1, pageSize = 10;
    private String rangeCode, keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_return_order;
    }

    @Override
    protected void initViews() {
        mainPullToRefreshListView.setOnRefreshListener(refreshListener);  //设置上拉下拉刷新的监听
        mainPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new MineReturnOrderAdapter(getContext(), returnOrders);
        adapter.setOrderStateListener(itemClickListener);
        mainPullToRefreshListView.setAdapter(adapter);
        page = 1;
        loadReturnOrders(page);
    }

    PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            //下拉刷新
            String s = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

            // Stamps the pull header with the current date and time, then reloads page 1 only when
            // online.
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(s);
            if (AppInfo.checkInternet(getActivity())) {
                page = 1;
                loadReturnOrders(page);
            } else {
                ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            //上拉加载

            String s = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(s);
            // page is raised only when a request is sent, so an offline pull-up does not skip a
            // page.
            if (AppInfo.checkInternet(getActivity())) {
                page++;
                loadReturnOrders(page);
            } else {
                ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            }
        }
    };


    /**
     * The parameter shadows the field and is what gets sent, while returnListCallback reads the
     * field; callers must pass the field's current value, as each caller here does.
     */
    public void loadReturnOrders(int page) {
        showProgressDialog("");//再请求后台
        ApiGushi.getReturnLists(
                getContext(), "1",
                String.valueOf(page),
                String.valueOf(pageSize),
                rangeCode,
                keyword,
                returnListCallback);
    }

    RequestCallBack returnListCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // A reply arriving after unbind finds the view null and is dropped before touching the
            // adapter or dialog.
            if (mainPullToRefreshListView == null) return;
            mainPullToRefreshListView.onRefreshComplete();
            dismissProgressDialog();
            String result = responseInfo.result;
            ALog.json(logTag, result);
            try {
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                // Only code 1000 updates the list; any other code leaves the rows as they are and
                // shows nothing.
                if (code == 1000) {
                    String strResult = json.getString("result");
                    Type type = new TypeToken<List<ReturnOrderBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<ReturnOrderBean> lst = null;
                    // Clearing here rather than before the request keeps old rows visible until
                    // page 1 arrives; a pull-down over 25 rows shows them until the reply replaces
                    // them.
                    if (page == 1) {
                        returnOrders.clear();
                    }
                    // An empty result string skips parsing, so a page 1 reply like that leaves no
                    // rows.
                    if (!TextUtils.isEmpty(strResult)) {
                        lst = gson.fromJson(strResult, type);
                        // Page 1 replaces the rows, and later pages append.
                        // An empty later page leaves the shown rows as they are.
                        if (lst != null && lst.size() > 0) {
                            returnOrders.addAll(lst);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing code or result shows a retry snackbar; the refresh
                // was already ended above.
                e.printStackTrace();
                SnackbarUtil.ShortSnackbar(mainPullToRefreshListView, "请求失败, 请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            if (mainPullToRefreshListView == null) return;
            mainPullToRefreshListView.onRefreshComplete();
            dismissProgressDialog();
            e.printStackTrace();
            Logger.w(logTag, "onFailure()" + " s = " + s);
            // Steps back from a failed pull-up so the next one asks for the same page; page 1
            // stays 1.
            if (page > 1) {
                page--;
            }
            String alert = "请求失败, 请重试";
            SnackbarUtil.ShortSnackbar(mainPullToRefreshListView, alert);

        }
    };

    @Override
    public void loadUrl(String content) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment reloads page 1 with the current filters.
        page = 1;
        loadReturnOrders(page);
    }

    @Override
    public void setTitle(String content) {
        // Here setTitle carries the search text: non-null text becomes keyword and the list
        // reloads from page 1.
        if (content != null) {
            keyword = content;
            page = 1;
            loadReturnOrders(page);
        }
    }

    @Override
    public void addResult(DateRange menu) {

    }

    @Override
    public void removeResult(DateRange menu) {
        // Here removeResult applies the date filter: codes 1 to 4 for the fixed ranges, null for
        // ALL, and an unmatched value keeps the previous code before page 1 reloads.
        switch (menu) {
            case WEEK:
                rangeCode = "1";
                break;
            case MONTH:
                rangeCode = "2";
                break;
            case THREEMONTH:
                rangeCode = "3";
                break;
            case YEAR:
                rangeCode = "4";
                break;
            case ALL:
                rangeCode = null;
                break;
            default:

                break;
        }
        page = 1;
        loadReturnOrders(page);
    }


    IndexListener itemClickListener = new IndexListener() {
        @Override
        public void onIndexSelected(int position) {
            // position indexes returnOrders directly, so it must match the adapter's row order.
            ReturnOrderBean returnGoodEnity = returnOrders.get(position);
            String refund_order_sn = returnGoodEnity.getRefund_order_sn();
            Navigator.openReturnGoodsDetails(getContext(), refund_order_sn);
        }
    };


}
