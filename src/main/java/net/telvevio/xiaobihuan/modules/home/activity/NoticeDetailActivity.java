/*
 * Shows a single notice. On start it sets a placeholder title, allows mixed content in the
 * WebView, and posts the token params plus the "id" extra from the launching intent to the
 * notice-detail endpoint. When the reply code is 1000, it renders the returned HTML in the WebView
 * and replaces the toolbar title with the notice's own title. Any other code, and every error
 * reply, leaves the page blank under the placeholder title.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.lzy.okgo.model.Response;

import com.lzy.okgo.request.PostRequest;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.bean.NoticeBean;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

public class NoticeDetailActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView1)
    WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "公告详情");

        WebSettings settings = webView.getSettings();
        //开启混合模式加载
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        loadNoticeDetail();
    }

    /**
     * The "id" extra is the value that NoticeListActivity puts on the intent when a row is tapped.
     */
    private void loadNoticeDetail() {
        ((PostRequest) com.lzy.okgo.OkGo.post(UQiAPI.getnoticedetail).params(ParamsAddSystemInfo.getToken(this))
                .params("id", getIntent().getStringExtra("id")))
                .execute(new FFCallback<GenericEntity<NoticeBean>>() {
                    @Override
                    public void onSuccess(Response<GenericEntity<NoticeBean>> response) {
                        // Only code 1000 counts as success; for any other code the result is not
                        // read.
                        if (response.body().getCode() == 1000) {
                            NoticeBean.NoticeDetailBean noticeBean = response.body().getResult().getNotice();
                            // The base URL lets relative links and resources inside the content
                            // resolve against that host; the empty last argument is the history
                            // URL.
                            webView.loadDataWithBaseURL("https://www.shop.example", noticeBean.getContent(), "text/html", "UTF-8", "");
                            // Runs after the page load starts, so the title changes once the reply
                            // arrives rather than at startup.
                            setToolBar(toolbar, noticeBean.getTitle());
                        }
                    }

                    @Override
                    public void onError(Response<GenericEntity<NoticeBean>> response) {

                    }
                });
    }
}
