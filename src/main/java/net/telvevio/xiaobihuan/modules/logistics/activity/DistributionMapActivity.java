/*
 * Shows tracking for one delivery: a map page in a WebView and a collapsible timeline of log
 * entries. initEventAndData reads the delivery and customer ids from the intent and sets the
 * RecyclerView up over timeLineModels. It then starts two independent Retrofit requests with the
 * stored access token. mapCallback passes the returned URL to initWebView, and logCallback refills
 * timeLineModels and notifies the adapter. readIntentData must run before both loads because both
 * requests send the ids it sets. The back key walks the WebView history unless the current URL
 * asks to close the screen or to call back into the page.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.timeline.adapter.TimeLineAdapter;
import net.telvevio.xiaobihuan.common.timeline.mode.OrderStatus;
import net.telvevio.xiaobihuan.common.timeline.mode.Orientation;
import net.telvevio.xiaobihuan.common.timeline.mode.TimeLineModel;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsLogBean;
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsMapBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DistributionMapActivity extends BaseActivityByGushi {
    //物流跟踪
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wv_map)
    WebView wvMap;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.rc_logistics_info)
    RecyclerView rcLogisticsInfo;

    /**
     * readIntentData reads both extras with getIntExtra, so callers must put int values under
     * these keys; a missing extra gives -1.
     */
    public static final String EXTRA_CUSTOMER_ID = "customer_id";
    public static final String EXTRA_ID = "id";
    /**
     * Both ids stay -1 when the extra is missing, and that value is still sent as the string "-1".
     */
    private int deliveryId;
    private int customerId;
    /**
     * timeLineAdapter holds this same list, so logCallback refills it in place and then notifies.
     */
    private List<TimeLineModel> timeLineModels = new ArrayList<>();
    private TimeLineAdapter timeLineAdapter;
    /**
     * Set by onViewClicked; true means the timeline is currently shown.
     */
    private boolean expanded = false;
    public static final String TAG = DistributionMapActivity.class.getSimpleName();

    @Override
    protected int getLayout() {
        return R.layout.activity_distribution_map;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, getResources().getString(R.string.distribution_map));
        readIntentData();
        rcLogisticsInfo.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that changes to its items do not change its own size.
        rcLogisticsInfo.setHasFixedSize(true);
        timeLineAdapter = new TimeLineAdapter(timeLineModels, Orientation.VERTICAL, false);
        rcLogisticsInfo.setAdapter(timeLineAdapter);

        // The two requests run in parallel, and their responses can arrive in either order.
        loadMap();
        loadLogistics();
    }

    private void loadMap() {
        // If no token has been saved, an empty string is sent.
        String access_tocket = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        Call<LogisticsMapBean> mapCall = RetrofitHelper.getBaseApis().logisticsmap(access_tocket, String.valueOf(deliveryId));
        mapCall.enqueue(mapCallback);
    }

    private void loadLogistics() {
        String access_tocket = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        Call<LogisticsLogBean> logCall = RetrofitHelper.getBaseApis().logisticslog(access_tocket, String.valueOf(deliveryId), String.valueOf(customerId));
        logCall.enqueue(logCallback);
    }

    private void readIntentData() {
        deliveryId = getIntent().getIntExtra(EXTRA_ID, -1);
        customerId = getIntent().getIntExtra(EXTRA_CUSTOMER_ID, -1);
        Log.d("DistributionMapActivity", "getIntentData id= " + deliveryId + " customerId" + customerId);
    }

    private void addSampleItems() {
        for (int i = 0; i < 10; i++) {
            timeLineModels.add(new TimeLineModel(i + "今天是个好日子，心想的事儿都能成，今天是个好日子啊", "2017-10-10 15:00", OrderStatus.COMPLETED));
        }
        timeLineAdapter.notifyDataSetChanged();
    }

    Callback<LogisticsMapBean> mapCallback = new Callback<LogisticsMapBean>() {
        @Override
        public void onResponse(Call<LogisticsMapBean> call, Response<LogisticsMapBean> response) {
            LogisticsMapBean logisticsMapBean = response.body();
            // The map loads only when there is a body with code 1000. Other codes, and HTTP errors
            // that give a null body, leave the WebView untouched with no message.
            if (logisticsMapBean != null && logisticsMapBean.getCode() == 1000) {
                String map_url = logisticsMapBean.getResult().getMap_url();
                initWebView(map_url);
            }
        }

        @Override
        public void onFailure(Call<LogisticsMapBean> call, Throwable t) {
            // A network failure only shows a toast, so the WebView stays empty.
            ToastUtil.show(getContext(), "网络请求失败");
        }
    };

    Callback<LogisticsLogBean> logCallback = new Callback<LogisticsLogBean>() {
        @Override
        public void onResponse(Call<LogisticsLogBean> call, Response<LogisticsLogBean> response) {
            LogisticsLogBean logisticsLogBean = response.body();
            if (logisticsLogBean != null && logisticsLogBean.getCode() == 1000) {
                // Clearing first keeps a repeated response from duplicating entries. Every entry
                // is marked COMPLETED, whatever the log says.
                List<LogisticsLogBean.ResultBean.LogListBean> beans = logisticsLogBean.getResult().getLog_list();
                timeLineModels.clear();
                for (LogisticsLogBean.ResultBean.LogListBean bean : beans) {
                    timeLineModels.add(new TimeLineModel(bean.getLog(), bean.getTime(), OrderStatus.COMPLETED));
                }
                timeLineAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailure(Call<LogisticsLogBean> call, Throwable t) {
            ToastUtil.show(getContext(), "网络请求失败");
        }
    };


    WebViewClient webViewClient = new WebViewClient(){

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //判断拦截电话的前缀,并自定义拨打电话方式
            if (url.startsWith("tel:")){
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // Other URLs load in this same WebView. Returning true is needed because loadUrl has
            // already been called here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets the WebView fetch every resource itself.
            return null;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After each page load, these scripts hide the element with class ad-footer. Both
            // scripts do the same thing, and any error in them stays inside the page.
            view.loadUrl("javascript:function setTop(){document.querySelector('.ad-footer').style.display=\"none\";}setTop();");
            view.loadUrl("javascript:function setBottom(){document.querySelector('.ad-footer').style.display=\"none\";}setBottom();");
        }

    };

    private void initWebView(String url) {
        // JavaScript must be on for the footer scripts injected in onPageFinished and for the
        // jsObj bridge.
        wvMap.getSettings().setJavaScriptEnabled(true);//WebView 是否支持 Javascript 脚本的执行。

        // Together with overview mode, the wide viewport lays the page out at its full width and
        // then zooms it out to fit the screen.
        wvMap.getSettings().setUseWideViewPort(true);
        wvMap.setHorizontalScrollBarEnabled(false);//水平
        wvMap.setVerticalScrollBarEnabled(false);//竖直
        wvMap.getSettings().setLoadWithOverviewMode(true);//是否使用 WebView 的概览模式加载页面。

        wvMap.getSettings().setBuiltInZoomControls(true); // 是否启用内置缩放机制

        wvMap.getSettings().setAppCacheEnabled(true);//设置启用应用程序缓存,Application Caches API，默认是false，也就是说HTML5应用缓存是无效的，需要能够本地存储和本地缓存，需要设置以下代码 
        wvMap.getSettings().setLoadsImagesAutomatically(true);

        wvMap.getSettings().setSupportZoom(true);//是否支持放大/缩小。 
        // LOAD_NO_CACHE makes every page load come from the network, even though an app cache is
        // configured below.
        wvMap.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存的模型 

        wvMap.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvMap.getSettings().setDomStorageEnabled(true);

        // 缓存大小8M
        wvMap.getSettings().setAppCacheMaxSize(8*1024*1024);
        //  设置缓存路径
        String appCacheDir =  getApplicationContext().getCacheDir().getAbsolutePath();
        // The app cache lives in the application's cache directory.
        wvMap.getSettings().setAppCachePath(appCacheDir);
        wvMap.getSettings().setAllowFileAccess(true);
        wvMap.getSettings().setAppCacheEnabled(true);
        wvMap.getSettings().setDatabaseEnabled(true);

        // JS回调使用
        wvMap.addJavascriptInterface(createJsBridge(), "jsObj"); // 添加JS回调类


        // The client is set before loadUrl, so the first navigation already goes through the tel:
        // and footer handling.
        wvMap.setWebViewClient(webViewClient);

        Log.d(TAG, "initWebView url= " + url);
        wvMap.loadUrl(url);

        // The cookie is written after loadUrl has been called.
        syncCookie2(this, url);
    }

    /**
     * Removes every existing cookie, both session and persistent, then sets one JSESSIONID cookie
     * for the URL and syncs it. Any exception is caught and logged, so a cookie failure never
     * stops the page.
     */
    private void syncCookie2(Context context, String url) {
        final String MSG = "syncCookie()";
        try {
            Log.d(TAG, MSG + " url = " + url);
            // CookieSyncManager.getInstance throws unless createInstance has been called first, so
            // this line must stay ahead of the sync call below.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            // 清除所有Cookie
            cookieManager.removeAllCookie();

            // 检查一个Cookie值是否已存在
            String oldCookie = cookieManager.getCookie(url);
            if (oldCookie != null) {
                Log.d(TAG, MSG + " oldCookie present");
            }

            // 写入Cookie
            String cookieValue = String.format("JSESSIONID=%s", "INPUT YOUR JSESSIONID STRING")
                    + String.format(";domain=%s", "INPUT YOUR DOMAIN STRING")
                    + String.format(";path=%s", "INPUT YOUR PATH STRING");
            cookieManager.setCookie(url, cookieValue);

            CookieSyncManager.getInstance().sync();

            String newCookie = cookieManager.getCookie(url);
            if (newCookie != null) {
                Log.d(TAG, MSG + " newCookie present");
            }

        } catch (Exception e) {
            Log.e(TAG, MSG + "Nat: webView.syncCookie failed = "
                    + e.toString());
        }
    }

    /**
     * Builds the object that initWebView exposes to page JavaScript as jsObj.
     */
    private Object createJsBridge() {
        Object mObject = new Object() {

            // 供页面 JS 调用
            @JavascriptInterface
            public void Javacall(String data) {

                // WebView calls interface methods on a background thread, not the UI thread, so
                // any work that touches views has to be posted through runOnUiThread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                    }
                });
            }
        };
        return mObject;
    }


    /**
     * Toggles the timeline: when expanded it shows the list with the down icon, and when collapsed
     * it hides the list with the up icon.
     */
    @OnClick(R.id.ll_switch)
    public void onViewClicked() {
        if (!expanded) {
            expanded = true;
            ivSwitch.setImageResource(R.mipmap.down);
            rcLogisticsInfo.setVisibility(View.VISIBLE);
        } else {
            expanded = false;
            ivSwitch.setImageResource(R.mipmap.up);
            rcLogisticsInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 返回键处理
     */
    private void handleBackKey() {
        // With history, markers in the current URL decide the action. For example, a URL
        // containing "overback=true" closes the screen, "overback=function" runs the page's
        // appCallback(), and anything else goes back one page. Without history, the screen closes.
        if (wvMap.canGoBack()) {
            String url = wvMap.getUrl();
            if (url.contains("overback=true")){
                //关闭activity
                finish();
            }else if (url.contains("overback=function")){
                //关闭h5
                wvMap.loadUrl("javascript: appCallback()");
            }else {
                wvMap.goBack();
            }
        }else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with repeat count 0, goes to handleBackKey. Repeat events
        // from a held key fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            handleBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
