/*
 * Runs a paged keyword search over enquiries, lists the results and opens an enquiry's detail
 * screen when its row is tapped. Submitting a new keyword, pulling to refresh and loading more all
 * call searchEnquiries with the shared pageIndex. The shared loading flag keeps a refresh or
 * load-more from starting while a request is in flight. The response callback replaces the list on
 * page 1 and appends on later pages, while loadFailed rolls the page back when a request is not
 * sent or fails.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.EnquiryMiniBean;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.MineEnquiryAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryListRequestBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnquirySearchActivity extends BaseActivityByGushi {

    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_enquiry)
    RecyclerView rcEnquiry;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String searchKeyword;

    /**
     * Pages are numbered from 1, and each request asks for pageSize items; a page shorter than
     * pageSize marks the end of the results.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private MineEnquiryAdapter adapter;
    /**
     * Set when a request starts and cleared by the callback or by loadFailed; while it is set,
     * refresh and load-more gestures are ignored.
     */
    private boolean loading = false;

    List<EnquiryMiniBean> enquiryList = new ArrayList<>();

    private MineEnquiryAdapter.OnItemClickListener itemClickListener = new MineEnquiryAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Positions index enquiryList, which is the list the adapter shows.
            Navigator.openMineEnquiryDetail(getContext(), enquiryList.get(position).getId());
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_enquiry_search;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "搜索结果");
        setupSearchView();
        setupList();
    }

    private void setupList() {
        rcEnquiry.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MineEnquiryAdapter(getContext(), enquiryList);
        rcEnquiry.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!loading) {
                    // Refresh restarts at page 1 with the current keyword, so the callback clears
                    // the old results before adding the new ones.
                    pageIndex = 1;
                    loading = true;
                    searchEnquiries(searchKeyword);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!loading) {
                    // Load-more asks for the next page; for example, after page 2 this requests
                    // page 3, and loadFailed steps back to 2 if the request cannot be sent or
                    // fails.
                    pageIndex++;
                    loading = true;
                    searchEnquiries(searchKeyword);
                }
            }
        });
    }

    private void setupSearchView() {
        //SearchView内置了输入完成的提交按钮，直接设置setSubmitButtonEnabled开启提交按钮的显示
        searchView.setIconifiedByDefault(true);
        searchView.onActionViewExpanded();
        searchView.requestFocus();
        searchView.setSubmitButtonEnabled(true);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();

        //设置监听
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (!TextUtils.isEmpty(query)) {
                    // Re-submitting the same keyword does nothing, and the user has to pull to
                    // refresh to repeat it. A new keyword restarts at page 1.
                    if (!TextUtils.equals(query, searchKeyword)) {
                        searchKeyword = query;
                        pageIndex = 1;
                        loading = true;
                        searchEnquiries(query);
                    }
                }
                // Returning false lets the SearchView also carry out its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

    }

    private void searchEnquiries(String searchWord) {
        // Without a connection nothing is sent; the toast is shown, and loadFailed undoes the page
        // step and releases loading.
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
            loadFailed();
            return;
        }
        // The stored access token is sent with each request, and an empty string is used when none
        // is saved.
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");

        Call<NewEnquiryListRequestBean> newEnquiryListCall = RetrofitHelper.getBaseApis().newEnquiryList(accessToken, "", searchWord, pageIndex, pageSize);
        newEnquiryListCall.enqueue(enquiryCallback);
    }

    Callback<NewEnquiryListRequestBean> enquiryCallback = new Callback<NewEnquiryListRequestBean>() {
        @Override
        public void onResponse(Call<NewEnquiryListRequestBean> call, Response<NewEnquiryListRequestBean> response) {
            // The refresh and load-more indicators are ended and the no-more-data mark is cleared
            // first, so the check below can set it again for this page.
            resetRefreshState();
            loading = false;
            NewEnquiryListRequestBean newEnquiryListRequestBean = response.body();
            // A missing body leaves code 0 and an empty message, so the response takes the error
            // branch.
            int code = 0;
            String message = "";
            if (newEnquiryListRequestBean != null) {
                code = newEnquiryListRequestBean.getCode();
                message = newEnquiryListRequestBean.getMessage();
            }
            // 1000 is the success code; any other code shows the server's message as a toast.
            if (1000 == code) {
                NewEnquiryListRequestBean.ResultBean newEnquiryListRequestBeanResult = newEnquiryListRequestBean.getResult();
                newEnquiryListRequestBeanResult.getList_cnt();
                List<EnquiryMiniBean> enquiryMiniBeanList = newEnquiryListRequestBeanResult.getList();
                // Page 1 replaces the list, and later pages append to it.
                if (pageIndex == 1) {
                    enquiryList.clear();
                }
                if ((enquiryMiniBeanList != null) && enquiryMiniBeanList.size() > 0) {
                    enquiryList.addAll(enquiryMiniBeanList);
                }
                // A page with fewer than pageSize items (for example, 4 of 10) or with no list at
                // all means the results are exhausted, so load-more is turned off.
                if (refreshLayout != null && (enquiryMiniBeanList == null || enquiryMiniBeanList.size() < pageSize)) {
                    refreshLayout.setNoMoreData(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShort(getContext(), message);
            }
        }

        @Override
        public void onFailure(Call<NewEnquiryListRequestBean> call, Throwable t) {
            loadFailed();
        }
    };

    /** A search that sent nothing or failed: a later page is asked again, the refresh ends and loading is released. */
    private void loadFailed() {
        if (pageIndex > 1) {
            pageIndex--;
        }
        resetRefreshState();
        loading = false;
    }

    /**
     * Called on both success and failure; refreshLayout is null-checked because unbind clears it.
     */
    private void resetRefreshState() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore();
        }
    }

}
