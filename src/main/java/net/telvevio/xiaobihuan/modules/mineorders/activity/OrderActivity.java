/*
 * Hosts the order list screen: a toolbar, a tab strip and a swipeable pager of five order-list
 * fragments, one per order status. initEventAndData builds the fragments with type codes 1 to 5
 * and their matching titles, then opens the tab named by the "ordertype" extra. Each fragment
 * sends its server-side count back through onMyTitleChange, which rewrites that tab's title. A new
 * intent, or the receiver's broadcast, reloads fragments and moves the pager to the requested tab,
 * so that tab index has to stay within 0 to 4.
 */
package net.telvevio.xiaobihuan.modules.mineorders.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.interfaces.TitleChangeListener;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.TabFragmentStatePagerAdapter;
import net.telvevio.xiaobihuan.modules.mineorders.fragment.OrderFragment;
import net.telvevio.xiaobihuan.modules.order.SearchOrderActivity;

public class OrderActivity extends BaseActivityByGushi implements TitleChangeListener {

	/**
	 * Tab indexes 0 to 4 match the pager positions and the order of titles; the fragment at index
	 * i is created with type i + 1.
	 */
	public static final int TAB_ALL = 0;// 全部订单
	public static final int TAB_PENDING_PAYMENT = 1;// 待付款订单
	public static final int TAB_PENDING_SHIPMENT = 2;// 待发货订单
	public static final int TAB_PENDING_RECEIPT = 3;// 待收货订单
	public static final int TAB_COMPLETED = 4;// 已完成订单
	private static final String TAG = OrderActivity.class.getSimpleName();
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.mainTl)
	TabLayout mainTl;
	@BindView(R.id.mainVp)
	ViewPager mainVp;

	/**
	 * fragments and titles are filled side by side in initEventAndData, so index n in each list
	 * refers to the same tab.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	List<String> titles = new ArrayList<String>();
	TabFragmentStatePagerAdapter adapter;
	/** 当前选中的订单类型标签 */
	private int orderType = TAB_ALL;

	@Override
	protected int getLayout() {
		return R.layout.activity_order2;
	}

	@Override
	protected void initEventAndData() {
		setToolBar(toolbar, "我的订单");

		// Defaults to the all-orders tab when the starting intent carries no "ordertype" extra.
		orderType = getIntent().getIntExtra("ordertype", TAB_ALL);
		for (int i = 0; i < 5; i++) {
			OrderFragment orderFragment = new OrderFragment();
			Bundle bundle = new Bundle();
			// Server type codes start at 1, so tab 0 (all) loads type 1 and tab 4 (completed)
			// loads type 5; OrderFragment subtracts 1 again when it reports counts.
			bundle.putInt("type", i + 1);
			orderFragment.setArguments(bundle);
			fragments.add(orderFragment);
		}
		// Counts start at zero and are replaced once each fragment's first page arrives.
		titles.add("全部\n(0)");
		titles.add("待付款\n(0)");
		titles.add("待发货\n(0)");
		titles.add("待收货\n(0)");
		titles.add("已完成\n(0)");
		adapter = new TabFragmentStatePagerAdapter(getSupportFragmentManager(), fragments, titles);
		mainVp.setAdapter(adapter);
		// Selecting the tab only after setAdapter matters, because the pager ignores
		// setCurrentItem while it has no adapter.
		mainVp.setCurrentItem(orderType);

// 这一行代码可以预先设置页面的缓存，缓存五个页面，这五个页面只会走一次onCreate()方法，如果不设置则会每次滑动到一个新的页面的时候调用onCreate()方法
		mainVp.setOffscreenPageLimit(5);
		// Linking after the adapter is set makes the tab layout build one tab per page from the
		// adapter's titles and keeps tab and page selection in step.
		mainTl.setupWithViewPager(mainVp);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Runs when the activity is reused for a new start intent: only the requested tab's
		// fragment reloads page 1, then the pager scrolls to it with animation.
		orderType = intent.getIntExtra("ordertype", TAB_ALL);
		OrderFragment orderFragment = (OrderFragment) fragments.get(orderType);
		orderFragment.refresh();
		mainVp.setCurrentItem(orderType, true);
		super.onNewIntent(intent);
	}

	/**
	 * Called by a fragment with its tab index (its type minus 1) and the count text from the
	 * server; for example (1, "3") turns the second title into "待付款\n(3)". An index outside 0 to 4
	 * changes no title.
	 */
	@Override
	public void onMyTitleChange(int currentTypes, String count) {
		switch (currentTypes) {
			case TAB_ALL:
				titles.set(0, String.format("全部\n(%s)", count));
				break;
			case TAB_PENDING_PAYMENT:
				titles.set(1, String.format("待付款\n(%s)", count));
				break;
			case TAB_PENDING_SHIPMENT:
				titles.set(2, String.format("待发货\n(%s)", count));
				break;
			case TAB_PENDING_RECEIPT:
				titles.set(3, String.format("待收货\n(%s)", count));
				break;
			case TAB_COMPLETED:
				titles.set(4, String.format("已完成\n(%s)", count));
				break;
		}
		// The tab layout linked in initEventAndData re-reads the page titles on this notification,
		// so the new count appears on the tab.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Adds the search action from menu_search after whatever the base class adds.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_search, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The search action opens the order search screen; every other item falls through to
			// the base class.
			case R.id.action_search:
				Intent intentsa = new Intent(getContext(), SearchOrderActivity.class);
				startActivity(intentsa);
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/** 刷新全部订单列表并切换到指定标签的广播 */
	private class OrderReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Unlike onNewIntent, this reloads all five fragments, then scrolls to the tab in the
			// "ordertype" extra, defaulting to 0.
			orderType = intent.getIntExtra("ordertype", 0);
			for (int i = 0; i < 5; i++) {
				OrderFragment orderFragment = (OrderFragment) fragments.get(i);
				orderFragment.refresh();
			}
			mainVp.setCurrentItem(orderType, true);
		}
	}
}
