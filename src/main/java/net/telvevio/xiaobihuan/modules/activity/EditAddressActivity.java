/*
 * Lets the user create or edit a delivery address, with the mode taken from the "adressType"
 * intent extra. initEventAndData sets the save button's label. In the edit modes it also fills the
 * form and the area ids from the serialized address bean, and it then requests the area list from
 * the server. Tapping the area text opens a picker that overwrites the shown area and the three
 * ids, and the default button flips the default flag. The save button copies the form into
 * members, checks it, and sends an add or an update request whose callback closes the screen.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.area.callback.AreaSelectListener;
import net.telvevio.xiaobihuan.area.picker.AreaDialog;
import net.telvevio.xiaobihuan.area.picker.AreaPickerDialog;
import net.telvevio.xiaobihuan.common.entity.AreaIds;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;
import net.telvevio.xiaobihuan.common.entity.NewAddBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.other.area.dialog.bean.ProvinceBean;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;



    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_xxaddress)
    EditText et_xxaddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.btn_save)
    Button btn_save;


    @BindView(R.id.btn_default)
    Button btn_default;
    @BindView(R.id.ll_morenaddress)
    LinearLayout ll_morenaddress;

    /**
     * Mode from the intent: "1" adds, "2" edits and hands the id back, and "3" adds from the cart
     * and hands the id back. Any other value, a missing extra (null) included, is treated as a
     * plain edit in both initEventAndData and btn_sava.
     */
    private String addressType;
    /**
     * areaText, detailAddress, consigneeName and consigneePhone are snapshots of the form taken at
     * the start of btn_sava. areaText is only checked for emptiness, while the other three are
     * sent with the add or update request.
     */
    private String areaText;
    private String detailAddress;
    /**
     * Starts false whatever the edited address's is_default is, so the first tap on btn_default
     * always switches to "1".
     */
    private boolean isDefault=false;
    private String consigneeName;
    private String consigneePhone;
    /**
     * Default flag sent with both requests; it stays null until btn_default is tapped, after which
     * it is "1" or "0".
     */
    private String defaultValue;
    /**
     * Area ids sent with the request. They are loaded from the bean in the edit modes, replaced by
     * the picker in tv_address, and left unset in the add modes until an area is picked.
     */
    private String provinceId;
    /**
     * Id of the address being saved. It comes from the bean in the edit modes or from the add
     * response's NewAddBean, and it is returned as "address_id" in the result intent.
     */
    private String addressId;
    private String cityId;
    private String districtId;

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initEventAndData() {

        // 设置toolbar
        setToolBar(mToolbar, "编辑收货地址");

        //1-新增 2-修改  3 从购物车新增地址

        addressType = getIntent().getStringExtra("adressType");

        if ("1".equals(addressType)){
            //   新增地址
            btn_save.setText("保存");

        }else if ("2".equals(addressType)){
            //  修改地址
            btn_save.setText("保存并使用");
            // Edit mode requires the caller to pass the address as a Serializable
            // "addressListBean" extra.
            MyUserInformationBean.AddressListBean addressListBean = (MyUserInformationBean.AddressListBean)
                    getIntent().getSerializableExtra("addressListBean");
           String true_name = addressListBean.getTrue_name();

            String mob_phone = addressListBean.getMob_phone();

            String area_info = addressListBean.getArea_info();

            String address = addressListBean.getAddress();

            addressId = addressListBean.getAddress_id();
            provinceId = addressListBean.getProvince_id();
            cityId = addressListBean.getCity_id();
            districtId = addressListBean.getArea_id();

            String is_default = addressListBean.getIs_default();

            // An address whose is_default is "1" hides the default toggle row, so it cannot be
            // toggled here.
            if ("1".equals(is_default)){
                // 默认地址  隐藏设置默认按钮


                ll_morenaddress.setVisibility(View.GONE);


            }else {

                ll_morenaddress.setVisibility(View.VISIBLE);


            }

            // Null or empty bean fields show as empty text.
            et_name.setText(TextUtils.isEmpty(true_name)?"":true_name);
            et_phone.setText(TextUtils.isEmpty(mob_phone)?"":mob_phone);
            tvAddress.setText(TextUtils.isEmpty(area_info)?"":area_info);
            et_xxaddress.setText(TextUtils.isEmpty(address)?"":address);

        }else if ("3".equals(addressType)){
        //    从购物车去新增地址    直接 保存并使用

            btn_save.setText("保存并使用");
        }else {
            //   修改地址
            btn_save.setText("保存");

           // Same prefill as mode "2", but the button reads 保存 and a successful update finishes
           // the screen without setting a result.
           MyUserInformationBean.AddressListBean addressListBean = (MyUserInformationBean.AddressListBean)
                   getIntent().getSerializableExtra("addressListBean");
            String true_name = addressListBean.getTrue_name();

            String mob_phone = addressListBean.getMob_phone();

            String area_info = addressListBean.getArea_info();

            String address = addressListBean.getAddress();

            addressId = addressListBean.getAddress_id();
            provinceId = addressListBean.getProvince_id();
            cityId = addressListBean.getCity_id();
            districtId = addressListBean.getArea_id();

            String is_default = addressListBean.getIs_default();

            if ("1".equals(is_default)){
                // 默认地址  隐藏设置默认按钮


                ll_morenaddress.setVisibility(View.GONE);


            }else {

                ll_morenaddress.setVisibility(View.VISIBLE);


            }

            et_name.setText(TextUtils.isEmpty(true_name)?"":true_name);
            et_phone.setText(TextUtils.isEmpty(mob_phone)?"":mob_phone);
            tvAddress.setText(TextUtils.isEmpty(area_info)?"":area_info);
            et_xxaddress.setText(TextUtils.isEmpty(address)?"":address);
        }


        //获取区域数据
        loadCitys();
    }

    //获取区域数据
    private void loadCitys() {

        // Offline, the area list is never requested and only a toast is shown.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.getCitys(getContext(),getCitysCallback);
    }
    
    
    RequestCallBack getCitysCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo responseInfo) {

               stopLoading();

             String result = (String) responseInfo.result;

             try {
                 JSONObject jsonObject = new JSONObject(result);

                  int code = jsonObject.getInt("code");

                  // Only code 1000 counts as success. A "result" of two characters or fewer, such
                  // as "[]", is treated as no data.
                  if (code == 1000){

                      String result1 = jsonObject.getString("result");

                      if (result1.length()<=2){
                          ToastUtil.show(getContext(),"没查到数据哦，亲");

                      }else {

                          // The whole response text, not result1, is handed to
                          // AreaDialog.parseProvinces. The provinces go to
                          // AreaDialog.buildAreaMaps and are not kept in this activity.
                          List<ProvinceBean> provinceBeans = AreaDialog.parseProvinces(getContext(), result);
                          AreaDialog.buildAreaMaps(provinceBeans);


                      }

                  }else {
                      ToastUtil.show(getContext(),"没查到数据哦，亲");

                  }


             } catch (JSONException e) {
                 // A body that is not JSON, or that lacks an int "code" or a "result" string, gets
                 // the same no-data toast.
                 e.printStackTrace();
                 ToastUtil.show(getContext(),"没查到数据哦，亲");
             }




        }

        @Override
        public void onFailure(HttpException e, String s) {

            stopLoading();

            ToastUtil.show(getContext(),"获取区域信息失败！");


        }
    };



    @OnClick(R.id.btn_default)
    public void btn_default() {
        //    设置为默认地址按钮
        if (isDefault){
            isDefault=false;
            defaultValue="0";//是否设置为默认地址，0为不设置，1为设置
            btn_default.setBackgroundResource(R.drawable.nodefault);
        }else {
            isDefault=true;
            defaultValue="1";//是否设置为默认地址，0为不设置，1为设置
            btn_default.setBackgroundResource(R.drawable.isdefault);
        }



    }
    
    @OnClick(R.id.btn_save)
    public void btn_sava() {

        // All four fields are read first. The checks then run area, detail, name, phone in that
        // order and stop at the first empty one with its own toast.
        areaText = tvAddress.getText().toString();
        detailAddress = et_xxaddress.getText().toString();
        consigneeName = et_name.getText().toString();
        consigneePhone = et_phone.getText().toString();

        if (StringUtils.isEmpty(areaText)){
            ToastUtil.show(getContext(),"所在地区不能为空！");
            return;

        }
        if (StringUtils.isEmpty(detailAddress)){

            ToastUtil.show(getContext(),"详细地址不能为空！");
            return;
        }
        if (StringUtils.isEmpty(consigneeName)){

            ToastUtil.show(getContext(),"接收人不能为空！");
            return;
        }

        if (StringUtils.isEmpty(consigneePhone)){

            ToastUtil.show(getContext(),"接收电话不能为空！");
            return;
        }


        // Modes "1" and "3" create a new address, while "2" and any other value update the address
        // identified by addressId.
        if ("1".equals(addressType)){
            //新增
            addAddress();
        }else if ("2".equals(addressType)){
        //   修改
            updateAddress();
        }else if ("3".equals(addressType)){
            //   新增
            addAddress();
        }else {
            updateAddress();
        }



    }
    /**
     * Sends the form snapshot with addressId, defaultValue and the area ids as an update; offline
     * it only shows a toast.
     */
    private void updateAddress() {


        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        // provinceId, cityId and districtId are the edited address's own until the area picker
        // callback in tv_address replaces them.
        ApiGushi.addressupdate(getContext(),addressId,defaultValue,provinceId,cityId,districtId,detailAddress,consigneePhone,consigneeName,addressUpdateCallback);
    }

    RequestCallBack addressUpdateCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo responseInfo) {

            stopLoading();

            String result = (String) responseInfo.result;

            try {
                JSONObject jsonObject = new JSONObject(result);

                int code = jsonObject.getInt("code");

                String message = jsonObject.getString("message");

                // On code 1000 the server message is shown and the screen closes. Mode "2" first
                // sets RESULT_OK with "address_id" so the caller can pick up the edited address.
                // Any other code shows the message and keeps the form open.
                if (code == 1000){

                    ToastUtil.show(getContext(),message);

                    if ("2".equals(addressType)){

                        //  修改地址接口 直接return 回去
                        Intent intent = new Intent(getContext(), MineAddressActivity.class);
                        intent.putExtra("address_id",addressId);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }


                    finish();


                }else {
                    ToastUtil.show(getContext(),message);


                }



            } catch (JSONException e) {
                // An unparsable body or a missing "code" or "message" stops the spinner but shows
                // no toast.
                e.printStackTrace();
            }




        }

        @Override
        public void onFailure(HttpException e, String s) {

            stopLoading();

            ToastUtil.show(getContext(),"网络错误请重试！");



        }
    };
    /**
     * Sends the same fields as updateAddress but without addressId, which comes back in the
     * response.
     */
    private void addAddress() {

        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.addAdressoradd(getContext(),defaultValue,provinceId,cityId,districtId,detailAddress,consigneePhone,consigneeName,addressAddCallback);
    }

    RequestCallBack addressAddCallback = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo responseInfo) {

            stopLoading();

            String result = (String) responseInfo.result;


            try {
                JSONObject jsonObject = new JSONObject(result);

                int code = jsonObject.getInt("code");

                if (code == 1000){


                    String result1 = jsonObject.getString("result");
                    String message = jsonObject.getString("message");

                    // Even with code 1000, a "result" of two characters or fewer counts as a
                    // failed save.
                    if (result1.length()<=2){

                        ToastUtil.show(getContext(),"保存失败");

                    }else {
                            ToastUtil.show(getContext(),message);
                            Gson  gson = new Gson();

                           // The new id is stored in addressId so mode "3" can return it to the
                           // caller.
                           NewAddBean newAddBean = gson.fromJson(result1, NewAddBean.class);
                           addressId = newAddBean.getAddress_id();

                            // Mode "3" returns the new id with RESULT_OK, while mode "1" simply
                            // closes.
                            if ("3".equals(addressType)){
                                //从购物车来跳过去    直接return 回去
                                Intent intent = new Intent(getContext(), MineAddressActivity.class);
                                MyUserInformationBean.AddressListBean addressListBean = new MyUserInformationBean.AddressListBean();
                                intent.putExtra("address_id",addressId);
                                setResult(Activity.RESULT_OK,intent);
                                finish();


                            }else {
                                finish();
                            }








                        }


                }else {
                    ToastUtil.show(getContext(),"保存失败");



                }



            } catch (JSONException e) {
                // A missing "message", or a body or result that cannot be parsed, also ends with
                // 保存失败.
                e.printStackTrace();
                ToastUtil.show(getContext(),"保存失败");

            }
        }

        @Override
        public void onFailure(HttpException e, String s) {

            stopLoading();

            ToastUtil.show(getContext(),"网络错误请重试！");



        }
    };

    @OnClick(R.id.tv_address)
    public void tv_address() {

        // The picker's callback is the only place that changes the shown area and the three area
        // ids after the form is opened.
        AreaPickerDialog dialog = AreaPickerDialog.createInstance(getContext(), R.style.dialogCommon);
       dialog.showAreaDialog(new AreaSelectListener() {
           @Override
           public void onAreaSelected(AreaIds currentProviceName, AreaIds currentCityName,
                                      AreaIds currentDistrictName) {

               String res ;


               // With no district name the text has two parts, e.g. "Guangdong - Shenzhen";
               // otherwise it has three, e.g. "Guangdong - Shenzhen - Nanshan".
               if (TextUtils.isEmpty(currentDistrictName.getName())){
                   res = currentProviceName.getName()+" - "+currentCityName.getName();
               }else {
                   res = currentProviceName.getName()+" - "+currentCityName.getName()+" - "+currentDistrictName.getName();

               }

               tvAddress.setText(res);

                // These replace any ids loaded from the bean. districtId is taken from the
                // district argument even when its name is empty.
                provinceId = currentProviceName.getId();
                cityId = currentCityName.getId();
                districtId = currentDistrictName.getId();



           }
       });



    }
 




}
