/*
 * Builds a fragment, hands it an argument bundle copied from the intent, and swaps it into the
 * fl_logistics container.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.logistics.fragment.LogisticsFragment;

/**
 * 物流界面：用 LogisticsFragment 列出传入的收货状态（extra "recieve_status"）下的物流单。
 */
public class LogisticsActivity extends BaseActivityByGushi {

    @Override
    protected int getLayout() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initEventAndData() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolBar(toolbar, "物流");
        LogisticsFragment fragment = new LogisticsFragment();
        Bundle args = new Bundle();
        // Forwards -1 when the intent has no status, so the fragment always finds the key set.
        args.putInt("recieve_status", getIntent().getIntExtra("recieve_status", -1));
        fragment.setArguments(args);
        // replace rather than add, so any fragment already in the container is removed first.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_logistics, fragment).commit();
    }
}
