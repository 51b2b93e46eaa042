package net.telvevio.xiaobihuan.modules.activity;

import androidx.appcompat.widget.Toolbar;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 幸运大转盘的活动规则。
 */
public class LuckyDrawRuleActivity extends BaseActivityByGushi {
    Toolbar mToolbar;

    @Override
    protected int getLayout() {
        return R.layout.activity_lucky_draw_rule;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "活动规则");
    }
}
