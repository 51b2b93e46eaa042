/*
 * Shows the user's invoice title list in a pull-to-refresh RecyclerView and lets them set a
 * default, delete, edit or add entries. Each server action first checks connectivity, then shows
 * the loading indicator and sends its request through ApiGushi with one of three callbacks, and
 * every callback path that receives a reply stops that indicator. The invoices list is handed to
 * the adapter and only changed in place, each time followed by notifyDataSetChanged. Setting a
 * default and deleting change the list locally before the server answers; a failed request or a
 * reply code other than 1000 triggers a reload from the server. Adding and editing happen in
 * another screen, and a RESULT_OK return reloads the list.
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.NewInvoiceAdapter;
import net.telvevio.xiaobihuan.common.adapter.NewInvoiceAdapter.MyItemClickListener;
import net.telvevio.xiaobihuan.common.entity.NewInvoiceBean;
import net.telvevio.xiaobihuan.common.entity.NewInvoiceBean.InvoiceSetListBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.navigation.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票管理界面
 */
public class NewInvoiceAdministrationActivity extends BaseActivityByGushi {
    public enum RefreshMode {
        PULL_UP, PULL_DOWN, NORMAL
    }

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager layoutManager;
    private NewInvoiceAdapter adapter;
    /**
     * Both request codes lead to the same reload in onActivityResult, so they only tell the add
     * and edit screens apart.
     */
    private static final int REQUEST_ADD_INVOICE = 1000;
    private static final int REQUEST_EDIT_INVOICE = 1001;

    /**
     * Starts as NORMAL and becomes PULL_DOWN after the first swipe refresh; nothing in this class
     * sets it back.
     */
    private RefreshMode refreshMode = RefreshMode.NORMAL;
    /**
     * The adapter is built over this same list, so the code clears, adds to and removes from it in
     * place and then calls notifyDataSetChanged rather than replacing the list.
     */
    List<InvoiceSetListBean> invoices = new ArrayList<InvoiceSetListBean>();

