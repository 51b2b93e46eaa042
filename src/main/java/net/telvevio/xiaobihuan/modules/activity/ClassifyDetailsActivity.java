/*
 * Shows the subcategories under one parent category in a full-window screen. initContent reads the
 * title and the parent id from the launch intent and sets up the title bar. If a network
 * connection is available, it asks UQIOnLineDatabaseC for the list, passing the activity's
 * handler. A later message with what 1333 carries the list, and dispatchMessage binds it to the
 * list view through ClassifyAdapter.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
 * 分类2 详情活动
 */
public class ClassifyDetailsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Stays null until a 1333 message arrives; nothing else assigns it.
	 */
	private List<ClassifyEntity> classifyList = null;

	private MyListView listView;
	/** 标题名称 */
	private String itemName = "";
    private String parentId = "";
	
	@SuppressLint("NewApi")
	@Override
	protected void initContent(Bundle savedInstanceState) {
		// A touch outside the activity's window finishes the activity.
		setFinishOnTouchOutside(true);
		setContentView(R.layout.uqionline_mall_category_carlistses);

		/**
		 * 设置Activity全屏
		 */
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		/**
		 * 设置窗口弹出动画
		 */
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		// Both extras are read from getExtras(), so the launching intent must carry a bundle. A
		// missing key leaves the field null rather than the empty-string default.
		itemName = getIntent().getExtras().getString("itemName");
        parentId = getIntent().getExtras().getString("gc_parent_id");
		initTitleBar();
		// Without a connection only a toast is shown and no request is made, so the list stays
		// empty.
		if (!AppInfo.checkInternet(ClassifyDetailsActivity.this)) {
			ToastUtil.show(ClassifyDetailsActivity.this, R.string.network_is_not_connected);
			return;
		}
		// 网络请求
		UQIOnLineDatabaseC.getInstance().getClassicInfos(ClassifyDetailsActivity.this, handler,parentId);
	}

	private void initTitleBar() {
		findViewById(R.id.common_title_back).setOnClickListener(this); // 关闭窗体
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE); // 搜索
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE); // 筛选
		TextView tv_title_name = (TextView) findViewById(R.id.common_title_name);
		tv_title_name.setText(itemName); 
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

	
	@SuppressWarnings("unchecked")
	@Override
	protected void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 1333: // 获取分类数据 
			classifyList = (List<ClassifyEntity>) msg.obj;
			// The handler is passed on so the adapter can post messages back through this
			// activity.
			ClassifyAdapter adapter = new ClassifyAdapter(ClassifyDetailsActivity.this, handler, classifyList);
			listView = (MyListView) findViewById(R.id.country_lvcountry);
			listView.setAdapter(adapter);
			break;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
}
