/*
 * A simple screen that shows activity_bank_cart_manger and sets its toolbar title to 银行卡管理, with
 * no other behaviour.
 */
package net.telvevio.xiaobihuan.modules.activity;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

public class BankCartManger extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected int getLayout() {
        return R.layout.activity_bank_cart_manger;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "银行卡管理");
    }


}
