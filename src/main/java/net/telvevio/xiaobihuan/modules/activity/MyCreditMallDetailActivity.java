/*
 * Shows a single points-mall item: its image, name, points value, short description and HTML body.
 * initContent binds the views, reads goods_id and member_id from the intent and, when online,
 * requests the detail with those two values. dispatchMessage fills the views from the 2011 result,
 * or shows a toast for codes 2012 and 2013. The exchange button passes the same two ids on to
 * ExchangeCoinAddressActivity.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.HashMap;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseE;
import net.telvevio.xiaobihuan.common.entity.MyCreditMallDetailEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 积分商城详情页
 */
@SuppressLint("HandlerLeak")
public class MyCreditMallDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * goodsId and memberId both come from intent extras and are passed unchanged to the request
     * and to the address screen.
     */
    private String goodsId;
    private String memberId;

    private MyCreditMallDetailEntity goodsEntity;         // 积分商品详情
    private Button exchangeButton;                                                 // 商品兑换按钮
    private TextView pointsView;                                                   // 所拥有的积分数
    private PullToRefreshListView listView;

    private ImageView imageView;                                                   // 顶部商品元素
    private TextView nameView;
    private RelativeLayout smallLayout;                                            // 放入商品描述据行
    private TextView abstractView;                                                 // 放入商品描述的
    private WebView declareView;                                                   // 放入商品简介的

    private LinearLayout hiddenLayout;                                             // 不用的隐藏掉

    private Map<String, String> requestParams = null;  // 网络请求参数

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.common_activity_details3);

        // The views are bound before any request is sent, so dispatchMessage can fill them as soon
        // as a result arrives.
        initViews();

        goodsId = getIntent().getStringExtra("goods_id");
        memberId = getIntent().getStringExtra("member_id");

        requestParams = new HashMap<String, String>();

        if (AppInfo.checkInternet(this)) {
            // The parameters are built only on the online path, after goodsId and memberId have
            // been read above. This way the request never carries unset ids from this activity.
            buildRequestParams();
            UQIOnLineDatabaseE.getInstance().getMyCreditMallDetail(this, handler, requestParams);
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Writes goods_id and member_id into requestParams again. The map must already exist when
        // this runs, or the put calls throw a NullPointerException.
        buildRequestParams();
    }

    // 初始化控件
    private void initViews() {

        findViewById(R.id.ll_details_mycreadit_mall).setVisibility(View.VISIBLE);
        // 隐藏标题栏
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.i_details_image).setVisibility(View.GONE);// 原详情顶部商品图片
        findViewById(R.id.i_details_buy).setVisibility(View.GONE);
        findViewById(R.id.i_details_btn).setVisibility(View.GONE);
        findViewById(R.id.tv_title_child_horizontal).setVisibility(View.GONE);
        findViewById(R.id.tv_title_horizontal).setVisibility(View.GONE);

        hiddenLayout = (LinearLayout) findViewById(R.id.lls);
        hiddenLayout.setVisibility(View.GONE);
        exchangeButton = (Button) findViewById(R.id.tv_mycreadit_num_btn);

        imageView = (ImageView) findViewById(R.id.i_mall_details_image);    // 商品图片
        imageView.setVisibility(View.VISIBLE);
        nameView = (TextView) findViewById(R.id.tv_mall_details_small_name);
        nameView.setVisibility(View.VISIBLE);
        // An alpha of 200 out of 255 makes the name strip partly transparent over the image.
        nameView.getBackground().setAlpha(200);     // 设置透明
        smallLayout = (RelativeLayout) findViewById(R.id.rl_mall_details_small);
        smallLayout.setVisibility(View.VISIBLE);

        findViewById(R.id.comm_goods_mycredit).setVisibility(View.VISIBLE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        exchangeButton.setOnClickListener(this);

        abstractView = (TextView) findViewById(R.id.rl_mycreaditmall_abstract);
        declareView = (WebView) findViewById(R.id.rl_mycreaditmall_declare);

        pointsView = (TextView) findViewById(R.id.tv_mycreadit_num);

        TextView titleText = (TextView) findViewById(R.id.common_title_name);
        titleText.setText("商品详情");

        TextView ruleView = (TextView) findViewById(R.id.rl_mycredit_rule);
        ruleView.setText("积分规则");
        ruleView.setOnClickListener(this);
    }

    // 构建网络请求参数
    private void buildRequestParams() {
        requestParams.put("goods_id", goodsId);
        requestParams.put("member_id", memberId);
    }

    // 消息处理
    @Override
    protected void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            // 商品详情请求成功
            case 2011:
                // For code 2011, msg.obj carries the MyCreditMallDetailEntity that fills every
                // field below.
                goodsEntity = (MyCreditMallDetailEntity) msg.obj;
                BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();
                bitmapDisplayConfig.setShowOriginal(false);
                // If the image fails to load, icon_default_small is shown in its place.
                bitmapDisplayConfig.setLoadFailedDrawable(getResources().getDrawable(R.drawable.icon_default_small));
                BitmapUtils bitmapUtils = new BitmapUtils(MyCreditMallDetailActivity.this);
                bitmapUtils.display(imageView, goodsEntity.getPgoods_image_path(), bitmapDisplayConfig);
                imageView.setVisibility(View.VISIBLE);
                // pointsView shows the value from getPgoods_points of this item.
                pointsView.setText(goodsEntity.getPgoods_points());
                nameView.setText(goodsEntity.getPgoods_name());
                // An empty or null description hides both its heading row and the text view.
                if (!TextUtils.isEmpty(goodsEntity.getPgoods_description())) {
                    abstractView.setText(goodsEntity.getPgoods_description());       // 商品简介
                } else {
                    // 不显示标识
                    findViewById(R.id.rl_mycreaditmall_abs).setVisibility(View.GONE);
                    abstractView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(goodsEntity.getPgoods_body())) {
                    // The body is rendered as HTML in UTF-8. When it is empty, its heading row and
                    // the WebView are hidden instead.
                    declareView.loadDataWithBaseURL(null, goodsEntity.getPgoods_body(), "text/html", "UTF-8", null);  // 商品说明
                    declareView.setVisibility(View.VISIBLE);
                } else {
                    // 不显示标识
                    findViewById(R.id.rl_mycreaditmall_decl).setVisibility(View.GONE);
                    declareView.setVisibility(View.GONE);
                }
                break;
            case 2012:
                // Code 2012 only shows a toast and leaves the views as they were set up by
                // initViews.
                ToastUtil.show(this, "请求成功但没有数据");
                break;
            // 网络请求失败
            case 2013:
                String message = (String) msg.obj;
                // For code 2013, msg.obj is the error text.
                ToastUtil.show(this, message);
                break;
            default:
                break;
        }
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            case R.id.tv_mycreadit_num_btn:
                Intent intent = new Intent(this, ExchangeCoinAddressActivity.class); // 提交地址
                intent.putExtra("goods_id", goodsId);
                intent.putExtra("member_id", memberId);
                // FLAG_ACTIVITY_NO_HISTORY keeps the address screen off the back stack once the
                // user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
                break;
            case R.id.rl_mycredit_rule:
                Intent intentMyCreditRule = new Intent(this, MyCreditRuleActivity.class);
                startActivity(intentMyCreditRule);
                break;
            default:
                break;
        }
    }

    // 加载文字描述和图片
    private void loadDeclare(final String html) {
        Handler mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0x101) {
                    declareView.loadDataWithBaseURL(null, html, "text/html",
                            "utf-8", null);
                    if (html.contains("img")) {
                        declareView.getSettings().setUseWideViewPort(true);
                        declareView.getSettings().setLoadWithOverviewMode(true);
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

}
