/*
 * Loads the list of cities and shows them in an expandable list whose groups stay expanded.
 * initContent requests the cities through UQIOnLineDatabaseB with this activity's handler, and
 * dispatchMessage receives the outcome. Message 2033 carries an error string, and 3002 carries a
 * list of CitysEntity that becomes the adapter. Message 1 goes to the same handler before the
 * request and message 2 when either result arrives.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseB;
import net.telvevio.xiaobihuan.common.adapter.CityLvAdapter;
import net.telvevio.xiaobihuan.common.entity.CitysEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 *@function 城市管理、开通城市
 */

public class CityActivity extends BaseActivity implements View.OnClickListener {

	private String itemName = "";
	private CityLvAdapter cityAdapter = null;
	ExpandableListView cityListView;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_city);
		// Intent extras are required, since getExtras() is used without a null check.
		itemName = getIntent().getExtras().getString("itemName");
		initViews();
		if(!AppInfo.checkInternet(this)){
			ToastUtil.show(this, R.string.network_is_not_connected);
			return;
		}
		handler.sendEmptyMessage(1);
		UQIOnLineDatabaseB.getInstance().getCitys(this, handler, false);
	}

	private void initViews() {
		findViewById(R.id.common_title_back).setOnClickListener(this);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

		TextView titleName = (TextView) findViewById(R.id.common_title_name);
		titleName.setText(itemName);
		cityListView = (ExpandableListView) findViewById(R.id.citylv);
		//开通城市展开不可以闭合
		cityListView.setGroupIndicator(null);
		// Returning true consumes every group click, so groups expanded in dispatchMessage cannot
		// be collapsed by a tap.
		cityListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {//禁用收起父Item的功能

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return true;
			}
		});
		DataUtils.setListViewHeightBasedOnChildren(cityListView);
	}

	@Override
	protected void dispatchMessage(Message msg) {
		// Results are handled here before super.dispatchMessage runs.
		switch (msg.what) {
		case 2033:// 请求失败.
			handler.sendEmptyMessage(2);
			String res = (String) msg.obj;
			ToastUtil.show(this, res);
			break;
		case 3002:
			handler.sendEmptyMessage(2);
			@SuppressWarnings("unchecked")
			List<CitysEntity> list = (List<CitysEntity>) msg.obj;
			cityAdapter = new CityLvAdapter(this, list,this);
			cityListView.setAdapter(cityAdapter);
			// Groups are expanded by list size; three CitysEntity entries expand groups 0 to 2.
			for (int i = 0; i < list.size(); i++) {
				cityListView.expandGroup(i);
			}
			break;
		}
		super.dispatchMessage(msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_title_back:
				onBackPressed();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter exists only after a 3002 message; resuming before that skips the refresh.
		if(cityAdapter != null){
			cityAdapter.notifyDataSetChanged();
		}
	}
}
