/*
 * Fetches the parts-catalogue groups for one vehicle from the server and lists them, opening the
 * next level when a row is tapped. initViews reads tid, carInfo, levelId and the "first" flag from
 * the arguments and sets up the list. It then either loads at once or marks the load as pending,
 * and setUserVisibleHint runs a pending load when the page becomes visible. loadEpcList shows a
 * progress dialog and posts the vehicle's identifiers. On success it refills epcList in place, so
 * the adapter, which shares that list, redraws it.
 */
package net.telvevio.xiaobihuan.modules.epc.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lzy.okgo.model.Response;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.RecyclerViewEmptySupport;
import net.telvevio.xiaobihuan.navigation.Navigator;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.epc.adapter.EpcAdapter;
import net.telvevio.xiaobihuan.modules.epc.bean.EPCBean;
import net.telvevio.xiaobihuan.modules.epc.bean.InfoCarBean;

public class EpcFragment extends BaseFragmentByGushi {


    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.recycleView)
    RecyclerViewEmptySupport mRecycleView;
    private EpcAdapter adapter;
    private List<EPCBean.ListBean> epcList = new ArrayList<>();
    /**
     * Stays an empty string only when there are no arguments; a missing "tid" key yields null from
     * getString.
     */
    private String tid = "";
    private String levelId = "";
    private InfoCarBean carInfo;

    // Set when loading waits until the page becomes visible
    private boolean loadPending;
    private boolean loadImmediately;

    @Override
    protected int getLayoutId() {
        return R.layout.epc_fragment;
    }

    @Override
    protected void initViews() {
        // With no arguments every field keeps its default, so loading is deferred until the page
        // is shown.
        if (getArguments() != null) {
            tid = getArguments().getString("tid");
            carInfo = (InfoCarBean) getArguments().getSerializable("carInfo");
            levelId = getArguments().getString("levelId");
            loadImmediately = getArguments().getBoolean("first");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());

        adapter = new EpcAdapter(getContext(), epcList);
        mRecycleView.setAdapter(adapter);
        mRecycleView.addItemDecoration(new DividerItemDecoration(getContext(), layoutManager.getOrientation()));
        adapter.setOnItemClickListener(new EpcAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row is stamped with this page's tid and with the vin read from the
                // arguments at click time, then handed on with the carInfo argument.
                EPCBean.ListBean subListBean = epcList.get(position);
                subListBean.setTid(tid);
                subListBean.setVin(getArguments().getString("vin"));
                Navigator.openEpcSecondLevel(getContext(), subListBean, (InfoCarBean) getArguments().getSerializable("carInfo"));
            }
        });

        // A page marked "first" loads as soon as its views exist; other pages wait so that hidden
        // pages send no request.
        if (loadImmediately) {
            loadEpcList();
        } else {
            loadPending = true;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility hint that arrives before initViews finds loadPending still false and does
        // nothing. Clearing the flag afterwards stops later hints from reloading, so each pending
        // load runs once.
        if (isVisibleToUser && loadPending) {
            loadEpcList();
            loadPending = false;
        }
    }

    private void loadEpcList() {
        showProgressDialog("");

        // An empty token is sent when none has been stored.
        String access_token = SpUtil.getString(getContext(), Constant.access_token, "");
        String vin = getArguments().getString("vin");

        // vin and prefix are replaced by empty strings so the request never carries null for them.
        if (vin == null) {
            vin = "";
        }
        String prefix = carInfo.getPrefix();
        if (TextUtils.isEmpty(prefix)) {
            prefix = "";
        }

        String sub_brandName=carInfo.getMj_sub_brand();

        // The factory name prefers mj_sub_brand and uses sub_brand only when it is null or empty.
        // For example, mj_sub_brand "" with sub_brand "X" sends factory_name "X".
        if (TextUtils.isEmpty(sub_brandName)){
            sub_brandName=carInfo.getSub_brand();
        }

        // Posts the vehicle identifiers plus the parameters returned by
        // ParamsAddSystemInfo.getToken; the callback resolves on the fragment's state when it
        // arrives.
        OkGo.<GenericEntity<EPCBean>>post(UQiAPI.timeandfactoryassembly)
                .params("access_token", access_token)
                .params("sid", tid)
                .params("levelId", levelId)
                .params("factory_name", sub_brandName)
                .params("brand_name",
                        carInfo.getC_oem_brand())
                .params("vin", vin)
                .params("prefix", prefix)
                .params(ParamsAddSystemInfo.getToken(getActivity()))
                .execute(new FFCallback<GenericEntity<EPCBean>>() {
                    @Override
                    public void onSuccess(Response<GenericEntity<EPCBean>> response) {
                        dismissProgressDialog();

                        // Only result code 1000 counts as success and replaces every row. Any
                        // other code shows the server's message and leaves the current rows in
                        // place.
                        if (response.body().getCode() == 1000) {
                            epcList.clear();
                            epcList.addAll(response.body().getResult().getList());
                            adapter.notifyDataSetChanged();

                        } else {
                            ToastUtil.show(getActivity(), response.body().getMessage());
                        }

                    }

                    @Override
                    public void onError(Response<GenericEntity<EPCBean>> response) {
                        // A failed request only closes the dialog, keeping the old rows and
                        // showing no message.
                        dismissProgressDialog();
                    }

                });
    }

}
