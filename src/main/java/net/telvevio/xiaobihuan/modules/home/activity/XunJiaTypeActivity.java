/*
 * Enquiry type menu: four text views share this activity as their click listener, and onClick
 * routes by view id to the next screen through Navigator, passing an EnquiryType where the route
 * needs one.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

/**
 * 询价类型页：VIN 询价打开询配页；手选车型、图片询价先选车型（带着询价类型）再进询配页；编码询价先选品牌。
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
        // Only these four views use this listener, which the onClick branches rely on.
        findViewById(R.id.tv_xunjia_pic).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_xunjia_vin) {
            // The VIN route passes null as its second argument and goes straight to the parts
            // purchasing screen.
            Navigator.openPartsPurchasing(getContext(), null, PartsPurchasingActivity.EnquiryType.VIN_SEARCH);
        } else if (id == R.id.tv_xunjia_hand) {
            Navigator.openCarTypeWithType(getContext(), PartsPurchasingActivity.EnquiryType.HAND_SELECT_CAR);
        } else if (id == R.id.tv_xunjia_code) {
            // the code enquiry starts from its brand and sub-brand
            Navigator.openCarTypeNew(getContext());
        } else {
            // The final else handles tv_xunjia_pic, the only registered id left after the first
            // three checks.
            Navigator.openCarTypeWithType(getContext(), PartsPurchasingActivity.EnquiryType.PIC);
        }
    }
}
