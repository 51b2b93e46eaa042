/*
 * Shows a coupon's usage rule text, which CouponListActivity passes in the "rule_desc" extra,
 * under a toolbar with a fixed title.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

public class CouponUseExplainActivity extends BaseActivityByGushi {
    /**
     * toolbar
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * rule desc
     */
    @BindView(R.id.introduce)
    TextView introduce;

    @Override
    protected int getLayout() {
        return R.layout.activity_coupon_useexplain;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "使用说明");
        // getStringExtra returns null when the extra is absent, and TextView.setText then shows an
        // empty view.
        String rule_desc = getIntent().getStringExtra("rule_desc");
        introduce.setText(rule_desc);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields, mToolbar and introduce, to this activity's views.
        ButterKnife.bind(this);
    }

}
