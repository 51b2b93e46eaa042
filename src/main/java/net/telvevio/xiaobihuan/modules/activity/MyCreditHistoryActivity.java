/*
 * Shows a member's points-exchange history as a list that loads more pages when pulled up.
 * initContent reads member_id from the intent, builds the page-1 parameters and, when online,
 * sends handler message 1 and starts the history request. dispatchMessage then handles the result
 * codes. Code 2031 builds the adapter for the first page or appends later pages, and installs the
 * pull-up listener, which bumps pageNumber and re-sends the same requestParams map. Code 2033
 * switches to the empty layout when nothing has loaded. The back button and key presses bring
 * MyCreditMallActivity forward when CommDatas.isLogining is set.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseE;
import net.telvevio.xiaobihuan.common.adapter.MyCreditHistoryAdapter;
import net.telvevio.xiaobihuan.common.entity.MyCreditExchHisEntity;
import net.telvevio.xiaobihuan.common.entity.MyCreditExchHisEntityInfo;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 兑换记录
 */
public class MyCreditHistoryActivity extends BaseActivity implements View.OnClickListener {

    private String memberId;                                        // 买家会员ID
    /**
     * Null until the first 2031 result arrives. Later pages are appended to this same list, which
     * the adapter also holds, so notifyDataSetChanged shows them.
     */
    private List<MyCreditExchHisEntityInfo> entries;   // 积分兑换记录
    private TextView pointsView;                                    // 可用积分
    private MyCreditHistoryAdapter adapter;                         // 适配器
    /**
     * Starts at 1 and is incremented before each pull-up request, so the first pull-up asks for
     * page 2.
     */
    private int pageNumber = 1; //下拉加载更多
    /**
     * Set true by the pull-up listener before a page request. Once true, the 2031 branch only
     * appends and notifies instead of building a new adapter. No line in this class sets it back
     * to false.
     */
    private boolean loadingMore = false;

    private LinearLayout contentLayout; // 内容区域
    private LinearLayout emptyLayout;   // 空布局
    /**
     * Both maps are created in initContent. requestParams is changed in place for every page
     * request rather than replaced.
     */
    private Map<String, String> requestParams = null, cachedParams = null; // 网络请求参数
    PullToRefreshListView listView;          // 列表

    @Override
    protected void initContent(final Bundle savedInstanceState) {
        setContentView(R.layout.activity_mycredithistory);
        initViews();

        requestParams = new HashMap<String, String>();
        memberId = getIntent().getStringExtra("member_id");

        cachedParams = new HashMap<String, String>();

        // Must be bound before any response arrives, because the 2031 branch calls setAdapter and
        // setOnRefreshListener on it.
        listView = (PullToRefreshListView) findViewById(R.id.mycredit_history);
        //设置刷新模式
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // memberId has already been read from the intent at this point, so member_id is sent with
        // page=1.
        buildRequestParams();

        // Without a connection only a toast is shown. No request is made, no result code arrives,
        // and the list stays unset.
        if (AppInfo.checkInternet(this)) {
            // Sent just before the request. Each result branch sends message 2 to pair with it.
            handler.sendEmptyMessage(1);
            UQIOnLineDatabaseE.getInstance().getMyCreditExchHis(this, handler, requestParams);
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }
    }

    // 构建网络请求参数
    private void buildRequestParams() {
        // The page number is sent as a string, so pageNumber 1 becomes "1".
        requestParams.put("page", pageNumber + "");
        requestParams.put("member_id", memberId);
    }

    // 初始化控件
    private void initViews() {
        // 标题栏
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.rl_mycredit_mall).setOnClickListener(this);

        contentLayout = (LinearLayout) findViewById(R.id.cc);
        emptyLayout = (LinearLayout) findViewById(R.id.dd);

        pointsView = (TextView) findViewById(R.id.rl_mycredit_num);

        TextView titleText = (TextView) findViewById(R.id.common_title_name);
        titleText.setText("兑换记录");

