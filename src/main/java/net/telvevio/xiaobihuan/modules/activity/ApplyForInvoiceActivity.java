/*
 * Lists a store's orders that can be invoiced, lets the user tick them, and submits an invoice
 * request for the ticked ones with a chosen address and invoice title. loadInvoiceOrders fetches
 * one page chosen by pageNumber, and listCallback fills the header (receiver, phone, address,
 * title) and either replaces or appends to invoiceOrders. Each order's tick lives in its own bean;
 * the row listener and the check-all button flip it, refresh the adapter and call updateTotal to
 * show the sum. btn_claim joins ticked order numbers with commas and submitInvoice sends them with
 * storeId, addressId and invSetId, which come from the list reply or from the address and title
 * screens via onActivityResult. A successful submit opens a success screen whose OK result closes
 * this one with RESULT_OK.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.ApplyForInvoiceAdapter;
import net.telvevio.xiaobihuan.common.entity.ApplyForInvoiceBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.NumberUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.navigation.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyForInvoiceActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_invoice_title)
    TextView tv_invoice_title;
    @BindView(R.id.pulltoRefresh_ListView)
    PullToRefreshListView mListView;
    @BindView(R.id.check_all)
    RadioButton check_all;
    @BindView(R.id.invoice_money)
    TextView invoice_money;
    //订单列表
    private ApplyForInvoiceAdapter invoiceAdapter;
    /**
     * Starts at 1, so the first request sends page "1". A pull-down sets it back to 1.
     */
    private int pageNumber = 1;

    //发票标题id
    private String invSetId;
    /**
     * Read from the launching Intent's "store_id" extra and sent with both the list request and
     * the submit request.
     */
    private String storeId;

    //收货人名字、电话、地址id、地址
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * Set from the list reply's address detail and replaced when the address screen returns a
     * result; addressId is sent on submit.
     */
    private String addressId;
    private String addressDetail;

    /**
     * These codes tell onActivityResult which screen answered; REQUEST_APPLY is passed to the
     * success screen launch.
     */
    private static final int REQUEST_INVOICE_TITLE = 1000;
    private static final int REQUEST_ADDRESS = 1002;
    private static final int REQUEST_APPLY = 1003;

    @Override
    protected int getLayout() {
        return R.layout.activity_applyfor_invoice;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "申请发票");
        //接收上个页面传来的店铺id
        Intent intent = getIntent();
        storeId = intent.getStringExtra("store_id");
        
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page.
        mListView.setMode((PullToRefreshBase.Mode.BOTH));

        //设置下拉刷新监听
        mListView.setOnRefreshListener(listRefreshListener);

        //设置适配器
        invoiceAdapter = new ApplyForInvoiceAdapter(getContext(), invoiceOrders);

        //适配器的选择监听回调事件
        invoiceAdapter.setSelecterInvoiceListener(selectListener);

        mListView.setAdapter(invoiceAdapter);
        loadInvoiceOrders();

        //获取用户点击全选事件
        check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // allChecked tracks only this button's own toggling, not the rows; after check-all
                // and then unticking one row it stays true, so the next tap clears every row.
                if(allChecked){
                    //已经全选，要取消全选
                    check_all.setChecked(false);
                    allChecked = false;
                    //更新数据
                    for(int i=0;i<invoiceOrders.size();i++){
                        ApplyForInvoiceBean.InvoiceOrderListBean invoiceOrderListBean = invoiceOrders.get(i);
                        invoiceOrderListBean.setCheck(false);
                    }
                    
                }else{
                    //没全选
                    check_all.setChecked(true);
                    allChecked = true;

                    for(int i=0;i<invoiceOrders.size();i++){
                        ApplyForInvoiceBean.InvoiceOrderListBean invoiceOrderListBean = invoiceOrders.get(i);
                        invoiceOrderListBean.setCheck(true);
                    }
                }
                //再次更新列表
                invoiceAdapter.notifyDataSetChanged();
                //刷新金额
                updateTotal();
            }
        });

    }
    /**
     * Changed only by the check-all click handler.
     */
    boolean allChecked = false;

    //监听事件回调
    ApplyForInvoiceAdapter.SelecterInvoiceListener selectListener =new ApplyForInvoiceAdapter.SelecterInvoiceListener() {
        @Override
        public void SelectInvoice(int postion) {
            //1、获取用户点击哪一行
            ApplyForInvoiceBean.InvoiceOrderListBean invoiceOrderListBean = invoiceOrders.get(postion);
            // Flips the tapped order's tick, then the adapter redraws and the total is recomputed
            // from all ticks.
            boolean ischecked = invoiceOrderListBean.isCheck();
            if(ischecked){
                invoiceOrderListBean.setCheck(false);
            }else{
                invoiceOrderListBean.setCheck(true);
            }
            invoiceAdapter.notifyDataSetChanged();

            //刷新选中的数量和总计金额
            updateTotal();

        }
    };


    
    /**
     * 订单
     */
    private List<ApplyForInvoiceBean.InvoiceOrderListBean> invoiceOrders = new ArrayList<>();
    
    

    /**
     * 请求开票订单列表
     */
    private void loadInvoiceOrders() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            // A pull-up has already raised pageNumber, so it is lowered back; for example 3
            // becomes 4 on pull-up, then returns to 3 here so the next pull-up asks for page 4
            // again. Page 1 is never lowered.
            if (pageNumber > 1) {
                pageNumber--;
            }
            // The pull spinner is ended here because no reply will come to end it.
            mListView.onRefreshComplete();
            return;
        }
        startLoading();
        // The page number is sent as a string, such as "2".
        ApiGushi.getInvoiceOrderList(getContext(),"1", storeId, pageNumber + "", listCallback);
    }

    /**
     * 下拉刷新、上拉加载回调
     */
    PullToRefreshBase.OnRefreshListener2<ListView> listRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshView) {
            // Going back to page 1 makes the reply replace the list instead of appending to it.
            pageNumber = 1;
            loadInvoiceOrders();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshView) {
            // The increment happens before the request; it is undone if there is no network or the
            // page comes back empty.
            pageNumber++;
            loadInvoiceOrders();
        }
    };

    /**
     * 订单列表请求回调
     */
    RequestCallBack listCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            // Every reply ends the pull spinner before parsing, so it stops even if parsing fails.
            mListView.onRefreshComplete();
            try {
                String result = responseInfo.result;
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                String message = object.optString("message");
                if (code == 1000) {
                    String result1 = object.getString("result");
                    // A result of two characters or fewer is treated as no data.
                    if(result1.length()>2){
                        Gson  gson = new Gson();
                        ApplyForInvoiceBean applyForInvoiceBean = gson.fromJson(result1, ApplyForInvoiceBean.class);
                        String inv_title = applyForInvoiceBean.getInv_title();
                        // Each successful page reply rewrites the title id, the address fields and
                        // the header texts, including any title or address picked earlier through
                        // onActivityResult.
                        invSetId = applyForInvoiceBean.getInv_set_id();
                        List<ApplyForInvoiceBean.InvoiceOrderListBean> invoice_order_list = applyForInvoiceBean.getInvoice_order_list();

                        ApplyForInvoiceBean.AddressDetailBean address_detail = applyForInvoiceBean.getAddress_detail();
                        String true_name = address_detail.getTrue_name();
                        String mob_phone = address_detail.getMob_phone();
                        addressId = address_detail.getAddress_id();
                        addressDetail = address_detail.getAddress_detail();

                        tv_name.setText( !TextUtils.isEmpty(true_name)?"收货人："+true_name:"收货人：" );
                        tv_phone.setText(TextUtils.isEmpty(mob_phone)?"":mob_phone);
                        tv_address.setText(TextUtils.isEmpty(addressDetail)?"":addressDetail);
                        tv_invoice_title.setText(!TextUtils.isEmpty(inv_title)?inv_title:"");

                        // A null order list means there are no more pages; the page is rolled
                        // back, for example 2 to 1, so a later pull-up asks for page 2 again.
                        if(invoice_order_list==null){

                            if (pageNumber > 1) {
                                pageNumber--;
                            }

                            ToastUtil.show(getContext(), "已加载完毕！");
                            return;
                        }

                        // Page 1 replaces the existing rows, and any later page is added after
                        // them.
                        if (pageNumber == 1 && invoiceOrders.size() > 0) {
                            invoiceOrders.clear();
                        }

                        invoiceOrders.addAll(invoice_order_list);
                        invoiceAdapter.notifyDataSetChanged();
                        mListView.onRefreshComplete();

                    }else{
                        ToastUtil.show(getContext(),"没查到数据哦，亲");
                    }
                } else {
                    // For any code other than 1000 the server's message is shown and the list is
                    // left as it was.
                    ToastUtil.show(getContext(), message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed reply shows the parser's error text as a toast.
                ToastUtil.show(getContext(), e.getMessage());
            }

            
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
            mListView.onRefreshComplete();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The title screen returns its id under "id", which becomes invSetId for the next submit.
        if(requestCode == REQUEST_INVOICE_TITLE && resultCode == Activity.RESULT_OK){
            //发票标题回调
            invSetId = data.getStringExtra("id");
            String inv_title = data.getStringExtra("inv_title");
            tv_invoice_title.setText(inv_title);
        }
        // The address screen's extras replace addressId and the three header texts.
        if(requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK){
            //地址回调
            addressId = data.getStringExtra("address_id");
            String true_name = data.getStringExtra("true_name");
            String mob_phone = data.getStringExtra("mob_phone");
            String addressdetail = data.getStringExtra("addressdetail");
            tv_name.setText(!TextUtils.isEmpty(true_name) ? "收货人："+true_name : "收货人：");
            tv_phone.setText(!TextUtils.isEmpty(mob_phone) ? mob_phone : "");
            tv_address.setText(!TextUtils.isEmpty(addressdetail) ? addressdetail : "");

            
        }
        // When the success screen returns OK, that result is passed on to this screen's caller and
        // this screen closes.
        if(requestCode == REQUEST_APPLY && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * 计算选中订单的数量和总金额
     */
    private int updateTotal() {
        // Sums invoice_amount of ticked orders parsed as double and shows it with two decimals;
        // for example ticked amounts "10.5" and "3.25" give 13.75 and "￥13.75". A non-numeric
        // amount throws NumberFormatException. The returned count is not used by the callers here.
        int checkOrderNum = 0;
        double checkOrderTotal = 0;
        for (int i = 0; i < invoiceOrders.size(); i++) {
            boolean isCheck = invoiceOrders.get(i).isCheck();
            String price = invoiceOrders.get(i).getInvoice_amount();

            if (isCheck) {
                checkOrderNum++;
                checkOrderTotal = checkOrderTotal + Double.valueOf(price);
            }
        }
        // The total is turned into a string and rounded to 2 places by keepPrecision before
        // display.
        String s = NumberUtils.keepPrecision(checkOrderTotal + "", 2);
        invoice_money.setText("￥" + s);
        return checkOrderNum;
    }
    
    @OnClick(R.id.btn_claim)
    public void btn_claim(){
        // With nothing ticked, a toast asks the user to pick orders and no request is sent.
        List<ApplyForInvoiceBean.InvoiceOrderListBean> checkedOrders = getCheckedOrders();
        if(checkedOrders.size()==0){
            ToastUtil.show(getContext(),"请选择开票订单");
            return;
        }
        //遍历拼接
        String order_sns="";
        // Order numbers are joined with commas and no trailing comma; ticked A1, B2, C3 give
        // "A1,B2,C3", and a single order gives just "A1".
        for (int i = 0; i < checkedOrders.size(); i++) {
            ApplyForInvoiceBean.InvoiceOrderListBean invoiceOrderListBean = checkedOrders.get(i);
            String order_sn = invoiceOrderListBean.getOrder_sn();
            if(checkedOrders.size()>1){
                //大于1
                if(i == checkedOrders.size()-1){
                    //如果是最后一个
                    order_sns = order_sns + order_sn;
                }else{
                    order_sns = order_sns + order_sn + ",";
                }
            }else{
                order_sns = order_sn;
            }
        }
        
        submitInvoice(order_sns);
        
    }

    private void submitInvoice(String order_sns) {
        // With no connection the submit is dropped before the loading state starts.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        // addressId and invSetId are the latest values, either from the list reply or from the
        // picker screens.
        ApiGushi.getInvoicepublish(getContext(),order_sns, storeId, addressId, invSetId, submitCallback);
    }

    RequestCallBack submitCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                String message = object.getString("message");
                // On code 1000 the message is shown and the success screen is opened with
                // REQUEST_APPLY, so its result comes back to onActivityResult.
                if(code ==1000){
                    ToastUtil.show(getContext(),message);
                    //显示申请成功加载页面
                    Navigator.openLogisticsSuccessForResult(getContext(),'A',REQUEST_APPLY);
                }else{
                    ToastUtil.show(getContext(),message);
                }
            } catch (JSONException e) {
                // A reply that can't be parsed is reported as a failed application.
                e.printStackTrace();
                ToastUtil.show(getContext(),"申请失败");
            }

        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };

    
    /**
     * Returns a new list holding the ticked order beans in their display order; the beans are the
     * ones in invoiceOrders.
     */
    private List<ApplyForInvoiceBean.InvoiceOrderListBean> getCheckedOrders() {
        ArrayList<ApplyForInvoiceBean.InvoiceOrderListBean> CheckOrderList = new ArrayList<>();
        for (int i = 0; i < invoiceOrders.size(); i++) {
            boolean isCheck = invoiceOrders.get(i).isCheck();
            if (isCheck) {
                CheckOrderList.add(invoiceOrders.get(i));
            }
        }
        return CheckOrderList;
    }
    
    @OnClick(R.id.ll_address)
    public void ll_address(){
        //收货人地址
        Intent intent = new Intent(getContext(),ApplyForAddressActivity.class);
        // The chosen address comes back in onActivityResult under REQUEST_ADDRESS.
        startActivityForResult(intent,REQUEST_ADDRESS);
        
    }
    
    @OnClick(R.id.rl_invoice_title)
    public void rl_invoice_title(){
        //发票标题
        Intent intent = new Intent(getContext(),ApplyForInvoiceTitleActivity.class);
        // The chosen title comes back in onActivityResult under REQUEST_INVOICE_TITLE.
        startActivityForResult(intent,REQUEST_INVOICE_TITLE);
    }

    
}
