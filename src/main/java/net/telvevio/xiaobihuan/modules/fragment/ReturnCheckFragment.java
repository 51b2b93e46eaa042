/*
 * Shows return requests awaiting review in a pull-to-refresh list that loads in both directions.
 * Every load goes through loadReturnList, which sends the request with the base class handler;
 * replies come back as messages to dispatchMessage, which merges them into returnGoods, the list
 * the adapter was built on. currentPage is set by the caller before each load, and dispatchMessage
 * reads it again to choose between replacing and appending and to step back after a failed later
 * page. When no rows remain, emptyLayout takes the list's place.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.adapter.ReturnListAdapter;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragment;

/**
 * 退货审核
 */
@SuppressLint("NewApi")
public class ReturnCheckFragment extends BaseFragment {

	private View rootView;
	private PullToRefreshListView listView;
	private LinearLayout emptyLayout;

	private ReturnListAdapter returnAdapter;
	/**
	 * Backs the adapter directly, so it is changed in place and followed by notifyDataSetChanged.
	 */
	List<ReturnGoodEnity> returnGoods = new ArrayList<ReturnGoodEnity>();
	/**
	 * Reused across calls; each load overwrites the same three keys.
	 */
	private Map<String, String> requestParams = new HashMap<String, String>();
	private int currentPage = 1;
	private int pageSize = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_order_item, container,
				false);
		initViews();
		if (AppInfo.checkInternet(getActivity())) {
			currentPage = 1;
			loadReturnList(1);
		} else {
			ToastUtil.show(getActivity(), R.string.network_is_not_connected);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the one right after onCreateView, and always restarts
		// from page 1 when online.
		if (AppInfo.checkInternet(getActivity())) {
			currentPage = 1;
			loadReturnList(1);
		} else {
			ToastUtil.show(getActivity(), R.string.network_is_not_connected);
		}
	}

	public void initViews() {
		listView = rootView.findViewById(R.id.lv_order_item);
		emptyLayout = rootView.findViewById(R.id.orderss);

		returnAdapter = new ReturnListAdapter(getActivity(), returnGoods);
		listView.setAdapter(returnAdapter);
		// BOTH turns on pull-down refresh and pull-up load-more, both routed to refreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(refreshListener);
	}

	@Override
	protected void dispatchMessage(Message msg) {
		switch (msg.what) {
			case 3009:
				listView.onRefreshComplete();
				// Sends empty message 2 once a reply has arrived, matching message 1 sent before
				// the request in loadReturnList.
				handler.sendEmptyMessage(2);

				@SuppressWarnings({ "unchecked" })
				List<ReturnGoodEnity> tmpLst = (List<ReturnGoodEnity>) msg.obj;
				// Page 1 replaces the rows; a null or empty list on a later page leaves them as
				// they are.
				if (currentPage == 1) {
					returnGoods.clear();
				}
				if (tmpLst != null && tmpLst.size() > 0) {
					returnGoods.addAll(tmpLst);
				}

				returnAdapter.notifyDataSetChanged();

				if (returnGoods.size() == 0) {
					emptyLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					emptyLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}

				break;
			case 3008:
				listView.onRefreshComplete();
				handler.sendEmptyMessage(2);
				// A failed later page steps currentPage back so the next pull-up asks for it
				// again; for example, page 3 failing leaves currentPage at 2.
				if (currentPage > 1) {
					currentPage -= 1;
				} else if ("没查到数据哦，亲".equals(msg.obj)) {
					// Page 1 came back empty, so the old rows go.
					returnGoods.clear();
					returnAdapter.notifyDataSetChanged();
				}
				// Only the empty case changes visibility here; when rows remain, the list keeps
				// its current state.
				if (returnGoods.size() == 0) {
					emptyLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
	}

	// 页面刷新监听
	PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {// 下拉刷新
			// Stamps the pull header with the current date and time in abbreviated form.
			String label = DateUtils.formatDateTime(getActivity(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

			if (AppInfo.checkInternet(getActivity())) {
				// 设置刷新后的数据
				currentPage = 1;
				loadReturnList(currentPage);
			} else {
				ToastUtil.show(getActivity(), R.string.network_is_not_connected);
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {// 上拉加载更多
			String label = DateUtils.formatDateTime(getActivity(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

			// When offline, currentPage is not advanced, because it only moves when a request goes
			// out.
			if (AppInfo.checkInternet(getActivity())) {
				// 设置更多的数据
				currentPage = currentPage + 1;
				loadReturnList(currentPage);
			} else {
				ToastUtil.show(getActivity(), R.string.network_is_not_connected);
			}
		}
	};

	void loadReturnList(int page) {
		// Message 1 goes out before the request, to the same handler that later receives the
		// reply.
		handler.sendEmptyMessage(1);
		// Always type "3" with pageSize 10; page comes from the argument, not from currentPage.
		requestParams.put("type", "3");
		requestParams.put("page", String.valueOf(page));
		requestParams.put("pageSize", String.valueOf(pageSize));
		UQIOnLineDatabaseA.getInstance().getReturnLists(getActivity(), handler,
				requestParams);
	}
}
