/*
 * Builds a screen that lists stores with invoiceable amounts, with a total and a count at the top.
 * initEventAndData sets the labels, wires storeList to the adapter and calls loadInvoiceList,
 * which sends one request with the stored token. A successful response fills the total and count
 * and replaces the rows. Tapping a row opens ApplyForInvoiceActivity for that store. A RESULT_OK
 * return sends the same request again. The pull-to-refresh and load-more handlers only log and
 * close their indicators.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.NewStoreInvoiceStoreListRequestBean;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.ApplyForInvoiceActivity;
import net.telvevio.xiaobihuan.modules.financial.adapter.StoreInvoiceListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoicingActivity extends BaseActivityByGushi{
    public static String logTag = InvoicingActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.invoiceOrderAmountTv)
    TextView invoiceOrderAmountTv;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.invoiceCountTv)
    TextView invoiceCountTv;
    @BindView(R.id.mainRecycleView)
    RecyclerView mRecyclerView;
    private StoreInvoiceListAdapter storeAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The callback replaces rows only while this is 1. The request itself sends its own literal
     * paging values.
     */
    private int pageIndex = 1;

    private int pageSize = 100;



    /**
     * Given to storeAdapter at setup. The callback refills this same object and notifies the
     * adapter, so positions from clicks match it.
     */
    List<NewStoreInvoiceStoreListRequestBean.ResultBean.StorelistBean> storeList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_invoicing;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "可开发票");
        tv_invoice.setText("可开发票金额（元）");


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        storeAdapter = new StoreInvoiceListAdapter(getContext(), storeList);
        mRecyclerView.setAdapter(storeAdapter);
        storeAdapter.setOnItemClickListener(itemClickListener);

        //下拉刷新
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                String MSG = "onRefresh()";
                Log.i(logTag, MSG);
                // Closes the indicator after 2000 ms. Pulling down does not call loadInvoiceList.
                refreshlayout.finishRefresh(2000);
            }
        });

        //上拉加载
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                String MSG = "onLoadmore()";
                Log.i(logTag, MSG);
                refreshlayout.finishLoadMore(2000);
            }
        });


        //发票数据
        loadInvoiceList();
    }




    /**
     * Also runs again after a successful apply result. Each successful response replaces the
     * totals and rows rather than appending, so repeated calls do not duplicate entries.
     */
    private void loadInvoiceList(){
        String token = SpUtil.getString(UQiApplication.getAppContext(), Constant.ACCESSTOKEN,"");
        // The 0 and 100 are passed as the paging arguments exactly as written. They do not come
        // from pageIndex or pageSize. A missing token is sent as an empty string.
        Call<NewStoreInvoiceStoreListRequestBean> newStoreInvoiceStoreListRequestBeanCall = RetrofitHelper.getBaseApis().newStoreInvoiceStoreList(token,0,100);
        newStoreInvoiceStoreListRequestBeanCall.enqueue(invoiceCallback);
    }



    Callback<NewStoreInvoiceStoreListRequestBean> invoiceCallback = new Callback<NewStoreInvoiceStoreListRequestBean>() {
        @Override
        public void onResponse(Call<NewStoreInvoiceStoreListRequestBean> call, Response<NewStoreInvoiceStoreListRequestBean> response) {
            NewStoreInvoiceStoreListRequestBean body = response.body();
            if (body == null) {
                ToastUtil.showShort(getContext(), "请求失败请重试");
                return;
            }

            int code = body.getCode();
            String message = body.getMessage();

            // Only code 1000 is success. Any other code shows the server message and leaves the
            // screen unchanged.
            if(1000 == code){

                NewStoreInvoiceStoreListRequestBean.ResultBean result = body.getResult();
                String invoice_sum_amount = result.getInvoice_sum_amount();
                String count = result.getCnt();

                invoiceOrderAmountTv.setText(invoice_sum_amount);
                // count is a string joined into the label, e.g. "3" gives 可开发票3笔. A null count
                // would show the text null.
                invoiceCountTv.setText("可开发票" + count + "笔");
                List<NewStoreInvoiceStoreListRequestBean.ResultBean.StorelistBean> storelist = result.getStorelist();

                // A null or empty store list clears the current rows. The totals above
                // still update.
                if(pageIndex == 1){
                    storeList.clear();
                    if(storelist != null){
                        storeList.addAll(storelist);
                    }
                    storeAdapter.notifyDataSetChanged();
                }

            }else {
                ToastUtil.showShort(getContext(), message);
            }





        }

        @Override
        public void onFailure(Call<NewStoreInvoiceStoreListRequestBean> call, Throwable t) {
            t.printStackTrace();
            // Failures and missing bodies show the same retry message. The current rows stay.
            ToastUtil.showShort(getContext(), "请求失败请重试");
        }
    };




    StoreInvoiceListAdapter.OnItemClickListener itemClickListener = new StoreInvoiceListAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(final int position) {
            String MSG = "onItemClick()";
            // Ignores taps before any rows exist. position indexes storeList directly.
            if (storeList != null && storeList.size() > 0) {

                NewStoreInvoiceStoreListRequestBean.ResultBean.StorelistBean storelistBean = storeList.get(position);
                String id = storelistBean.getId();
                String store_id = storelistBean.getStore_id();
                Log.i(logTag,MSG + " id = " + id + " store_id = " + store_id);

                Intent intent = new Intent(getContext(), ApplyForInvoiceActivity.class);
                intent.putExtra("store_id", store_id);
                // Started for a result so that onActivityResult can reload when the apply screen
                // reports success.
                startActivityForResult(intent, requestCodeApply);

            }


        }
    };


    /**
     * Request code for the apply screen. onActivityResult acts only on results that carry it.
     */
    private static final int requestCodeApply = 1000;
    @Override
    protected void onActivityResult( int requestCode,  int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one for another request code, leaves the list as it is.
        if (requestCodeApply == requestCode && RESULT_OK == resultCode ) {
            loadInvoiceList();
        }
    }
}
