/*
 * Membership-upgrade form: initContent fills a shared request map with the stored token, app
 * version and client info, sets up the fields and, when online, asks for the city list. The city
 * reply (message 3002) is parsed and handed to AreaDialog, and the area picker then records
 * province, city and district ids in fields. Register validates the inputs, copies them and the
 * ids into the map, shows a progress dialog, geocodes the area plus address on a worker thread and
 * posts the request from the main thread. Replies come back as messages to dispatchMessage, which
 * dismisses the dialog and reports the outcome; onDestroy nulls the map to stop a pending request.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.area.callback.AreaSelectListener;
import net.telvevio.xiaobihuan.area.picker.AreaDialog;
import net.telvevio.xiaobihuan.area.picker.AreaPickerDialog;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseB;
import net.telvevio.xiaobihuan.common.entity.AreaIds;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyProgressDialog;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.other.area.dialog.bean.ProvinceBean;

/**
 * 类简述：升级会员界面
 */
public class UpgradeMembershipActivity extends BaseActivity implements View.OnClickListener {

    private EditText shopNameEdit, addressEdit, personalEdit, phoneEdit;
    private RelativeLayout areaLayout;
    private TextView areaText;
    /**
     * The ids start empty and are set only by the picker callback; the area-text check on register
     * fails until the picker has filled the label, because the hint is not text.
     */
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";
    /**
     * One map reused for every register tap, so each submit overwrites the same keys; onDestroy
     * sets it to null and the geocoding callback checks for that.
     */
    private Map<String, String> params = null;
    /**
     * Created on each register tap and dismissed and nulled by whichever reply message arrives.
     */
    private MyProgressDialog progressDialog6 = null;


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_upgrade_membership);
        params = new HashMap<>();
        // Each common value falls back to an empty string when nothing is stored.
        params.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        params.put("v", AppInfo.getAppVersionName(this, getPackageName()));
        params.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        initViews();
        // Offline, the city list is never requested, so no 3002 message arrives; the form is still
        // shown.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        // The result comes back through handler as message 3002 on success or 3003 on error.
        UQIOnLineDatabaseB.getInstance().getCitys(this, handler, true);
    }


    /**
     * 描述	初始化控件
     */
    private void initViews() {
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        TextView tvTitle = (TextView) findViewById(R.id.common_title_name);
        tvTitle.setText("升级会员");
        tvTitle.setTextColor(getResources().getColor(R.color.black));

        shopNameEdit = (EditText) findViewById(R.id.shopname);
        areaLayout = (RelativeLayout) findViewById(R.id.lay_area);
        areaText = (TextView) findViewById(R.id.txv_area);
        areaText.setOnClickListener(this);
        areaText.setHint("请点击选择城市");

        addressEdit = (EditText) findViewById(R.id.address);
        personalEdit = (EditText) findViewById(R.id.personal);
        phoneEdit = (EditText) findViewById(R.id.phone);
        // Prefilled from the stored user name and made non-focusable, so the number cannot be
        // typed over.
        phoneEdit.setText(SpUtil.getString(this, Constant.USERNAME, ""));
        phoneEdit.setFocusable(false);
        findViewById(R.id.register).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            case R.id.txv_area://区域选择
                AreaPickerDialog.createInstance(this, R.style.dialogCommon).showAreaDialog(new AreaSelectListener() {
                    @Override
                    public void onAreaSelected(AreaIds currentProviceName, AreaIds currentCityName, AreaIds currentDistrictName) {
                        String res = "";
                        // With an empty district name the label has two parts, e.g. "A - B";
                        // otherwise three, "A - B - C"; the district id is still taken from the
                        // district object either way.
                        if (TextUtils.isEmpty(currentDistrictName.getName())) {
                            res = currentProviceName.getName() + " - " + currentCityName.getName();
                        } else {
                            res = currentProviceName.getName() + " - " + currentCityName.getName() + " - " + currentDistrictName.getName();
                        }
                        areaText.setText(res);
                        provinceId = currentProviceName.getId();
                        cityId = currentCityName.getId();
                        districtId = currentDistrictName.getId();
                    }
                });
                break;
            case R.id.register:
                String shopnames = shopNameEdit.getText().toString().trim();
                String txvAreas = areaText.getText().toString().trim();
                String addresss = addressEdit.getText().toString().trim();
                String personals = personalEdit.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();
                // Checks run in this order and the first empty field shows its toast and ends the
                // tap, so nothing is sent.
                if (TextUtils.isEmpty(shopnames)) {
                    ToastUtil.show(this, R.string.register_shopname_isnull);
                    return;
                }
                if (TextUtils.isEmpty(txvAreas) || TextUtils.isEmpty(addresss)) {
                    ToastUtil.show(this, R.string.register_address_isnull);
                    return;
                }
                if (TextUtils.isEmpty(personals)) {
                    ToastUtil.show(this, R.string.register_personal_isnull);
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(this, "联系电话不可为空！");
                    return;
                }
                // Adds the form values to the shared map; a repeated tap replaces the previous
                // values under the same keys.
                params.put("member_title", shopnames);
                params.put("member_provinceid", provinceId);
                params.put("member_cityid", cityId);
                params.put("member_areaid", districtId);
                params.put("member_areainfo", addresss);
                params.put("member_truename", personals);
                params.put("member_mobile", phone);
                params.put("member_level", "3");
                // A new dialog is made on every tap, replacing the earlier reference.
                progressDialog6 = MyProgressDialog.createDialog(this);
                progressDialog6.setMessage("").show();
                // The area label plus the street address are geocoded on a worker thread, as the
                // lookup waits on the network; the request is then sent from the main thread. If
                // nothing matches or the lookup throws, lat and lng stay 0 and are sent as "0.0".
                final String locationName = txvAreas + addresss;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        float lat = 0f, lng = 0f;
                        try {
                            Geocoder geocoder = new Geocoder(UpgradeMembershipActivity.this);
                            // Asks for at most one match; only the first is used.
                            List<Address> addressList = geocoder.getFromLocationName(locationName, 1);
                            if (addressList != null && addressList.size() > 0) {
                                Address location = addressList.get(0);
                                lat = (float) location.getLatitude();
                                lng = (float) location.getLongitude();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Copies into final locals so the inner Runnable can read them.
                        final float foundLat = lat, foundLng = lng;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // params is let go at destroy: a screen closed meanwhile sends nothing.
                                if (params == null) {
                                    return;
                                }
                                // Floats concatenate to decimal text, e.g. 31.25f becomes "31.25".
                                params.put("lat", "" + foundLat);
                                params.put("lon", "" + foundLng);
                                // The reply arrives through handler as 1333 or 2033.
                                UQIOnLineDatabaseA.getInstance().upgadememberhip(UpgradeMembershipActivity.this, handler, params);
                            }
                        });
                    }
                }).start();
                break;
            default:
                break;
        }
    }


    @Override
    protected void dispatchMessage(Message msg) {

        // Each case casts msg.obj to String.
        switch (msg.what) {
            case 1333://升级会员成功
                String status = (String) msg.obj;
                if (progressDialog6 != null) {
                    progressDialog6.dismiss();
                    progressDialog6 = null;
                }
                // Only a status of exactly "0" is treated as failure; any other value opens the
                // review dialog.
                if (TextUtils.equals("0", status)) {
                    ToastUtil.show(this, "升级失败");
                } else {
                    // Pressing the positive button finishes the activity.
                    new MaterialDialog.Builder(this)
                            .title("会员认证")
                            .customView(R.layout.view_member_reviewing, true)
                            .positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    }).show();
                }
                break;
            case 2033://升级会员失败
                if (progressDialog6 != null) {
                    progressDialog6.dismiss();
                    progressDialog6 = null;
                }
                String res = (String) msg.obj;
                // An empty error text dismisses the dialog silently, with no toast.
                if (TextUtils.isEmpty(res)) {
                    return;
                }
                ToastUtil.show(this, res);
                break;
            case 3002://获取城市成功
                String areasInfos = (String) msg.obj;
                // Parses the reply text into province beans and passes them to
                // AreaDialog.buildAreaMaps.
                List<ProvinceBean> result = AreaDialog.parseProvinces(UpgradeMembershipActivity.this,areasInfos);
                AreaDialog.buildAreaMaps(result);
                break;
            case 3003://获取城市出错
                // Dismisses the progress dialog when one is showing.
                if (progressDialog6 != null) {
                    progressDialog6.dismiss();
                    progressDialog6 = null;
                }
                String res1 = (String) msg.obj;
                if (TextUtils.isEmpty(res1)) {
                    return;
                }
                ToastUtil.show(this, res1);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing params is the signal the geocoding callback checks, so a request still in
        // flight is not sent after the screen is gone.
        params = null;
    }
}
