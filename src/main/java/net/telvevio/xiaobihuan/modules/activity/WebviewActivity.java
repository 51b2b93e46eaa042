/*
 * Opens the page named by the "url" extra in a WebView inside this activity, titled by the
 * "titleName" extra. JavaScript and DOM storage are on and mixed content is blocked. Back walks
 * the WebView's history before leaving the activity.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 打开网页：extra "url" 为地址，"titleName" 为标题。
 */
public class WebviewActivity extends BaseActivityByGushi {
    private WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initEventAndData() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        String title = getIntent().getStringExtra("titleName");
        // A missing title extra becomes an empty title rather than null.
        setToolBar(toolbar, title == null ? "" : title);

        webView = findViewById(R.id.webView1);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page while there is history; only on the first loaded page
        // does the default handling close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
