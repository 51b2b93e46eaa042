/*
 * Shows a web page for the current member and lets the user share a link to it. At start the
 * toolbar is set and the stored member_id is posted to UQiAPI.getShareUrl; the success callback
 * stores the returned url in shareUrl and only then builds the AgentWeb view inside container and
 * loads that url. The share menu item reads the same shareUrl field, so a share made before the
 * response arrives uses the fallback link. The lifecycle overrides pass pause, resume and destroy
 * on to AgentWeb only once it has been created.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import com.just.agentweb.AgentWeb;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

public class ShareWebActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container)
    LinearLayout container;

    private AgentWeb agentWeb;
    /**
     * Empty until the request succeeds; both share() and the success callback replace an empty
     * value with the same fixed fallback link before using it.
     */
    private String shareUrl = "";

    @Override
    protected int getLayout() {
        return R.layout.activity;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "活动详情");
        // The toolbar must be set before this call, because the page view is attached later from
        // the network callback.
        loadShareUrl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //加载菜单文件到 menu
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //响应每个菜单项(通过菜单项的ID)
        switch (item.getItemId()) {
            case R.id.action_share:
                // The share card is built from whatever shareUrl holds when the item is tapped;
                // super is still called after the break.
                share();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void share() {
        // Covers a tap before the URL request has returned, or after it failed, since onError
        // leaves shareUrl empty.
        if (TextUtils.isEmpty(shareUrl)) shareUrl = "http://www.share.example";
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("【有人@你】好物坊送你一份金秋好礼，立即点击查看!");//标题
        UMImage thumb = new UMImage(this, R.drawable.ic_launcher);
        web.setThumb(thumb);  //缩略图
        web.setDescription("好物坊限时福利，先到先得，快来看看！");//描述

        // Opens the Umeng share panel offering only the WEIXIN and WEIXIN_CIRCLE targets; the
        // outcome is reported through shareListener.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }

    /**
     * Reports each share outcome to the user as a long toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ShareWebActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShareWebActivity.this, "分享失败", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShareWebActivity.this, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onPause() {
        // agentWeb stays null until the share-URL request succeeds, so each lifecycle hook checks
        // it before forwarding.
        if (agentWeb != null) agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    private void loadShareUrl() {
        ((PostRequest) com.lzy.okgo.OkGo.post(UQiAPI.getShareUrl)
                .params("member_id", SpUtil.getString(this, "member_id", "")))
                .execute(new FFCallback<HashMap<String, Object>>() {
                    @Override
                    public void onSuccess(Response<HashMap<String, Object>> response) {
                        // The body must contain a "result" entry that Gson parsed into a
                        // LinkedTreeMap holding a string "url".
                        LinkedTreeMap resultMap = (LinkedTreeMap) response.body().get("result");
                        shareUrl = (String) resultMap.get("url");
                        // The web view is created here rather than in initEventAndData, so it
                        // exists only after a URL is known; it fills container and shows the
                        // default progress bar.
                        if (TextUtils.isEmpty(shareUrl)) shareUrl = "http://www.share.example";
                        // The web view fills the container.
                        agentWeb = AgentWeb.with(ShareWebActivity.this)//传入Activity or Fragment
                                .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                                .useDefaultIndicator()// 使用默认进度条
                                .createAgentWeb()// 创建AgentWeb
                                .ready()// 设置 WebSettings
                                .go(shareUrl); // WebView载入该url地址的页面并显示。


                    }

                    // On error nothing is shown and agentWeb stays null; sharing still works with
                    // the fallback link.
                    @Override
                    public void onError(Response<HashMap<String, Object>> response) {

                    }
                });
    }

}
