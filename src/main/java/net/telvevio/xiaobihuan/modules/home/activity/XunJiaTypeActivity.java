package net.telvevio.xiaobihuan.modules.home.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

/**
 * 询价类型页：VIN 询价、手选车型、编码询价、图片询价，各自打开询配页。
 */
public class XunJiaTypeActivity extends BaseActivityByGushi implements View.OnClickListener {

    @Override
    protected int getLayout() {
        return R.layout.activity_xunjia_type;
    }

    @Override
    protected void initEventAndData() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolBar(toolbar, "询价");
        findViewById(R.id.tv_xunjia_vin).setOnClickListener(this);
        findViewById(R.id.tv_xunjia_hand).setOnClickListener(this);
        findViewById(R.id.tv_xunjia_code).setOnClickListener(this);
        findViewById(R.id.tv_xunjia_pic).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        PartsPurchasingActivity.EnquiryType type;
        int id = v.getId();
        if (id == R.id.tv_xunjia_vin) {
            type = PartsPurchasingActivity.EnquiryType.VIN_SEARCH;
        } else if (id == R.id.tv_xunjia_hand) {
            type = PartsPurchasingActivity.EnquiryType.HAND_SELECT_CAR;
        } else if (id == R.id.tv_xunjia_code) {
            // the code enquiry starts from its brand and sub-brand
            Navigator.openCarTypeNew(getContext());
            return;
        } else {
            type = PartsPurchasingActivity.EnquiryType.PIC;
        }
        Navigator.openPartsPurchasing(getContext(), null, type);
    }
}
