/*
 * Shows the user's invoice titles in a swipe-to-refresh list and returns the chosen one to the
 * caller. initEventAndData sets up the RecyclerView with an adapter built on invoiceList, then
 * loadInvoices asks ApiGushi for the titles. The callback parses the JSON reply, replaces the
 * contents of invoiceList and notifies the adapter. A swipe sets refreshMode and reloads. Tapping
 * a row puts that title's id and inv_title into a result intent and finishes, so the caller must
 * start this screen for a result to receive them.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.ApplyForInvoiceTitleAdapter;
import net.telvevio.xiaobihuan.common.entity.NewInvoiceBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONObject;

public class ApplyForInvoiceTitleActivity extends BaseActivityByGushi{

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private ApplyForInvoiceTitleAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_title;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "选择发票抬头");

        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


        layoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(layoutManager);

        mRecycleView.setItemAnimator(new DefaultItemAnimator());

        // invoiceList is passed in once and never reassigned; later updates only clear and refill
        // this same list and then call notifyDataSetChanged.
        adapter = new ApplyForInvoiceTitleAdapter(getContext(), invoiceList);
        mRecycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(itemClickListener);
        swipeRefresh.setOnRefreshListener(refreshListener);
        // The first load runs while refreshMode is still NORMAL.
        loadInvoices();
    }

    /**
     * Only the swipe listener assigns this, setting PULL_DOWN; every branch in both callbacks
     * calls stopLoading whatever the value.
     */
    private RefreshMode refreshMode = RefreshMode.NORMAL;

    public enum RefreshMode {
        PULL_UP, PULL_DOWN,NORMAL
    }
    //获得数据列表
    List<NewInvoiceBean.InvoiceSetListBean> invoiceList = new ArrayList<NewInvoiceBean.InvoiceSetListBean>();

    private void loadInvoices() {

        // When offline the request is skipped before startLoading, so the callbacks never run and
        // there is nothing to stop.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }

        startLoading();
        ApiGushi.myInvoiceTitle(getContext(), requestCallback);
    }

    RequestCallBack<String> requestCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {

            swipeRefresh.setRefreshing(false);
            if (refreshMode == RefreshMode.PULL_UP) {
                stopLoading();
            } else if (refreshMode == RefreshMode.PULL_DOWN) {
                stopLoading();
            }else {
                stopLoading();
            }

            try {
                String result = responseInfo.result;
                JSONObject object = new JSONObject(result);
                String json;
                // Only a reply whose code is 1000 is processed; any other code leaves the list
                // unchanged and shows no message.
                if (object.getInt("code") == 1000){
                    json = object.getString("result");
                    // A result of two characters or fewer, such as "{}" or "[]", counts as empty
                    // and shows the no-data toast; anything longer is parsed by Gson into
                    // NewInvoiceBean.
                    if (json.length()>2){

                        Gson gson = new Gson();
                        NewInvoiceBean invoiceBean = gson.fromJson(json, NewInvoiceBean.class);

                        List<NewInvoiceBean.InvoiceSetListBean> invoiceBeanList = invoiceBean.getInvoice_set_list();
                        // Clearing before addAll replaces the rows, so repeated refreshes do not
                        // stack duplicate entries.
                        if (invoiceList.size()>0){
                            invoiceList.clear();
                        }
                        invoiceList.addAll(invoiceBeanList);

                        adapter.notifyDataSetChanged();
                    }else {
                        ToastUtil.show(getContext(),"没查到数据哦，亲");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // A network failure also ends the swipe spinner and the loading state before the retry
            // toast appears.
            swipeRefresh.setRefreshing(false);
            if (refreshMode == RefreshMode.PULL_UP) {
                stopLoading();
            } else {
                stopLoading();
            }
            ToastUtil.show(getContext(), "请求失败请重试！");
        }
    };




    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshMode = RefreshMode.PULL_DOWN;
            // The swipe spinner is hidden at once; loadInvoices then calls startLoading for the
            // request itself.
            swipeRefresh.setRefreshing(false);
            loadInvoices();
        }
    };

    ApplyForInvoiceTitleAdapter.MyItemClickListener itemClickListener = new ApplyForInvoiceTitleAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            // postion indexes invoiceList directly, so the adapter must report positions within
            // this same list.
            NewInvoiceBean.InvoiceSetListBean invoiceBean = invoiceList.get(postion);
            String id = invoiceBean.getId();
            String inv_title = invoiceBean.getInv_title();
            // setResult hands the extras back to whichever activity started this one; the class
            // named in the intent does not pick the receiver.
            Intent intent = new Intent(getContext(),ApplyForInvoiceActivity.class);
            intent.putExtra("id",id);
            intent.putExtra("inv_title",inv_title);
            setResult(RESULT_OK,intent);
            finish();

        }
    };

}
