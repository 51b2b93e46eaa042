/*
 * Shows the signed-in user's notification messages as a paged, pull-to-refresh list, with a toggle
 * between all messages and unread only, a button that marks every loaded unread message as read,
 * and taps that open the order, enquiry or return screen tied to a message. Every list request
 * goes through loadMessages, which reads the shared pageNo and showAll fields. Each event handler
 * first sets pageNo (1 to replace the list, one more to append) and sets loading, and the response
 * callbacks clear loading again, so only one page is fetched at a time. markAsRead with index -1
 * reloads page 1 on success, while a row index only flips that row's local read flag.
 */
package net.telvevio.xiaobihuan.modules.notify.activity;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.superrtc.sdk.ALog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.OnRecyclerItemClickListener;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.SDAdaptiveTextView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.notify.bean.MessageBean;
import net.telvevio.xiaobihuan.modules.notify.bean.MessageResponseBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

import retrofit2.Response;

public class NotifyActivity extends BaseActivityByGushi {
	private static final String TAG = NotifyActivity.class.getSimpleName();

	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.select_backview) LinearLayout select_backview;
	@BindView(R.id.message) TextView message;
	@BindView(R.id.allselect) TextView allselect;
	@BindView(R.id.biaoji) TextView biaoji;
	@BindView(R.id.recycle_view) RecyclerView mRecycleView;
	@BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

	private CommonAdapter<MessageBean> adapter;
	/**
	 * Page number sent to the server, starting at 1; a successful reply for page 1 replaces the
	 * list and any later page is appended.
	 */
	private int pageNo = 1;
	/**
	 * True sends an empty filter, false sends "2", the same is_read value the mark-all handler
	 * treats as unread.
	 */
	boolean showAll = true;
	/**
	 * Set by callers before a list or mark-all request and cleared in the response callbacks;
	 * every handler skips its work while it is true.
	 */
	private boolean loading = false;	// 同时只能一次获取一页

	/**
	 * The adapter is built on this same list, so changes show once notifyDataSetChanged is called
	 * and row positions index it directly.
	 */
	private List<MessageBean> messages = new ArrayList<>();

	@Override protected int getLayout() {
		return R.layout.activity_notify;
	}

	@Override protected void initEventAndData() {
		setToolBar(toolbar, "通知");

		// Each tap flips the filter, relabels the header with the mode a further tap switches to,
		// shows the selection bar only in unread mode and reloads from page 1.
		message.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (!loading) {
					showAll = !showAll;
					if (showAll) {
						message.setText("通知                  未读消息");
						select_backview.setVisibility(View.GONE);
					} else {
						message.setText("通知                  全部消息");
						select_backview.setVisibility(View.VISIBLE);
					}
					pageNo = 1;
					loading = true;
					loadMessages();
				}
			}
		});

		biaoji.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (!loading) {
					// 组装后台所需的id
					String ids = "";
					for (int i = 0; i < messages.size(); i++) {
						MessageBean msg = messages.get(i);
						if (msg.getIs_read() == 2) {
							if (ids.length() == 0) {
								ids = msg.getId();
							} else {
								ids += "," + msg.getId();
							}
						}
					}
					if (ids.length() > 0) {
						loading = true;
						// Index -1 tells markAsRead to reload the list from page 1 once the server
						// accepts the ids.
						markAsRead(ids, -1);
					}
				}
			}
		});

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		mRecycleView.setLayoutManager(layoutManager);
		mRecycleView.setItemAnimator(new DefaultItemAnimator());

		adapter = new CommonAdapter<MessageBean>(this, R.layout.item_notice, messages) {

			@Override
			protected void convert(ViewHolder holder, MessageBean message, int position) {
				// The time view is hidden and the creation time is shown in the status view
				// instead.
				holder.setVisible(R.id.time, false);
				holder.setText(R.id.title, message.getTitle());


				holder.setText(R.id.status, message.getCtime());

				SDAdaptiveTextView textView = holder.getView(R.id.content);
				textView.setText(message.getContent());
			}
		};

		mRecycleView.setAdapter(adapter);
		mRecycleView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecycleView) {
			@Override public void onItemClick(RecyclerView.ViewHolder vh, int position) {
				// Position maps straight into messages because the adapter is backed by that list.
				MessageBean msg = messages.get(position);

				String msgid = msg.getId();
				String sn = msg.getSn();
				// The read request is sent without waiting for a reply, and it goes out even when
				// the action below matches no screen.
				markAsRead(msgid, position);

				String action = msg.getAction();
				// A message with no action is only marked read.
				if (action == null) {
					return;
				}
				if (action.equals("send_goods")) {
					Navigator.openOrderDetailFromContext(getContext(), 0, sn);
				} else if (action.equals("cancel_order")) {
					Navigator.openOrderDetailFromContext(getContext(), 0, sn);
				} else if (action.equals("reorder")) {
					Navigator.openOrderDetailFromContext(getContext(), 0, sn);
				} else if (action.equals("quote_notice")) {
					// 用户可以跳转至问价单详情
					Navigator.openMineEnquiryDetailWithSn(getContext(), "", sn);
				} else if (action.equals("requote_notice")) {
					// 用户可以跳转至问价单详情
					Navigator.openMineEnquiryDetailWithSn(getContext(), "", sn);
				} else if (action.equals("refund_check_yes")) {
					Navigator.openReturnGoodsDetails(getContext(), sn);
				} else if (action.equals("refund_check_no")) {
					Navigator.openReturnGoodsDetails(getContext(), sn);
				} else if (action.equals("refund_signed")) {
					Navigator.openReturnGoodsDetails(getContext(), sn);
				} else if (action.equals("blanknote_open") || action.equals("blanknote_close")) {
					// nothing
				} else if (action.equals("blanknote_quota_change")) {
					// nothing
				}
			}

			@Override public void onItemLongClick(RecyclerView.ViewHolder vh) {

			}
		});

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override public void onRefresh(RefreshLayout refreshlayout) {
				// Pull-down restarts from page 1 so the reply replaces the current list.
				if (!loading) {
					pageNo = 1;
					loading = true;
					loadMessages();
				}
			}
		});

		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override public void onLoadMore(RefreshLayout refreshlayout) {
				if (!loading) {
					// pageNo is advanced before the request is sent.
					pageNo += 1;
					loading = true;
					loadMessages();
				}
			}
		});
		loadMessages();
	}

	@Override protected void onResume() {
		super.onResume();
		// Reloads the first page each time the screen comes back to the front, unless a request is
		// running.
		if (!loading) {
			pageNo = 1;
			loading = true;
			loadMessages();
		}
	}

	/**
	 * Expects loading already set by the caller; without a connection it clears loading itself and
	 * shows a toast, since no callback would run.
	 */
	private void loadMessages() {
		if (!AppInfo.checkInternet(getContext())) {
			loading = false;
			ToastUtil.show(getContext(), R.string.network_is_not_connected);
			return;
		}

		startLoading();

		String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");

		Observable<Response<MessageResponseBean>> listObservable;
		// Asks for 10 messages per page; the last argument is the read filter taken from showAll.
		listObservable = RetrofitHelper.getBaseApis().getMesseseList(accessToken, "" + pageNo, "10", (showAll ? "" : "2"))
			;

		// The request runs on an IO thread and its results arrive on the main thread; the stream
		// is composed with the base activity's bindToLifecycle.
		listObservable.subscribeOn(Schedulers.io())
			.compose(bindToLifecycle())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Observer<Response<MessageResponseBean>>() {
				@Override public void onSubscribe(Disposable disposable) {

				}

				@Override public void onNext(Response<MessageResponseBean> response) {
					// Cleared before any checks so that a null body or an error code still
					// unblocks the handlers.
					loading = false;
					finishRefresh();
					stopLoading();

					MessageResponseBean body = response.body();

					if (body == null) {
						ToastUtil.showShort(getContext(), "请求失败请重试!");
						return;
					}

					ALog.e(TAG, body.toString());

					int code = body.getCode();
					String message = body.getMessage();

					// 1000 is the only code treated as success; any other code shows the server's
					// message.
					if (code == 1000) {
						MessageResponseBean.ResultBean resultBean = body.getResult();
						List<MessageBean> messageBeans = resultBean.getList();

						// A null list leaves the current rows untouched, while the adapter is
						// still notified.
						if (messageBeans != null) {
							if (pageNo == 1) {
								messages.clear();
							}

							messages.addAll(messageBeans);
						}

						adapter.notifyDataSetChanged();
					} else {
						ToastUtil.showShort(getContext(), message);
					}
				}

				@Override public void onError(Throwable throwable) {
					// Both the failure and the completion callbacks end the spinners and clear
					// loading, so either way ends the request.
					stopLoading();
					finishRefresh();
					loading = false;
					Log.e(TAG, "onError" + throwable.getMessage());
					ToastUtil.showShort(getContext(), "请求失败请重试!");
				}

				@Override public void onComplete() {
					stopLoading();
					finishRefresh();
					loading = false;
					Log.e(TAG, "onCompleted");
				}
			});
	}

	// index为-1时重新加载列表，否则把该位置的消息标记为已读
	private void markAsRead(final String msgid, final int index) {
		if (!AppInfo.checkInternet(getContext())) {
			// Only the mark-all path (index -1) set loading, so only that path clears it here.
			if (index == -1) {
				loading = false;
			}
			ToastUtil.show(getContext(), R.string.network_is_not_connected);
			return;
		}

		String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
		Observable<Response<MessageResponseBean>> readObservable;
		readObservable = RetrofitHelper.getBaseApis().readMessese(accessToken, msgid);


		readObservable.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Observer<Response<MessageResponseBean>>() {
				@Override public void onSubscribe(Disposable disposable) {

				}

				@Override public void onNext(Response<MessageResponseBean> response) {
					stopLoading();
					// The spinner is stopped here, yet this method never starts one.
					if (index == -1) {
						loading = false;
					}
					MessageResponseBean body = response.body();
					if (body == null) {
						return;
					}
					ALog.e(TAG, body.toString());

					int code = body.getCode();
					body.getMessage();

					// On success, -1 starts a fresh page-1 load and sets loading again; otherwise
					// the index is range-checked because the list may have been reloaded or
					// shortened before the reply came.
					if (code == 1000) {
						if (index == -1) {
							pageNo = 1;
							loading = true;
							loadMessages();
						} else if (index < messages.size()) {
							MessageBean msg = messages.get(index);
							// 1 is written as the read value; the row is not redrawn here.
							msg.setIs_read(1);
						}
					}
				}

				@Override public void onError(Throwable throwable) {
					stopLoading();
					if (index == -1) {
						loading = false;
					}
					Log.e(TAG, "onError" + throwable.getMessage());
				}

				@Override public void onComplete() {
					stopLoading();
					Log.e(TAG, "onCompleted");
				}
			});
	}

	private void finishRefresh() {
		if (refreshLayout != null) {
			// Ends both the pull-down and the load-more animations and clears the no-more-data
			// state, so the footer can load again.
			refreshLayout.finishRefresh();
			refreshLayout.setNoMoreData(false);
			refreshLayout.finishLoadMore();
		}
	}

	// 按TextView的可用宽度手动换行，续行开头补上与indentStr等宽的空格
	private String wrapText(TextView tv, String indentStr) { //传入原textview，和该段的开头
		String resultStr = "";
		String sourceStr = tv.getText().toString();//原内容
		String are = "";//用来追加的字符串
		float areWidth = 0;//追加字符串的宽度
		Paint paint = tv.getPaint();
		// 可用宽度
		float onelineWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
		// 算出与indentStr等宽的空格
		if (!TextUtils.isEmpty(indentStr)) {
			float desirIndent = paint.measureText(indentStr);
			if (desirIndent < onelineWidth) {
				// Adds spaces until they are at least as wide as indentStr; e.g. a 30px indent
				// with 8px spaces gives 4 spaces (32px). No indent is built if indentStr is at
				// least a full line wide.
				while (areWidth < desirIndent) {
					are += " ";
					areWidth = paint.measureText(are);
				}
			}
		}
		// Carriage returns are stripped and the text is split into paragraphs on line feeds; a
		// paragraph that fits on one line is copied whole.
		String[] sourceParagraphs = sourceStr.replaceAll("\r", "").split("\n");
		StringBuilder stringBuilder = new StringBuilder();
		for (String sourceParagraph : sourceParagraphs) {
			if (paint.measureText(sourceParagraph) <= onelineWidth) {
				stringBuilder.append(sourceParagraph);
			} else {
				float lineWidth = 0;
				for (int cnt = 0; cnt != sourceParagraph.length(); ++cnt) {
					char ch = sourceParagraph.charAt(cnt);
					// A width near 0 after the first character means a new continuation line has
					// just begun, so the space indent goes first; the first line of a paragraph
					// gets none.
					if (lineWidth < 0.1F && cnt != 0) {// 新起的一行先补缩进
						lineWidth += areWidth;
						stringBuilder.append(are);
					}
					lineWidth += paint.measureText(String.valueOf(ch));
					if (lineWidth <= onelineWidth) {
						stringBuilder.append(ch);
					} else {
						// On overflow the line is broken and cnt is stepped back, so the same
						// character is measured again on the new line after the indent.
						stringBuilder.append("\n");
						lineWidth = 0;
						--cnt;
					}
				}
			}
			// A line feed follows every paragraph, including the last one.
			stringBuilder.append("\n");
		}
		//去除多余的最后一个换行符
		if (!sourceStr.endsWith("\n")) {
			// Removes the trailing line feed unless the source ended with one; for example, empty
			// text becomes "" plus "\n" and ends up as "".
			stringBuilder.deleteCharAt(stringBuilder.length() - 1);
		}
		resultStr = stringBuilder.toString();
		return resultStr;
	}
}
