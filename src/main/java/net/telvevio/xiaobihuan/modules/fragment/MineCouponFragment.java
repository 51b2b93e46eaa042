package net.telvevio.xiaobihuan.modules.fragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.f.e_2;

import g.i.a.b;
import g.i.a.m.f_2;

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

/**
 * Lists the user's coupons for one status in pages, grouped under two header rows by type_id.
 */
public class MineCouponFragment extends BaseFragmentByGushi {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MineCouponListAdapter mineCouponAdapter;

    /**
     * The page number starts at 1 and is sent to the server. A value of 1 also means the response
     * replaces earlier pages instead of being appended.
     */
    int page = 1;
    /**
     * coupons holds every page loaded so far. displayItems is rebuilt from it, with header rows
     * added, on each success.
     */
    List<CouponListModel> coupons = new ArrayList<>();
    List<CouponListModel> displayItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_view;
    }

    @Override
    protected void initViews() {

        loadCoupons();
        // r moves to the next page and l returns to page 1. Both reload through loadCoupons.
        refreshLayout.H(new e_2() {
            @Override
            public void r(RefreshLayout refreshlayout) {
                page ++;
                loadCoupons();
            }

            @Override
            public void l(RefreshLayout refreshlayout) {
                page = 1;
                loadCoupons();
            }
        });
    }

    private void loadCoupons() {

        // Requires a "status" argument. With no arguments set, getArguments() returns null and
        // this throws.
        String stauts = getArguments().getString("status");
        f_2 request = b.w(UQiAPI.BASE_SERVER_URL+"member/getcprecordlist")
                .E0("access_token",  SpUtil.getString(getActivity(), Constant.ACCESSTOKEN, ""))
                .C0("page", page)
                .E0("cp_status", stauts)
                .E0("v",  AppInfo.getAppVersionName(getActivity(),getActivity().getPackageName()))
                .E0("client_type","android")
                .E0("client_info", SpUtil.getString(getActivity(), Constant.CLIENTINFO, ""));

        request.F(new FFCallback<GenericEntity<MineCouponBean>>() {
            @Override
            public void onSuccess(Response<GenericEntity<MineCouponBean>> response) {

                // Only a 1000 code rebuilds the rows. Any other code shows the server message and
                // leaves the rows as they were.
                if (response.body().getCode() == 1000) {

                    // Cleared and refilled in place rather than replaced, because the adapter was
                    // given this list object.
                    displayItems.clear();

                    if (page == 1) {
                        coupons.clear();
                    }

                    List<CouponListModel> list = response.body().getResult().getList();
                    coupons.addAll(list);

                    List<CouponListModel> list1 = new ArrayList<CouponListModel>();
                    List<CouponListModel> list2 = new ArrayList<CouponListModel>();

                    // Type "1" goes to the first group, and every other type, including null, goes
                    // to the second. For example, types 1, 2, 1 give the rows header, first,
                    // third, header, second.
                    for (int i = 0; i < coupons.size(); i++){
                        CouponListModel model = coupons.get(i);
                        if (TextUtils.equals(model.getType_id(), "1")) {
                            list1.add(model);
                        } else {
                            list2.add(model);
                        }
                    }

                    // Both header rows are always added, so an empty result still shows two rows.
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

                    // The adapter is created on the first successful load only. Later loads just
                    // notify it.
                    if(mineCouponAdapter == null) {
                        initRecyclerView();
                    } else {
                        mineCouponAdapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtil.show(getActivity(), response.body().getMessage());
                }

                // Which call runs depends on page, so page must still hold the value this request
                // was sent with.
                if(page == 1) {
                    refreshLayout.S();
                } else {
                    refreshLayout.m();
                }
            }

            @Override
            public void onError(Response<GenericEntity<MineCouponBean>> response) {
                ToastUtil.show(getActivity(), "网络连接失败");
            }
        });
    }

    private void initRecyclerView() {

        mineCouponAdapter = new MineCouponListAdapter(R.layout.header_mine_coupon, R.layout.item_personal_couponlist, displayItems);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(mineCouponAdapter);

        listView.addOnItemTouchListener(new OnRecyclerItemClickListener(listView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {

                // Every row, header rows included, opens the same explanation screen. The position
                // is not used.
                Intent counponIntent = new Intent(getActivity(), CouponUseExplainActivity.class);
                startActivity(counponIntent);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
    }
}
