/*
 * Lists group buys for the special_id given in the launch intent and opens a detail screen for a
 * tapped row. onCreate sends the request with the shared handler, and dispatchMessage takes the
 * list from message 2000 or shows the text of message 2001. The list held from 2000 is the one
 * onItemClick indexes.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.adapter.GroupBuyAdapter3;
import net.telvevio.xiaobihuan.common.entity.GroupBuyBean;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class GroupBuyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView groupListView;
    private List<GroupBuyBean> groupBuyList;
    private LinearLayout titleLayout;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadGroupBuys writes to titleTv, so the views must already be bound by initContent
        // before this call.
        loadGroupBuys();

    }

    @Override
    protected void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            // Each list reply replaces groupBuyList and builds a new adapter from it, so row
            // positions match the list that onItemClick reads.
            case 2000:
                //团购列表获取成功
                groupBuyList = (List<GroupBuyBean>) msg.obj;
                GroupBuyAdapter3 mAdapter = new GroupBuyAdapter3(this, groupBuyList);
                groupListView.setAdapter(mAdapter);
                if (CommDatas.isLogining) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 2001:
                //显示返回的提示信息
                String message = (String) msg.obj;
                ToastUtil.show(this, message);
                break;
        }
    }

    /**
     * When offline it returns before reading the extras, so the title is never set and no list
     * arrives.
     */
    private void loadGroupBuys() {
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        // Expects launch extras holding "special_id" and "title"; getExtras is read without a null
        // check.
        String searchId = getIntent().getExtras().getString("special_id");
        String title = getIntent().getExtras().getString("title");

        UQIOnLineDatabaseA.getInstance().getGroupBuyList(this, handler, searchId);

        titleTv.setText(title);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_groupbuy);

        titleLayout = (LinearLayout) findViewById(R.id.main_title);
        findViewById(R.id.common_title_back).setOnClickListener(this);

        groupListView = (ListView) findViewById(R.id.group_data);
        groupListView.setOnItemClickListener(this);

        titleTv = (TextView) findViewById(R.id.common_title_name);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                this.finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes groupBuyList, the list the adapter was built from; the goods list is
        // cast to ArrayList for putParcelableArrayListExtra.
        Intent intent = new Intent(this, GroupDetailsActivity.class);
        intent.putExtra("title", groupBuyList.get(position).getTitle());
        intent.putExtra("id", groupBuyList.get(position).getId());
        intent.putParcelableArrayListExtra("datas", (ArrayList) groupBuyList.get(position).getGoods_list());
        startActivity(intent);
    }
}
