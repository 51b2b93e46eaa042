/*
 * Lets the user manage saved addresses and pick one for an order. The address list is fetched
 * through ApiGushi on start and on every resume, then parsed with Gson into the shared addressList
 * that backs MineAddressAdapter. Adapter callbacks delete an address, mark one as default, open
 * EditAddressActivity, or return the chosen address_id to the caller and close the screen. Each
 * request calls startLoading and its callback calls stopLoading, and a successful default change
 * triggers a reload.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.MineAddressAdapter;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;
import net.telvevio.xiaobihuan.common.entity.UserAddressDetailBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的地址
 */

public class MineAddressActivity extends BaseActivityByGushi {

    /**
     * Request code used when launching EditAddressActivity for both editing and adding, so
     * onActivityResult treats both results the same way.
     */
    private static final int REQUEST_CODE_EDIT = 1000;
    private static final int REQUEST_CODE_ADD = 1001;
    @BindView(R.id.rl_recylerView)
    RecyclerView mRecycleView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private LinearLayoutManager layoutManager;
    private MineAddressAdapter addressAdapter;

    private UserAddressDetailBean userAddressDetail;
    /**
     * Holds the address_id of the last deleted entry, or the one returned from the edit screen.
     */
    private String selectedAddressId;

    /**
     * Backing data of addressAdapter. Reloads clear and refill it in place, so the adapter's
     * reference stays valid.
     */
    List<MyUserInformationBean.AddressListBean> addressList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_address;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar,"我的地址");
        layoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        addressAdapter = new MineAddressAdapter(getContext(), addressList);
        mRecycleView.setAdapter(addressAdapter);

        addressAdapter.setOnDelListener(new MineAddressAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // Out-of-range positions are ignored. The entry is removed locally right after the
                // delete request is sent, without waiting for the server reply.
                if (pos>=0 && pos<addressList.size()){
                    MyUserInformationBean.AddressListBean addressListBean = addressList.get(pos);
                    selectedAddressId = addressListBean.getAddress_id();
                    deleteAddress(selectedAddressId);
                    addressList.remove(pos);
                    addressAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onMoren(int pos) {
                if (pos>=0 && pos<addressList.size()) {
                    //设置默认的数据
                    MyUserInformationBean.AddressListBean addressListBean = addressList.get(pos);

                    String address_id = addressListBean.getAddress_id();
                    // Resends the entry's stored fields with is_default forced to "1".
                    String is_default = "1";
                    String province_id = addressListBean.getProvince_id();
                    String city_id = addressListBean.getCity_id();
                    String area_id = addressListBean.getArea_id();
                    String address = addressListBean.getAddress();
                    String mob_phone = addressListBean.getMob_phone();
                    String true_name = addressListBean.getTrue_name();

                    updateAddress(address_id,is_default,province_id,city_id,
                            area_id,address,mob_phone, true_name);
                }
            }

            @Override
            public void onEditAddress(int pos) {
                MyUserInformationBean.AddressListBean addressListBean = addressList.get(pos);
                Intent intent = new Intent(getContext(), EditAddressActivity.class);
                // "2" marks edit mode, and the whole entry travels as a Serializable extra; adding
                // a new address uses "3" instead.
                intent.putExtra("adressType", "2");
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressListBean", addressListBean);
                intent.putExtras(bundle);
                startActivityForResult(intent,REQUEST_CODE_EDIT);
            }

            @Override
            public void onItemClick(int position) {
                //选择收货地址
                MyUserInformationBean.AddressListBean addressListBean = addressList.get(position);
                // The intent is only handed back as result data to whoever started this screen;
                // setResult does not start ConfirmOrderActivity.
                Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
                String address_id = addressListBean.getAddress_id();
                intent.putExtra("address_id", address_id);
                setResult(Activity.RESULT_OK, intent);//第一个参数是返回码，第二个是带有结果的Intent
                finish();
            }
        });

        loadAddresses();
    }

    RequestCallBack addressUpdateCallback=new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject json = new JSONObject(result);
                // getInt and getString throw JSONException when a key is missing, and that
                // exception is only logged; the loading indicator has already been stopped by
                // then.
                int code = json.getInt("code");
                String message = json.getString("message");
                // The server message is shown either way, but only code 1000 reloads the list so
                // the new default shows up.
                if (code==1000){
                    ToastUtil.show(getContext(),message);
                    loadAddresses();
                }else {
                    ToastUtil.show(getContext(),message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(),"网络错误请重试！");
        }
    };
    private void updateAddress(String address_id, String is_default,String provinceId,
                               String cityId, String districtId, String xxaddress,
                               String receivePhone, String receiveName){
        // When offline, a toast is shown and nothing is sent, so no loading indicator is started.
        if(!AppInfo.checkInternet(getContext())){
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }else {
            startLoading();
            ApiGushi.addressupdate(getContext(),address_id,is_default,provinceId,
                    cityId,districtId,xxaddress,receivePhone,receiveName,addressUpdateCallback);
        }
    }

    /**
     * Reply to delectaddress. Nothing is reloaded, because the row was already removed from the
     * list.
     */
    RequestCallBack deleteCallback=new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                // On code 1000, any message other than 成功 is reported as a failure. Other codes
                // show nothing.
                if(code==1000){
                    String result1 = json.getString("result");
                    String message = json.getString("message");
                    if(!"成功".equals(message)){
                        ToastUtil.show(getContext(),"删除失败！");
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(),"网络错误请重试！");
        }
    };
    private void deleteAddress(String address_id){
        if(!AppInfo.checkInternet(getContext())){
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }else {
            startLoading();
            ApiGushi.delectaddress(getContext(), address_id,deleteCallback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, for example on returning from
        // EditAddressActivity, so changes made there show up.
        loadAddresses();
    }

    /**
     * Reply to myaddressdetail. It parses the result into MyUserInformationBean and replaces the
     * contents of addressList with its address_list.
     */
    RequestCallBack loadAddressCallback=new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                if(code==1000){
                    String strResult = json.getString("result");
                    // A result of two characters or fewer, such as "{}" or "[]", is taken to mean
                    // no addresses, and the list is left as it was.
                    if(strResult.length() <= 2){
                        ToastUtil.show(getContext(),"没查到数据哦，亲");
                        return;
                    }
                    Gson gson = new Gson();
                    MyUserInformationBean myUserInformationBean = gson.fromJson(strResult, MyUserInformationBean.class);

                    List<MyUserInformationBean.AddressListBean> address_list = myUserInformationBean.getAddress_list();
                    // Clearing before refilling makes a reload replace the list rather than append
                    // to it.
                    if(addressList.size()>0){
                        addressList.clear();
                    }
                    addressList.addAll(address_list);
                    addressAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(),"请求失败请重试！");
        }
    };
    /**
     * The single entry point for reloading, called on start, on resume and after a successful
     * default change.
     */
    private void loadAddresses(){
        if(!AppInfo.checkInternet(getContext())){
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }else {
            startLoading();
            ApiGushi.myaddressdetail(getContext(), loadAddressCallback);
        }
    }
    @OnClick(R.id.btn_add)
    public void btn_addAdress(){
        Intent intent = new Intent(getContext(), EditAddressActivity.class);
        intent.putExtra("adressType", "3");
        // Adding also uses REQUEST_CODE_EDIT, so a saved new address is returned straight to this
        // screen's caller.
        startActivityForResult(intent,REQUEST_CODE_EDIT);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the edit screen returns OK, its address_id is forwarded to this screen's caller and
        // this screen closes. A cancelled edit leaves the list open.
        if ( REQUEST_CODE_EDIT == requestCode) {
            if(Activity.RESULT_OK == resultCode){
                selectedAddressId = data.getStringExtra("address_id");
                Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
                intent.putExtra("address_id", selectedAddressId);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
