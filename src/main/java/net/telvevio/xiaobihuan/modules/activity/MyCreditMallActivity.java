/*
 * Shows the points-mall goods in a grid, with default and price sorting and with more pages loaded
 * on pull-up. initContent reads member_id, binds the views, builds the page-1 parameters and
 * starts the mall request. dispatchMessage then fills or extends the shared goods list from the
 * result codes. The sort buttons reset pageNumber to 1, rebuild requestParams and request again.
 * When a page-1 result returns, code 2001 clears the list first so the new order replaces the old
 * one. Pull-up increments pageNumber and re-sends the same map, which keeps the current orderby
 * value.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseE;
import net.telvevio.xiaobihuan.common.adapter.MyCreaditMallAdapter;
import net.telvevio.xiaobihuan.common.entity.MyCreditMallEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.ImageTextButton;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 积分商城
 */
public class MyCreditMallActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initContent before initViews runs, because initViews copies it into the title bar.
     */
    private String title = "";                              // 标题
    private String categoryId = "";                         // 分类ID
    /**
     * The default "0" is overwritten by the intent extra in initContent. getStringExtra returns
     * null if the extra is absent.
     */
    private String memberId = "0";                          // 买家会员ID

    private GridView gridView; // 列表
    /**
     * Null until the first 2001 result arrives. Later pages are appended to it, and a page-1
     * result clears it first.
     */
    private List<MyCreditMallEntity> goods;   // 积分商城商品
    private TextView callCenterView;                        // 呼叫客服
    private LinearLayout contentLayout;                     // 主内容区域
    private LinearLayout emptyLayout;                       // 空布局
    private PullToRefreshScrollView refreshLayout;          // 下拉刷新控件
    private Map<String, String> requestParams = null;               // 网络请求参数
    private int pageNumber = 1; //下拉加载更多

    //价格排序
    Button defaultSortButton;
    ImageTextButton priceSortButton;
    /**
     * Toggled on each price-button click and reset to false when default sort is chosen. The first
     * price click therefore makes it true, which means ascending.
     */
    boolean priceAscending;

    MyCreaditMallAdapter adapter;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mycreditmall_grid);

        memberId = getIntent().getStringExtra("member_id");

        // The sort buttons are bound before initViews runs, because initViews attaches listeners
        // to them and buildRequestParams reads priceSortButton.
        gridView = (GridView) findViewById(R.id.country_lvcountry);
        priceSortButton = (ImageTextButton) findViewById(R.id.coin_sort);
        defaultSortButton = (Button) findViewById(R.id.default_sort);

        title = "积分商城";
        categoryId = "379";
        // 初始化控件
        initViews();

        // 构建网络请求参数
        requestParams = new HashMap<String, String>();
        // The price button is not selected yet, so the first request sends an empty orderby.
        buildRequestParams();

        if (AppInfo.checkInternet(MyCreditMallActivity.this)) {
            handler.sendEmptyMessage(1);
            UQIOnLineDatabaseE.getInstance().getMyCreditMall(this, handler, requestParams);
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }
    }

    /**
     * 构建网络请求参数
     */
    private void buildRequestParams() {
        requestParams.put("page", pageNumber + "");             // 页码
        // Example: price sort selected with priceAscending true sends orderby=pointsasc; default
        // sort sends orderby="". The page key is written on every call.
        if (priceSortButton.isSelected()) {
            requestParams.put("orderby", priceAscending ? "pointsasc" : "pointsdesc");
        } else
            requestParams.put("orderby", "");
    }

    // 初始化控件
    private void initViews() {
        // 标题栏
        refreshLayout = (PullToRefreshScrollView) findViewById(R.id.sc_country_lvcountry);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.ll_name).setVisibility(View.GONE);
        findViewById(R.id.img_horizontal_list).setVisibility(View.GONE);

        callCenterView = (TextView) findViewById(R.id.rl_tv); // 电话按钮
        callCenterView.setOnClickListener(this);

        // 主内容区域
        contentLayout = (LinearLayout) findViewById(R.id.cc);
        // 空布局
        emptyLayout = (LinearLayout) findViewById(R.id.dd);

        TextView titleText = (TextView) findViewById(R.id.common_title_name);
        titleText.setText(title);

        TextView ruleView = (TextView) findViewById(R.id.rl_list_null);
        ruleView.setText("积分规则");
        ruleView.setOnClickListener(this);

        // Only pulling up from the end is enabled, so the refresh listener serves as load-more,
        // not pull-to-refresh.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // Update the LastUpdatedLabel
                String label = DateUtils.formatDateTime(MyCreditMallActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                //判断网络
                if (AppInfo.checkInternet(MyCreditMallActivity.this)) {
                    // Do work to refresh the list here.
                    pageNumber = pageNumber + 1;
                    requestParams.put("page", pageNumber + "");
                    UQIOnLineDatabaseE.getInstance().getMyCreditMall(
                            MyCreditMallActivity.this, handler, requestParams);
                } else {
                    ToastUtil.show(MyCreditMallActivity.this, R.string.network_is_not_connected);
                }
                //延时结束刷新状态
                new Thread() {
                    public void run() {
                        try {
                            // The indicator is closed after a fixed 2 seconds, posted to the UI
                            // thread, independent of when the request completes.
                            Thread.sleep(2000);
                            refreshLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshLayout.onRefreshComplete();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });

        // Default sort is the starting state, so clicking it first does nothing.
        defaultSortButton.setSelected(true);
        defaultSortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when switching back from price sort. It resets priceAscending so that
                // the next price click starts with ascending order.
                if (!defaultSortButton.isSelected()) {
                    defaultSortButton.setTextColor(getResources().getColor(R.color.pink_red, null));
                    defaultSortButton.setSelected(true);
                    priceSortButton.setSelected(false);
                    priceAscending = false;
                    priceSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.price_normal, 0);
                    priceSortButton.setTextColor(getResources().getColor(R.color.black, null));

                    // Going back to page 1 makes the 2001 branch clear the old goods instead of
                    // appending.
                    pageNumber = 1;
                    buildRequestParams();
                    handler.sendEmptyMessage(1);
                    UQIOnLineDatabaseE.getInstance().getMyCreditMall(MyCreditMallActivity.this, handler, requestParams);
                }
            }
        });
        priceSortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultSortButton.setTextColor(getResources().getColor(R.color.black, null));
                defaultSortButton.setSelected(false);
                priceSortButton.setSelected(true);
                // Each click flips the order: the first click is ascending with the price_up icon,
                // the second is descending with price_down, and so on.
                priceAscending = !priceAscending;
                priceSortButton.setTextColor(getResources().getColor(R.color.pink_red, null));
                if (priceAscending)
                    priceSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.price_up, 0);
                else
                    priceSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.price_down, 0);

                pageNumber = 1;
                buildRequestParams();
                handler.sendEmptyMessage(1);
                UQIOnLineDatabaseE.getInstance().getMyCreditMall(MyCreditMallActivity.this, handler, requestParams);
            }
        });
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                // Back is delegated to onBackPressed.
                this.onBackPressed();
                break;
            // ACTION_CALL dials the call-center number directly rather than opening the dialer,
            // which requires the CALL_PHONE permission.
            case R.id.rl_tv:
                // 呼叫客服
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + getResources().getString(R.string.uqionline_call_center)));
                startActivity(intent);
                break;
            case R.id.rl_list_null:
                Intent intentMyCreditRule = new Intent(this, MyCreditRuleActivity.class);
                startActivity(intentMyCreditRule);
                break;
            default:
                break;
        }
    }

    //消息处理
    @Override
    protected void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            // 无数据
            case 2002:
                handler.sendEmptyMessage(2);
                // The empty layout is shown only when nothing has loaded. If goods already exist,
                // this code leaves the grid unchanged.
                if (goods == null || goods.size() == 0) {
                    contentLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            // 商品列表
            case 2001:
                handler.sendEmptyMessage(2);
                // On the first result, the response list itself becomes goods and the adapter is
                // built over it with memberId.
                if (goods == null) {
                    goods = (List<MyCreditMallEntity>) msg.obj;
                    adapter = new MyCreaditMallAdapter(MyCreditMallActivity.this, goods,
                            memberId);
                } else {
                    // A sort change resets pageNumber to 1, so its result replaces the list
                    // instead of extending it.
                    if (pageNumber == 1)
                        goods.clear();
                    List<MyCreditMallEntity> goods1 = (List<MyCreditMallEntity>) msg.obj;
                    // An empty page shows a finished toast and returns early, skipping addAll, the
                    // notify and setAdapter.
                    if (goods1.size() == 0) {
                        ToastUtil.show(MyCreditMallActivity.this, "已加载完毕");
                        return;
                    }
                    goods.addAll(goods1);
                    adapter.notifyDataSetChanged();
                }
                // Runs for every non-empty result and rebinds the same adapter instance to the
                // grid.
                gridView.setAdapter(adapter);
                break;

            // 网络请求失败
            case 2003:
                handler.sendEmptyMessage(2);
                // For code 2003, msg.obj is the error text, which is shown as a toast.
                String message = (String) msg.obj;
                ToastUtil.show(this, message);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
