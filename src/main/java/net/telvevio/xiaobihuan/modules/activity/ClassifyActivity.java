/*
 * Fetches the parts categories and shows them in a list. initContent sends message 1 and asks
 * UQIOnLineDatabaseC for the categories, using this activity's handler. dispatchMessage handles
 * 1333 by sending message 2, casting the payload to a list of ClassifyEntity and binding a
 * ClassifyAdapter that also receives the handler.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.adapter.ClassifyAdapter;
import net.telvevio.xiaobihuan.common.entity.ClassifyEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 *@function 车配分类
 */
public class ClassifyActivity extends BaseActivity implements View.OnClickListener {
	
	private String itemName = "";
	private MyListView listView;
	private List<ClassifyEntity> classifyEntities = null;
	
	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.uqionline_mall_category_classify);
		// Intent extras are required; getExtras() is used without a null check.
		itemName = getIntent().getExtras().getString("itemName");
		initViews();
		if(!AppInfo.checkInternet(this)){
			ToastUtil.show(this, R.string.network_is_not_connected);
			return;
		}
		// Message 1 goes out before the request and message 2 after a 1333 result; with no
		// connection neither is sent.
		handler.sendEmptyMessage(1);
		UQIOnLineDatabaseC.getInstance().getClassicInfos(this, handler,"");
	}

	
	private void initViews() {
		findViewById(R.id.common_title_back).setOnClickListener(this);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		
		TextView titleName = (TextView) findViewById(R.id.common_title_name);
		titleName.setText(itemName);
		findViewById(R.id.i_sort_title).setVisibility(View.GONE);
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
	protected void dispatchMessage(Message msg) {
		// Base handling runs before the result case.
		super.dispatchMessage(msg);
		switch (msg.what) {
		
		case 1333:
			handler.sendEmptyMessage(2);
			classifyEntities = (List<ClassifyEntity>) msg.obj;
			// The adapter receives the same handler that delivered this message.
			ClassifyAdapter adapter = new ClassifyAdapter(this, handler, classifyEntities);
			// The list view is looked up on each result rather than in initViews, so the field is
			// null until the first 1333 arrives.
			listView = (MyListView)findViewById(R.id.country_lvcountry);
			listView.setAdapter(adapter);
			break;
		}
		
	}


	@Override
	protected void onStart() {
		super.onStart();

	}

}
