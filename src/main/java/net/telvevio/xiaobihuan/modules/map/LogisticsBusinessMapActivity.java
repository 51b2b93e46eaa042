/*
 * Declares a deprecated activity on the shared base activity that reports layout id 0 and whose
 * setup and click handlers perform no action.
 */
package net.telvevio.xiaobihuan.modules.map;

import android.view.View;

import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 物流业务网点地图
 *
 */

@Deprecated
public class LogisticsBusinessMapActivity extends BaseActivityByGushi implements View.OnClickListener {



    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initEventAndData() {

    }



    @Override
    public void onClick(View v) {

    }

}
