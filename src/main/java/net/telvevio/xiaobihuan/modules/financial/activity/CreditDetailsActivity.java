/*
 * Shows the credit (挂账) details of one store: summary figures in text views and a list of
 * receivable entries in a RecyclerView. initEventAndData, and later onNewIntent, take store_id,
 * wmsCompanyId, wmsCustomerId and set from the intent. They pass these with the stored access
 * token to loadReceivables, which sends the request asynchronously. receivableCallback writes the
 * result into the text views and the receivables list, then refreshes the adapter. Tapping a row
 * opens that entry's order detail through Navigator, using the company and customer ids kept in
 * fields.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.UplusListReceivableRequestBean;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.financial.adapter.CreditAmountDetailsListAdapter;
import net.telvevio.xiaobihuan.navigation.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditDetailsActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;


    @BindView(R.id.storeNameTv)
    public TextView storeNameTv;
    @BindView(R.id.leftTotalTv)
    public TextView leftTotalTv;
    @BindView(R.id.limitTv)
    public TextView limitTv;

    @BindView(R.id.totalSizeTv)
    public TextView totalSizeTv;
    @BindView(R.id.availableLimitTv)
    public TextView availableLimitTv;

    @BindView(R.id.mainRecycleView)
    public RecyclerView mainRecycleView;
    CreditAmountDetailsListAdapter detailsAdapter;

    public static final String TAG = "CreditDetailsActivity";

    @Override
    protected int getLayout() {
        return R.layout.activity_credit_details;
    }

    /**
     * These are fields because the row click listener reuses wmsCompanyId and wmsCustomerId, and a
     * new intent overwrites all three before reloading. The empty defaults are replaced by
     * getStringExtra, which yields null for a missing extra.
     */
    String wmsCompanyId = "";
    String wmsCustomerId = "";
    String  setValue= "";

    @Override
    protected void initEventAndData() {
        String MSG = "initEventAndData()";
        setToolBar(toolbar, "挂账详情");
        Intent intent = getIntent();
        String store_id = intent.getStringExtra("store_id");
        wmsCompanyId = intent.getStringExtra("wmsCompanyId");
        wmsCustomerId = intent.getStringExtra("wmsCustomerId");

        Log.i(TAG, MSG + " store_id = " + store_id +" wmsCompanyId = " + wmsCompanyId + " wmsCustomerId = " + wmsCustomerId);
        setValue = intent.getStringExtra("set");
        // RecycleView的布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mainRecycleView.setLayoutManager(linearLayoutManager);
        // receivables is initialised at construction, so it is non-null here. The callback later
        // clears and refills this same object in place and then notifies the adapter, instead of
        // assigning a new list.
        detailsAdapter = new CreditAmountDetailsListAdapter(getContext(),receivables);
        detailsAdapter.setItemClickListener(itemClickListener);
        //设置Adapter
        mainRecycleView.setAdapter(detailsAdapter);

        // The first load starts only after the adapter is attached, so the response always finds
        // an adapter to notify.
        loadReceivables(store_id);
    }

    /**
     * Reads the token on each call, defaulting to an empty string, and enqueues the request. The
     * result arrives later through receivableCallback, on the main thread as Retrofit delivers it
     * on Android, which lets the callback touch views directly. Until then the screen shows no
     * data.
     */
    private void loadReceivables(String store_id) {
        String token = SpUtil.getString(UQiApplication.getAppContext(), Constant.ACCESSTOKEN,"");
        Call<UplusListReceivableRequestBean> uplusListReceivableCall =  RetrofitHelper
                .getBaseApis()
                .uplusListreceivable(
                        token, store_id, wmsCompanyId, wmsCustomerId,setValue);

        uplusListReceivableCall.enqueue(receivableCallback);
    }


    /**
     * Row data for the list. onItemClick looks up entries here by the position the adapter
     * reports.
     */
    List<UplusListReceivableRequestBean.ResultBean.ListBean> receivables = new ArrayList<>();
    CreditAmountDetailsListAdapter.ItemClickListener itemClickListener
            = new CreditAmountDetailsListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            String MSG = "onItemCilck()";
            UplusListReceivableRequestBean.ResultBean.ListBean bean = receivables.get(position);
            String orderSn = bean.getOrderSn();
            String type =  bean.getType();
            Log.i(TAG,MSG + " orderSn = " + orderSn + " type = "+type);

            // Opens the order detail with the entry's order number and the current customer and
            // company ids. The 1 and the empty string are the same for every row, and the entry's
            // type is only logged.
            Navigator.openOrderDetail(CreditDetailsActivity.this.getContext(), 1, "", orderSn, wmsCustomerId, wmsCompanyId);
        }
    };
    Callback<UplusListReceivableRequestBean> receivableCallback = new Callback<UplusListReceivableRequestBean>() {
        @Override
        public void onResponse(Call<UplusListReceivableRequestBean> call,
                               Response<UplusListReceivableRequestBean> response) {
            // A missing body, which includes HTTP error responses where Retrofit leaves body null,
            // gets a generic retry message and changes nothing on screen.
            UplusListReceivableRequestBean body = response.body();
            if (body == null) {
                ToastUtil.showShort(CreditDetailsActivity.this.getContext(), "请求失败请重试");
                return;
            }
            int code = body.getCode();
            String message = body.getMessage();


            // Only code 1000 counts as success. Any other code shows the server's message as a
            // toast and keeps the current figures and rows.
            if(1000 == code) {
                UplusListReceivableRequestBean.ResultBean result = body.getResult();
                String availableLimit = result.getAvailableLimit();
                String left_total = result.getLeft_total();
                String limit = result.getLimit();
                String store_name = result.getStore_name();
                totalSizeTv.setText(result.getTotal_size());
                storeNameTv.setText(store_name);
                availableLimitTv.setText(availableLimit);
                leftTotalTv.setText(left_total);
                limitTv.setText(limit);

                List<UplusListReceivableRequestBean.ResultBean.ListBean> list = result.getList();
                // A null or empty list clears the earlier entries, so a reload that returns
                // nothing shows no rows.
                receivables.clear();
                if(list != null && list.size() > 0) {
                    receivables.addAll(list);
                }
                detailsAdapter.notifyDataSetChanged();

            }else{
                ToastUtil.showShort(CreditDetailsActivity.this.getContext(), message);
            }
        }

        @Override
        public void onFailure(Call<UplusListReceivableRequestBean> call, Throwable throwable) {
            String MSG = "onFailure()";
            Log.i(TAG,MSG);
            throwable.printStackTrace();
            ToastUtil.showShort(CreditDetailsActivity.this.getContext(), "请求失败请重试");
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String store_id = intent.getStringExtra("store_id");
        wmsCompanyId = intent.getStringExtra("wmsCompanyId");
        wmsCustomerId = intent.getStringExtra("wmsCustomerId");
        setValue = intent.getStringExtra("set");
        loadReceivables(store_id);
    }
}
