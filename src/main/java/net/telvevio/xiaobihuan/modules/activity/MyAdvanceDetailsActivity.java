/*
 * Shows the items of one pre-purchase list. initContent inflates the layout, and initViews hides
 * the two title-bar image areas, finds the list view and wires the back button. loadDetails then
 * fills the list through BuyListDetailAdapter from three fixed rows. The back button delegates to
 * onBackPressed.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.BuyListDetailAdapter;
import net.telvevio.xiaobihuan.common.entity.BuyListEntity;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 预购清单列表详情页面
 */
public class MyAdvanceDetailsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private MyListView listView;
    private List<BuyListEntity> detailList;


    // 每页显示的数量
    private int pageSize = 10;
    // 当前的页号
    private int pageNo = 1;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_advance_details);
        // initViews has to run first because loadDetails calls setAdapter on listView, which
        // initViews assigns.
        initViews();
        loadDetails();
    }

    private void initViews() {
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        listView = (MyListView) findViewById(R.id.advance_listView);

        findViewById(R.id.common_title_back).setOnClickListener(this);

        TextView titleTv = (TextView) findViewById(R.id.common_title_name);
        titleTv.setText("清单列表");
    }

    private void loadDetails() {
        // The rows come from createDetailData, not from a network request, and no paging values
        // are used here.
        List<Map<String, Object>> data = createDetailData();
        BuyListDetailAdapter mAdapter = new BuyListDetailAdapter(this, data);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_title_back:
                MyAdvanceDetailsActivity.this.onBackPressed();
                break;
        }
    }

    /**
     * Three rows with identical values keyed name, price, number and img, where img is a drawable
     * resource id. Each row gets its own map so they stay separate list entries.
     */
    private List<Map<String, Object>> createDetailData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", "示例商户一");
        map.put("price", "$100");
        map.put("number", "1");
        map.put("img", R.drawable.icon_default);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("name", "示例商户一");
        map.put("price", "$100");
        map.put("number", "1");
        map.put("img", R.drawable.icon_default);
        list.add(map);

        map = new HashMap<>();
        map.put("name", "示例商户一");
        map.put("price", "$100");
        map.put("number", "1");
        map.put("img", R.drawable.icon_default);
        list.add(map);

        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Starts a new instance of this same details screen, with no extras.
        Intent intent = new Intent(MyAdvanceDetailsActivity.this,MyAdvanceDetailsActivity.class);
        startActivity(intent);
    }
}
