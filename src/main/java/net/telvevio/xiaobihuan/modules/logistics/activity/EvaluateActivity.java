/*
 * Supplies its layout id and, during setup, titles the toolbar.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import androidx.appcompat.widget.Toolbar;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 物流评论页：只有标题栏（代码里没有提交物流评价的接口）。
 */
public class EvaluateActivity extends BaseActivityByGushi {

    @Override
    protected int getLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initEventAndData() {
        // The toolbar id must exist in activity_evaluate, or findViewById returns null.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolBar(toolbar, "物流评价");
    }
}