        TextView ruleView = (TextView) findViewById(R.id.rl_mycredithistory_rule);
        ruleView.setText("积分规则");
        ruleView.setOnClickListener(this);
    }

    // 消息处理
    @Override
    protected void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // msg.obj is read only for code 2031, where it carries a MyCreditExchHisEntity.
        switch (msg.what) {
            // 请求失败或无数据
            case 2033:
                handler.sendEmptyMessage(2);
                // While entries is null, the points label is set to 0.
                if (entries == null || entries.equals("") || entries.equals("0")) {
                    // 显示积分
                    pointsView.setText("0");
                }
                // The empty layout replaces the content only if nothing has loaded yet. If earlier
                // pages exist, they stay on screen and the method falls through to break.
                if (entries == null || entries.size() == 0) {
                    contentLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            case 2031:

                // 积分兑换记录
                MyCreditExchHisEntity exchangeHistory = (MyCreditExchHisEntity) msg.obj;
                // 判断是否有数据
                if (entries == null) {
                    // First page: the response list becomes entries and the adapter is built over
                    // it. This lets later addAll calls show up through notifyDataSetChanged.
                    entries = exchangeHistory.getData();
                    // The points balance is taken only from the first response and is not updated
                    // by later pages.
                    pointsView.setText(exchangeHistory.getMember_points());
                    adapter = new MyCreditHistoryAdapter(this, entries);
                    listView.setAdapter(adapter);
                } else {
                    //首次倒入的数据结合+第二次单击导入的数据集合
                    entries.addAll(exchangeHistory.getData());
                    // Later pages are appended to the shared list and the existing adapter is told
                    // to redraw.
                    adapter.notifyDataSetChanged();
                    //判断加载状态
                    if (!loadingMore) {
                        //数据集合有更新，列表选中位置更新
                        loadingMore = true;
                        // This runs only when entries already exist and no pull-up has happened
                        // yet. The list is rebound to a new adapter over the same list, and
                        // setting loadingMore makes this happen at most once.
                        adapter = new MyCreditHistoryAdapter(this, entries);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
                // The listener is installed again on every 2031 result, replacing the previous
                // one. Pull-up paging is therefore available only after the first result has
                // arrived.
                listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

                        // Update the LastUpdatedLabel
                        String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                        if (AppInfo.checkInternet(MyCreditHistoryActivity.this)) {
                            loadingMore = true; //正在加载标识
                            // The page is incremented before the request is sent: from page 1 the
                            // request asks for page 2. The number advances even if that request
                            // later fails.
                            pageNumber = pageNumber + 1;
                            // Overwrites the keys in the shared map. member_id is written again
                            // with the same value.
                            requestParams.put("page", pageNumber + "");
                            requestParams.put("member_id", memberId);

                            // Do work to refresh the list here.
                            UQIOnLineDatabaseE.getInstance().getMyCreditExchHis(
                                    MyCreditHistoryActivity.this, handler, requestParams);

                        } else {
                            ToastUtil.show(MyCreditHistoryActivity.this, R.string.network_is_not_connected);
                        }
                        //延时结束刷新状态
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    // The refresh indicator closes after a fixed 2 seconds,
                                    // whatever the outcome of the request. onRefreshComplete is
                                    // posted to the list because this code runs on a background
                                    // thread.
                                    Thread.sleep(2000);
                                    listView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listView.onRefreshComplete();
                                        }
                                    });
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                });
                //取消网络加载对话框
                handler.sendEmptyMessage(2);
                break;
            case 2032:
                // Code 2032 only sends message 2. The list and layouts are left as they are.
                handler.sendEmptyMessage(2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // When CommDatas.isLogining is set, the flag is cleared and MyCreditMallActivity is
            // brought forward with FLAG_ACTIVITY_CLEAR_TOP. Otherwise the activity just finishes.
            case R.id.common_title_back:
                //判断是否登录
                if (CommDatas.isLogining) {
                    CommDatas.isLogining = false;
                    Intent intentMyCreditMall = new Intent(this, MyCreditMallActivity.class);
                    intentMyCreditMall.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentMyCreditMall);
                    finish();
                }
                finish();
                break;
            case R.id.rl_mycredithistory_rule:
                Intent intentMyCreditRule = new Intent(this, MyCreditRuleActivity.class);
                startActivity(intentMyCreditRule);
                break;
            // Opens the mall as a new activity without any flags, leaving this screen on the back
            // stack.
            case R.id.rl_mycredit_mall:
                // 跳转积分商城
                Intent intentMyCreditMall = new Intent(this, MyCreditMallActivity.class);
                startActivity(intentMyCreditMall);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This check runs for every key, not only for back. The event is still passed to super
        // afterwards, so the default key handling also runs.
        if (CommDatas.isLogining) {
            CommDatas.isLogining = false;
            Intent intentMyCreditMall = new Intent(this, MyCreditMallActivity.class);
            intentMyCreditMall.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentMyCreditMall);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