    @Override
    protected int getLayout() {
        return R.layout.activity_new_invoice_administration;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "发票管理");
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        adapter = new NewInvoiceAdapter(getContext(), invoices);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        swipeRefresh.setOnRefreshListener(refreshListener);
        loadInvoices();
    }

    // 加载发票内容
    private void loadInvoices() {
        // The offline check returns before startLoading, so no loading indicator is left showing
        // when there is no network.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.myInvoiceTitle(getContext(), invoiceListCallback);
    }


    //删除选中的发票
    private void deleteInvoice(String id) {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        // The body carries the stored access token and client info (empty when not saved), the app
        // version name and the entry id.
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(getContext(), getContext().getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(getContext(), Constant.CLIENTINFO, ""));
        params.addBodyParameter("id", id);
        ApiGushi.getDelectinvoiceset(getContext(), params, deleteCallback);
    }

    //修改发票信息
    private void updateInvoice(String id, String inv_title, String tax_registration_certificate,
                               String bank_name, String bank_code,
                               String register_address, String register_phone,
                               String is_default) {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        // Every field of the entry is sent back unchanged except is_default, so the edit call
        // receives a full record.
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(getContext(), getContext().getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(getContext(), Constant.CLIENTINFO, ""));
        params.addBodyParameter("id", id);
        params.addBodyParameter("inv_title", inv_title);
        params.addBodyParameter("tax_registration_certificate", tax_registration_certificate);
        params.addBodyParameter("bank_name", bank_name);
        params.addBodyParameter("bank_code", bank_code);
        params.addBodyParameter("register_address", register_address);
        params.addBodyParameter("register_phone", register_phone);
        params.addBodyParameter("is_default", is_default);
        ApiGushi.getInvoicesetedit(getContext(), params, saveCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; a cancelled add or edit screen leaves the list as it is.
        if (REQUEST_ADD_INVOICE == requestCode && RESULT_OK == resultCode) {
            loadInvoices();
        }
        if (REQUEST_EDIT_INVOICE == requestCode && RESULT_OK == resultCode) {
            loadInvoices();
        }
    }

    /* 创建新的发票按钮点击事件 */
    @OnClick(R.id.btn_invoice)
    public void btn_invoice() {
        Intent intent = new Intent(getContext(), WriteInvoiceInforMationActivity.class);
        // The form opens in "new" mode here, while editing passes "edit" through Navigator.
        intent.putExtra("type", "new");
        startActivityForResult(intent, REQUEST_ADD_INVOICE);
    }

    RequestCallBack invoiceListCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Hides the swipe spinner in case a pull gesture is still showing it.
            swipeRefresh.setRefreshing(false);
            if (refreshMode == RefreshMode.PULL_UP) {
                stopLoading();
            } else if (refreshMode == RefreshMode.PULL_DOWN) {
                stopLoading();
            } else {
                stopLoading();
            }
            String result = responseInfo.result;
            JSONObject json;
            try {
                json = new JSONObject(result);
                int code = json.getInt("code");
                // Only code 1000 is parsed. Other codes are ignored without a message, and any
                // parsing or Gson exception is caught below and only printed, so the shown list
                // stays as it was.
                if (1000 == code) {
                    String strResult = json.getString("result");
                    // A result such as "{}" or "[]" has length 2, so the user sees the no-data
                    // message and the previous entries stay on screen.
                    if (strResult.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    Gson gson = new Gson();
                    NewInvoiceBean newInvoiceBean = gson.fromJson(strResult, NewInvoiceBean.class);
                    List<InvoiceSetListBean> invoice_set_list = newInvoiceBean.getInvoice_set_list();
                    // Clearing and then adding swaps the contents in place. A null
                    // invoice_set_list would make addAll throw, and the catch below would leave
                    // the list empty.
                    if (invoices.size() > 0) {
                        invoices.clear();
                    }
                    invoices.addAll(invoice_set_list);
                    adapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            swipeRefresh.setRefreshing(false);
            // Loading is stopped in every mode.
            if (refreshMode == RefreshMode.PULL_UP) {
                stopLoading();
            } else {
                stopLoading();
            }
            ToastUtil.show(getContext(), "请求失败请重试！");
        }
    };


    MyItemClickListener itemClickListener = new MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (!AppInfo.checkInternet(getContext())) {
                ToastUtil.show(getContext(), R.string.network_is_not_connected);
                return;
            }
            // "1" 表示默认发票，其余置为 "2"
            for (int i = 0; i < invoices.size(); i++) {
                invoices.get(i).setIs_default("2");

            }
            InvoiceSetListBean invoiceSetListBean = invoices.get(position);
            invoiceSetListBean.setIs_default("1");
            String id = invoiceSetListBean.getId();
            String inv_title = invoiceSetListBean.getInv_title();
            String tax_registration_certificate = invoiceSetListBean.getTax_registration_certificate();
            String bank_name = invoiceSetListBean.getBank_name();
            String bank_code = invoiceSetListBean.getBank_code();
            String register_address = invoiceSetListBean.getRegister_address();
            String register_phone = invoiceSetListBean.getRegister_phone();

            updateInvoice(id, inv_title, tax_registration_certificate, bank_name, bank_code, register_address,
                    register_phone, "1");
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onDeleteClick(View view, int position) {
            // The default entry, with is_default "1", is refused here and no request is sent.
            InvoiceSetListBean invoiceSetListBean = invoices.get(position);
            String is_default = invoiceSetListBean.getIs_default();
            String id = invoiceSetListBean.getId();

            if ("1".equals(is_default)) {
                ToastUtil.showShort(getContext(), "默认地址不能删除！");
            } else {
                if (!AppInfo.checkInternet(getContext())) {
                    ToastUtil.show(getContext(), R.string.network_is_not_connected);
                    return;
                }
                // The row disappears before the server answers. If deletion fails or returns a
                // code other than 1000, deleteCallback reloads the list, which brings the entry
                // back if the server still has it.
                invoices.remove(position);
                adapter.notifyDataSetChanged();
                deleteInvoice(id);
            }
        }

        @Override
        public void onEditClick(View view, int position) {
            InvoiceSetListBean invoiceSetListBean = invoices.get(position);
            // Hands over the chosen entry with "edit" mode; onActivityResult reloads when a
            // RESULT_OK result arrives with REQUEST_EDIT_INVOICE.
            Navigator.openWriteInvoiceInformation(getContext(), invoiceSetListBean, REQUEST_EDIT_INVOICE, "edit");
        }
    };

    RequestCallBack deleteCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();

            String result = responseInfo.result;
            JSONObject json;
            try {
                json = new JSONObject(result);
                int code = json.getInt("code");
                // A missing code or message makes getString or getInt throw JSONException. The
                // catch then shows "删除失败" and does not reload, so a row that was removed locally
                // stays hidden.
                String message = json.getString("message");

                // The server message is shown whatever the code. The list is reloaded when the
                // code is not 1000.
                if (1000 == code) {
                    ToastUtil.show(getContext(), message);
                } else {
                    ToastUtil.show(getContext(), message);
                    loadInvoices();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "删除失败");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // On a network error the list is reloaded so the view matches the server again after
            // the local removal.
            stopLoading();
            ToastUtil.show(getContext(), "网络错误请重试！");
            loadInvoices();
        }
    };

    RequestCallBack saveCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();

            String result = responseInfo.result;
            JSONObject json;
            try {
                json = new JSONObject(result);
                int code = json.getInt("code");
                // As in deleteCallback, a missing field ends in the catch with "保存失败" and no
                // reload, so the locally changed default remains on screen.
                String message = json.getString("message");

                // The server message is shown whatever the code. The list is reloaded when the
                // code is not 1000.
                if (1000 == code) {
                    ToastUtil.show(getContext(), message);
                } else {
                    ToastUtil.show(getContext(), message);
                    loadInvoices();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "保存失败");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // Reloading after a network error undoes the local default change if the server never
            // received it.
            stopLoading();
            ToastUtil.show(getContext(), "网络错误请重试！");
            loadInvoices();
        }
    };

    /**
     * 刷新监听。
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshMode = RefreshMode.PULL_DOWN;
            // The swipe spinner is hidden at once, and loadInvoices shows its own loading
            // indicator instead. When the device is offline, only the network toast appears.
            swipeRefresh.setRefreshing(false);
            loadInvoices();
        }
    };
}
