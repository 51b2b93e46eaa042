/*
 * Shows the maintenance data layout and only sets its toolbar title to "保养数据"; it loads no data
 * and has no other behavior.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import androidx.appcompat.widget.Toolbar;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 保养数据页：只有标题栏（绑定的只有 toolbar2）。
 */
public class EasyMaintenanceData extends BaseActivityByGushi {

    Toolbar toolbar;

    @Override
    protected int getLayout() {
        return R.layout.activity_easy_maintenance_data;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "保养数据");
    }
}
