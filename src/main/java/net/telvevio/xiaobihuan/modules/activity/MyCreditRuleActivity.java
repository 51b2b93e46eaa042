/*
 * Shows the points rules in a pull-to-refresh list with pulling turned off. initContent sets up
 * the title bar and fills the page parameters. If a network connection exists, it posts message 1
 * and asks UQIOnLineDatabaseE for the rules, passing the activity's handler; otherwise it shows a
 * not-connected toast. The answer comes back through dispatchMessage. Message 2041 carries the
 * rule list, which is bound through a MyCreditRuleAdapter, while 2042 and 2043 carry a string that
 * is shown as a toast.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseE;
import net.telvevio.xiaobihuan.common.adapter.MyCreditRuleAdapter;
import net.telvevio.xiaobihuan.common.entity.MyCreditRuleEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/*
我的积分规则
 */
public class MyCreditRuleActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Query parameters for the rule request, filled by buildRequestParams before initContent sends
     * them.
     */
    private Map<String, String> requestParams = null;
    /**
     * Gets one entry, an id set to an empty string, in buildRequestParams.
     */
    private Map<String, String> idParams = null;

    PullToRefreshListView creditListView;
    List<MyCreditRuleEntity> creditRules;

    /**
     * Sent as the page parameter. It starts at 1 and nothing in this class changes it, so the
     * request asks for page 1 with a page size of 10.
     */
    private int pageNumber = 1;

    private MyCreditRuleAdapter creditAdapter;


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_browsing_history);
        initTitleBar();
        requestParams = new HashMap<String, String>();
        idParams = new HashMap<String, String>();

        creditListView = (PullToRefreshListView) findViewById(R.id.shoplv);
        creditListView.setMode(PullToRefreshBase.Mode.DISABLED);//禁止向下拉动

        // Must run before the request below, which reads requestParams.
        buildRequestParams();
        if (AppInfo.checkInternet(this)) {
            // Message 1 is posted just before the request. This class's dispatchMessage does not
            // handle 1 or 2 itself; they reach only the superclass.
            handler.sendEmptyMessage(1);
            UQIOnLineDatabaseE.getInstance().getMyCreditRule(MyCreditRuleActivity.this, handler, requestParams);
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void buildRequestParams() {
        // Values are sent as strings, e.g. page "1" and pagesize "10".
        requestParams.put("page", "" + pageNumber);
        requestParams.put("pagesize", "" + 10);
        idParams.put("id", "");
    }

    private void initTitleBar() {
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(
                View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(
                View.GONE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.common_title_name)).setText("积分规则");
        // The empty-list text from the shared layout is hidden from the start.
        TextView lsitNull = (TextView) findViewById(R.id.rl_list_null);
        lsitNull.setVisibility(View.GONE);
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // The superclass sees every message first, before the switch below.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 2041:
                // The cast assumes that a 2041 message carries a List of MyCreditRuleEntity in
                // obj.
                creditRules = (List<MyCreditRuleEntity>) msg.obj;
                // A null or empty list leaves the list view without an adapter.
                if (creditRules != null && !creditRules.isEmpty()) {
                    // A new adapter is built for each 2041 message and replaces any earlier one.
                    creditAdapter = new MyCreditRuleAdapter(MyCreditRuleActivity.this, creditRules);
                    creditListView.setAdapter(creditAdapter);

                    creditListView
                            .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
                                @Override
                                public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                                }

                                @Override
                                public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                                }
                            });
                    // Message 2 is posted after the list is bound.
                    handler.sendEmptyMessage(2);
                }
                break;
            case 2043:
                handler.sendEmptyMessage(2);
                // Both 2043 and 2042 carry a String in obj, which is shown as a toast after
                // message 2 is posted.
                String strfailed = (String) msg.obj;
                ToastUtil.show(this, strfailed);
                break;
            case 2042:
                handler.sendEmptyMessage(2);
                String strNoData = (String) msg.obj;
                ToastUtil.show(this, strNoData);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button has this activity as its click listener here.
        if (v.getId() == R.id.common_title_back) {
            finish();
        }
    }

}
