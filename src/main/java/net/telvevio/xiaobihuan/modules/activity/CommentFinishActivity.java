/*
 * Shows the thank-you page opened after a review is submitted. The title bar's back, search and
 * filter controls are hidden, and the success button finishes the activity.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 订单评价完成页面
 *
 */
public class CommentFinishActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_commented_finish);
        initTitleBar();
    }


    private void initTitleBar() {
        // With back hidden, btnsuccess is the page's own on-screen exit.
        findViewById(R.id.common_title_back).setVisibility(View.GONE); // 关闭窗体
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE); // 搜索
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE); // 筛选
        TextView tv_title_name = (TextView) findViewById(R.id.common_title_name);
        tv_title_name.setText("感谢评价"); // Activity标题
        findViewById(R.id.btnsuccess).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnsuccess:
                finish();
                break;
        }
    }
}
