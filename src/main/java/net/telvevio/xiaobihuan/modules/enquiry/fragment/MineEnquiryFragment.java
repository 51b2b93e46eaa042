/*
 * Shows the user's enquiries for one status in a RecyclerView, with pull-to-refresh and load-more.
 * The status comes from the fragment arguments. Each load sends the stored access token, the
 * status, the page and the page size through Retrofit. The asynchronous callback then replaces the
 * rows for page 1 or appends them for later pages, and reports the total count to a title
 * listener. The refresh, load-more, public refresh and reload paths and the event handler all
 * share the page counter. The refresh and load-more paths use the loading flag so they do not
 * start a second request while one is in flight. A failed load steps the page back.
 */
package net.telvevio.xiaobihuan.modules.enquiry.fragment;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.EnquiryMiniBean;
import net.telvevio.xiaobihuan.common.event.SwipeReportListEvent;
import net.telvevio.xiaobihuan.common.interfaces.TitleChangeListener;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.navigation.Navigator;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.MineEnquiryAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryListRequestBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineEnquiryFragment extends BaseFragmentByGushi {
    private static final String TAG = "MineEnquiryFragment";
    /*
     * 零件询价单状态：
     * 1:询价中；2：已报价；3：已过期
     * */
    public static final String STATUE_KEY = "enquiry_statue";
    /**
     * The status values are strings because they go straight into the request. They must stay
     * numeric, because the response handler passes Integer.valueOf(statue) to the title listener.
     * There the ints 0 to 3 match MineEnquiryListFragment's status cases.
     */
    public static final String STATUS_ALL = "0"; //全部 0
    public static final String STATUS_WAITING = "1";  //询价中： 1
    public static final String STATUS_FINISHED = "2";  //已报价 2
    public static final String STATUS_EXPIRED = "3";  //已过期 3
    public static final String STATUS_OTHER = "4";


    @BindView(R.id.rc_enquiry)
    RecyclerView rcEnquiry;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private MineEnquiryAdapter adapter;
    private TitleChangeListener titleListener;
    /**
     * This default is replaced in initViews by the argument value.
     */
    private String statue = STATUS_ALL;
    /**
     * Page numbers start at 1. Page 1 is the one that clears the rows before new ones are added.
     */
    private int page = 1;
    /**
     * A response with fewer rows than this marks the end. For example, 4 rows on page 3 means 4 <
     * 10, so the footer stops offering more.
     */
    private int pageSize = 10;
    /**
     * Set by the refresh and load-more paths and released by every callback path, so a second pull
     * cannot start a parallel request.
     */
    private boolean loading = false;
    /**
     * Handed to the adapter when it is created. After that it is only cleared or appended in
     * place, never replaced, and the adapter is then notified.
     */
    List<EnquiryMiniBean> enquiries = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.mine_enquiry_fragment;
    }

    @Override
    protected void initViews() {
        initView();
        // getArguments() is not null-checked, so the fragment must be given an arguments Bundle
        // before its views are set up.
        statue = getArguments().getString(STATUE_KEY, STATUS_ALL);
        Activity activity = getContext();
        // The parent fragment is tried first, and the host activity only when the parent does not
        // implement the listener. If neither does, counts are simply not reported.
        if (getParentFragment() instanceof TitleChangeListener) {
            titleListener = (TitleChangeListener) getParentFragment();
        } else if (activity instanceof TitleChangeListener) {
            titleListener = (TitleChangeListener) activity;
        }
        loadList();
        // Registered after the first load is queued. The registration is balanced by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Reloads whatever page is current. Unlike refresh, it neither resets the page to 1 nor checks
     * or sets the loading flag.
     */
    public void reload() {
        loadList();
    }

    private void initView() {
        rcEnquiry.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MineEnquiryAdapter(getContext(), enquiries);
        rcEnquiry.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!loading) {
                    page = 1;
                    loading = true;
                    loadList();
                }
            }
        });
        // listener for loading the next page
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!loading) {
                    // The page advances before the request, and loadFailed steps it back if the
                    // request cannot be sent or fails.
                    page++;
                    loading = true;
                    loadList();
                }
            }
        });
    }

    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            // The no-more-data state is reset here first. A response can then set it again only
            // when the new page comes back short, because onResponse calls this method before that
            // check.
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore();
        }
    }


    private MineEnquiryAdapter.OnItemClickListener itemClickListener = new MineEnquiryAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes the enquiries list directly, so the list and the adapter must
            // stay in step.
            Navigator.openMineEnquiryDetail(getContext(), enquiries.get(position).getId());
        }
    };

    public void refresh() {
        if (!loading) {
            page = 1;
            loading = true;
            loadList();
        }
    }

    private void loadList() {
        // With no connection a toast is shown, page and loading are reset and no request is sent.
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
            loadFailed();
        } else {
            // Every request shows a progress dialog, and both callback methods dismiss it.
            showProgressDialog("");
            String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
            // The access token is read from storage again on each load, so a changed token is used
            // on the next request.
            Call<NewEnquiryListRequestBean> newEnquiryListCall = RetrofitHelper.getBaseApis().newEnquiryList(accessToken, statue, page, pageSize);
            newEnquiryListCall.enqueue(responseCallback);
        }

    }

    Callback<NewEnquiryListRequestBean> responseCallback = new Callback<NewEnquiryListRequestBean>() {
        @Override
        public void onResponse(Call<NewEnquiryListRequestBean> call, Response<NewEnquiryListRequestBean> response) {
            // Runs for any HTTP reply, including error statuses. Retrofit then gives a null body,
            // so code stays 0 and the else branch toasts an empty message.
            finishRefreshing();
            loading = false;
            dismissProgressDialog();
            NewEnquiryListRequestBean newEnquiryListRequestBean = response.body();
            int code = 0;
            String message = "";
            if (newEnquiryListRequestBean != null) {
                code = newEnquiryListRequestBean.getCode();
                message = newEnquiryListRequestBean.getMessage();
            }
            // Only code 1000 counts as success. Any other code, or a missing body, skips the list
            // update.
            if (1000 == code) {
                NewEnquiryListRequestBean.ResultBean newEnquiryListRequestBeanResult = newEnquiryListRequestBean.getResult();
                String list_cnt = newEnquiryListRequestBeanResult.getList_cnt();
                if (titleListener != null) {
                    // Passes the count text as it arrives. Integer.valueOf throws if statue is not
                    // numeric.
                    titleListener.onMyTitleChange(Integer.valueOf(statue), list_cnt);
                }
                List<EnquiryMiniBean> enquiryMiniBeanList = newEnquiryListRequestBeanResult.getList();
                // Clearing only on page 1 lets a refresh replace the rows, while later pages
                // append. For example, page 2 with 10 rows grows the list from 10 to 20.
                if (page == 1) {
                    enquiries.clear();
                }
                if (enquiryMiniBeanList != null && enquiryMiniBeanList.size() > 0) {
                    enquiries.addAll(enquiryMiniBeanList);
                }
                if (refreshLayout != null && (enquiryMiniBeanList == null || enquiryMiniBeanList.size() < pageSize)) {
                    refreshLayout.setNoMoreData(true);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    // This fallback builds the list and adapter if they are missing when a
                    // response arrives.
                    initView();
                }
            } else {
                ToastUtil.showShort(getContext(), message);
            }
        }

        @Override
        public void onFailure(Call<NewEnquiryListRequestBean> call, Throwable throwable) {
            // Runs on network errors or when the call cannot be executed. The refresh ends, the
            // flag is released and the page steps back.
            loadFailed();
            dismissProgressDialog();
        }
    };

    /** A load that sent nothing or failed: the refresh ends, loading is released and a later page is asked again. */
    private void loadFailed() {
        finishRefreshing();
        loading = false;
        // The page never drops below 1. For example, a failed page 3 sets page back to 2, so the
        // next load-more asks for page 3 again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The home button closes the host activity instead of only this fragment.
                getContext().finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Subscribe
    public void SwipeReportListEvent(SwipeReportListEvent swipeReportListEvent) {
        // Clears the rows, then requests again from the first page with the current status.
        page = 1;
        if (enquiries != null) {
            enquiries.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        loadList();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the fragment is torn down, pairing with the register call in
        // initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
