package net.telvevio.xiaobihuan.modules.activity;

import androidx.appcompat.widget.Toolbar;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 扫一扫：标题取自 extra "titleName"。这里没有相机和解码库，页面只显示扫描框提示，不会有扫描结果。
 */
public class MipcaActivityCapture extends BaseActivityByGushi {

    @Override
    protected int getLayout() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initEventAndData() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        String title = getIntent().getStringExtra("titleName");
        setToolBar(toolbar, title == null ? "扫一扫" : title);
    }
}
