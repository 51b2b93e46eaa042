/*
 * Relative layout holding a left text label that also tracks a select-all flag driven by local
 * broadcasts. Each broadcast on the cart action flips an internal toggle and mirrors it into
 * isTagOfClickEnabled, and every second broadcast also sends the GETALLDATATOSP broadcast. The
 * receiver is registered at construction, unregistered on detach and registered again on reattach,
 * with mReceiverRegistered preventing a double registration.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import net.telvevio.xiaobihuan.R;

/**
 * 左右textView
 */
public class TextViewLAR extends RelativeLayout {
	
	private static final String GETALLDATATOSP = "android.intent.action.CART_BROADCAST_GETALLDATATOSP";//全部选择标记参数广播
	private TextView tvLeft; // 左textView
	/**
	 * Starts false, so broadcasts 1, 2 and 3 move it to true, false and true, and only broadcast 2
	 * sends the update.
	 */
	private boolean mChouldChange = false;//是否应该改变（当前状态是不是全选）
	public boolean isTagOfClickEnabled = false;//是否  全部 选择
	
	private String mBroadTag = "android.intent.action.CART_BROADCAST";//购物车广播
	
	private BroadcastReceiver mItemViewListClickReceiver;
	private IntentFilter mIntentFilter;
	/**
	 * True right after construction, so the first onAttachedToWindow skips registering again.
	 */
	private boolean mReceiverRegistered = false;
	
	public TextViewLAR(Context context) {
		super(context);
		initUI(context);
	}
	public TextViewLAR(Context context, AttributeSet attrs) {
		super(context, attrs);
		initUI(context);
	}

	public TextViewLAR(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initUI(context);
	}

	/**
	 * 初始化
	 * @param context
	 */
	private void initUI(final Context context){
		View.inflate(context, R.layout.textview_left_and_right, this);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		
		
		LocalBroadcastManager localBroadcastManager=LocalBroadcastManager.getInstance(context);
		//把广播注册上，这里你就当service跟activity通信一样，需要注册通道
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(mBroadTag);
		mItemViewListClickReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context arg0, Intent arg1)
			{
				//每收到一次广播切换一次状态，每隔一次发送一次更新数据广播
				if(mChouldChange){//上一个状态的状态是确定要改变的话
					mChouldChange = false;//下一个状态不能改变了
		       		Intent intent = new Intent(GETALLDATATOSP);//发送一个更新数据广播
		       		// Sent with the construction context rather than the context the receiver is
		       		// given.
		       		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				}else{
					mChouldChange = true;//下一个状态可以改变了
				}
	       		setCouldChange(mChouldChange);//更新全选标记
			}
			
		};
		localBroadcastManager.registerReceiver(mItemViewListClickReceiver,intentFilter);
		// Kept so onAttachedToWindow can register the same receiver with the same filter after a
		// detach.
		mIntentFilter = intentFilter;
		mReceiverRegistered = true;
		//-----------------------------------------广播-------------------------------------------------
		
	}

	
	
	
	
	/**
	 * 设置左text的text
	 * @param left
	 */
	public void setTextViewLeft(String left){
		tvLeft.setText(left);
	}
	
	
	
	/**
	 * 设置是否全部选择
	 * @param chouldChange 是否应该改变
	 */
	public void setCouldChange(boolean chouldChange){
		isTagOfClickEnabled = chouldChange;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!mReceiverRegistered && mItemViewListClickReceiver != null) {
			LocalBroadcastManager.getInstance(getContext()).registerReceiver(mItemViewListClickReceiver, mIntentFilter);
			mReceiverRegistered = true;
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		if (mReceiverRegistered) {
			// Unregistering on detach stops the receiver from outliving the view, and clearing the
			// flag lets a later attach register it again.
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mItemViewListClickReceiver);
			mReceiverRegistered = false;
		}
		super.onDetachedFromWindow();
	}
}
