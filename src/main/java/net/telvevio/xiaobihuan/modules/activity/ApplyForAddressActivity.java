/*
 * Shows the user's saved shipping addresses in a pull-to-refresh list and hands the tapped one
 * back to the screen that opened it. initEventAndData sets up the list, adapter and refresh
 * listener, then calls loadAddresses. loadAddresses checks the network, shows the loading state
 * and sends the request. addressCallback parses the JSON reply, refills addressList in place and
 * notifies the adapter. A row tap copies that address's id, name, phone and joined address text
 * into a result Intent, sets RESULT_OK and closes the screen, so the caller reads the values in
 * its onActivityResult.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.Activity;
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
import net.telvevio.xiaobihuan.common.adapter.ApplyForAddressAdapter;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyForAddressActivity extends BaseActivityByGushi {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Created in initEventAndData and kept so the list keeps a vertical linear layout.
     */
    private LinearLayoutManager layoutManager;
    private ApplyForAddressAdapter adapter;

    //刷新模式枚举
    public enum RefreshMode {PULL_UP, PULL_DOWN, NORMAL }

    //滑动到底部可以刷新和可以滑到顶部可以刷新
    private RefreshMode refreshMode = RefreshMode.NORMAL;

    @Override
    protected int getLayout() {
        return R.layout.activity_applyfor_address;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "选择收货地址");

        //初始化下拉刷新
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // addressList is an instance field initialised at construction, so it already exists here
        // even though it is declared further down.
        layoutManager = new LinearLayoutManager(getContext());
        //给recyclerview设置布局
        mRecycleView.setLayoutManager(layoutManager);
        //设置动画
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // 适配器
        adapter = new ApplyForAddressAdapter(getContext(), addressList);
        mRecycleView.setAdapter(adapter);
        // 适配器回调
        adapter.setOnItemClickListener(itemClickListener);
        // 下拉刷新回调
        swipeRefresh.setOnRefreshListener(refreshListener);

        // The first load runs right after setup, so the list starts empty until the reply arrives.
        loadAddresses();

    }

    /**
     * 请求地址
     */
    private void loadAddresses() {
        // With no connection this shows a toast and returns before startLoading, so no loading
        // state is left to stop.
        if(!AppInfo.checkInternet(getContext())){
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.myaddressdetail(getContext(),addressCallback);
    }

    private List<MyUserInformationBean.AddressListBean> addressList = new ArrayList<>();

    ApplyForAddressAdapter.MyItemClickListener itemClickListener= new ApplyForAddressAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            //1、获取用户点击哪一行，然后将值传给上一个Activity
            MyUserInformationBean.AddressListBean addressListBean = addressList.get(position);
            String true_name = addressListBean.getTrue_name();
            String address_id = addressListBean.getAddress_id();
            String mob_phone = addressListBean.getMob_phone();
            String area_info = addressListBean.getArea_info();
            String address = addressListBean.getAddress();

            // The area and street parts are joined with no separator; for example, area "Area X"
            // and address "Road 5" give "Area XRoad 5", sent as "addressdetail".
            area_info = area_info + address;

            //把值传给上一个Activity
            Intent intent = new Intent(getContext(),ApplyForInvoiceActivity.class);
            intent.putExtra("address_id",address_id);
            intent.putExtra("true_name",true_name);
            intent.putExtra("mob_phone",mob_phone);
            intent.putExtra("addressdetail",area_info);
            // The result goes to whichever activity started this one for a result; the Intent's
            // target class is not used to launch anything.
            setResult(Activity.RESULT_OK,intent);
            finish();

        }
    };

    //下拉刷新
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener(){
        @Override
        public void onRefresh() {
            // The pull-down mode is set before the request so the callback sees it when the reply
            // arrives.
            refreshMode = RefreshMode.PULL_DOWN;
            //刷新
            swipeRefresh.setRefreshing(false);
            loadAddresses();

        }
    };

    //地址数据请求回调
    RequestCallBack addressCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Both callbacks clear the swipe spinner and stop loading first, so the UI is released
            // whatever the reply contains.
            swipeRefresh.setRefreshing(false);
            if (refreshMode == RefreshMode.PULL_UP) {
                stopLoading();
            } else if (refreshMode == RefreshMode.PULL_DOWN) {
                stopLoading();
            } else {
                stopLoading();
            }
            try {
                String result = responseInfo.result;
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");


                // Only code 1000 updates the list; any other code leaves the current rows and
                // shows nothing.
                if (code == 1000) {
                    String result1 = object.getString("result");
                    // A result of two characters or fewer, such as "[]" or "{}", is treated as no
                    // data and shows a toast.
                    if(result1.length()>2){

                        Gson  gson = new Gson();
                        MyUserInformationBean myUserInformationBean = gson.fromJson(result1, MyUserInformationBean.class);
                        List<MyUserInformationBean.AddressListBean> address_list = myUserInformationBean.getAddress_list();
                        // The old rows are cleared before adding, so each reload replaces the list
                        // instead of appending to it.
                        if(addressList.size()>0){
                            addressList.clear();
                        }
                        addressList.addAll(address_list);
                        adapter.notifyDataSetChanged();

                    }else{
                        ToastUtil.show(getContext(),"没查到数据哦，亲");
                    } 
                    
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            

        }

        @Override
        public void onFailure(HttpException error, String msg) {
            swipeRefresh.setRefreshing(false);
            if (refreshMode == RefreshMode.PULL_UP) {
                stopLoading();
            } else {
                stopLoading();
            }
            // A failed request keeps the rows from the last successful load and only shows a retry
            // toast.
            ToastUtil.show(getContext(), "请求失败请重试！");

        }
    };

    
}
