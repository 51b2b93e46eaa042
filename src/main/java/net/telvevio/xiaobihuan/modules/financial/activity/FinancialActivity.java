/*
 * Builds a finance screen that shows two account totals and a list of credit entries, where
 * tapping an entry opens a detail screen. initEventAndData wires the list view to blanknoteList,
 * then sends two independent requests with the stored access token. One response fills the totals
 * and keeps its result in financeBean, and the other fills the list. Both requests are enqueued
 * asynchronously and either may finish first, so the item click reads financeBean at tap time and
 * copes with it being unset. The two header rows open the invoicing and purchase-reconcile
 * screens.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.BlanknoteMiniBean;
import net.telvevio.xiaobihuan.common.entity.MemberBlanknoteListRequestBean;
import net.telvevio.xiaobihuan.common.entity.MemberFinanceRequestBean;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.financial.adapter.CreditAmountListAdapter;
import net.telvevio.xiaobihuan.navigation.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinancialActivity extends BaseActivityByGushi{
    public static String logTag = "FinancialActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Result of the finance request. It is set only after a response with code 1000 and stays null
     * until then. The item click listener reads it.
     */
    MemberFinanceRequestBean.MemberFinanceBean financeBean;

    @BindView(R.id.invoiceOrderAmountTv)
    TextView invoiceOrderAmountTv;
    @BindView(R.id.orderMonthAmountTv)
    TextView orderMonthAmountTv;

    @BindView(R.id.mainRecycleView)
    RecyclerView mRecyclerView;
    private CreditAmountListAdapter creditAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * pageIndex and pageSize go into the list request as strings, e.g. "1" and "100". The list
     * callback replaces rows only while pageIndex is 1.
     */
    private int pageIndex = 1;
    private int pageSize = 100;
    /**
     * Given to creditAdapter at setup. The list callback refills this same object and then
     * notifies the adapter, so the field is never reassigned.
     */
    List<BlanknoteMiniBean> blanknoteList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_financial;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "财务");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        creditAdapter = new CreditAmountListAdapter(getContext(), blanknoteList);
        mRecyclerView.setAdapter(creditAdapter);
        creditAdapter.setItemClickListener(itemClickListener);

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                String MSG = "onRefresh()";
                Log.i(logTag, MSG);
                // Closes the pull-down indicator after a 2000 ms delay without sending any
                // request, so the data on screen stays as it was.
                refreshlayout.finishRefresh(2000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                String MSG = "onLoadmore()";
                Log.i(logTag, MSG);
                // Like the refresh handler, this only logs and closes the load-more indicator
                // after 2000 ms. No further page is fetched.
                refreshlayout.finishLoadMore(2000);
            }
        });


        // When no token is stored this falls back to an empty string, and both requests are still
        // sent with it.
        String token = SpUtil.getString(UQiApplication.getAppContext(), Constant.ACCESSTOKEN,"");
        Call<MemberFinanceRequestBean> memberMemberfinanceCall = RetrofitHelper.getBaseApis().memberMemberfinance(token);
        // Enqueued calls run off this method, which returns before either callback fires.
        memberMemberfinanceCall.enqueue(financeCallback);

        Call<MemberBlanknoteListRequestBean> memberBlanknoteListRequestBeanCall = RetrofitHelper.getBaseApis().memberBlanknoteList(token,String.valueOf(pageIndex),String.valueOf(pageSize));
        memberBlanknoteListRequestBeanCall.enqueue(blanknoteCallback);

    }


    CreditAmountListAdapter.ItemClickListener itemClickListener = new CreditAmountListAdapter.ItemClickListener() {

        @Override
        public void onItemClick(final int position) {

            // The size check ignores taps made before the list callback has filled any rows.
            // position is then used directly as an index into blanknoteList.
            if(blanknoteList != null && blanknoteList.size() > 0){
                BlanknoteMiniBean blanknoteMiniBean = blanknoteList.get(position);
                String store_id = blanknoteMiniBean.getStore_id();
                String wmsCompanyId = blanknoteMiniBean.getWmsCompanyId();
                String wmsCustomerId = blanknoteMiniBean.getWmsCustomerId();

                // This value comes from the separate finance request, not from the clicked list
                // entry. Before that request has succeeded it is null and no "set" is sent.
                String blanknoteSet = financeBean == null ? null : financeBean.getBlanknote_set();
                Navigator.openCreditDetails(getContext(),store_id,wmsCompanyId,wmsCustomerId,blanknoteSet);

            }

        }
    };


    Callback<MemberFinanceRequestBean> financeCallback = new Callback<MemberFinanceRequestBean>() {
        @Override
        public void onResponse(Call<MemberFinanceRequestBean> call, Response<MemberFinanceRequestBean> response) {

            MemberFinanceRequestBean memberFinanceRequestBean = response.body();
            // Retrofit gives a null body for non-2xx responses. Such a response is shown as a
            // generic retry message and changes nothing on screen.
            if (memberFinanceRequestBean == null) {
                ToastUtil.showShort(getContext(), "请求失败请重试");
                return;
            }
            int code = memberFinanceRequestBean.getCode();
            String message = memberFinanceRequestBean.getMessage();


            // Only code 1000 counts as success. Any other code shows the server's message text and
            // leaves the totals and financeBean untouched.
            if(1000 == code){
                MemberFinanceRequestBean.MemberFinanceBean memberFinanceRequestBeanResult = memberFinanceRequestBean.getResult();

                String member_invoice_order_amount = memberFinanceRequestBeanResult.getMember_invoice_order_amount();
                String member_order_month_amount = memberFinanceRequestBeanResult.getMember_order_month_amount();


                invoiceOrderAmountTv.setText(member_invoice_order_amount);
                orderMonthAmountTv.setText(member_order_month_amount);

                // Kept so that later list taps can pass its blanknote set to the detail screen.
                financeBean = memberFinanceRequestBeanResult;

                memberFinanceRequestBeanResult.getBlanknote();

            }else {
                ToastUtil.showShort(getContext(), message);
            }
        }

        @Override
        public void onFailure(Call<MemberFinanceRequestBean> call, Throwable t) {
            // Network or conversion failures print the stack trace and show the same retry message
            // as a missing body.
            t.printStackTrace();
            ToastUtil.showShort(getContext(), "请求失败请重试");
        }
    };


    Callback<MemberBlanknoteListRequestBean> blanknoteCallback = new Callback<MemberBlanknoteListRequestBean>() {
        @Override
        public void onResponse(Call<MemberBlanknoteListRequestBean> call, Response<MemberBlanknoteListRequestBean> response) {

            MemberBlanknoteListRequestBean body = response.body();
            // Unlike the finance callback, this one ignores a missing body silently, and the list
            // keeps whatever it showed.
            if (body == null) {
                return;
            }
            body.getMessage();
            int code = body.getCode();
            if (1000 == code) {

                MemberBlanknoteListRequestBean.ResultBean result = body.getResult();
                MemberBlanknoteListRequestBean.ResultBean.BlanknoteBean blanknote = result.getBlanknote();
                List<BlanknoteMiniBean> blanknoteMiniBeanList = blanknote.getBlanknote_list();

                // Rows are replaced only on the first page and only when the response has at least
                // one entry. A null or empty list leaves the previous rows in place. A code other
                // than 1000 is dropped without any message.
                if (pageIndex == 1 && blanknoteMiniBeanList != null && blanknoteMiniBeanList.size() > 0) {
                    blanknoteList.clear();
                    blanknoteList.addAll(blanknoteMiniBeanList);
                    creditAdapter.notifyDataSetChanged();
                }


            }


        }

        @Override
        public void onFailure(Call<MemberBlanknoteListRequestBean> call, Throwable t) {
            t.printStackTrace();
            ToastUtil.showShort(getContext(), "请求失败请重试");
        }
    };



    /**
     * Bound by the generated binding class, which routes taps on the invoice row here through a
     * debouncing listener.
     */
    @OnClick(R.id.invoiceLl)
    public void invoiceLl() {
        Navigator.openInvoicing(getContext());
    }

    /**
     * Tapping the purchase row opens the reconcile screen. No data from this activity is passed
     * along.
     */
    @OnClick(R.id.purchaseLl)
    public void purchaseLl() {
        Navigator.openPurchaseReconcile(getContext());
    }

}
