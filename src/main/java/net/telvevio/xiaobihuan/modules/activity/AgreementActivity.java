package net.telvevio.xiaobihuan.modules.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 用户协议、隐私政策：显示 extra "url" 的网页，点关闭返回。
 */
public class AgreementActivity extends BaseActivityByGushi {
    WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initEventAndData() {
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    void closeBtnClick() {
        finish();
    }
}
