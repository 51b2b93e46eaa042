/*
 * Shows the user's mail messages as a pull-to-refresh list backed by the mails list and
 * MailLvAdapter. Once views are bound, initViews sets up the adapter and loads page pageIndex.
 * Pull-down clears mails and reloads page 1, pull-up advances pageIndex, and loadCallback appends
 * each reply. A load that fails or brings no rows calls rollbackPage to undo the advance. Deleting
 * a row sends the request and removes the row locally at once.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.MailLvAdapter;
import net.telvevio.xiaobihuan.common.entity.MailEntity;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;

import org.json.JSONException;
import org.json.JSONObject;

public class MailFragment extends BaseFragmentByGushi {

    /**
     * Both fields must be bound before initViews runs, since it uses mPullToListView right away.
     */
    @BindView(R.id.lv_mail)
    PullToRefreshListView mPullToListView;
    @BindView(R.id.orderss)
    LinearLayout orderss;


    private MailLvAdapter mailAdapter;
    private int pageIndex = 1;
    List<MailEntity.Mail> mails = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mail;
    }

    @Override
    protected void initViews() {
        mPullToListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToListView.setOnRefreshListener(refreshListener);
        mailAdapter = new MailLvAdapter(getContext(), mails);
        mailAdapter.setDeleteNoticeListener(deleteListener);
        mPullToListView.setAdapter(mailAdapter);
        loadMails();
    }

    /**
     * Loads the current pageIndex again and appends the reply to mails without clearing them.
     */
    public void refresh() {

        loadMails();
    }

    MailLvAdapter.DeleteNoticeListener deleteListener = new MailLvAdapter.DeleteNoticeListener() {
        @Override
        public void Delete(int postion) {
            // The row leaves mails and the screen at once, without waiting for deleteCallback,
            // which only reports a failure by toast; postion must be a valid index into mails.
            MailEntity.Mail entity = mails.get(postion);

            ApiGushi.deleteMail(getContext(), entity.getMessage_id(), deleteCallback);
            mails.remove(postion);
            mailAdapter.notifyDataSetChanged();
        }
    };

    RequestCallBack deleteCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                String result = responseInfo.result;
                JSONObject json = new JSONObject(result);
                // Success needs a code equal to 1000 and a result string longer than two
                // characters; a shorter result, such as an empty JSON array or object, counts as a
                // failed delete.
                if (json.getInt("code") == 1000) {
                    String strResult = json.getString("result");
                    if (strResult.length() <= 2) {
                        ToastUtil.show(getContext(), "亲,删除失败");
                        mPullToListView.onRefreshComplete();
                        return;
                    }
                } else {
                    ToastUtil.show(getContext(), "亲,删除失败");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "亲,删除失败");

            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            mPullToListView.onRefreshComplete();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };


    /**
     * Without network nothing is requested, the refresh animation is stopped and a pull-up's page
     * advance is undone; otherwise a progress dialog stays until loadCallback dismisses it.
     */
    private void loadMails() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            mPullToListView.onRefreshComplete();
            rollbackPage();
            return;
        }
        showProgressDialog("");
        ApiGushi.getMails(getContext(), pageIndex + "", loadCallback);

    }

    /**
     * Undoes a pull-up's pageIndex++ but never goes below 1: pageIndex 3 becomes 2, so the next
     * pull-up asks for 3 again, while 1 stays 1.
     */
    private void rollbackPage() {
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    RequestCallBack loadCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dismissProgressDialog();
            try {
                String result = responseInfo.result;
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String message = json.optString("message");
                if (code == 1000) {
                    String strResult = json.getString("result");
                    // A result of two characters or fewer is treated as no data, so the page is
                    // rolled back and the list is left as it is.
                    if (strResult.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        mPullToListView.onRefreshComplete();
                        rollbackPage();
                        return;
                    }
                    Gson gson = new Gson();
                    MailEntity entity = gson.fromJson(strResult, MailEntity.class);
                    List<MailEntity.Mail> list = entity.getList();

                    // A null list hides the list view and shows the empty layout only when no
                    // earlier pages are loaded.
                    if (list == null) {
                        ToastUtil.show(getContext(), "已加载完毕！");
                        mPullToListView.onRefreshComplete();
                        rollbackPage();
                        if (mails.isEmpty()) {
                            orderss.setVisibility(View.VISIBLE);
                            mPullToListView.setVisibility(View.GONE);
                        }
                        return;
                    }
                    // An empty list still rolls back the page; the empty layout shows only when no
                    // rows are loaded at all, otherwise the list stays visible.
                    if (list.size() == 0) {
                        rollbackPage();
                    }
                    if (list.size() == 0 && mails.isEmpty()) {
                        orderss.setVisibility(View.VISIBLE);
                        mPullToListView.setVisibility(View.GONE);
                    } else {
                        orderss.setVisibility(View.GONE);
                        mPullToListView.setVisibility(View.VISIBLE);
                    }
                    mails.addAll(list);
                    mailAdapter.notifyDataSetChanged();
                    mPullToListView.onRefreshComplete();

                } else {
                    // For a code other than 1000, the server's message field becomes the toast
                    // text.
                    ToastUtil.show(getContext(), message);
                    mPullToListView.onRefreshComplete();
                    rollbackPage();
                }
            } catch (JSONException e) {
                // Malformed JSON, or a missing code or result key, lands here.
                e.printStackTrace();
                ToastUtil.show(getContext(), e.getMessage());
                mPullToListView.onRefreshComplete();
                rollbackPage();

            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            mPullToListView.onRefreshComplete();
            dismissProgressDialog();
            rollbackPage();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };


    PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
            // Clearing mails before loading makes the page-1 reply replace the rows rather than
            // add to them.
            pageIndex = 1;
            if (mails != null) {
                mails.clear();
                mailAdapter.notifyDataSetChanged();
            }
            loadMails();

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
            // Advanced before the request; rollbackPage undoes it if the page brings nothing.
            pageIndex++;
            loadMails();
        }
    };

}
