/*
 * Shows the station-mail screen: it sets up the title bar, puts MailFragment into the shop
 * container and, when online, asks UQIOnLineDatabaseB for the first page of mails, with replies
 * coming back through the inherited handler. dispatchMessage reacts to the reply codes by
 * switching which layout is visible, then passes every message on to the base class.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseB;
import net.telvevio.xiaobihuan.common.entity.MailEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.fragment.MailFragment;

public class MailActivity extends BaseActivity {
	/**
	 * The first page, with a page size of 10, is the only page requested here.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private ListView mailListView;
	private TextView titleNameView;
	private LinearLayout titleBackLayout;
	private LinearLayout ordersLayout;
	private RelativeLayout shopLayout;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mail);
		titleBackLayout=(LinearLayout)findViewById(R.id.common_title_back);
		titleBackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		titleNameView=(TextView)findViewById(R.id.common_title_name);
		titleNameView.setText("站内信");
		initViews();
		if (AppInfo.checkInternet(MailActivity.this)) {
			// Message 1 is queued just before the request, and dispatchMessage queues message 2
			// when a 1008 or 1009 reply arrives, so the two messages bracket the request.
			handler.sendEmptyMessage(1);
			UQIOnLineDatabaseB.getInstance().getMails(MailActivity.this,
					handler, pageIndex, pageSize);
		}else {
			ToastUtil.show(MailActivity.this, R.string.network_is_not_connected);
		}
	}

	private void initViews(){
		mailListView= (ListView) findViewById(R.id.lv_mail);
		ordersLayout = (LinearLayout) findViewById(R.id.orderss);
		shopLayout = (RelativeLayout) findViewById(R.id.shop);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		// 列表与删除由 MailFragment 完成
		getSupportFragmentManager().beginTransaction().replace(R.id.shop, new MailFragment()).commit();
	}
	@Override
	protected void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1008:
			handler.sendEmptyMessage(2);
			MailEntity mailEntity = (MailEntity) msg.obj;
			break;
		case 1009:
			handler.sendEmptyMessage(2);
			// Code 1009 hides the mail container and shows the orders layout in its place.
			shopLayout.setVisibility(View.GONE);
			ordersLayout.setVisibility(View.VISIBLE);
			break;
		case 1332:
			String tmp = (String)msg.obj;
			// A "0" payload and a missing (null) payload both reveal the orders layout. Putting
			// "0".equals first means a null payload does not throw.
			if("0".equals(tmp)|| tmp == null){
				findViewById(R.id.orderss).setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
		// This runs after every case, including unknown codes, so the base class still sees each
		// message.
		super.dispatchMessage(msg);
	}
	
}
