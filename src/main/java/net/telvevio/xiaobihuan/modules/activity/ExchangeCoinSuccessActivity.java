/*
 * Shows the result of a points exchange: the goods name and point count arrive as string extras on
 * the launching intent and are written into two text views, and tapping checkExchangeRecord opens
 * MyCreditHistoryActivity with a member id. The annotated views are assigned by ButterKnife.bind
 * in onCreate, after super.onCreate returns.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 兑换成功页面
 */
public class ExchangeCoinSuccessActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.goods_info)
    TextView goodsInfo;
    @BindView(R.id.coin_count)
    TextView coinCount;

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_coin_success;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "兑换成功");

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, and setText(null) leaves the view
        // empty.
        goodsInfo.setText(intent.getStringExtra("point_goodsname"));
        // pl_points must be put as a String extra; if the caller stored a number, getStringExtra
        // yields null here.
        coinCount.setText(intent.getStringExtra("pl_points"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.checkExchangeRecord)
    public void onViewClicked() {
        Intent intent = new Intent(this, MyCreditHistoryActivity.class);
        // When CommDatas.isLogining is true, the logged-in member's saved id is sent; when false,
        // the member id is forwarded unchanged from the intent that opened this page.
        if (CommDatas.isLogining)  intent.putExtra("member_id", SpUtil.getString(this, "member_id", ""));
        else intent.putExtra("member_id", getIntent().getStringExtra("member_id"));
        startActivity(intent);
    }
}
