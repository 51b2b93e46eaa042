/*
 * Deprecated placeholder screen: it returns 0 as its layout id and does nothing on setup or on
 * clicks.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;

import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

@Deprecated
public class SupplierMapActivity extends BaseActivityByGushi implements View.OnClickListener {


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
