/*
 * Screen for entering or editing a mailing address. The "adressType" extra selects add mode
 * ("Add") or edit mode, and edit mode pre-fills the fields from a serialized InvoAdressBean. On
 * start it fetches region data and passes it to AreaDialog. The area picker then fills in the
 * region label and the province, city and area ids kept in fields. Saving checks that all four
 * text fields are filled and the network is up, then posts the form to the add or update endpoint
 * for the same mode, and the screen closes when the server answers with code 1000.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.AreaIds;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.StringUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.invoice.bean.InvoAdressBean;
import net.telvevio.xiaobihuan.other.area.dialog.bean.ProvinceBean;
import net.telvevio.xiaobihuan.area.callback.AreaSelectListener;
import net.telvevio.xiaobihuan.area.picker.AreaDialog;
import net.telvevio.xiaobihuan.area.picker.AreaPickerDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOrUpdateAdressActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_selected_adress)
    LinearLayout llSelectedAdress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ed_area_info)
    EditText edAreaInfo;

    /**
     * Region ids sent on save. They are copied from the edited bean in edit mode and overwritten
     * by each pick in the area dialog; in add mode they stay null until a region is picked.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    /**
     * Raw "adressType" extra. Only the exact value "Add" means add mode, so any other value,
     * including a missing extra (null), is treated as an edit.
     */
    private String addressType;
    @BindView(R.id.phone)
    EditText phoneEd;
    @BindView(R.id.nameTv)
    EditText nameTv;


    @Override
    protected int getLayout() {
        return R.layout.activity_add_update_adress;
    }

    /**
     * In edit mode the intent must carry an "invoAdressBean" extra, whose address detail is read
     * directly. Region loading runs last, in both modes.
     */
    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        addressType = intent.getStringExtra("adressType");
        if ("Add".equals(addressType)) {
            setToolBar(toolbar, "新增地址");
            tvSave.setVisibility(View.VISIBLE);

        } else {
            setToolBar(toolbar, "修改地址");
            tvSave.setVisibility(View.VISIBLE);
            InvoAdressBean invoAdressBean = (InvoAdressBean) intent.getSerializableExtra("invoAdressBean");
            String address = invoAdressBean.getAddress_detail().getAddress();
            String area_info = invoAdressBean.getAddress_detail().getArea_info();
            String phone = invoAdressBean.getAddress_detail().getPhone();
            String receiver_name = invoAdressBean.getAddress_detail().getReceiver_name();
            // TextUtils.isEmpty treats null and "" alike, so a missing value leaves the field
            // blank.
            tvAddress.setText(TextUtils.isEmpty(address) ? "" : address);
            edAreaInfo.setText(TextUtils.isEmpty(area_info) ? "" : area_info);
            phoneEd.setText(TextUtils.isEmpty(phone) ? "" : phone);
            nameTv.setText(TextUtils.isEmpty(receiver_name) ? "" : receiver_name);

            // Keeping the stored ids means that saving without reopening the picker resends the
            // address's existing region.
            provinceId = invoAdressBean.getAddress_detail().getReceiver_province_id();
            cityId = invoAdressBean.getAddress_detail().getReceiver_city_id();
            areaId = invoAdressBean.getAddress_detail().getReceiver_area_id();

        }

        loadCitys();
    }

    /**
     * Without a network connection only a toast is shown and nothing loads. The loading indicator
     * starts after that check, so it is never left running without a callback to stop it.
     */
    private void loadCitys() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }

        startLoading();
        ApiGushi.getCitys(getContext(), loadCitysCallback);
    }

    /**
     * Handler for the region request. Every path, success or failure, stops the loading indicator
     * first.
     */
    RequestCallBack loadCitysCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {

            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject json = new JSONObject(result);
                int code;
                code = json.getInt("code");

                // Only code 1000 counts as success. Any other code, or a body that is not valid
                // JSON or lacks "code", gives the same no-data toast.
                if (code == 1000) {
                    String strResult = json.getString("result");
                    // A result of two characters or fewer, such as "[]" or "{}", is treated as
                    // empty.
                    if (strResult.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    // The whole response body, not just the "result" string, goes to
                    // parseProvinces. The parsed list is handed to AreaDialog.buildAreaMaps, and
                    // this activity keeps no reference to it.
                    List<ProvinceBean> results = AreaDialog.parseProvinces(getContext(), result);
                    AreaDialog.buildAreaMaps(results);

                } else {
                    ToastUtil.show(getContext(), "没查到数据哦，亲");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "没查到数据哦，亲");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "获取区域信息失败！");
        }
    };

    /**
     * Validation runs in field order and stops at the first empty field with that field's toast,
     * so one tap shows at most one message. The network check comes after validation, and loading
     * starts only once every check passes.
     */
    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // Region label set by the picker or pre-filled in edit mode. It is only checked for
        // emptiness and is not itself sent.
        String adress = tvAddress.getText().toString();
        String areaInfo = edAreaInfo.getText().toString();
        String receiveName = nameTv.getText().toString();
        String receivePhone = phoneEd.getText().toString();

        if (StringUtils.isEmpty(adress)) {
            ToastUtil.show(getContext(), "所在地区不能为空！");
            return;
        }
        if (StringUtils.isEmpty(areaInfo)) {
            ToastUtil.show(getContext(), "街道地区不能为空！");
            return;
        }
        if (StringUtils.isEmpty(receiveName)) {
            ToastUtil.show(getContext(), "接收人不能为空！");
            return;
        }
        if (StringUtils.isEmpty(receivePhone)) {
            ToastUtil.show(getContext(), "接收电话不能为空！");
            return;
        }

        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }

        startLoading();
        // Fields are UTF-8 encoded. The access token and client info come from SpUtil, with "" as
        // the fallback when nothing is stored.
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("receiver_name", receiveName);
        params.addBodyParameter("phone", receivePhone);
        params.addBodyParameter("province_id", provinceId);
        params.addBodyParameter("city_id", cityId);
        params.addBodyParameter("area_id", areaId);
        params.addBodyParameter("area_info", areaInfo);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(getContext(), getContext().getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(getContext(), Constant.CLIENTINFO, ""));

        // Same mode test as in initEventAndData. An add screen posts to mailaddressadd, and every
        // other mode posts to mailaddressupdate, with identical parameters and callback.
        if ("Add".equals(addressType)) {
            ApiGushi.mailaddressadd(getContext(), params, saveAdressCallback);
        } else {
            ApiGushi.mailaddressupdate(getContext(), params, saveAdressCallback);
        }

    }


    /**
     * "message" is read before the code is tested, so a reply without it falls into the catch
     * branch even when the code is 1000. On code 1000 the server message is shown and the screen
     * closes. On any other code the message is shown and the screen stays open.
     */
    RequestCallBack saveAdressCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String message = json.getString("message");
                if (code == 1000) {
                    ToastUtil.show(getContext(), message);
                    finish();
                } else {
                    ToastUtil.show(getContext(), message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "失败");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            // The failure toast wording follows the same mode that chose the request.
            if ("Add".equals(addressType)) {
                ToastUtil.show(getContext(), "添加失败！");
            } else {
                ToastUtil.show(getContext(), "修改失败！");
            }
        }
    };


    /**
     * Opens the area picker with the dialogCommon style. One selection replaces the label and all
     * three ids together.
     */
    @OnClick(R.id.ll_selected_adress)
    public void onSelectedClicked() {
        AreaPickerDialog.createInstance(this, R.style.dialogCommon).showAreaDialog(new AreaSelectListener() {

            @Override
            public void onAreaSelected(AreaIds currentProviceName, AreaIds currentCityName, AreaIds currentDistrictName) {
                // Names are joined with " - ", and an empty district name drops the third part.
                // For example, province "A", city "B" and an empty district give "A - B", while
                // district "C" gives "A - B - C".
                String res =null;
                if(TextUtils.isEmpty(currentDistrictName.getName())){
                    res = (currentProviceName.getName() + " - " + currentCityName.getName());
                }else{
                    res = (currentProviceName.getName() + " - " + currentCityName.getName()+" - "+currentDistrictName.getName());
                }
                tvAddress.setText(res);
                provinceId = currentProviceName.getId();
                cityId = currentCityName.getId();
                // The district id is stored even when its name is empty, so whatever id the picker
                // gives in that case is sent as area_id.
                areaId = currentDistrictName.getId();
            }
        });
    }
}
