/*
 * Lets the user pick or bind a coupon for an order and returns a result to the calling screen.
 * initContent reads the order details from intent extras, and initViews builds requestParams and
 * the list. The filled map is then sent to fetch coupons. Replies come as messages to
 * dispatchMessage: a successful bind reloads page 1, and a coupon page is either shown through a
 * new adapter or appended to the current one. A 2104 reply shows a second list view when nothing
 * is listed. The back arrow and the "unuse" button both finish with the same result string.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseE;
import net.telvevio.xiaobihuan.common.adapter.CouponLvAdapter;
import net.telvevio.xiaobihuan.common.entity.CouponEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

@SuppressLint({"NewApi", "ShowToast"})
public class CouponActivity extends BaseActivity implements View.OnClickListener {
    // Starts as an empty list, so the first coupon reply goes to the branch that creates the
    // adapter.
    List<CouponEntity> coupons = new ArrayList<CouponEntity>();
    ImageView headerImage;
    CouponLvAdapter adapter;
    Map<String, String> requestParams;
    private PullToRefreshListView refreshListView;
    private Button bindButton;
    private EditText codeEditText;
    // Written into requestParams as "page". It is reset to 1 after a bind and increased on each
    // pull-up.
    private int page = 1;
    //绑定成功后置为true，重新加载列表时清空原数据并置为false
    private boolean refreshing = false;
    // Overwritten from intent extras in initContent. Bundle.getString returns null for an absent
    // key, so a missing extra replaces the empty default with null.
    private String title = "", storeName = "", goods = "", couponClass = "",
            payment = "", orderAmount = "", type = "", couponIds = "",
            city = "";//上个页面传来的城市

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon);
        // getExtras() must not be null, so the caller has to pass a bundle.
        title = getIntent().getExtras().getString("titleName");
        storeName = getIntent().getExtras().getString("store");
        goods = getIntent().getExtras().getString("goods");
        couponClass = getIntent().getExtras().getString("class");
        payment = getIntent().getExtras().getString("payment");
        orderAmount = getIntent().getExtras().getString("orderamount");
        type = getIntent().getExtras().getString("type");
        couponIds = getIntent().getExtras().getString("couponids");
        city = getIntent().getExtras().getString("city");
        // Must come before the puts below, because initViews creates requestParams. It also reads
        // title and type, so the extras have to be read first.
        initViews();
        requestParams.put("store", storeName);
        requestParams.put("goods", goods);
        requestParams.put("class", couponClass);
        requestParams.put("payment", payment);
        requestParams.put("type", type);
        requestParams.put("orderamount", orderAmount);
        requestParams.put("couponids", couponIds);
        // The same map is reused for paging; only "page" changes later.
        requestParams.put("city", city);
        // 有网络
        if (AppInfo.checkInternet(CouponActivity.this)) {
            // Message 1 goes to the inherited handler before the request; dispatchMessage in this
            // class does not handle it.
            handler.sendEmptyMessage(1);
            UQIOnLineDatabaseE.getInstance().getCoupon(
                    CouponActivity.this, handler, requestParams);
        } else {
            ToastUtil.show(CouponActivity.this,
                    R.string.network_is_not_connected);
        }
    }

    private void initViews() {
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        TextView titleName = (TextView) findViewById(R.id.common_title_name);
        titleName.setText(title);
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_cuopon_list);
        requestParams = new HashMap<String, String>();
        requestParams.put("page", page + "");
        // An empty or null type shows the "unuse" button, hides the code-binding area and turns
        // off pulling. Any other type allows only pull-up paging.
        if (TextUtils.isEmpty(type)) {
            findViewById(R.id.ll_unuse_coupon).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_coupon_unuse).setOnClickListener(this);
            findViewById(R.id.ll_binding).setVisibility(View.GONE);
            refreshListView.setPullToRefreshEnabled(false);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        refreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    // Left empty because Mode.PULL_FROM_END does not offer pull-down.
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        String label = DateUtils.formatDateTime(
                                getApplicationContext(),
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy()
                                .setLastUpdatedLabel(label);
                        if (AppInfo.checkInternet(getApplicationContext())) {
                            // Example: after the first load page is 1, so the first pull-up sends
                            // "page" = "2". A 2103 reply then appends that page.
                            page += 1;
                            requestParams
                                    .put("page", page + "");
                            UQIOnLineDatabaseE.getInstance().getCoupon(
                                    CouponActivity.this, handler,
                                    requestParams);
                        } else {
                            ToastUtil.show(getApplicationContext(),
                                    R.string.network_is_not_connected);
                        }
                        // After a fixed 1-second wait on a worker thread, onRefreshComplete() is
                        // posted to the list's UI thread. The wait does not depend on the request.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    refreshListView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshListView.onRefreshComplete();
                                        }
                                    });
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                });
        bindButton = (Button) findViewById(R.id.btn_coupon_bound);
        codeEditText = (EditText) findViewById(R.id.et_coupon_code);
        bindButton.setOnClickListener(this);
    }

    @Override
    protected void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 2101:
                // Makes the next 2103 reply replace the current rows instead of appending to them.
                this.refreshing = true;
                ToastUtil.show(getApplicationContext(), "绑定成功");

                if (AppInfo.checkInternet(CouponActivity.this)) {
                    // Reloads from the first page so the newly bound coupon can appear. The other
                    // filters in requestParams stay as they were.
                    page = 1;
                    requestParams.put("page", page + "");
                    UQIOnLineDatabaseE.getInstance().getCoupon(
                            CouponActivity.this, handler, requestParams);
                } else {
                    ToastUtil.show(CouponActivity.this,
                            R.string.network_is_not_connected);
                }

                break;
            case 2102:
                // msg.obj is expected to be a String and is shown as it is.
                String err = (String) msg.obj;
                ToastUtil.show(this, err);
                break;
            case 2103:
                handler.sendEmptyMessage(2);
                // Shows the main list and hides the second view, undoing an earlier 2104.
                findViewById(R.id.lv_cuopon_list).setVisibility(View.VISIBLE);
                findViewById(R.id.lv_cuopon_list2).setVisibility(View.GONE);
                if (coupons != null && coupons.size() != 0) {
                    // Example: after a bind, refreshing is true, so the page 1 reply clears the
                    // old rows, adds the new ones and sets refreshing back to false. A later
                    // pull-up then appends.
                    if (refreshing) {//绑定后重新加载，应将原数据清空后重新添加
                        coupons.clear();
                        //列表重拉刷新后将此值重置
                        refreshing = false;
                    }
                    List<CouponEntity> _receive = (List<CouponEntity>) msg.obj;
                    coupons.addAll(_receive);
                    adapter.notifyDataSetChanged();
                } else {
                    // When the current list is empty, the received list itself becomes the
                    // adapter's data. refreshing is not reset on this path.
                    coupons = (List<CouponEntity>) msg.obj;
                    adapter = new CouponLvAdapter(CouponActivity.this,
                            coupons, storeName);
                    refreshListView.setAdapter(adapter);
                }
                break;
            case 2104:
                handler.sendEmptyMessage(2);
                // The second view is shown only when nothing is listed. Otherwise the text in
                // msg.obj is shown as a toast and the list stays.
                if (coupons.size() <= 0) {
                    findViewById(R.id.lv_cuopon_list).setVisibility(View.GONE);
                    findViewById(R.id.lv_cuopon_list2).setVisibility(
                            View.VISIBLE);
                } else {
                    String res = (String) msg.obj;
                    ToastUtil.show(this, res);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_coupon_bound:
                // The emptiness check uses the trimmed text, so input of only spaces is refused
                // before any request.
                String coupon_code = codeEditText.getText().toString().trim();
                if (TextUtils.isEmpty(coupon_code)) {
                    ToastUtil.show(CouponActivity.this, "请输入优惠卷号码");
                } else {
                    // 绑定号码
                    if (AppInfo.checkInternet(CouponActivity.this)) {
                        UQIOnLineDatabaseE.getInstance().setCoupon(
                                CouponActivity.this, handler,
                                codeEditText.getText().toString());
                    } else {
                        ToastUtil.show(CouponActivity.this,
                                R.string.network_is_not_connected);
                    }
                }
                break;
            case R.id.btn_coupon_unuse:
                // Same result as the back arrow, so the caller gets one string for both ways out.
                Intent intent1 = new Intent();
                intent1.putExtra("result", storeName + "&M&未使用");
                setResult(RESULT_OK, intent1);
                finish();
                break;
            case R.id.common_title_back:
                Intent intent = new Intent();
                intent.putExtra("result", storeName + "&M&未使用");
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any typed code each time the screen comes back to the front. codeEditText must
        // already have been set by initViews.
        codeEditText.setText("");
    }

}
