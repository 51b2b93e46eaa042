/*
 * initEventAndData titles the toolbar, hooks the search view to open a new search activity, and
 * puts a fresh ClassifyFragment in the fl_classify container.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.home.fragment.ClassifyFragment;

/**
 * 快速下单：上面是搜索配件的入口（SearchQuickOrderActivity），下面是按分类找商品的 ClassifyFragment，
 * 显示方式取自 extra "show_type"。
 */
public class QuickOrderActivity extends BaseActivityByGushi {

    @Override
    protected int getLayout() {
        return R.layout.activity_quick_order;
    }

    @Override
    protected void initEventAndData() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolBar(toolbar, "快速下单");
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SearchQuickOrderActivity.class));
            }
        });
        ClassifyFragment classifyFragment = new ClassifyFragment();
        // The show type is set before the transaction, so the fragment has it when it is attached;
        // a missing extra passes null.
        classifyFragment.setShowType(getIntent().getStringExtra(ClassifyFragment.SHOW_TYPE));
        // replace swaps out any fragment already in fl_classify, and commit schedules the change
        // rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_classify, classifyFragment).commit();
    }
}
