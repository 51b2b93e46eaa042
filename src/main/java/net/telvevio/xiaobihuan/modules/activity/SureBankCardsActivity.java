/*
 * Shows the activity_sure_bank_cards layout and only sets its toolbar title "填写验证信息" through the
 * base class's setToolBar.
 */
package net.telvevio.xiaobihuan.modules.activity;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

public class SureBankCardsActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected int getLayout() {
        return R.layout.activity_sure_bank_cards;
    }

    @Override
    protected void initEventAndData() {
setToolBar(mToolbar,"填写验证信息");
    }
}
