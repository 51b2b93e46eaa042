/*
 * Shows the user's browsing history in a pull-to-refresh list that is loaded page by page from the
 * server, and lets the user clear that history. initContent builds the views, puts the default
 * page parameters in place and registers the pull-down and pull-up handlers, then asks for the
 * first page. Pull-down starts again at page 1 and pull-up asks for the next page. Replies come
 * back as handler messages to dispatchMessage. On success it creates or extends the list behind
 * the adapter, and on failure it can switch to the empty layout. noDataState is shared by those
 * messages and the clear dialog, and it decides whether the clear button offers to clear anything.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.adapter.BrowsingHistoryAdapter;
import net.telvevio.xiaobihuan.common.entity.BrowsingHistoryEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 用户历史浏览
 */

public class BrowsingHistoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pull-to-refresh list view. Both pull handlers end its refresh animation after a fixed
     * one-second delay.
     */
    PullToRefreshListView refreshListView;
    private LinearLayout listLayout, emptyLayout;


    /**
     * Adapter over historyList. It is recreated whenever dispatchMessage builds or replaces the
     * list.
     */
    private BrowsingHistoryAdapter historyAdapter;
    /**
     * Rows shown in the list. Null means the next 1701 result becomes the list itself rather than
     * being appended.
     */
    List<BrowsingHistoryEntity> historyList;
    /**
     * Query for every history request. It holds "page" and "pagesize", and "page" is overwritten
     * in place before each call.
     */
    private Map<String, String> requestParams = null;
    /**
     * Query sent with the clear request. It is filled once in setDefaultParams and not changed
     * afterwards.
     */
    private Map<String, String> emptyRequestParams = null;
    /**
     * Current page number. It starts at 1, is reset to 1 on pull-down and goes up by one on
     * pull-up only when the device is online.
     */
    private int page = 1;
    /**
     * Starts at -1. Failure messages 1702, 1703 and 1704, and a confirmed clear, set it to 0.
     * onClick then shows the "no records" dialog, which has no confirm button.
     */
    private int noDataState = -1;

    /**
     * Checked by dispatchMessage. When it is false, the next non-empty result replaces the current
     * rows and installs a fresh adapter instead of appending.
     */
    private boolean refreshing = false;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The layout must be set first, because initTitleBar and the findViewById calls below look
        // up views in it.
        setContentView(R.layout.activity_browsing_history);
        refreshing = true;
        this.initTitleBar();
        // Both maps are created before setDefaultParams, which writes into them.
        requestParams = new HashMap<>();
        emptyRequestParams = new HashMap<>();
        setDefaultParams();
        refreshListView = (PullToRefreshListView) this.findViewById(R.id.shoplv);
        // 设置上拉下拉刷新
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        // 设置刷新监听
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {

                // When offline, the refresh ends at once. page and historyList stay as they were,
                // so the rows already shown remain.
                if (!AppInfo.checkInternet(BrowsingHistoryActivity.this)) {
                    ToastUtil.show(BrowsingHistoryActivity.this, R.string.network_is_not_connected);
                    refreshListView.onRefreshComplete();
                    return;
                }

                refreshing = true;
                // 下拉刷新操作
                String label = DateUtils.formatDateTime(BrowsingHistoryActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 更新显示的lable
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Dropping the list makes the page-1 reply build a new adapter, so old rows are
                // not kept alongside the reloaded ones.
                historyList = null;
                page = 1;
                requestParams.put("page", page + "");
                // 重新请求数据
                UQIOnLineDatabaseD.getInstance().getBrowsingHistory(BrowsingHistoryActivity.this, handler, requestParams);

                // A background thread waits one second and then posts onRefreshComplete to the UI
                // thread. The indicator closes after this fixed delay whether or not the request
                // has answered.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(1000);
                            // 结束下拉刷新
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
                    ;
                }.

                        start();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Loads the next page. The last-updated label is refreshed before the network
                // check, so it changes even when offline.
                String label = DateUtils.formatDateTime(BrowsingHistoryActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 更新显示的lable
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // page only goes up when a request is really sent, so offline pulls skip no page.
                // For example, with page 2 loaded, a pull-up asks for page 3.
                if (AppInfo.checkInternet(BrowsingHistoryActivity.this)) {
                    page++;
                    requestParams.put("page", "" + page);
                    UQIOnLineDatabaseD.getInstance().getBrowsingHistory(BrowsingHistoryActivity.this, handler, requestParams);
                } else {
                    ToastUtil.show(BrowsingHistoryActivity.this, R.string.network_is_not_connected);
                }
                // The same one-second timer runs even when offline, so the pull-up indicator
                // always closes.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(1000);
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
                    ;
                }.start();
            }
        });

        // First load: message 1 is posted, then page 1 is requested with a page size of ten.
        if (AppInfo.checkInternet(BrowsingHistoryActivity.this)) {
            this.handler.sendEmptyMessage(1);
            // 获取浏览历史
            UQIOnLineDatabaseD.getInstance().getBrowsingHistory(BrowsingHistoryActivity.this, handler, requestParams);
        } else {
            ToastUtil.show(BrowsingHistoryActivity.this, R.string.network_is_not_connected);
        }

    }

    /**
     * 默认参数
     */
    private void setDefaultParams() {
        // The page is stored as a string because the query map holds only strings.
        requestParams.put("page", page + "");
        requestParams.put("pagesize", "10");

        emptyRequestParams.put("id", "");
    }


    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Besides the title bar, this caches the list and empty layouts that dispatchMessage and
        // the clear dialog toggle. It also wires the clear text view to onClick.
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.common_title_back).setOnClickListener(
                BrowsingHistoryActivity.this);
        listLayout = (LinearLayout) findViewById(R.id.ll_refresh_list);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_browsing_history_none);

        TextView title = (TextView) findViewById(R.id.common_title_name);
        title.setText("历史浏览");
        // The rl_list_null text view serves as the "清空" (clear) button. Its clicks go to onClick.
        TextView lsitNull = (TextView) findViewById(R.id.rl_list_null);
        lsitNull.setText("清空");
        lsitNull.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 处理消息
     */
    @Override
    protected void dispatchMessage(Message msg) {
        // The base class gets the message first. The switch below then handles the history reply
        // codes.
        super.dispatchMessage(msg);
        String strFailed = "";
        switch (msg.what) {
            // 1701 is a success reply, with the page's rows in msg.obj as a List of
            // BrowsingHistoryEntity.
            case 1701:
                // 替换 数据
                if (historyList == null) {
                    // The unchecked cast assumes msg.obj is a List of BrowsingHistoryEntity. That
                    // object itself becomes the adapter's backing list.
                    historyList = (List<BrowsingHistoryEntity>) msg.obj;
                    historyAdapter = new BrowsingHistoryAdapter(BrowsingHistoryActivity.this, historyList);
                    refreshListView.setAdapter(historyAdapter);
                } else {
                    // When not refreshing, the existing rows are cleared so this result replaces
                    // them.
                    if (!refreshing) {
                        historyList.clear();
                    }
                    List<BrowsingHistoryEntity> tmpLst = (List<BrowsingHistoryEntity>) msg.obj;
                    // An empty page means the end was reached. The break skips the append and also
                    // the message 2 post below.
                    if (tmpLst.size() == 0) {
                        ToastUtil.show(BrowsingHistoryActivity.this, "已加载完毕");
                        break;
                    }
                    // Appends to the shown rows. For example, 10 rows from page 1 plus 10 from
                    // page 2 gives 20 rows.
                    historyList.addAll(tmpLst);
                    historyAdapter.notifyDataSetChanged();
                    // 刷新列表
                    if (!refreshing) {
                        // refreshing is set back to true so that later pages append instead of
                        // replacing.
                        refreshing = true;
                        historyAdapter = new BrowsingHistoryAdapter(BrowsingHistoryActivity.this, historyList);
                        refreshListView.setAdapter(historyAdapter);
                        historyAdapter.notifyDataSetChanged();
                    }
                }
                // Message 2 is posted after each non-empty success.
                this.handler.sendEmptyMessage(2);

                break;
            // 1702 is a failure carrying the server's text. The empty layout replaces the list
            // only when no rows are shown, so a failed later page keeps what is already loaded.
            case 1702:
                this.handler.sendEmptyMessage(2);
                strFailed = (String) msg.obj; // 服务器返回的提示信息

                if (historyList == null || historyList.size() == 0) {
                    noDataState = 0;
                    emptyLayout.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.GONE);
                }
                ToastUtil.show(BrowsingHistoryActivity.this, strFailed);
                break;
            // 1703 shows the server text and marks that there are no records, without changing
            // which layout is visible.
            case 1703:
                this.handler.sendEmptyMessage(2);

                strFailed = (String) msg.obj; // 服务器返回的提示信息
                noDataState = 0;
                ToastUtil.show(BrowsingHistoryActivity.this, strFailed);
                break;
            // 1704 only marks that there are no records. It shows no toast and does not post
            // message 2.
            case 1704:
                noDataState = 0;
                break;
            // 1705 only shows the server text and posts message 2. noDataState and the layouts are
            // left alone.
            case 1705:
                this.handler.sendEmptyMessage(2);
                strFailed = (String) msg.obj; // 服务器返回的提示信息
                ToastUtil.show(BrowsingHistoryActivity.this, strFailed);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen. The clear text chooses the dialog variant from noDataState.
        switch (v.getId()) {
            case R.id.common_title_back: {
                finish();
            }
            break;
            case R.id.rl_list_null: {
                if (noDataState == 0) {
                    showClearDialog(true);
                } else {
                    showClearDialog(false);
                }

            }
        }
    }


    /**
     * 清空历史浏览记录Dialog
     */
    private void showClearDialog(boolean noRecords) {
        // The title is set, and a first message is set and then overwritten in both branches. Only
        // the later setMessage text is shown.
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(this, true);
        alertDialog.setTitle("提示").setMessage("确定退出该账号?");
        // With no records, the dialog is informational and offers only the cancel button.
        if (noRecords) {
            alertDialog.setMessage("暂无历史浏览记录");
        } else {
            alertDialog.setMessage("清空历史浏览记录");
            alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // On confirm, the screen switches to the empty layout straight after starting
                    // the clear request, without waiting for its reply. noDataState 0 makes later
                    // clicks show the "no records" variant.
                    noDataState = 0;
                    refreshListView.removeAllViews();
                    // 清空浏览记录
                    UQIOnLineDatabaseD.getInstance().getBrowsingHistoryEmpty(BrowsingHistoryActivity.this, handler, emptyRequestParams);
                    emptyLayout.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.GONE);

                }
            });

        }
        // The cancel button is added in both variants and only dismisses the dialog.
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.create().show();
    }

}
