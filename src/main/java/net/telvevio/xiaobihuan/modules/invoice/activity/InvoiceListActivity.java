/*
 * Shows invoices in a ListView backed by one list that the request callback refills in place.
 * initEventAndData builds the adapter over that list and sets a click handler that opens the
 * detail screen for the tapped row. It then starts a single request for page 1. Network state is
 * checked first, a loading indicator wraps the request, and each callback ends it.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.InvoiceBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.adapter.InvoiceAdapter;

/**
 * 发票列表：开票信息列表（第 1 页），点一行看发票详情（带 "inv_sn"、"status"）。
 */
public class InvoiceListActivity extends BaseActivityByGushi {

    /**
     * Final and shared by the adapter and the click handler, so updates clear and refill this list
     * instead of assigning a new one.
     */
    private final List<InvoiceBean.InvoiceListBean> invoices = new ArrayList<>();
    private InvoiceAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_list;
    }

    @Override
    protected void initEventAndData() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolBar(toolbar, "发票列表");
        ListView listView = findViewById(R.id.lv_invoice);
        adapter = new InvoiceAdapter(getContext(), invoices);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter was built from.
                InvoiceBean.InvoiceListBean invoice = invoices.get(position);
                Intent intent = new Intent(getContext(), InvoiceDetailsActivity.class);
                intent.putExtra("inv_sn", invoice.getInv_sn());
                intent.putExtra("status", invoice.getStatus());
                startActivity(intent);
            }
        });
        loadInvoiceList();
    }

    private void loadInvoiceList() {
        // With no connection it shows a toast and returns before startLoading, so no indicator is
        // left showing.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.getInvoiceList(getContext(), "1", listCallback);
    }

    /**
     * Assigned when the activity object is constructed, so it is already set by the time
     * initEventAndData calls loadInvoiceList.
     */
    RequestCallBack listCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Stopped first, so the indicator ends on every path below, including early returns
            // and parse errors.
            stopLoading();
            try {
                JSONObject json = new JSONObject(responseInfo.result);
                if (json.getInt("code") == 1000) {
                    String strResult = json.getString("result");
                    // Two characters or fewer counts as no data; for example, [] or {} has length
                    // 2. The current rows are then left as they are.
                    if (strResult.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    List<InvoiceBean.InvoiceListBean> list = new Gson().fromJson(strResult, InvoiceBean.class).getInvoice_list();
                    // Cleared before adding, so a null invoice list leaves the screen empty rather
                    // than showing stale rows.
                    invoices.clear();
                    if (list != null) {
                        invoices.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(getContext(), json.optString("message"));
                }
            } catch (JSONException e) {
                // Reached when code or result is missing or of the wrong type, since getInt and
                // getString throw JSONException in that case.
                e.printStackTrace();
                ToastUtil.show(getContext(), "没查到数据哦，亲");
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.show(getContext(), "获取数据失败！");
        }
    };
}
