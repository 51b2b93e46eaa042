/*
 * Shows a paged list of return records fetched with request type 2, ten per page, in a
 * pull-to-refresh list. Page 1 is loaded on create, on resume and on pull-down, and the next page
 * on pull-up. Each load fills requestParams and passes the fragment's handler to the request
 * layer, and replies come back to dispatchMessage as 3009 with a list or 3008 on failure. pageNo
 * is set before each request and read again when the reply arrives to decide whether to replace
 * rows, append them or step the page back.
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

@SuppressLint("NewApi")
public class ReturnNoCheckFragment extends BaseFragment {
	private View rootView;
	private PullToRefreshListView listView;
	private LinearLayout emptyLayout;
	private ReturnListAdapter listAdapter; // 列表适配器
	/**
	 * The adapter is built over this same list object, so rows change by editing it in place and
	 * then calling notifyDataSetChanged; assigning a new list would leave the adapter showing the
	 * old one.
	 */
	List<ReturnGoodEnity> returnGoods = new ArrayList<ReturnGoodEnity>();
	/**
	 * One map is reused for every request, and each load overwrites all three keys.
	 */
	private Map<String, String> requestParams = new HashMap<String, String>();
	private int pageNo = 1;
	private int pageSize = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_order_item, container,false);
		initView();
		// 判断网络连接是否可用
		if (AppInfo.checkInternet(getActivity())) {
			pageNo = 1;
			loadReturnList(pageNo);
		} else {
			ToastUtil.show(getActivity(), R.string.network_is_not_connected);
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 刷新列表
		if (AppInfo.checkInternet(getActivity())) {
			// onResume runs right after onCreateView, so the first display sends two page-1
			// requests; each page-1 reply clears the rows before adding, so rows are not doubled.
			pageNo = 1;
			loadReturnList(pageNo);
		} else {
			ToastUtil.show(getActivity(), R.string.network_is_not_connected);
		}
	}

	public void initView() {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.lv_order_item);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.orderss);
		listAdapter = new ReturnListAdapter(getActivity(), returnGoods);
		listView.setAdapter(listAdapter);
		// 设置下拉刷新和上拉加载更多
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(refreshListener);
	}

	// 下拉刷新和上拉加载监听
	PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			// 下拉刷新时间
			String label = DateUtils.formatDateTime(getActivity(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			// 判断网络连接是否可用
			if (AppInfo.checkInternet(getActivity())) {
				pageNo = 1;
				loadReturnList(pageNo);
			} else {
				ToastUtil.show(getActivity(), R.string.network_is_not_connected);
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// 上拉加载更多
			String label = DateUtils.formatDateTime(getActivity(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			if (AppInfo.checkInternet(getActivity())) {
				// The page advances before the request is sent, and a failure reply steps it back:
				// a failure on page 3 returns pageNo to 2, so the next pull-up asks for page 3
				// again.
				pageNo++;
				loadReturnList(pageNo);
			} else {
				ToastUtil.show(getActivity(), R.string.network_is_not_connected);
			}

		}
	};

	@Override
	protected void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 3008: // 获取失败
			// Ends the pull animation started by either gesture; without this call the header or
			// footer stays in its loading state.
			listView.onRefreshComplete();
			// Pairs with the message 1 that loadReturnList sends before each request.
			handler.sendEmptyMessage(2);
			if (pageNo > 1) {
				pageNo--;
			} else if ("没查到数据哦，亲".equals(msg.obj)) {
				// Page 1 came back empty, so the old rows go.
				returnGoods.clear();
				listAdapter.notifyDataSetChanged();
			}
			// This branch only ever shows the empty state, so a failed load while rows exist
			// leaves the list as it was.
			if (returnGoods.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			break;
		case 3009: // 获取成功
			listView.onRefreshComplete();
			handler.sendEmptyMessage(2);
			// 获取接口数据
			List<ReturnGoodEnity> tmpLst = (List<ReturnGoodEnity>) msg.obj;
			// Page 1 replaces the rows, and later pages append to them.
			if (pageNo == 1) {
				returnGoods.clear();
			}
			if (tmpLst != null && tmpLst.size() > 0) {
				// An empty or null reply on a later page leaves the current rows untouched.
				returnGoods.addAll(tmpLst);
			}
			listAdapter.notifyDataSetChanged();
			// Visibility is recomputed from the final row count, so a reply with rows hides an
			// empty panel left by an earlier failure.
			if (returnGoods.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
	
	// 获取退货 单列表
		private void loadReturnList(int pageNo) {
			// The parameter shadows the field, so the page sent is the value that the caller
			// passed in.
			handler.sendEmptyMessage(1);
			// Return lists are split by this type value; ReturnOrderFragment sends "1".
			requestParams.put("type", "2");
			requestParams.put("page", "" + pageNo);
			requestParams.put("pageSize", "" + pageSize);
			UQIOnLineDatabaseA.getInstance().getReturnLists(getActivity(), handler, requestParams);
		}
}
