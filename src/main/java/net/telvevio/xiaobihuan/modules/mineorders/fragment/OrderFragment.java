/*
 * Shows one paged list of orders for a single status and keeps it in step with the server. The
 * status code comes from the "type" argument. loadOrders requests the current page, and
 * requestCallback parses the reply: it replaces the list on page 1, appends on later pages and
 * rolls page back when a page brings nothing or fails. Pull-down, refresh(), onResume and message
 * 3002 on handler3 all reload page 1, while pull-up asks for the next page. Confirming receipt
 * goes through confirmListener and handler3, which mark the order finished locally and open the
 * delivery-success screen.
 */
package net.telvevio.xiaobihuan.modules.mineorders.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.adapter.OrderLvAdapter;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.interfaces.TitleChangeListener;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.activity.TakeDeliveryActivity;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class OrderFragment extends BaseFragmentByGushi {
	@BindView(R.id.lv_order_item)
	PullToRefreshListView mlv;
	@BindView(R.id.orderss)
	LinearLayout orderss;
	/**
	 * Passed to the adapter in initRefreshList; requestCallback clears and extends this same list,
	 * then notifies the adapter.
	 */
	List<OrdersEntity> orders = new ArrayList<OrdersEntity>();
	/**
	 * 1-based page number sent with each request. Pull-up raises it, and the callback rolls it
	 * back when that page is empty or fails, so the next pull-up asks for the same page again.
	 */
	private int page = 1;
	OrderLvAdapter adapter = null;
	private boolean dataLoaded; // 已初始化并开始加载数据

	private TitleChangeListener titleListener;
	private OrdersEntity clickedOrder;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_order_item;
	}

	/**
	 * Server status code, 1 to 5, read from the "type" argument; this value minus 1 is the
	 * parent's tab index.
	 */
	int orderType = 0;
	@Override
	protected void initViews() {
	Bundle bundle = getArguments();
		// Falls back to type 1 (all orders, going by the parent's tab order) when the arguments
		// lack "type".
		orderType = bundle.getInt("type", 1);
		Activity activity = getContext();
		// Counts are reported only when the host activity implements TitleChangeListener;
		// otherwise titleListener stays null and reporting is skipped.
		if (activity instanceof TitleChangeListener) {
			titleListener = (TitleChangeListener) activity;
		}


		// The list and adapter must exist before loadOrders, since the callback notifies the
		// adapter and switches the list's visibility.
		initRefreshList();
		page = 1;
		// Without a connection the first load is skipped and dataLoaded stays false.
		if (!AppInfo.checkInternet(getActivity())) {
			ToastUtil.show(getActivity(), R.string.network_is_not_connected);
			return;
		}
		showProgressDialog("");
		loadOrders();
		setUserVisibleHint(true);
		dataLoaded=true;
	}


	/**
	 * Restarts from page 1 behind a progress dialog; the reply's page-1 branch clears the old
	 * rows.
	 */
	public void refresh(){
		page=1;
		showProgressDialog("");
		loadOrders();
	}

	@SuppressLint("HandlerLeak")
	protected Handler handler3 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1605: {
					//确认收货成功
					if (orders == null || orders.size() == 0) {
						handler3.sendEmptyMessage(1602);
					} else {
						ToastUtil.showShort(getActivity(), "确认收货成功");
						// clickedOrder was set by confirm(). The order is marked finished locally
						// ("50", 已完成) instead of reloading.
						OrdersEntity ordersEntity = clickedOrder;
						ordersEntity.setOrder_state("50");
						ordersEntity.setState_desc("已完成");
						adapter.notifyDataSetChanged();
						// The success screen opens only after the row has been updated and
						// redrawn.
						startTakeDeliveryActivity();
					}
					break;
				}
				case 1606: {
					//如果请求失败
					ToastUtil.showShort(getActivity(), "确认失败");
					break;
				}
				case 3002: {
					refresh();
					break;
				}

			}

		}
	};

	OrderLvAdapter.ConfirmReceivingListener confirmListener = new OrderLvAdapter.ConfirmReceivingListener() {
		@Override
		public void confirm(int postion) {
			// Remembered so the 1605 reply updates the same order, even if the list changes
			// in between.
			clickedOrder = orders.get(postion);
			String order_id = orders.get(postion).getOrder_id();
			UQIOnLineDatabaseD.getInstance()
					.confirmOrder(getActivity(), handler3, order_id);
		}
	};



	private void loadOrders() {
		// Page and status are sent as decimal strings, and the reply is handled by
		// requestCallback.
		ApiGushi.getOrders(getActivity(), "" + page, ""+ orderType,null, requestCallback);
	}

	//请求回调
	RequestCallBack requestCallback = new RequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			// The pull animation and the progress dialog end before any parsing, so they close on
			// every path, including the early returns below.
			if (mlv != null) { mlv.onRefreshComplete(); }
			dismissProgressDialog();
			try {
				String result = responseInfo.result;
				JSONObject js = new JSONObject(result);
				int code = js.getInt("code");
				// Only code 1000 is handled; any other code leaves the list and page unchanged.
				if (code == 1000) {
					String json = js.getString("result");
					//如果返回的数据为空，第一页显示空视图
					if (json.length() <= 2) {
						if (page == 1) {
							orderss.setVisibility(View.VISIBLE);
							mlv.setVisibility(View.GONE);

						} else {
							page--;
							ToastUtil.show(getContext(), "没有更多数据了！");
						}
						return;
					}
//获取数量
					String cnt = js.getString("cnt");
					if (titleListener != null) {
						//设置标签上的数量
						titleListener.onMyTitleChange(orderType - 1, cnt);
					}

					Type type = new TypeToken<List<OrdersEntity>>() {
					}.getType();
					Gson gson = new Gson();
					List<OrdersEntity> tempLst = gson.fromJson(json, type);

					// On page 1 the old rows are dropped, so a reload replaces the list instead of
					// appending to it.
					if (page == 1) {
						orders.clear();
					}

					// A parsed but empty list means the end of the data; page is only decremented
					// above 1, so it never drops below 1.
					if (tempLst.size() == 0) {

						if (page > 1) {
							page--;
						}

						ToastUtil.show(getActivity(), "已加载完毕");
						return;

					} else {
						orders.addAll(tempLst);
						orderss.setVisibility(View.GONE);
						mlv.setVisibility(View.VISIBLE);
					}
					adapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Malformed JSON or a missing field rolls back a later page, the same as a failed
				// request.
				if (page > 1) {
					page--;
				}
				ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
			}
		}

		@Override
		public void onFailure(HttpException e, String s) {
			if (mlv != null) { mlv.onRefreshComplete(); }
			dismissProgressDialog();
			// A failed request rolls back a later page; the empty view is shown only when there
			// are no rows left to keep on screen.
			if (page > 1) {
				page--;
			}
			if (orders==null||orders.size()==0) {
				orderss.setVisibility(View.VISIBLE);
				if (mlv!=null) {
					mlv.setVisibility(View.GONE);
				}
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads page 1 when online, so coming back from another screen shows fresh
		// orders.
		if (AppInfo.checkInternet(getActivity())) {
			page = 1;
			showProgressDialog("");
			loadOrders();
		} else {
			ToastUtil.show(getActivity(), R.string.network_is_not_connected);
		}
	}

	public void initRefreshList() {
		// BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
		mlv.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter gets handler3 and this fragment's order list; confirm taps come back through
		// confirmListener.
		adapter = new OrderLvAdapter(getActivity(), handler3, orders,"1");
		adapter.setConfirmReceivingListener(confirmListener);

		mlv.setAdapter(adapter);

		mlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

				// The current date and time, abbreviated, become the list's last-updated label.
				String label = DateUtils.formatDateTime(
						getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				if (AppInfo.checkInternet(getActivity())) {
					// No progress dialog here; the pull animation shows loading and is ended by
					// requestCallback.
					page = 1;
					loadOrders();
				} else {
					ToastUtil.show(getActivity(), R.string.network_is_not_connected);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				String label = DateUtils.formatDateTime(
						getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				if (AppInfo.checkInternet(getActivity())) {
					// The page is advanced before the request; requestCallback undoes this if the
					// page comes back empty or fails.
					page++;
					loadOrders();
				} else {
					ToastUtil.show(getActivity(), R.string.network_is_not_connected);
				}
			}
		});


	}

	/** 启动收货成功界面 */
	private void startTakeDeliveryActivity() {
		Intent orderReceiveIntent = new Intent(getActivity(), TakeDeliveryActivity.class);
		startActivity(orderReceiveIntent);
	}


}
