/*
 * Shows a searchable list of stores fetched from the server; tapping one marks it checked and
 * opens InvoiceClaimActivity with that store's name and id. initEventAndData builds the adapter
 * over the shared stores list, wires the click and search listeners, then loads with an empty
 * keyword. Each submitted query calls loadStores again, and the asynchronous storeListCallback
 * replaces the list contents and switches between the list container and the empty-state layout.
 * onResume clears every checked flag, so a store ticked before leaving is unticked on return.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.StoreListBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.adapter.StoreAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:  发票管理- 选择经销商
 */
public class SelectInvoiceActivity extends BaseActivityByGushi {

    /**
     * These view fields are assigned by SelectInvoiceActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ptl_select_invoice)
    ListView mSelectListView;
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.rl_nullbackground)
    RelativeLayout rl_nullbackground;
    @BindView(R.id.ll_List_item)
    LinearLayout ll_List_item;
    private StoreAdapter adapter;
    /**
     * The adapter is built over this same list, so the callback changes it in place with clear and
     * addAll and then notifies; replacing the list object would leave the adapter showing the old
     * one.
     */
    List<StoreListBean> stores = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_select_invoice;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "选择开发商");
        // onResume calls adapter.notifyDataSetChanged, so it depends on this assignment having
        // already happened.
        adapter = new StoreAdapter(getContext(), stores);
        mSelectListView.setAdapter(adapter);
        mSelectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes directly into stores, which matches the adapter's rows because
                // the adapter was given this same list.
                StoreListBean storeListBean = stores.get(position);
                // The checked flag stays set until onResume clears it when the user comes back to
                // this screen.
                storeListBean.setIschecked(true);
                adapter.notifyDataSetChanged();
                String store_name = storeListBean.getStore_name();
                String store_id = storeListBean.getStore_id();

                // InvoiceClaimActivity receives the store under the extra keys "store_name" and
                // "store_id", so renaming a key here means changing the read on that side too.
                Intent intent =new Intent();
                intent.putExtra("store_name",store_name);
                intent.putExtra("store_id",store_id);
                intent.setClass(getContext(), InvoiceClaimActivity.class);
                startActivity(intent);
            }
        });

        //为SearchView设置事件监听器
        mSearchView.requestFocusFromTouch();
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // 点击搜索按钮时触发的方法
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Each submit sends a new request. Returning false leaves the SearchView to run
                // its default submit handling.
                loadStores(query);
                return false;
            }

            // 用户输入字符时激发该方法
            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does not filter anything; only a submit reloads the list.
                return false;
            }
        });
        // The first load sends an empty keyword to ApiGushi.getInvoiceSelecter.
        loadStores("");
    }

    @Override
    protected void onResume() {
        // Makes the search view non-focusable every time the screen resumes.
        mSearchView.setFocusable(false);

        // stores is set when it is declared, so in practice this loop runs over every entry and
        // clears its tick.
        if (stores != null) {
            for (int i = 0; i < stores.size(); i++) {
                StoreListBean storeListBean = stores.get(i);
                storeListBean.setIschecked(false);
            }
        }
        adapter.notifyDataSetChanged();

        super.onResume();
    }

    /**
     * 获取查询商户列表
     */
    private void loadStores(String keyname){
        // With no connection, a toast is shown and no request is sent, so the list keeps whatever
        // it showed before.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
        } else {
            // The loading indicator started here is stopped at the top of both onSuccess and
            // onFailure.
            startLoading();
            ApiGushi.getInvoiceSelecter(getContext(),keyname,storeListCallback);
        }
    }

    RequestCallBack storeListCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                // getInt throws a JSONException if "code" is missing, which lands in the catch
                // block and shows the exception message. optString returns an empty string when
                // "message" is absent.
                int code = jsonObject.getInt("code");
                String message = jsonObject.optString("message");
                if (code == 1000) {
                    // 没有数据时
                    String strResult = jsonObject.getString("result");
                    // A result of two characters or fewer counts as no data. For example "[]" has
                    // length 2, so the empty-state layout is shown and the list is hidden.
                    if (strResult.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        rl_nullbackground.setVisibility(View.VISIBLE);
                        ll_List_item.setVisibility(View.GONE);
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<StoreListBean>>() {
                        }.getType();
                        // The TypeToken keeps the List<StoreListBean> element type, which the
                        // class literal alone would lose to erasure.
                        List<StoreListBean> lst = gson.fromJson(strResult, type);

                        // If the parsed list is empty (for example "[ ]", whose length of 3 gets
                        // past the check above), only a toast is shown. The previous rows and
                        // visibility are left unchanged.
                        if (lst.size() > 0) {
                            // The old rows are cleared first, so a new search replaces the earlier
                            // results instead of adding to them.
                            if (stores.size() > 0) {
                                stores.clear();
                            }
                            rl_nullbackground.setVisibility(View.GONE);
                            ll_List_item.setVisibility(View.VISIBLE);
                            stores.addAll(lst);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show(getContext(), "暂无数据！");
                        }
                    }
                } else {
                    // Any code other than 1000 shows the server's message and the empty-state
                    // layout. stores is not cleared, so the old rows come back if a later search
                    // succeeds.
                    ToastUtil.show(getContext(), message);
                    rl_nullbackground.setVisibility(View.VISIBLE);
                    ll_List_item.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // On a parse error the layout visibility is left as it was.
                e.printStackTrace();
                ToastUtil.show(getContext(), e.getMessage());
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // A failed request hides the list and shows the empty-state layout.
            stopLoading();
            rl_nullbackground.setVisibility(View.VISIBLE);
            ll_List_item.setVisibility(View.GONE);
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };

}
