/*
 * Shows a help list: the title and a JSON string arrive as intent extras, the JSON is parsed with
 * Gson into a HelpEntity, and its help list feeds a LoginHelpAdapter on a MyListView. The title
 * bar's back button calls onBackPressed. Message 1 is sent to the inherited handler during setup,
 * and message 2 on each resume.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.LoginHelpAdapter;
import net.telvevio.xiaobihuan.common.entity.HelpEntity;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 登录帮助
 */

public class LoginHelpActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Stays empty until initContent reads the titleName extra.
     */
    private String titleText = "";

    @Override
    protected void initContent(Bundle savedInstanceState) {
        this.setContentView(R.layout.uqionline_login_help_activity);

        // getExtras() is used without a null check, so starting this activity without extras
        // throws here.
        titleText = getIntent().getExtras().getString("titleName");
        String strResult = getIntent().getExtras().getString("result");
        this.findViewById(R.id.common_title_back).setOnClickListener(this);
        this.findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        this.findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        TextView titleName = (TextView)this.findViewById(R.id.common_title_name);
        titleName.setText(titleText);

        //根据传递过来的json数据 填充帮助列表
        MyListView mListView = (MyListView) this.findViewById(R.id.listview_common);
        // With an empty or absent result extra, the list stays without an adapter and message 1 is
        // not sent.
        if (!TextUtils.isEmpty(strResult)) {
            // Message 1 goes to the handler from BaseActivity before the JSON is parsed.
            handler.sendEmptyMessage(1);
            Gson gson = new Gson();
            HelpEntity lstEntity = gson.fromJson(strResult, HelpEntity.class);
            LoginHelpAdapter adapter = new LoginHelpAdapter(LoginHelpActivity.this, lstEntity.getHelp_list());
            mListView.setAdapter(adapter);

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_title_back ) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, including the first one, which follows initContent.
        handler.sendEmptyMessage(2);
    }
}
