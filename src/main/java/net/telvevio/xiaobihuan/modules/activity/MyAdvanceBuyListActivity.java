/*
 * Shows the pre-purchase list screen. initContent inflates the layout, and initViews hides the two
 * title-bar image areas, finds the pull-to-refresh list and wires the back button and row taps.
 * loadBuyList checks the network first, then sends a list request with version, client, token and
 * paging values to UQIOnLineDatabaseB through the inherited handler. It then fills the list from
 * three fixed rows built locally. Tapping a row opens MyAdvanceDetailsActivity, and the back
 * button delegates to onBackPressed.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseB;
import net.telvevio.xiaobihuan.common.adapter.BuyListAdapter;
import net.telvevio.xiaobihuan.common.entity.BuyListEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 预购清单页面
 */
public class MyAdvanceBuyListActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    /**
     * Assigned in initViews; loadBuyList calls setAdapter on it, so it must be found first.
     */
    private PullToRefreshListView listView;
    private List<BuyListEntity> buyList;

    // 每页显示的数量
    private int pageSize = 10;
    // 当前的页号
    private int pageNo = 1;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_buylist);

        // initViews must come before loadBuyList, because listView stays null until initViews
        // finds it.
        initViews();
        loadBuyList();
    }

    private void initViews() {
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

        listView = (PullToRefreshListView) findViewById(R.id.listview_buy_list);
        listView.setOnItemClickListener(this);
        findViewById(R.id.common_title_back).setOnClickListener(this);

        TextView titleTv = (TextView) findViewById(R.id.common_title_name);
        titleTv.setText("预购清单");
    }

    private void loadBuyList() {
        // page and pagesize come from pageNo and pageSize, so this call asks for page "1" with
        // "10" rows. The token and client info fall back to empty strings when nothing is saved.
        Map<String, String> map = new HashMap<>();
        map.put("v", AppInfo.getAppVersionName(this, getPackageName()));
        map.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        map.put("client_type", "android");
        map.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        map.put("order_from", "ANDROID");
        map.put("page", pageNo + "");
        map.put("pagesize", pageSize + "");

        // With no connection the method returns before both the request and the adapter, so the
        // list stays empty.
        if(!AppInfo.checkInternet(this)){
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }

        UQIOnLineDatabaseB.getInstance().getAdvanceBuyList(handler,map);
        // The adapter gets the fixed rows of createBuyListData right after the request is sent,
        // not the request's reply.
        List<Map<String, Object>> data = createBuyListData();
        BuyListAdapter mAdapter = new BuyListAdapter(this, data);
        listView.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_title_back:
                MyAdvanceBuyListActivity.this.onBackPressed();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row opens the same detail screen; neither the position nor the row's data is
        // passed along.
        Intent intent = new Intent(MyAdvanceBuyListActivity.this,MyAdvanceDetailsActivity.class);
        startActivity(intent);
    }

    /**
     * Builds three rows keyed title, name, price, number, time and img, where img holds a drawable
     * resource id. A new map is made for each row so the three list entries do not share one map.
     */
    private List<Map<String, Object>> createBuyListData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("title", "G111111");
        map.put("name", "示例商户一");
        map.put("price", "$100");
        map.put("number", "1");
        map.put("time", "google 1");
        map.put("img", R.drawable.prepurchase);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("title", "G222222");
        map.put("name", "示例商户二");
        map.put("price", "$200");
        map.put("number", "2");
        map.put("time", "google 2");
        map.put("img", R.drawable.prepurchase);
        list.add(map);

        map = new HashMap<>();
        map.put("title", "G333333");
        map.put("name", "示例商户三");
        map.put("price", "$300");
        map.put("number", "3");
        map.put("time", "google 3");
        map.put("img", R.drawable.prepurchase);
        list.add(map);

        return list;
    }

}
