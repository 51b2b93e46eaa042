/*
 * Shows the user's coupons for the status passed in the fragment arguments under "status", loaded
 * page by page from the server with pull-to-refresh and load-more. Each page is added to coupons,
 * and then displayItems is rebuilt from scratch as two sections, each led by a header row, so the
 * list reflects every page loaded so far. The adapter is created on the first successful reply and
 * only notified after that, because it holds the same displayItems instance. page is the one
 * cursor shared by the listeners and the reply callbacks.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.adapter.MineCouponListAdapter;
import net.telvevio.xiaobihuan.common.entity.CouponListModel;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.entity.MineCouponBean;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.OnRecyclerItemClickListener;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.activity.CouponUseExplainActivity;

public class MineCouponFragment extends BaseFragmentByGushi {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Stays null until the first successful reply; that null check decides between setting up the
     * RecyclerView and just refreshing it.
     */
    private MineCouponListAdapter mineCouponAdapter;

    /**
     * One-based page to request; the reply handlers also read it to choose between finishRefresh
     * and finishLoadMore.
     */
    int page = 1;
    /**
     * Every coupon received since the last page-1 load, in arrival order.
     */
    List<CouponListModel> coupons = new ArrayList<>();
    /**
     * Rows the adapter shows; the same list object goes to the adapter, so it is cleared and
     * refilled in place rather than replaced.
     */
    List<CouponListModel> displayItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_view;
    }

    @Override
    protected void initViews() {

        // The first load runs before the listeners are set, with page still 1.
        loadCoupons();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request; onError moves it back if this page fails.
                page ++;
                loadCoupons();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadCoupons();
            }
        });
    }

    private void loadCoupons() {

        // Read again on every call, so each page asks for the same status, sent as cp_status.
        String stauts = getArguments().getString("status");
        PostRequest request = OkGo.post(UQiAPI.BASE_SERVER_URL+"member/getcprecordlist")
                .params("access_token",  SpUtil.getString(getActivity(), Constant.ACCESSTOKEN, ""))
                .params("page", page)
                .params("cp_status", stauts)
                .params("v",  AppInfo.getAppVersionName(getActivity(),getActivity().getPackageName()))
                .params("client_type","android")
                .params("client_info", SpUtil.getString(getActivity(), Constant.CLIENTINFO, ""));

        request.execute(new FFCallback<GenericEntity<MineCouponBean>>() {
            @Override
            public void onSuccess(Response<GenericEntity<MineCouponBean>> response) {

                // Only code 1000 counts as success; any other code shows the server message and
                // leaves the shown rows as they were.
                if (response.body().getCode() == 1000) {

                    displayItems.clear();

                    // Page 1 replaces what was loaded; later pages add to it.
                    if (page == 1) {
                        coupons.clear();
                    }

                    List<CouponListModel> list = response.body().getResult().getList();
                    coupons.addAll(list);

                    List<CouponListModel> list1 = new ArrayList<CouponListModel>();
                    List<CouponListModel> list2 = new ArrayList<CouponListModel>();

                    // Splits all loaded coupons, not just this page, by type_id: exactly "1" goes
                    // to list1, and anything else, including null, goes to list2.
                    for (int i = 0; i < coupons.size(); i++){
                        CouponListModel model = coupons.get(i);
                        if (TextUtils.equals(model.getType_id(), "1")) {
                            list1.add(model);
                        } else {
                            list2.add(model);
                        }
                    }

                    // Both header rows are added even when their group is empty. Example: after
                    // two pages of 10 coupons, 7 of them type "1", displayItems holds 1 + 7 + 1 +
                    // 13 = 22 rows.
                    CouponListModel model1 = new CouponListModel();
                    model1.setHeader(true);
                    model1.setCp_name("限精品订单");
                    displayItems.add(model1);
                    displayItems.addAll(list1);

                    CouponListModel model2 = new CouponListModel();
                    model2.setHeader(true);
                    model2.setCp_name("限全车件订单");
                    displayItems.add(model2);
                    displayItems.addAll(list2);

                    if(mineCouponAdapter == null) {
                        initRecyclerView();
                    } else {
                        mineCouponAdapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtil.show(getActivity(), response.body().getMessage());
                }

                // Runs after both a success code and a failure code, so the pull indicator stops
                // either way.
                if(page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Response<GenericEntity<MineCouponBean>> response) {
                ToastUtil.show(getActivity(), "网络连接失败");
                if(page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    // A failed load-more puts page back, so the next pull-up asks for the same
                    // page again; a failed refresh leaves page at 1.
                    page--;
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void initRecyclerView() {

        // The header layout and the coupon row layout are both passed here together with
        // displayItems.
        mineCouponAdapter = new MineCouponListAdapter(R.layout.header_mine_coupon, R.layout.item_personal_couponlist, displayItems);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(mineCouponAdapter);

        listView.addOnItemTouchListener(new OnRecyclerItemClickListener(listView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {

                Intent counponIntent = new Intent(getActivity(), CouponUseExplainActivity.class);
                startActivity(counponIntent);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
    }
}
