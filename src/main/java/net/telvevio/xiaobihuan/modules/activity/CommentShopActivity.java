/*
 * Shows a paged list of comments for one store, chosen by the "storeid" intent extra, in a
 * pull-to-refresh list. initContent builds requestParams and sends the first request. The refresh
 * listener then rewrites the shared "page" entry and resends the same map: pulling down resets it
 * to page 1, and pulling up asks for the next page. Replies come as messages on the inherited
 * handler and are handled in dispatchMessage. A 1012 reply either creates the adapter or appends a
 * page, and a 1013 reply swaps in another layout when nothing has loaded yet.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseB;
import net.telvevio.xiaobihuan.common.adapter.CommentShopAdapter;
import net.telvevio.xiaobihuan.common.entity.CommentShopEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class CommentShopActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to true before each request made in this class. dispatchMessage clears the list and
     * rebuilds the adapter only while it is false.
     */
    private boolean refreshing = false;
    /**
     * Stays null until the first 1012 reply. Setting it back to null makes the next reply build a
     * new adapter instead of appending to the old one.
     */
    List<CommentShopEntity> comments;
    private CommentShopAdapter adapter;
    private LinearLayout ordersLayout;
    private PullToRefreshListView refreshListView;
    private RelativeLayout shopLayout;
    private String storeId;
    /**
     * Shared by every request. store_id and pagesize stay fixed, while the listener overwrites
     * "page" in place.
     */
    private Map<String, String> requestParams = null;
    /**
     * Page index starting at 1, written into requestParams as a string. It is reset to 1 on the
     * first load and on pull-down, and increased on pull-up.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        refreshing = true;
        setContentView(R.layout.comment_shop_activity);
        // getExtras() must not be null, so the caller has to start this activity with an extras
        // bundle holding "storeid".
        storeId = getIntent().getExtras().getString("storeid");
        page = 1;
        // Must run after storeId and page are set, because initParams copies both into the map.
        initParams();
        if (AppInfo.checkInternet(this)) {
            // dispatchMessage reads refreshListView, shopLayout and ordersLayout, which are only
            // assigned further down in this method.
            UQIOnLineDatabaseB.getInstance().getCommentShopList(this, handler,
                    requestParams);
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        TextView titleName = (TextView) findViewById(R.id.common_title_name);
        shopLayout = (RelativeLayout) findViewById(R.id.shopll);
        ordersLayout = (LinearLayout) findViewById(R.id.orderss);
        titleName.setText("评论");
        // 对PullToRefreshListView进行初始化
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_order_item);
        // 设置模式为既可以下拉刷新，也可以上拉加载
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置刷新事件监听器
        refreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                        refreshing = true;
                        // 设置上次刷新的时间
                        String label = DateUtils.formatDateTime(
                                CommentShopActivity.this, System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy()
                                .setLastUpdatedLabel(label);
                        if (AppInfo.checkInternet(CommentShopActivity.this)) {
                            // Clearing the list sends the next 1012 reply down the first-load
                            // branch. Page 1 then replaces the old rows through a new adapter
                            // instead of being added after them.
                            comments = null;
                            page = 1;
                            requestParams
                                    .put("page", page + "");
                            UQIOnLineDatabaseB
                                    .getInstance().getCommentShopList(
                                    CommentShopActivity.this, handler,
                                    requestParams);
                        } else {
                            ToastUtil.show(
                                    CommentShopActivity.this,
                                    R.string.network_is_not_connected);
                        }
                        // After a fixed 2-second wait on a worker thread, onRefreshComplete() is
                        // posted to the list's UI thread. The wait does not depend on whether the
                        // request finished.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2000);
                                    refreshListView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshListView.onRefreshComplete();
                                        }
                                    });
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                        // 设置上次刷新的时间
                        String label = DateUtils.formatDateTime(
                                CommentShopActivity.this, System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy()
                                .setLastUpdatedLabel(label);
                        if (AppInfo.checkInternet(CommentShopActivity.this)) {
                            // page only advances when a request is actually sent, so an offline
                            // pull does not skip a page. Example: after page 2 has loaded, a
                            // pull-up sets page to 3 and the map's "page" to "3".
                            page += 1;
                            requestParams
                                    .put("page", page + "");
                            refreshing = true;
                            UQIOnLineDatabaseB
                                    .getInstance().getCommentShopList(
                                    CommentShopActivity.this, handler,
                                    requestParams);
                        } else {
                            ToastUtil.show(
                                    CommentShopActivity.this,
                                    R.string.network_is_not_connected);
                        }
                        // Same fixed 2-second delay as the pull-down case before
                        // onRefreshComplete() is posted to the list's thread.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2000);
                                    refreshListView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshListView.onRefreshComplete();
                                        }
                                    });
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                });
    }

    /**
     * Builds a new map, so any earlier "page" value is dropped. With the defaults the map holds
     * page "1" and pagesize "10".
     */
    private void initParams() {
        requestParams = new HashMap<String, String>();
        requestParams.put("store_id", storeId);
        requestParams.put("page", page + "");
        requestParams.put("pagesize", pageSize + "");
    }

    @Override
    public void onClick(View v) {
        // The title back arrow is the only view this class registers with this listener.
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
        }

    }

    @Override
    protected void dispatchMessage(Message msg) {
        // For 1012, msg.obj is cast to List<CommentShopEntity>, so the sender must put that type
        // there.
        switch (msg.what) {
            case 1012:
                // On the first reply the received list itself becomes the adapter's data. Later
                // addAll calls on comments therefore change what the adapter shows.
                if (comments == null) {
                    comments = (List<CommentShopEntity>) msg.obj;
                    adapter = new CommentShopAdapter(
                            this, handler, comments);
                    refreshListView.setAdapter(adapter);
                } else {
                    // While refreshing is true the existing rows are kept and the new page is
                    // appended to them.
                    if (!refreshing) {
                        comments.clear();
                    }
                    List<CommentShopEntity> _lst = (List<CommentShopEntity>) msg.obj;
                    // An empty page shows a finished-loading toast and leaves the list and adapter
                    // unchanged. page is not rolled back, so another pull-up asks for the page
                    // after that one.
                    if (_lst.size() == 0) {
                        ToastUtil.show(this, "已加载完毕");
                    } else {
                        comments.addAll(_lst);
                        adapter.notifyDataSetChanged();
                        // On the clearing path, a new adapter over the same list is set and
                        // refreshing is set back to true.
                        if (!refreshing) {
                            refreshing = true;
                            CommentShopAdapter shopAdapter = new CommentShopAdapter(
                                    this, handler, comments);
                            refreshListView.setAdapter(shopAdapter);
                            shopAdapter.notifyDataSetChanged();
                        }
                    }
                }

                break;
            case 1013:
                // The layouts are swapped only when nothing has loaded. Once a list is shown, a
                // 1013 reply leaves the screen as it is.
                if (comments == null) {
                    shopLayout.setVisibility(View.GONE);
                    ordersLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
