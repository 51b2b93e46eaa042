/*
 * Runs the dialog-like screen for exchanging a points-mall item. It closes when touched outside,
 * reads goods_id and member_id from the starting intent, and builds a request map with a fixed
 * exchange count of "1". Pressing sure sends the exchange request to UQIOnLineDatabaseE through
 * the inherited handler. Reply 2021 switches the screen to its success state, and 2022 or 2023 to
 * a failure state showing the reply's text; in both the detail button replaces cancel and sure.
 * That button opens the points history after a success and otherwise just closes.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseE;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 点击积分兑换弹出的选项框
 */
public class MyCreditExchangeActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView cancelButton, sureButton, detailButton;
	private ImageView iconView;
	private TextView successView;
	private String goodsId, memberId;
	private Map<String, String> params = null;
	/**
	 * Sent as exchNum; the code never changes it, so each request exchanges one item.
	 */
	private String exchangeNum = "1";
	/**
	 * 0 until a 2021 reply sets it to 1; the detail button reads it to choose between opening the
	 * history and closing.
	 */
	private int resultState = 0;

	@SuppressLint("NewApi")
	@Override
	protected void initContent(Bundle savedInstanceState) {
		// Touching outside the window finishes the activity.
		setFinishOnTouchOutside(true);
		setContentView(R.layout.activity_main_oneself);

		initViews();

		params = new HashMap<String, String>();
		goodsId = getIntent().getStringExtra("goods_id");
		memberId = getIntent().getStringExtra("member_id");
		// The map is filled once here and every tap on sure reuses it; a missing extra leaves a
		// null value under its key.
		putExchangeParams();
	}

	private void putExchangeParams() {
		params.put("goods_id", goodsId);
		params.put("member_id", memberId);
		params.put("exchNum", exchangeNum);
	}

	private void initViews() {
		// In this layout the hello_world view is hidden and ll_main is shown.
		findViewById(R.id.hello_world).setVisibility(View.GONE);
		findViewById(R.id.ll_main).setVisibility(View.VISIBLE);
		cancelButton = (TextView) findViewById(R.id.tv_mycredit_exchange_cancle);
		sureButton = (TextView) findViewById(R.id.tv_mycredit_exchange_sure);
		detailButton = (TextView) findViewById(R.id.tv_mycredit_exchange_detail);
		iconView = (ImageView) findViewById(R.id.tv_mycredit_exchange_icon);
		successView = (TextView) findViewById(R.id.tv_mycredit_exchange_success);
		cancelButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
	}

	@Override
	protected void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 2021:
			// Marks success so the detail button leads to the history screen.
			resultState = 1;
			cancelButton.setVisibility(View.GONE);
			sureButton.setVisibility(View.GONE);
			detailButton.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.exchange_success);
			successView.setText("兑换成功");
			break;
		// Both failure codes share this state: resultState stays 0 and the detail button,
		// relabelled 确定, only closes the screen.
		case 2022:
		case 2023:
			cancelButton.setVisibility(View.GONE);
			sureButton.setVisibility(View.GONE);
			detailButton.setVisibility(View.VISIBLE);
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.exchangefaild);
			successView.setText((String) msg.obj);
			detailButton.setText("确定");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_mycredit_exchange_cancle:
			finish();
			break;
		case R.id.tv_mycredit_exchange_sure:
			// Each tap sends a new request with the same params; without a network only a toast
			// appears and the buttons stay as they are.
			if (AppInfo.checkInternet(this)) {
				UQIOnLineDatabaseE.getInstance().getMyCreditMallExch(this, handler,
						params);
			} else {
				ToastUtil.show(this, R.string.network_is_not_connected);
			}
			break;
		case R.id.tv_mycredit_exchange_detail:
			// Only after a success does this button open the history screen before closing. After
			// a failure, or before any reply, it just closes.
			if (resultState != 0) {
				Intent intentMyCreditHis = new Intent(this,
						MyCreditHistoryActivity.class);
				// The same member id rule as on the points screen: the saved member_id while
				// CommDatas.isLogining is true, otherwise the id passed in.
				if (CommDatas.isLogining) {
					intentMyCreditHis.putExtra("member_id", SpUtil.getString(this, "member_id", ""));
				} else {
					intentMyCreditHis.putExtra("member_id", memberId);
				}
				startActivity(intentMyCreditHis);
				// Finishing after the history screen starts means going back from it does not
				// return to this screen.
				finish();
			} else {
				finish();
			}
			break;
		}
	}
}
