/*
 * Shows a store's orders that can be invoiced in a paged pull-to-refresh list, lets the user tick
 * orders one by one or all at once, and sends the ticked ones to a confirmation screen. Pages are
 * fetched through the network API into one shared list that the adapter displays. Every selection
 * change updates that list's check flags, notifies the adapter and recomputes the count and total
 * shown below the list. The page number is set before each request and stepped back when a later
 * page fails or comes back empty. A successful return from the confirmation screen clears the list
 * and reloads it from page 1.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.blankj.ALog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.InvoiceOrderBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.adapter.InvoiceOrderAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:发票索取界面
 */
public class InvoiceClaimActivity extends BaseActivityByGushi {

    private static final String TAG = InvoiceClaimActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_claim)
    Button mBtn_claim;
    @BindView(R.id.textname)
    TextView mTextname;
    @BindView(R.id.pulltoRefresh_ListView)
    PullToRefreshListView mListView;
    @BindView(R.id.check_all)
    RadioButton check_all;
    @BindView(R.id.invoice_money)
    TextView invoice_money;
    @BindView(R.id.order_number)
    TextView order_number;

    private String storeId;
    /**
     * Passed unchanged as the status argument of every list request; nothing in this class changes
     * it.
     */
    private String status = "1";
    /**
     * Holds every loaded page in order; the same instance is given to the adapter, and each change
     * to it is followed by notifyDataSetChanged.
     */
    List<InvoiceOrderBean.InvoiceOrderListBean> invoiceOrderList = new ArrayList<>();
    private InvoiceOrderAdapter adapter;
    /**
     * Changed only by the select-all button; single-row toggles and reloads leave it as it was.
     */
    boolean allChecked = false;

    /**
     * 1-based page to request next; callers set it before calling loadInvoiceOrders, and failure
     * paths decrement it when above 1 so a failed load-more asks for the same page again.
     */
    private int pageNumber = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_claim;
    }


    @Override
    protected void initEventAndData() {

        setToolBar(mToolbar, "发票索取");
        Intent intent = getIntent();
        String store_name = intent.getStringExtra("store_name");
        storeId = intent.getStringExtra("store_id");
        mTextname.setText(store_name);

        //加载列表数据
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(refreshListener);
        // The adapter gets the shared list plus selectListener, which toggles orders by the index
        // the adapter reports.
        adapter = new InvoiceOrderAdapter(getContext(),invoiceOrderList);
        adapter.setSelectListener(selectListener);

        mListView.setAdapter(adapter);
        //请求网络，加载数据
        loadInvoiceOrders();

        mBtn_claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<InvoiceOrderBean.InvoiceOrderListBean> checkedOrderList = getCheckedOrders();
                if(checkedOrderList.size()==0){
                    ToastUtil.show(getContext(),"请选择开票订单");
                }else{
                    Intent LocationIntent = new Intent(getContext(),ConfirmLocationActivity.class);
                    // Refreshes the summary views and returns the ticked count, which therefore
                    // equals checkedOrderList.size().
                    int totalCount = updateCheckedSummary();
                    LocationIntent.putExtra("orderCount",totalCount);
                    LocationIntent.putExtra("store_id",storeId);
                    // getCheckedOrders builds an ArrayList, which is Serializable, so the cast
                    // holds for the list itself.
                    LocationIntent.putExtra("checkedOrderList",(Serializable) checkedOrderList);
                    // Request code 0 is the one onActivityResult checks before reloading.
                    startActivityForResult(LocationIntent,0);
                }
            }
        });


        //全选按钮监听
        check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips every row to the opposite of the last select-all state, whatever single
                // rows were toggled in between: after one tap all rows are ticked, after a second
                // tap all are cleared.
                if(allChecked){
                    check_all.setChecked(false);
                    allChecked = false;
                    for(int i=0;i<invoiceOrderList.size();i++){
                        invoiceOrderList.get(i).setCheck(false);
                    }
                }else{
                    check_all.setChecked(true);
                    allChecked = true;
                    for(int i=0;i<invoiceOrderList.size();i++){
                        invoiceOrderList.get(i).setCheck(true);
                    }
                }
                adapter.notifyDataSetChanged();
                updateCheckedSummary();
            }
        });

        /**
         * 全部更新，更新列表
         */
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("Invoice","position"+position);
                RadioButton ib_button = (RadioButton) view.findViewById(R.id.ib_button);
                // The code treats click position 1 as the first order, so position 0 is taken as a
                // non-data row above the orders.
                InvoiceOrderBean.InvoiceOrderListBean invoiceOrderListBean = invoiceOrderList.get(position-1);
                boolean ischecked = invoiceOrderListBean.isCheck();
                invoiceOrderListBean.setCheck(!ischecked);
                // The row's button is set directly so it changes at once; notifyDataSetChanged
                // then rebinds all rows from the flags.
                ib_button.setChecked(!ischecked);
                adapter.notifyDataSetChanged();
                updateCheckedSummary();
            }
        });

    }

    /**
     * Counts the ticked orders and sums their invoice_amount strings as doubles, e.g. ticked
     * "12.5" and "7.5" give count 2 and "￥20.0". Double.valueOf throws NumberFormatException if a
     * ticked order's amount is null or not numeric; unticked amounts are never parsed.
     */
    private int updateCheckedSummary(){
        int count = 0;
        double totalInvoicePrice = 0;
        for(int i=0;i<invoiceOrderList.size();i++){
            boolean checked = invoiceOrderList.get(i).isCheck();
            String invoice_amount = invoiceOrderList.get(i).getInvoice_amount();
            if(checked){
                count++;
                totalInvoicePrice += Double.valueOf(invoice_amount);
            }
        }
        order_number.setText(String.valueOf(count));
        invoice_money.setText("￥"+totalInvoicePrice);
        return count;
    }

    /**
     * Returns a new list in list order, empty when nothing is ticked; the claim button relies on
     * that empty case to show its prompt.
     */
    private List<InvoiceOrderBean.InvoiceOrderListBean> getCheckedOrders() {
        ArrayList<InvoiceOrderBean.InvoiceOrderListBean> CheckOrderList = new ArrayList<>();
        for(int i=0;i<invoiceOrderList.size();i++){
            boolean checked = invoiceOrderList.get(i).isCheck();
            if(checked){
                CheckOrderList.add(invoiceOrderList.get(i));
            }
        }
        return CheckOrderList;
    }

    /**
     * When offline it sends no request: it ends the refresh indicator and undoes a load-more
     * increment. Otherwise the page is sent as a string and the reply arrives in requestCallback.
     */
    private void loadInvoiceOrders() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            mListView.onRefreshComplete();
            if (pageNumber > 1) {
                pageNumber--;
            }
            return;
        }

        startLoading();
        ApiGushi.getInvoiceOrderList(getContext(), status, storeId, pageNumber + "", requestCallback);
    }

    /**
     * The reported index is used directly on invoiceOrderList, unlike item clicks, which subtract
     * one.
     */
    InvoiceOrderAdapter.InvoiceSelectListener selectListener = new InvoiceOrderAdapter.InvoiceSelectListener() {
        @Override
        public void SelectInvoice(int postion) {

            InvoiceOrderBean.InvoiceOrderListBean invoiceOrderListBean = invoiceOrderList.get(postion);
            boolean ischecked = invoiceOrderListBean.isCheck();
            invoiceOrderListBean.setCheck(!ischecked);
            adapter.notifyDataSetChanged();
            updateCheckedSummary();


        }
    };

    /**
     * 上拉下拉监听
     */
    PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        /**
         * 下拉刷新，更新数据
         */
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Page 1 makes the success handler clear the old rows before adding the new ones.
            pageNumber = 1;
            loadInvoiceOrders();
        }

        /**
         * 上拉刷新，加载更多数据
         */
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Incremented before the request; rolled back if the page fails, is empty or has no
            // list.
            pageNumber++;
            loadInvoiceOrders();
        }
    };

    RequestCallBack requestCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Both indicators are stopped before parsing so they end even when the JSON is
            // malformed.
            stopLoading();
            mListView.onRefreshComplete();
            try {
                String result = responseInfo.result;
                ALog.json(TAG, result);
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String message = json.optString("message");

                // Only code 1000 is treated as success; any other code shows the server's message.
                if (code == 1000) {
                    String strResult = json.getString("result");
                    // A result of at most two characters, such as an empty object or array, counts
                    // as no data.
                    if (strResult.length() <= 2) {
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                    }else{
                        Gson gson = new Gson();
                        InvoiceOrderBean orderBean = gson.fromJson(strResult, InvoiceOrderBean.class);
                        List<InvoiceOrderBean.InvoiceOrderListBean> list = orderBean.getInvoice_order_list();
                        // A missing list means no further pages; rolling back lets the next
                        // pull-up ask for the same page.
                        if (list == null) {
                            if (pageNumber > 1) {
                                pageNumber--;
                            }
                            ToastUtil.show(getContext(), "已加载完毕！");
                        } else {
                            // Only page 1 replaces the rows; later pages append, so pull-down
                            // gives a fresh list and pull-up extends it.
                            if (pageNumber == 1 && invoiceOrderList.size() > 0) {
                                invoiceOrderList.clear();
                            }
                            invoiceOrderList.addAll(list);
                            adapter.notifyDataSetChanged();
                            // Recomputed because replacing page 1 can drop orders that were
                            // ticked.
                            updateCheckedSummary();
                        }
                    }
                }else{
                    ToastUtil.show(getContext(),message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), e.getMessage());
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            // Undoes the load-more increment so the next pull-up asks for the same page.
            if (pageNumber > 1) {
                pageNumber--;
            }
            ToastUtil.show(getContext(), "网络异常，请求失败！");
            mListView.onRefreshComplete();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the confirm screen clears the list and loads it again
        // from page 1.
        if(requestCode == 0 && resultCode == Activity.RESULT_OK){
            if(invoiceOrderList != null){
                invoiceOrderList.clear();
                // Cleared and notified before reloading so old rows do not stay on screen while
                // page 1 loads.
                adapter.notifyDataSetChanged();
            }
            pageNumber = 1;
            loadInvoiceOrders();
        }

    }
}
