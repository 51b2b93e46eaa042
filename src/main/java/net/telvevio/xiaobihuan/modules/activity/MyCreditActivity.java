/*
 * Shows the member's points and points-earning history in a list that can be pulled from either
 * end. The flow runs through messages on the inherited handler. initContent sends message 1 and
 * asks UQIOnLineDatabaseD for personal info. Reply 1801 stores memberId and requests the first
 * history page; 11901 replies either build the adapter or add to entries; 1703 shows the empty
 * layout or a failure toast. A pull-down resets to page 1 so the next reply replaces the rows, a
 * pull-up requests the next page, and the mall and history rows open other screens with a member
 * id chosen by CommDatas.isLogining.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.adapter.MyCreditGetHisAdapter;
import net.telvevio.xiaobihuan.common.entity.MyCreditGetHisEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 我的积分页面
 *
 */
public class MyCreditActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Set to Mode.BOTH, so both callbacks of refreshListener can fire.
	 */
	private PullToRefreshListView listView;
	private MyCreditGetHisAdapter adapter;
	private TextView pointsView;
	private LinearLayout contentLayout, emptyLayout;
	/**
	 * Stays null until the first 11901 reply. That null is what makes 11901 build the adapter, and
	 * what stops onResume from asking for a refresh.
	 */
	private List<MyCreditGetHisEntity.MyCreditGetHisEntityInfo> entries = null;
	/**
	 * One request map shared by every history request. Keys persist between calls, so a pull-down
	 * reuses the member_id stored by the 1801 reply or the last pull-up.
	 */
	private Map<String, String> params = null;
	/**
	 * Sent as the "page" value; it goes back to 1 on a pull-down and up by one on each pull-up.
	 */
	private int page = 1;
	/**
	 * Replaced by the 1801 reply. It is passed to the adapter, and to the mall and history screens
	 * when CommDatas.isLogining is false.
	 */
	private String memberId = "13670";
	private boolean loaded = true;
	/**
	 * False only between a pull-down and the next 11901 reply, which clears entries and sets it
	 * back to true.
	 */
	private boolean reloadPending = false;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mycredit);
		// Starting as true means the first replies add to the list rather than clearing it.
		reloadPending = true;
		params = new HashMap<String, String>();
		// page is 1 here, so params holds page "1" before any request.
		putPageParam();
		listView = (PullToRefreshListView) findViewById(R.id.mycredit_lv);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// Without a network the personal info request is not sent, so no 1801 reply arrives and no
		// history loads until the user pulls the list.
		if (AppInfo.checkInternet(this)) {
			handler.sendEmptyMessage(1);
			UQIOnLineDatabaseD.getInstance().getPersonalInfo2(this, handler);
		} else {
			ToastUtil.show(this, R.string.network_is_not_connected);
		}
		findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

		findViewById(R.id.common_title_back).setOnClickListener(this);
		findViewById(R.id.rl_mycredit_mall).setOnClickListener(this);
		findViewById(R.id.rl_mycredit_history).setOnClickListener(this);

		pointsView = (TextView) findViewById(R.id.rl_mycredit_num);
		contentLayout = (LinearLayout) findViewById(R.id.cc);
		emptyLayout = (LinearLayout) findViewById(R.id.dd);
		TextView title = (TextView) findViewById(R.id.common_title_name);
		title.setText("我的积分");
		listView.setOnRefreshListener(refreshListener);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}


	private void putPageParam() {
		params.put("page", page + "");
	}


	@Override
	protected void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
			// When CommDatas.isLogining is true the logged-in member's saved id is sent, otherwise the id
			// from the reply. onClick and pull-up apply the same rule.
			case 1801:
				memberId = (String) msg.obj;
				if (CommDatas.isLogining) {
					params.put("member_id", SpUtil.getString(this, "member_id", ""));
				} else {
					params.put("member_id", memberId);
				}
				// Rewrites page with the current value, which is 1 on the first load.
				putPageParam();
				UQIOnLineDatabaseD.getInstance().getMyCreditGetHis(this, handler,
						params);
				break;
			case 1703:
				handler.sendEmptyMessage(2);
				if (entries == null || entries.equals("")
						|| entries.equals("0")) {
					pointsView.setText("0");
				}
				// If no rows have loaded yet, the content layout is swapped for the empty layout.
				// Once rows exist, the reply's text is shown as a toast when non-empty and the
				// rows stay on screen.
				if (entries == null || entries.size() == 0) {
					contentLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					String strFailed = (String) msg.obj;
					if (TextUtils.isEmpty(strFailed)) {
						return;
					}
					ToastUtil.show(this, strFailed);
				}
				break;
			case 11901:
				MyCreditGetHisEntity creditHistory = (MyCreditGetHisEntity) msg.obj;
				if (entries == null) { //第一次加载
					// entries becomes the reply's own list and the adapter is built on it, so
					// later clear and addAll calls on entries change what the adapter shows.
					entries = creditHistory.getData();
					pointsView.setText(creditHistory.getMember_points());
					adapter = new MyCreditGetHisAdapter(this,
							entries, memberId);
					listView.setAdapter(adapter);
				} else { //刷新
					// After a pull-down the old rows are cleared once and the flag is set back, so
					// later pull-up pages add rows instead of clearing. Example: 10 rows, pull-up
					// page 2 brings 20, pull-down clears and page 1 leaves 10.
					if (!reloadPending && entries != null) {
						entries.clear();
						reloadPending = true;
					}
					List<MyCreditGetHisEntity.MyCreditGetHisEntityInfo> tmpLst = creditHistory.getData();
					// An empty or null page ends with a toast, after the list is told of a pull-down's
					// clearing. The early return means message 2 below is not sent and the points
					// label keeps its old value.
					if (tmpLst == null || tmpLst.size() == 0) {
						adapter.notifyDataSetChanged();
						ToastUtil.show(this, "已加载完毕");
						return;
					}
					// Points and rows change only when the page has data.
					pointsView.setText(creditHistory.getMember_points());
					entries.addAll(tmpLst);

					if (!reloadPending) {
						adapter = new MyCreditGetHisAdapter(this,
								entries, memberId);
						listView.setAdapter(adapter);
					} else {
						// The adapter built on the first reply still holds the same entries list,
						// so notifying it shows the added rows.
						adapter.notifyDataSetChanged();
					}

				}
				// Message 2 is sent after every non-empty history page, as in the 1703 case.
				handler.sendEmptyMessage(2);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_title_back:
				// Back closes this screen directly with finish().
				finish();
				break;
			case R.id.rl_mycredit_mall:
				Intent intentMyCreditMall = new Intent(this,
						MyCreditMallActivity.class);
				if (CommDatas.isLogining) {
					intentMyCreditMall.putExtra("member_id", SpUtil.getString(this, "member_id", ""));
				} else {
					intentMyCreditMall.putExtra("member_id", memberId);
				}
				startActivity(intentMyCreditMall);
				break;
			case R.id.rl_mycredit_history:
				Intent intentMyCreditHis = new Intent(this,
						MyCreditHistoryActivity.class);
				if (CommDatas.isLogining) {
					intentMyCreditHis.putExtra("member_id", SpUtil.getString(this, "member_id", ""));
				} else {
					intentMyCreditHis.putExtra("member_id", memberId);
				}
				startActivity(intentMyCreditHis);
				break;
			case R.id.rl_mycredit_rule:
				Intent intentMyCreditRule = new Intent(this,
						MyCreditRuleActivity.class);
				startActivity(intentMyCreditRule);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only after the list has loaded does returning to the screen put the list into its
		// refreshing state; on the first resume entries is still null, so the first load is left
		// to the 1801 path.
		if (entries != null) {
			listView.setRefreshing(true);
		}
	}


	/**
	 * OnRefreshListener2 gives separate callbacks for the two pull directions that Mode.BOTH
	 * enables.
	 */
	PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// With no network the indicator closes at once, and page and reloadPending are left
			// unchanged.
			if (!AppInfo.checkInternet(MyCreditActivity.this)) {
				ToastUtil.show(MyCreditActivity.this, R.string.network_is_not_connected);
				listView.onRefreshComplete();
				return;
			}

			// Only page and reloadPending are reset; member_id is whatever params already holds
			// from the 1801 reply or a pull-up.
			page = 1;
			reloadPending = false;
			putPageParam();
			UQIOnLineDatabaseD.getInstance().getMyCreditGetHis(MyCreditActivity.this, handler,
					params);

			// The refresh indicator is closed on the UI thread after a fixed 500 ms, whether or not
			// the reply has arrived by then.
			new Thread() {
				public void run() {
					try {
						Thread.sleep(500);
						listView.post(new Runnable() {
							@Override
							public void run() {
								listView.onRefreshComplete();
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}.start();

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The current date and time, abbreviated, become the loading layout's last-updated
			// text.
			String label = DateUtils.formatDateTime(getApplicationContext(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			if (AppInfo.checkInternet(MyCreditActivity.this)) {
				// page goes up before the request, so after the first load the first pull-up asks
				// for page "2". It is not lowered when the reply is empty, so the next pull-up
				// asks for page "3".
				page++;
				if (CommDatas.isLogining) {
					params.put("member_id", SpUtil.getString(MyCreditActivity.this, "member_id", ""));
				} else {
					params.put("member_id", memberId);
				}
				putPageParam();
				UQIOnLineDatabaseD.getInstance().getMyCreditGetHis(MyCreditActivity.this,
						handler, params);
			} else {
				ToastUtil.show(MyCreditActivity.this, R.string.network_is_not_connected);
			}

			// The indicator closes after 500 ms here too, even when the network check failed and
			// no request was sent.
			new Thread() {
				public void run() {
					try {
						Thread.sleep(500);
						listView.post(new Runnable() {
							@Override
							public void run() {
								listView.onRefreshComplete();
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}.start();

		}
	};

}
