/*
 * Bank-card entry screen: it hands its layout id to the base class through getLayout, and in
 * initEventAndData it sets the bound toolbar with a "fill in verification info" title.
 */
package net.telvevio.xiaobihuan.modules.activity;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 添加银行卡
 */
public class AddBankCardsActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_bank_cards;
    }

    @Override
    protected void initEventAndData() {setToolBar(mToolbar, "填写验证信息");
    }
}
