/*
 * Lists the replies for one goods item page by page and lets the user post a new comment on it.
 * Requests go through UQIOnLineDatabaseF and UQIOnLineDatabaseE with the shared handler, and their
 * results come back to dispatchMessage by message code: 1225 and 1226 change the list area, 1223
 * and 1224 answer a post. Pulling from the end of the list asks for the next page, and a
 * successful post sets CommDatas.isChanged and closes the screen.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseE;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.adapter.SmsCommentLvAdapter;
import net.telvevio.xiaobihuan.common.entity.ReplayEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class SmsCommentActivity extends BaseActivity {
     private PullToRefreshListView listView;

     private EditText inputEdit;

     private Button sendButton;
     private LinearLayout bgLayout;
    private LinearLayout commentLayout;
    /**
     * Page number sent with each list request; it starts at 1 and is raised before every
     * pull-to-refresh request, even when the previous page came back empty, so after an empty page
     * 3 the next pull asks for page 4.
     */
    private int page = 1;
    String goodsId;
    /**
     * Set when a comment is sent and cleared by 1224 or 1225, so taps on send are ignored while a
     * post is in flight.
     */
    private boolean submitting = false;

    /**
     * Stays null until the first 1225 result arrives; that first list backs the adapter and later
     * pages are appended to it.
     */
    List<ReplayEntity> replies;
    private SmsCommentLvAdapter smsAdapter;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.smscomment);
        // Reset on entry so that only a successful post during this visit leaves it true.
        CommDatas.isChanged=false;
        goodsId = getIntent().getStringExtra("id");
        // Offline, no list request is made and the list stays empty until a pull.
        if (AppInfo.checkInternet(this)) {
            UQIOnLineDatabaseF.getInstance().getAllReplayList(this, handler, goodsId, page + "");
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }
        initViews();
    }

    private void initViews() {

        listView = (PullToRefreshListView) findViewById(R.id.lview_sms_comment);
        inputEdit = (EditText) findViewById(R.id.et_sms_comment);
        sendButton = (Button) findViewById(R.id.btn_sms_comment);
        bgLayout = (LinearLayout) findViewById(R.id.ll_smscomment_bg);
        commentLayout = (LinearLayout) findViewById(R.id.ll_sms_comment);
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);

        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.common_title_name)).setText("互动评论");

        // Only pulling up past the last row triggers a refresh, which here means loading the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //设置刷新事件监听
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //在刷新是显示上次更新的标签
                String label = DateUtils.formatDateTime(SmsCommentActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if (AppInfo.checkInternet(SmsCommentActivity.this)) {
                    page++;
                    UQIOnLineDatabaseF.getInstance().getAllReplayList(SmsCommentActivity.this, handler, goodsId, page + "");
                } else {
                    ToastUtil.show(SmsCommentActivity.this, R.string.network_is_not_connected);
                }
                // The 2-second wait runs on its own thread so the UI thread is not blocked; the
                // refresh then ends on the UI thread.
                new Thread() {

                    public void run() {
                        try {
                            Thread.sleep(2000);
                            runOnUiThread(new Runnable() {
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
        });

        findViewById(R.id.common_title_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏键盘
                finish();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty and is rejected before the keyboard is
                // touched.
                if(TextUtils.isEmpty(inputEdit.getText().toString().trim())){
                    ToastUtil.show(SmsCommentActivity.this,"亲,你还没输入评论内容呢");
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); // 切换键盘
                // The keyboard is toggled even when a post is already pending; only the request
                // itself is guarded.
                if (submitting) {
                    return;
                }
                submitting = true;
                // The trimmed text is sent, so leading and trailing spaces are not posted.
                UQIOnLineDatabaseE.getInstance().setComment(SmsCommentActivity.this, handler,
                                goodsId, inputEdit.getText().toString().trim());
            }

        });

    }

    @Override
    protected void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1225:
                 // A list result also clears submitting.
                 submitting = false;
            // The first delivery, even an empty one, becomes the adapter's list, so an empty first
            // page shows an empty list rather than the toast.
            if (replies == null) {
                replies = (List<ReplayEntity>) msg.obj;
                smsAdapter = new SmsCommentLvAdapter(this, replies);
                listView.setAdapter(smsAdapter);
            } else {
                List<ReplayEntity> tmpLst = (List<ReplayEntity>) msg.obj;
                // An empty later page only shows a toast; page keeps its raised value.
                if (tmpLst.size() == 0) {
                    ToastUtil.show(this, "已加载完毕");
                    return;
                }
                replies.addAll(tmpLst);
                smsAdapter.notifyDataSetChanged();
            }
            break;
            case 1226:
                // Only takes effect before any list has loaded: it shows the background layout and
                // hides the comment input; after that this code is ignored.
                if (replies == null) {
                    bgLayout.setVisibility(View.VISIBLE);
                    commentLayout.setVisibility(View.GONE);
                }
                break;
            case 1223:
                // Marks the data as changed before closing, the only place in this activity that
                // sets it true.
                CommDatas.isChanged=true;
                ToastUtil.show(this, "评论成功");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏键盘

                finish();
                break;
            case 1224:
                // On 1224 the screen stays open with the typed text still in the box, and send
                // can be tapped again.
                submitting = false;
                ToastUtil.show(this, "评论失败");
                InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏键盘
                break;
        }
    }

}
