/*
 * Builds a car description by hand from a brand, series and model, then asks for parts with it.
 * Brand and series arrive either through a SelectedSeriesEvent on EventBus or through a result
 * with request code 1. The model comes from the model-picker result or from an event carrying a
 * tid. The model picker and the ask button both refuse to run until a brand id is known. Asking
 * closes any open parts-purchasing screen, opens a new one with the collected fields and finishes
 * this screen.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ActivityManager;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.car_select.Bean.SelectedSeriesEvent;
import net.telvevio.xiaobihuan.modules.epc.subpart.EpcSubPartCache;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 手动选择车型
 */

public class HandSelectCarTypeActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.et_car_years)
    EditText et_car_years;
    /**
     * Filled only by onEvent or onActivityResult; brandId doubles as the check that a brand has
     * been chosen.
     */
    private String brandId, seriesName, brandName, modelTid;
    private String storedText = "";
    private int enterType;
    private String modelName;
    public static final int REQUEST_CODE_SELECT_CAR = 1000;
    /**
     * Optional ids from the launching intent; each is copied into the car info only when non-null.
     */
    private String storeId = null;
    private String charId = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_hand_select_car_type;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "手动选择车型");
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        charId = intent.getStringExtra("charId");
        // Defaults to 0 when the launching intent has no enterType extra.
        enterType = intent.getIntExtra("enterType", 0);
        if (storedText == null) {
            storedText = "";
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registers before the base onCreate runs, and only once; EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_car_select)
    public void iv_car_select() {
        if (TextUtils.isEmpty(brandId)) {
            ToastUtil.showShort(getContext(), "");
            return;
        }
        // Opens the model picker for the current brand and series; its result comes back under
        // REQUEST_CODE_SELECT_CAR.
        Navigator.openThreeCarType(getContext(), brandId, seriesName, REQUEST_CODE_SELECT_CAR);
    }

    @OnClick(R.id.btn_car_ask)
    public void btn_car_ask() {
        if (TextUtils.isEmpty(brandId)) {
            ToastUtil.showShort(getContext(), "");
            return;
        }
        // The model text is taken from the edit field, so a user-typed value replaces the picked
        // model name as the sales name.
        String model_name = et_car_years.getText().toString();
        // Closes any parts-purchasing screen already open before starting a new one with this car.
        ActivityManager.getInstance().finishActivity(PartsPurchasingActivity.class);
        CarInfoBean carModelInfo = new CarInfoBean();
        carModelInfo.setBrand(brandName);
        carModelInfo.setVehicle_sys(seriesName);
        carModelInfo.setMjsid(modelTid);
        if (storeId != null) {
            carModelInfo.setStore_id(storeId);
        }

        if (charId != null) {
            carModelInfo.setTo_im(charId);
        }

        carModelInfo.setBrand_id(brandId);
        carModelInfo.setSales_name(model_name);
        Navigator.openPartsPurchasing(getContext(), carModelInfo, PartsPurchasingActivity.EnquiryType.HAND_SELECT_CAR);
        finish();
    }


    @OnClick(R.id.tv_car_type)
    public void tv_car_type() {
        // Clears the EPC sub-part cache so data from the previous car is not reused after a new
        // type is picked.
        EpcSubPartCache.getInstance(mContext).clear();
        Navigator.openCarType(getContext());
    }

    @Subscribe
    public void onEvent(SelectedSeriesEvent event) {
        //获取品牌和车型
        seriesName = event.getSeriesName();
        brandId = event.getBrandId();
        brandName = event.getBrandName();
        tv_car_type.setText(brandName + seriesName);
        // Model id and name change only when the event carries a tid; otherwise the earlier model
        // stays.
        if (event.getTid() != null) {
            modelTid = event.getTid();
            modelName = event.getC_timer_model_name();
            et_car_years.setText(modelName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, so a repeated destroy cannot fail.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the model picker: updates only the model id and name.
        if (REQUEST_CODE_SELECT_CAR == requestCode && RESULT_OK == resultCode) {
            modelTid = data.getStringExtra("");
            modelName = data.getStringExtra("c_timer_model_name");
            et_car_years.setText(modelName);
        }
        // Request code 1 returns brand, series and model together and refreshes both text fields.
        if (requestCode == 1 && RESULT_OK == resultCode) {
            modelTid = data.getStringExtra("");
            brandId = data.getStringExtra("brandId");
            seriesName = data.getStringExtra("seriesName");
            brandName = data.getStringExtra("brandName");
            modelName = data.getStringExtra("c_timer_model_name");

            tv_car_type.setText(brandName + seriesName);
            et_car_years.setText(modelName);
        }
    }
}
