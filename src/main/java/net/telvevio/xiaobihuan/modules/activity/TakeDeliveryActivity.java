package net.telvevio.xiaobihuan.modules.activity;

import androidx.appcompat.widget.Toolbar;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 确认收货成功页。
 */
public class TakeDeliveryActivity extends BaseActivityByGushi {

    @Override
    protected int getLayout() {
        return R.layout.activity_take_delivery;
    }

    @Override
    protected void initEventAndData() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolBar(toolbar, "收货成功");
    }
}
