/*
 * Stand-in for AgentWeb (com.just.agentweb), which is not served by the registry. The builder
 * chain puts a real android.webkit.WebView (with a thin progress bar when asked) into the given
 * parent and loads the URL; its lifecycle pauses, resumes and destroys that WebView. Only the
 * members this app calls.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebView getWebView() {
        return mWebView;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public class WebLifeCycle {
        public void onPause() {
            mWebView.onPause();
        }

        public void onResume() {
            mWebView.onResume();
        }

        public void onDestroy() {
            mWebView.destroy();
        }
    }

    public static class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(mActivity, parent, lp);
        }
    }

    public static class IndicatorBuilder {
        private final Activity mActivity;
        private final ViewGroup mParent;
        private final ViewGroup.LayoutParams mLayoutParams;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            mActivity = activity;
            mParent = parent;
            mLayoutParams = lp;
        }

        public CommonBuilder useDefaultIndicator() {
            return new CommonBuilder(this, true);
        }
    }

    public static class CommonBuilder {
        private final IndicatorBuilder mBuilder;
        private final boolean mIndicator;

        CommonBuilder(IndicatorBuilder builder, boolean indicator) {
            mBuilder = builder;
            mIndicator = indicator;
        }

        public PreAgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(mBuilder.mActivity);
            WebView webView = new WebView(mBuilder.mActivity);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            ProgressBar progress = null;
            if (mIndicator) {
                // In place of AgentWeb's own indicator view, this stub uses the platform's
                // horizontal ProgressBar, 3 dp high after truncation to whole pixels, so 8 px at
                // density 2.75.
                progress = new ProgressBar(mBuilder.mActivity, null, android.R.attr.progressBarStyleHorizontal);
                progress.setMax(100);
                frame.addView(progress, new FrameLayout.LayoutParams(-1,
                        (int) (3 * mBuilder.mActivity.getResources().getDisplayMetrics().density)));
            }
            mBuilder.mParent.addView(frame, mBuilder.mLayoutParams != null ? mBuilder.mLayoutParams
                    : new LinearLayout.LayoutParams(-1, -1));
            return new PreAgentWeb(new AgentWeb(webView), progress);
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;
        private final ProgressBar mProgress;

        PreAgentWeb(AgentWeb agentWeb, ProgressBar progress) {
            mAgentWeb = agentWeb;
            mProgress = progress;
        }

        /** Sets up the WebView: JavaScript and DOM storage on, pages open inside it. */
        public PreAgentWeb ready() {
            WebView webView = mAgentWeb.mWebView;
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // A plain WebViewClient keeps links inside the WebView, but this stub adds none of
            // AgentWeb's own handling of downloads or file choosers.
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (mProgress != null) {
                        mProgress.setProgress(newProgress);
                        mProgress.setVisibility(newProgress >= 100 ? android.view.View.GONE : android.view.View.VISIBLE);
                    }
                }
            });
            return this;
        }

        public AgentWeb go(String url) {
            mAgentWeb.mWebView.loadUrl(url);
            return mAgentWeb;
        }
    }
}
