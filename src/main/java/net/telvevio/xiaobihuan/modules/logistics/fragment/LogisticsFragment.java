/*
 * Shows a paged list of logistics records for one receive status, taken from the fragment
 * arguments, with pull-to-refresh and load-more. initViews reads the status and keeps the host
 * activity as a TitleChangeListener if it implements one. It then sends page 1 and builds the
 * list. Every request replaces logisticsCall. The single shared callback drops answers from any
 * other call, reports the result count to the title listener, and merges the page into
 * logisticsList. The adapter renders that same list. pageNum is shared between the refresh and
 * load-more listeners and the callback, and onPause cancels the pending call.
 */
package net.telvevio.xiaobihuan.modules.logistics.fragment;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.interfaces.TitleChangeListener;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.navigation.Navigator;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.logistics.adapter.LogisticsAdapter;
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsAdapterBean;
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsBean;

import retrofit2.Response;

public class LogisticsFragment extends BaseFragmentByGushi {

    @BindView(R.id.rc_logistics)
    RecyclerView rc_logistics;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Latest request sent. The callback compares against it to drop stale answers, and onPause
     * cancels it.
     */
    private retrofit2.Call<LogisticsBean> logisticsCall;

    /**
     * Stays null when the host activity does not implement TitleChangeListener, and the count
     * report is then skipped.
     */
    private TitleChangeListener titleChangeListener;

    /**
     * This list instance is handed to the adapter, so updateList changes it in place and never
     * replaces it.
     */
    List<LogisticsAdapterBean> logisticsList = new ArrayList<>();
    LogisticsAdapter adapter;
    private int receiveStatus;

    /**
     * Page number of the request in flight. It starts at 1, and updateList clears the list only
     * when it is 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_logistics;
    }

    @Override
    protected void initViews() {
        // A missing key yields -1, which requestLogistics then sends as the string "-1".
        receiveStatus = getArguments().getInt("recieve_status", -1);
        Activity activity = getContext();
        if (activity instanceof TitleChangeListener){
            titleChangeListener = (TitleChangeListener) activity;
        }
        // The literals match the initial pageNum and pageSize. The adapter used by updateList is
        // created in initView just below, before the main-thread callback can run.
        requestLogistics(receiveStatus,1,10);
        initView();
    }

    /**
     * Reads the stored access token, empty when none is saved, and sends the status as text, e.g.
     * 2 becomes "2". The call is stored before enqueueing, so the callback treats it as current.
     */
    private void requestLogistics(int recieve_status,int page,int pagesize) {
        String access_tocket = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        logisticsCall = RetrofitHelper.getBaseApis().logisticslist(
                access_tocket,
                String.valueOf(recieve_status),
                page,
                pagesize
        );
        logisticsCall.enqueue(responseCallback);
    }

    /**
     * One callback serves the first load, refreshes and load-more requests alike. The page they
     * refer to is read from pageNum when the answer arrives.
     */
    retrofit2.Callback<LogisticsBean> responseCallback = new retrofit2.Callback<LogisticsBean>() {
        @Override
        public void onResponse(retrofit2.Call<LogisticsBean> call, Response<LogisticsBean> response) {
            // A response from a call that a newer request has replaced is ignored.
            if (call != logisticsCall) {
                return;
            }
            // Indicators are stopped on every current response, including an empty body or a
            // code other than 1000.
            finishRefresh();
            if (response.body() != null) {
                // Only code 1000 updates the title and list. Any other code just stops the
                // indicators and leaves the list unchanged.
                if (response.body().getCode() == 1000) {
                    LogisticsBean.ResultBean result = response.body().getResult();
                    if (titleChangeListener != null){
                        // The count is reported together with receiveStatus, so the listener knows
                        // which status it belongs to.
                        titleChangeListener.onMyTitleChange(receiveStatus, result.getCnt());
                    }
                    updateList(result.getApplist());
                }
            }

        }

        @Override
        public void onFailure(retrofit2.Call<LogisticsBean> call, Throwable t) {
            Log.w("LogisticsFragment", "onFailure", t);
            // A call cancelled in onPause is still logisticsCall, so its failure passes this check
            // and is handled as current.
            if (call != logisticsCall) {
                return;
            }
            // This undoes the increment made by onLoadMore. For example, a failed load of page 3
            // sets pageNum back to 2, so the next load-more asks for 3 again. A failed refresh
            // stays at 1.
            if (pageNum > 1) {
                pageNum--;
            }
            finishRefresh();
        }
    };

    /**
     * Page 1 replaces the contents and later pages append. For example, a 10-row refresh followed
     * by a 4-row page 2 shows 14 rows, while an empty or null page 1 leaves the list empty.
     */
    private void updateList(List<LogisticsBean.ResultBean.ApplistBean> applist) {
        if (pageNum == 1) {
            logisticsList.clear();
        }
        if (applist != null && applist.size() > 0) {
            for (LogisticsBean.ResultBean.ApplistBean bean : applist) {
                LogisticsAdapterBean applylogistics = new LogisticsAdapterBean(bean);
                logisticsList.add(applylogistics);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Sets up a vertical list with dividers and wires the refresh and load-more gestures to
     * requestLogistics.
     */
    private void initView() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rc_logistics.addItemDecoration(dividerItemDecoration);
        rc_logistics.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LogisticsAdapter(getContext(), logisticsList);
        adapter.setOnItemClickListener(itemClickListener);
        rc_logistics.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes updateList clear the old rows when the answer arrives.
                pageNum =1;
                requestLogistics(receiveStatus,pageNum,pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum advances before the request is sent; a failed load-more steps it back,
                // and a refresh sets it back to 1.
                pageNum++;
                requestLogistics(receiveStatus,pageNum,pageSize);
            }
        });
    }

    private LogisticsAdapter.OnItemClickListener itemClickListener = new LogisticsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes logisticsList directly, which holds because the adapter renders
            // that same list.
            String orderSn = logisticsList.get(position).getOrderSn();
            Navigator.openLogisticsDetail(getContext(), orderSn);
        }
    };

    /**
     * Stops both the refresh and load-more animations, whichever gesture started the request, and
     * re-enables load-more. The null check covers answers that arrive after unbind has cleared the
     * view.
     */
    private void finishRefresh(){
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling makes Retrofit deliver onFailure for this call, which steps pageNum back and
        // stops the indicators.
        if (logisticsCall != null) {
            logisticsCall.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
