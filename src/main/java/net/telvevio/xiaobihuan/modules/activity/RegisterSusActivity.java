/*
 * Registration-success screen that shows a title from the launching intent's titleName extra and
 * closes when the back button in the title bar is pressed.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * @title:注册成功
 * @describe:注册成功
 **/
public class RegisterSusActivity extends BaseActivity implements View.OnClickListener{
    private String title = "";//页面标题

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_register_sus_activity);
        // getExtras() must be non-null, so the launching intent has to carry at least one extra.
        title = getIntent().getExtras().getString("titleName");
        initViews();
    }

    /**
     * 初始化视图以及点击事件
     */
    private void initViews() {
        // 返回
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.common_title_back).setOnClickListener(this);

        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

        // 标题
        TextView tvTitle = (TextView) findViewById(R.id.common_title_name);
        tvTitle.setText(title);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * 点击视图事件
     */
    @Override
    public void onClick(View v) {
        // Only the back button has this listener, so every other click is ignored.
        switch(v.getId()){
            case R.id.common_title_back:
                finish();
                break;
        }
    }

}
