/*
 * Renders the signed-in user's account page and routes its many entries to other screens.
 * initViews first runs initView, which finds views, wires clicks and builds the customer-service
 * popup; it then registers a local broadcast receiver for the message badge and binds ButterKnife.
 * Each onResume requests basic info and coupon/gift counts when logged in, and resets the masked
 * exchange panel. Replies arrive as Message codes in dispatchMessage, which fills the header and
 * starts follow-up requests. Most clicks are gated on the membership state string stored under
 * Constant.STATE: "1" asks to upgrade, "2" proceeds, "3" reports a pending review, anything else
 * asks to upgrade.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lzy.okgo.model.Response;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.c.ImDataParser;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseG;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseREC;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.adapter.CustomerServiceAdapter;
import net.telvevio.xiaobihuan.common.bean.BarterInfoBean;
import net.telvevio.xiaobihuan.common.entity.AddressEntity;
import net.telvevio.xiaobihuan.common.entity.CouponEntity;
import net.telvevio.xiaobihuan.common.entity.CustomerServiceEntity;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.entity.MyCreditGetHisEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.MemberAlert;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.UIUtils;
import net.telvevio.xiaobihuan.common.view.CircleImageView;
import net.telvevio.xiaobihuan.common.view.CircleView;
import net.telvevio.xiaobihuan.common.view.RegisterSuccessDialog;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.activity.BacklogListActivity;
import net.telvevio.xiaobihuan.modules.activity.BrowsingHistoryActivity;
import net.telvevio.xiaobihuan.modules.activity.GiftListActivity;
import net.telvevio.xiaobihuan.modules.activity.LoginActivity2;
import net.telvevio.xiaobihuan.modules.activity.MineCouponListActivity;
import net.telvevio.xiaobihuan.modules.activity.MineLoanOrderActivity;
import net.telvevio.xiaobihuan.modules.invoice.activity.InvoiceAdministrationActivity;
import net.telvevio.xiaobihuan.modules.activity.MineAddressActivity;
import net.telvevio.xiaobihuan.modules.activity.MyAdvanceBuyListActivity;
import net.telvevio.xiaobihuan.modules.activity.MyCreditActivity;
import net.telvevio.xiaobihuan.modules.activity.PersonalInfoActivity;
import net.telvevio.xiaobihuan.modules.activity.ReturnOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.SelectServiceActivity;
import net.telvevio.xiaobihuan.modules.activity.SettingActivity;
import net.telvevio.xiaobihuan.modules.activity.ShareActivity;
import net.telvevio.xiaobihuan.modules.activity.ShareWebActivity;
import net.telvevio.xiaobihuan.modules.activity.SupplierStoerListActivity;
import net.telvevio.xiaobihuan.modules.activity.UpgradeMembershipActivity;
import net.telvevio.xiaobihuan.modules.activity.WebviewActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.MineEnquiryActivity;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.modules.returngoods.activity.ApplyReturnGoodsActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;
import net.telvevio.xiaobihuan.other.hxim.ui.MessageActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HandlerLeak is suppressed for the anonymous Handler built in loadCouponAndGiftCount, which holds
 * a reference to this fragment until its reply is handled.
 */
@SuppressLint({"NewApi","HandlerLeak"})
public class PersonalFragment extends BaseFragmentByGushi implements OnClickListener{
	private static final String TAG = "PersonalFragment";
	private View rootView2;
	private String unusedTextA;  //--------------未使用
	private TextView nameTextView,phoneTextView;
	private TextView certificationButton;
	private String unusedTextB;
	private String phoneNumber;
	private TextView memberTitleTextView;
	private LinearLayout personalLayout;
	// These codes must stay final with constant initializers; requestCodeOnlineKf is used as a
	// case label in dispatchMessage, and Java only allows constant expressions there.
	private final int requestCodeSuccess = 1000;
	private final int requestCodeFailure = 1002;
	private final int requestCodeOnlineKf = 1004;
	private LinearLayout onlineKfLayout;
	private TextView namePhoneTextView,creditTextView, couponTextView;
	// Shared query map for the credit-history request in dispatchMessage case 1333. Every reply
	// overwrites the same four keys, so the map never grows.
	private Map<String, String> requestParams = new HashMap<String, String>();
	private int page = 1;

	@BindView(R.id.shareImageV)  ImageView shareImageV;

	// 客服
	private ListView kufuListView;
	private RegisterSuccessDialog registerSuccessDialog;
	private CustomerServiceAdapter customerServiceAdapter;
	private PopupWindow kufuPopupWindow;
	// The IM username of the service picked in the popup. The 3002 case reads it to open the chat,
	// so the item click listener must set it first.
	private String selectedServerName = "";
	// The single list object shared by customerServiceAdapter and by the item click listener,
	// which indexes it by list position.
	private ArrayList<CustomerServiceEntity> customerServiceList = new ArrayList<CustomerServiceEntity>();
	// Number dialled by the ll_phone entry. It is set only when a 1333 reply is handled.
	private String serviceMobile;
	private CircleView unreadBadgeView;
	private String unusedTextC = "";
	@BindView(R.id.iv_my_avatar) CircleImageView Avatar;
	@BindView(R.id.ll_my_enquiry) RelativeLayout llMyEnquiry;
	@BindView(R.id.button_mine_coin) LinearLayout button_mine_coin;
	@BindView(R.id.textView_mine_coin) TextView mine_coin_tv;
	@BindView(R.id.textView_mine_couponNumber) TextView couponNumberTextView;
	@BindView(R.id.textView_mine_giftListNumber) TextView giftListNumberTextView;
	@BindView(R.id.allChargeMoney) TextView allChargeMoney; /*总充值金额*/
	@BindView(R.id.barter_target) TextView barterTarget; /*以换目标*/
	@BindView(R.id.barter_period) TextView barterPeriod; /*以换周期*/
	@BindView(R.id.barter_info) RelativeLayout barter_info; /*以换信息面板*/
	@BindView(R.id.view_barter_info) ImageView view_barter_info; /*以换信息面板*/
	@BindView(R.id.expire_date_tv) TextView expire_date_tv; /*已过期*/
	// Registered in initViews and released in onDestroy.
	LocalBroadcastManager localBroadcastManager;
	private AddressEntity addressInfo;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_myself;
	}

	@Override
	protected void initViews() {
		initView();
		boolean isLogined = SpUtil.getBoolean(getActivity(), Constant.isLogined,
				false);
		if (isLogined) {
			// The count request is sent before ButterKnife.bind runs. For that reason, its handler
			// checks the bound TextViews for null.
			loadCouponAndGiftCount();
		}
		// Cleared before any basic-info reply arrives, the same way case 1333 clears it, so the
		// avatar check there starts from false.
		CommDatas.isUploadAvater = false;

		localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_message_notifi");
		localBroadcastManager.registerReceiver(messageReceiver, intentFilter);
		// Constant.isCirShow survives recreation of the fragment, so a notification received
		// earlier turns the badge back on when the view is rebuilt.
		if (Constant.isCirShow) {
			unreadBadgeView.setVisibility(View.VISIBLE);
			unreadBadgeView.setBackgroundColor(Color.RED);
			unreadBadgeView.setText("");
		}
		ButterKnife.bind(this,rootView2);
		shareImageV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					Intent intent = new Intent(getActivity(), ShareWebActivity.class);
					startActivity(intent);
			}
		});

	}
	// Turns the badge on when a local "action_message_notifi" broadcast arrives. It also sets
	// Constant.isCirShow, so a later initViews restores the badge.
	BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("action_message_notifi")) {
				Constant.isCirShow = true;
				unreadBadgeView.setVisibility(View.VISIBLE);
				unreadBadgeView.setBackgroundColor(Color.RED);
				unreadBadgeView.setText("");
			}
		}
	};

	// Counts all unread IM messages except those in chat rooms. For example, 7 unread in total,
	// with chat-room conversations holding 2 and 1, gives 7 - (2 + 1) = 4.
	public int getUnreadMessageCount() {
		int unreadMsgCountTotal = 0;
		int chatroomUnreadMsgCount = 0;
		unreadMsgCountTotal = EMClient.getInstance().chatManager()
				.getUnreadMsgsCount();
		for (EMConversation conversation : EMClient.getInstance()
				.chatManager().getAllConversations().values()) {
			if (conversation.getType() == EMConversation.EMConversationType.ChatRoom)
				chatroomUnreadMsgCount = chatroomUnreadMsgCount
						+ conversation.getUnreadMsgCount();
		}
		return unreadMsgCountTotal - chatroomUnreadMsgCount;
	}

	// Shows the coupon and gift counts. The request gets its own Handler, so its 1601 and 1602
	// codes are handled here and never reach dispatchMessage, where 1601 means something else.
	private void loadCouponAndGiftCount() {
		UQIOnLineDatabaseC.getInstance().getCouponAndGiftNumberReq(getActivity(),
				new Handler() {
					@Override
					public void handleMessage(android.os.Message msg) {
						String resulutStr;
						switch (msg.what) {
							case 1601:
								resulutStr = String.valueOf(msg.obj);
								try {
									// The reply must be a JSON object with cp_cnt and jp_cnt. If
									// either key is missing, getString throws, and the network
									// toast is shown instead.
									JSONObject json_1 = new JSONObject(
											resulutStr);
									String cp_cnt = json_1.getString("cp_cnt");
									if (couponNumberTextView != null) {
										couponNumberTextView.setText(cp_cnt);
									}
									String jp_cnt = json_1.getString("jp_cnt");
									if (giftListNumberTextView != null) {
										giftListNumberTextView.setText(jp_cnt);
									}
								} catch (JSONException e1) {
									ToastUtil.showShort(getActivity(),"网络异常，请检查您的网络哦");
								}
								break;
							// On 1602, msg.obj carries the error text shown to the user.
							case 1602:
								ToastUtil.showShort(getActivity(), String.valueOf(msg.obj));
								break;
							default:
								break;
						}
					};
				});
	}
	@Override
	public void onResume() {
		super.onResume();
		if (SpUtil.getBoolean(getActivity(), Constant.isLogined, false)) {
			UQIOnLineDatabaseC.getInstance().getBasicInfos(getActivity(), handler);
			loadCouponAndGiftCount();
		} else {
			// Not logged in: the header becomes a login prompt. The member views are hidden and
			// the button opens LoginActivity2.
			memberTitleTextView.setText("您尚未登录账户");
			certificationButton.setVisibility(View.VISIBLE);
			personalLayout.setVisibility(View.GONE);
			certificationButton.setText("点击登录");
			certificationButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getActivity(),
							LoginActivity2.class);
					startActivity(intent);
				}
			});
		}
		// The "********" text is the masked state that view_barter_info() tests to decide whether
		// to load the amount or hide it again. Resetting it here masks the total on every resume.
		allChargeMoney.setText("********");
		view_barter_info.setImageResource(R.mipmap.eye_close);
		// The exchange panel shows only when the stored "is_barter" flag equals 是. Only in that
		// case is loadBarterInfo requested.
		if (TextUtils.equals(SpUtil.getString(getActivity(), "is_barter", ""),"是")){
			barter_info.setVisibility(View.VISIBLE);
			loadBarterInfo();
		}else {
			barter_info.setVisibility(View.GONE);
		}


	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in initViews, so the receiver stops getting broadcasts once
		// the fragment is gone.
		localBroadcastManager.unregisterReceiver(messageReceiver);
	}

	protected void initView() {
		// getView() returns the inflated layout, so this must run after the view exists. Every
		// lookup below depends on it.
		rootView2 = getView();
		nameTextView = (TextView) rootView2.findViewById(R.id.tv_my_name);
		phoneTextView = (TextView) rootView2.findViewById(R.id.tv_phone);
		memberTitleTextView = (TextView) rootView2
				.findViewById(R.id.memberTitle);
		personalLayout = (LinearLayout) rootView2
				.findViewById(R.id.ll_personal);
		certificationButton = (TextView) rootView2
				.findViewById(R.id.btn_certification);
		namePhoneTextView = (TextView) rootView2
				.findViewById(R.id.tv_my_name_phone);
		creditTextView = (TextView) rootView2.findViewById(R.id.tv_my_credit);
		couponTextView = (TextView) rootView2.findViewById(R.id.tv_my_coupon);

		unreadBadgeView = (CircleView) rootView2.findViewById(R.id.circletextview);
		// All these rows share this fragment as their click listener. onClick tells them apart by
		// view id.
		rootView2.findViewById(R.id.ll_my_integral).setOnClickListener(this);
		rootView2.findViewById(R.id.ll_my_history).setOnClickListener(this);
		rootView2.findViewById(R.id.ll_my_message).setOnClickListener(this);
		onlineKfLayout = (LinearLayout) rootView2.findViewById(R.id.ll_online_kf);
		onlineKfLayout.setOnClickListener(this);
		rootView2.findViewById(R.id.ll_phone).setOnClickListener(this);
		rootView2.findViewById(R.id.rel_vin).setOnClickListener(this);

		rootView2.findViewById(R.id.rl_my_loan).setOnClickListener(this);
		rootView2.findViewById(R.id.ll_my_payment).setOnClickListener(this);
		rootView2.findViewById(R.id.ll_order_all).setOnClickListener(this);
		rootView2.findViewById(R.id.ll_my_delivery).setOnClickListener(this);
		rootView2.findViewById(R.id.ll_my_receive).setOnClickListener(this);
		rootView2.findViewById(R.id.ll_my_refund).setOnClickListener(this);
		rootView2.findViewById(R.id.ll_return_good).setOnClickListener(this);
		rootView2.findViewById(R.id.ll_my_supplier).setOnClickListener(this);
		rootView2.findViewById(R.id.ll_my_buyList).setOnClickListener(this);
		rootView2.findViewById(R.id.ll_my_address).setOnClickListener(this);
		rootView2.findViewById(R.id.ll_my_invoice).setOnClickListener(this);
		rootView2.findViewById(R.id.ll_return_applications).setOnClickListener(this);
		rootView2.findViewById(R.id.rl_return_goodslist).setOnClickListener(this);
		rootView2.findViewById(R.id.ll_my_setting).setOnClickListener(this);
		rootView2.findViewById(R.id.logout).setOnClickListener(this);
		rootView2.findViewById(R.id.jiyajian).setOnClickListener(this);
		rootView2.findViewById(R.id.waixiaodingdan).setOnClickListener(this);
		rootView2.findViewById(R.id.waixiaojilu).setOnClickListener(this);
		view_barter_info.setOnClickListener(this);
		initPopupWindow();
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
			case 1333:
				// Case 1333 is the basic-info reply. member_id is stored so that the
				// ll_my_integral entry can pass it on to MyCreditActivity.
				addressInfo = (AddressEntity) msg.obj;
				SpUtil.putString(getActivity(),"member_id",addressInfo.getMember_id());
				String member_title = addressInfo.getMember_title();
				AddressEntity.StaffInfo staffInfo = addressInfo
						.getStaffInfo();
				String  staff_name= staffInfo.getStaff_name();
				String staff_mobile = staffInfo.getStaff_mobile();
				serviceMobile = addressInfo.getService_mobile();
				String member_points = addressInfo.getMember_points(); //我的币币
				// An empty or null points value is shown as "0" rather than left blank.
				if (TextUtils.isEmpty(member_points)){
					member_points = "0";
				}
				mine_coin_tv.setText(member_points);
				// The membership state comes from stored preferences, not from this reply. The
				// header therefore reflects whatever state was last saved.
				String memberState = SpUtil.getString(getActivity(),
						Constant.STATE, "");
				// State "1": the account is not yet certified. The header shows the staff mobile,
				// and the button opens UpgradeMembershipActivity.
				if (TextUtils.equals("1", memberState)) {
					memberTitleTextView
							.setText(TextUtils.isEmpty(staff_mobile) ? ""
									: staff_mobile);
					certificationButton.setVisibility(View.VISIBLE);
					personalLayout.setVisibility(View.GONE);
					certificationButton.setText("会员认证");
					certificationButton
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(getActivity(),
											UpgradeMembershipActivity.class);
									startActivity(intent);
								}
							});
				} else if (TextUtils.equals("2", memberState)) {
					memberTitleTextView
							.setText(TextUtils.isEmpty(member_title) ? ""
									: member_title);
					nameTextView
							.setText(TextUtils.isEmpty(staff_name) ? ""
									: staff_name);
					phoneTextView
							.setText(TextUtils.isEmpty(staff_mobile) ? ""
									: staff_mobile);
					certificationButton.setVisibility(View.GONE);
					personalLayout.setVisibility(View.VISIBLE);
				} else if (TextUtils.equals("3", memberState)) {
					memberTitleTextView
							.setText(TextUtils.isEmpty(staff_mobile) ? ""
									: staff_mobile);
					certificationButton.setVisibility(View.VISIBLE);
					personalLayout.setVisibility(View.GONE);
					certificationButton.setText("信息审核中");
				} else if (TextUtils.equals("4", memberState)) {
					memberTitleTextView
							.setText(TextUtils.isEmpty(staff_mobile) ? ""
									: staff_mobile);
					certificationButton.setVisibility(View.VISIBLE);
					personalLayout.setVisibility(View.GONE);
					certificationButton.setText("审核被拒,请重新提交");
					certificationButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(),
									UpgradeMembershipActivity.class);
							getActivity().startActivity(intent);
						}
					});
				} else {
					memberTitleTextView.setText("您尚未登录账户");
					certificationButton.setVisibility(View.VISIBLE);
					personalLayout.setVisibility(View.GONE);
					certificationButton.setText("点击登录");
					certificationButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(getActivity(),
									LoginActivity2.class);
							startActivity(intent);
						}
					});
				}
				CommDatas.isUploadAvater = false;
				String avatar = SpUtil.getString(getActivity(),Constant.AVATAR,"");
				// Asks for the first page of type "3" credit history, with up to 1000 rows per
				// page. The reply comes back as 11901 or 11902.
				requestParams.put("page",  "1");
				requestParams.put("member_id", addressInfo.getMember_id());
				requestParams.put("type", "3");
				requestParams.put("pagesize", "1000");
				/*-----------------会员积分--------------*/
				UQIOnLineDatabaseD.getInstance().getMyCreditGetHis(getActivity(), handler, requestParams);
				if (TextUtils.equals(avatar,addressInfo.getMember_avatar()) && CommDatas.isUploadAvater){
					return;
				}
				// Stores the server's avatar URL and loads it through Glide with a placeholder.
				// The getActivity() check skips loading when the fragment is no longer attached as
				// the reply arrives.
				SpUtil.putString(getActivity(),Constant.AVATAR,addressInfo.getMember_avatar());
				if (getActivity()!=null){
					Glide.with(getActivity()).load(addressInfo.getMember_avatar())
							.asBitmap().placeholder(R.mipmap.avatar_default).into(Avatar);
				}
				break;

			// Case 1334 is the basic-info failure. The page falls back to the login prompt and
			// shows the text carried in msg.obj.
			case 1334:
				handler.sendEmptyMessage(2);
				final String Tms1 = (String) msg.obj;
				memberTitleTextView.setText("您尚未登录账户");
				certificationButton.setVisibility(View.VISIBLE);
				personalLayout.setVisibility(View.GONE);
				certificationButton.setText("点击登录");
				certificationButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(getActivity(),
								LoginActivity2.class);
						startActivity(intent);
					}
				});
				ToastUtil.showShort(getActivity(), Tms1);
				break;

			/*-----------------我的积分--------------*/
			case 11901:
				MyCreditGetHisEntity lst = (MyCreditGetHisEntity) msg.obj;
				creditTextView.setText("积分：" + lst.getMember_points());
				handler.sendEmptyMessage(2);
				break;
			case 11902:
				creditTextView.setText("积分：0");
				break;

			/*-----------------去聊天--------------*/
			case 3002:
				Intent intent = new Intent(getActivity(), ChatActivity.class);
				intent.putExtra("chatType", 1);
				intent.putExtra("userId", ""+selectedServerName);
				intent.putExtra("fragmentType", "");
				startActivity(intent);
				break;
			case 2103:
				// The coupon label shows the number of entries in the list, not a count field.
				List<CouponEntity> lst2 = (List<CouponEntity>) msg.obj;
				couponTextView.setText("优惠券：" + lst2.size());
				break;


			/*----------------- 顶部聊天的角标--------------*/
			case 2051:
				// For example, "-2" passes the pattern but is neither above nor equal to zero. The
				// badge is therefore left as it was.
				String smsNum = (String) msg.obj;

				// matches() has to cover the whole string, so this accepts one or more digits
				// with an optional sign. "5", "+3" or "12" can turn the badge on.
				Pattern pattern = Pattern.compile("^[-+]?[0-9]+");
				if (pattern.matcher(smsNum).matches()) {
					if (CHGUtils.parseInt(smsNum) > 0) {
						unreadBadgeView.setVisibility(View.VISIBLE);
						unreadBadgeView.setBackgroundColor(Color.RED);
					}
				}
				// This check runs even when the pattern did not match, so it relies on
				// CHGUtils.parseInt for non-numeric text.
				if (CHGUtils.parseInt(smsNum) == 0) {
					unreadBadgeView.setVisibility(View.GONE);
				}
				break;
			case 2052:
				unreadBadgeView.setVisibility(View.GONE);
				break;

			case 1703:
				handler.sendEmptyMessage(2);
				break;
			// This 1601 is distinct from the one in loadCouponAndGiftCount. Only messages sent
			// through handler reach here, and they trigger UIUtils.login.
			case 1601:
				UIUtils.login(getActivity(), handler);
				break;
			// the platform's customer services asked for by ll_online_kf, offered in the popup
			case requestCodeOnlineKf:
				List<CustomerServiceEntity> services = ImDataParser.getInstance().parseCustomerServiceList((String) msg.obj);
				// On a null or empty list, a toast is shown and the popup stays closed.
				if (services == null || services.size() == 0) {
					ToastUtil.show(getActivity(), getString(R.string.get_im_list_failed));
					break;
				}
				// The list is refilled in place rather than replaced, because both the adapter and
				// the item click listener hold this same list object.
				customerServiceList.clear();
				customerServiceList.addAll(services);
				customerServiceAdapter.notifyDataSetChanged();
				showPopupWindow(onlineKfLayout);
				break;
		}
	}

	@Override
	public void onClick(View arg0) {
		Intent intent;
		// Settings is handled before the login gate, so it opens even when logged out.
		if (arg0.getId() == R.id.ll_my_setting) {
			intent = new Intent(getActivity(), SettingActivity.class);
			intent.putExtra("phone", phoneNumber);
			startActivity(intent);
			return;
		}
		// Every other entry requires MemberAlert.isLoginTipAndMember to pass. Otherwise the click
		// is dropped.
		if (!MemberAlert.isLoginTipAndMember(getActivity())) {  // 未登录
			return;
		}
		switch (arg0.getId()) {
			case R.id.ll_my_buyList:
				if (TextUtils.equals("1",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showUpgradeMemberDialog();
				} else if (TextUtils.equals("2",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					startActivity(new Intent(getActivity(), MyAdvanceBuyListActivity.class));
				} else if (TextUtils.equals("3",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showAuditPendingDialog();
				} else {
					showUpgradeMemberDialog();
				}
				break;
			case R.id.ll_my_address:
				if (TextUtils.equals("1",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showUpgradeMemberDialog();
				} else if (TextUtils.equals("2",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					startActivity(new Intent(getActivity(), MineAddressActivity.class));
				} else if (TextUtils.equals("3",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showAuditPendingDialog();
				} else {
					showUpgradeMemberDialog();
				}
				break;
			case R.id.ll_my_history:
				intent = new Intent(getActivity(), BrowsingHistoryActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_my_supplier:
				Navigator.openSupplierStoreListFromFragment(this, 0, SupplierStoerListActivity.SUPPLIER_LIST);
				break;
			case R.id.ll_my_integral:
				Intent intentT = new Intent(getActivity(),
						MyCreditActivity.class);
				intentT.putExtra("member_id", SpUtil.getString(getActivity(),
						"member_id", ""));
				startActivity(intentT);
				break;
			case R.id.ll_my_message:
				if (TextUtils.equals("1",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showUpgradeMemberDialog();
				} else if (TextUtils.equals("2",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					// Logs in to the IM client with the stored credentials, then loads the profile
					// and opens MessageActivity. A failed login only shows a toast.
					String username = SpUtil.getString(getActivity(), CommDatas.HXUSERNAME, "");
					String password = SpUtil.getString(getActivity(), CommDatas.HXPWD, "");
					EMClient.getInstance().login(username, password, new EMCallBack() {
						@Override
						public void onSuccess() {
							HXHelper.getInstance().getUserProfileManager()
									.asyncGetCurrentUserInfo(getActivity());
							Intent intenth = new Intent(getActivity(), MessageActivity.class);
							getActivity().startActivity(intenth);
						}

						@Override
						public void onProgress(int progress, String status) {
						}

						@Override
						public void onError(int code, String message) {
							ToastUtil.show(getActivity(), "服务异常，请稍后重试");
						}
					});
				} else if (TextUtils.equals("3",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showAuditPendingDialog();
				} else {
					showUpgradeMemberDialog();
				}
				break;
			case R.id.ll_order_all: // 所有订单
				if (TextUtils.equals("1",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showUpgradeMemberDialog();
				} else if (TextUtils.equals("2",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					intent = new Intent(getActivity(), OrderActivity.class);
					// The ordertype extra selects the list in OrderActivity: 0 all, 1 awaiting
					// payment, 2 awaiting delivery, 3 awaiting receipt, 4 refunds. The
					// ll_return_applications entry also uses 4.
					intent.putExtra("ordertype", 0);
					startActivity(intent);
				} else if (TextUtils.equals("3",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showAuditPendingDialog();
				} else {
					showUpgradeMemberDialog();
				}
				break;
			case R.id.ll_my_payment:
				if (TextUtils.equals("1",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showUpgradeMemberDialog();
				} else if (TextUtils.equals("2",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					intent = new Intent();
					intent.setClass(getActivity(), OrderActivity.class);
					intent.putExtra("ordertype", 1);
					startActivity(intent);
				} else if (TextUtils.equals("3",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showAuditPendingDialog();
				} else {
					showUpgradeMemberDialog();
				}
				break;
			case R.id.ll_my_delivery:
				if (TextUtils.equals("1",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showUpgradeMemberDialog();
				} else if (TextUtils.equals("2",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					intent = new Intent(getActivity(), OrderActivity.class);
					intent.putExtra("ordertype", 2);
					startActivity(intent);
				} else if (TextUtils.equals("3",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showAuditPendingDialog();
				} else {
					showUpgradeMemberDialog();
				}
				break;
			case R.id.ll_my_receive:
				if (TextUtils.equals("1",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showUpgradeMemberDialog();
				} else if (TextUtils.equals("2",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					intent = new Intent(getActivity(), OrderActivity.class);
					intent.putExtra("ordertype",3);
					startActivity(intent);
				} else if (TextUtils.equals("3",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showAuditPendingDialog();
				} else {
					showUpgradeMemberDialog();
				}
				break;
			case R.id.ll_my_invoice:
				Intent intent1 = new Intent(getContext(), InvoiceAdministrationActivity.class);
				startActivity(intent1);
				break;
			case R.id.ll_my_refund:
				if (TextUtils.equals("1",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showUpgradeMemberDialog();
				} else if (TextUtils.equals("2",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					intent = new Intent(getActivity(), OrderActivity.class);
					intent.putExtra("ordertype", 4);
					startActivity(intent);
				} else if (TextUtils.equals("3",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showAuditPendingDialog();
				} else {
					showUpgradeMemberDialog();
				}
				break;
			case R.id.ll_return_good:
				intent = new Intent(getActivity(),
						ApplyReturnGoodsActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_return_applications: // 退货申请
				if (TextUtils.equals("1",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showUpgradeMemberDialog();
				} else if (TextUtils.equals("2",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					intent = new Intent(getActivity(), OrderActivity.class);
					intent.putExtra("ordertype", 4);
					startActivity(intent);
				} else if (TextUtils.equals("3",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showAuditPendingDialog();
				} else {
					showUpgradeMemberDialog();
				}
				break;
			case R.id.rl_return_goodslist: //退货记录
				if (TextUtils.equals("1",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showUpgradeMemberDialog();
				} else if (TextUtils.equals("2",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					intent = new Intent(getActivity(), ReturnOrderActivity.class);
					intent.putExtra("ordertype", 0);
					startActivity(intent);
				} else if (TextUtils.equals("3",
						SpUtil.getString(getActivity(), Constant.STATE, ""))) {
					showAuditPendingDialog();
				} else {
					showUpgradeMemberDialog();
				}
				break;
			case R.id.ll_online_kf: // 获取客服列表
				// Asks for the service list with requestCodeOnlineKf. The requestCodeOnlineKf case
				// in dispatchMessage fills the popup and shows it under this row.
				UQIOnLineDatabaseREC.getInstance().getIMList(getActivity(),handler, "2", "", requestCodeOnlineKf);
				break;
			case R.id.ll_phone: { // 电话
				String permission = "android.permission.CALL_PHONE";
				// Without the call permission, only an explanatory dialog is shown, and the method
				// returns before any call is placed.
				int res = getActivity().checkCallingOrSelfPermission(permission);
				if(res!= PackageManager.PERMISSION_GRANTED){
					AlertDialog.Builder builder = DialogUtils.getAlertDialog(getActivity(), true);
					builder.setTitle("提示")
							.setMessage("拨打电话功能好像有问题哦~您可以去设置里检查是否开启拨打电话权限！")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int whitch) {
								}
							}).create();
					builder.show();
					return;
				}
				// intent1 is the variable declared in the ll_my_invoice case. All cases of a
				// switch share one scope, so it is reused here.
				intent1 = new Intent("android.intent.action.CALL",
						Uri.parse("tel:" + serviceMobile));
				startActivity(intent1);
				break;
			}
			case R.id.rel_vin: // vin
				// Opens the query page in WebviewActivity, with a fixed URL and title.
				intent = new Intent();
				intent.setClass(getActivity(), WebviewActivity.class);
				intent.putExtra("url", "http://www-root.parts-shop.example/site/mvin");
				intent.putExtra("titleName", "查询");
				startActivity(intent);
				break;
			case R.id.rl_my_loan: //我的贷款
				Intent loanLntent = new Intent(getActivity(),MineLoanOrderActivity.class);
				startActivity(loanLntent);
				break;
			// The outsourcing list entries (types "3" and "2") also check MemberAlert.loginStatus.
			// The jiyajian entry (type "1") opens BacklogListActivity without that extra check.
			case R.id.waixiaodingdan:
				if (MemberAlert.loginStatus(getActivity())){
					intent = new Intent(getActivity(), BacklogListActivity.class);
					intent.putExtra("type", "3");
					startActivity(intent);
				}

				break;
			case R.id.waixiaojilu:
				if (MemberAlert.loginStatus(getActivity())){
					intent = new Intent(getActivity(), BacklogListActivity.class);
					intent.putExtra("type", "2");
					startActivity(intent);
				}
				break;
			case R.id.jiyajian:
				Intent jy_intent = new Intent(getActivity(), BacklogListActivity.class);
				jy_intent.putExtra("type", "1");
				startActivity(jy_intent);
				break;
		}
	}

	// Shown for state "1" and for unknown states. "继续" opens UpgradeMembershipActivity; "取消" only
	// closes the dialog.
	private void showUpgradeMemberDialog() {
		AlertDialog.Builder builder = DialogUtils.getAlertDialog(getActivity(), true);
		builder.setTitle("提示")
				.setMessage("您还不是会员，请点击继续升级为会员")
				.setPositiveButton("继续", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int whitch) {
						Intent intent = new Intent(getActivity(), UpgradeMembershipActivity.class);
						startActivity(intent);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				})
				.create();
		builder.show();
	}

	// Shown for state "3". Its only button closes the dialog.
	private void showAuditPendingDialog() {
		AlertDialog.Builder builder = DialogUtils.getAlertDialog(getActivity(), true);
		builder.setTitle("提示")
				.setMessage("已申请会员，审核中...(收到审核通过短信后请重新登录)")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int whitch) {
					}
				})
				.create();
		builder.show();
	}

	// Builds the service popup once, with a focusable wrap-content window that outside touches can
	// close. The adapter is bound to customerServiceList, which dispatchMessage later refills.
	protected void initPopupWindow() {
		View popView = getActivity().getLayoutInflater().inflate(
				R.layout.activity_popwindow, null, false);
		kufuPopupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		kufuPopupWindow.setOutsideTouchable(true);
		PaintDrawable backgroundDrawable = new PaintDrawable(
				android.R.color.transparent);
		kufuPopupWindow.setBackgroundDrawable(backgroundDrawable);
		kufuListView = (ListView) popView.findViewById(R.id.Kufu_listview);
		customerServiceAdapter = new CustomerServiceAdapter(getActivity(),customerServiceList);
		kufuListView.setAdapter(customerServiceAdapter);
		kufuListView.setOnItemClickListener(customerServiceItemClickListener);
	}


	/**
	 * 弹出客服对话框
	 */
	private void showPopupWindow(View view) {
		if (null != kufuPopupWindow && !kufuPopupWindow.isShowing()) {
			// 移到显示窗的指定位置(View,x,y)偏移量
			kufuPopupWindow.showAsDropDown(view, 0, -60);
		}
	}

	// Closes the popup only if it exists and is currently shown, logging both steps under the
	// fragment's tag.
	private void closePopupWindow2() {
		String MSG = "closePopupWindow()";
		Log.i("PersonalFragment", MSG);
		if (null != kufuPopupWindow && kufuPopupWindow.isShowing()) {
			MSG = "kufuPopupWindow != null && kufuPopupWindow.isShowing()";
			Log.i("PersonalFragment", MSG);
			kufuPopupWindow.dismiss();
		}
	}
	// Runs when a service row is tapped. CommDatas.unDissoluted is set before the membership gate,
	// whatever the state.
	AdapterView.OnItemClickListener customerServiceItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			CommDatas.unDissoluted = true;
			if (TextUtils.equals("1", SpUtil.getString(getActivity(),
					Constant.STATE, ""))) {
				showUpgradeMemberDialog();
			} else if (TextUtils.equals("2", SpUtil.getString(getActivity(),
					Constant.STATE, ""))) {
				SpUtil.putString(getActivity(), Constant.IM_TYPE, "");
				// For a member, sends the pair "ownIMUsername,serviceIMUsername" to getIMMember
				// and stores the chosen name under "SelectServer". The popup is then closed. The
				// 3002 case later opens the chat with selectedServerName.
				String im_username = SpUtil.getString(getActivity(), CommDatas.HXUSERNAME, "") + "," + customerServiceList.get(position).getIm_username();
				selectedServerName = customerServiceList.get(position).getIm_username();
				SpUtil.putString(getActivity(),"SelectServer", selectedServerName);
				UQIOnLineDatabaseG.getInstance().getIMMember(getActivity(), handler, im_username);
				closePopupWindow2();
			} else if (TextUtils.equals("3", SpUtil.getString(getActivity(),
					Constant.STATE, ""))) {
				showAuditPendingDialog();
			} else {
				showUpgradeMemberDialog();
			}
		}
	};

	@OnClick(R.id.ll_to_personal_info)
	public void ll_to_personal_info () {
		if (!MemberAlert.loginStatusOnlyTip(getActivity())) {  // 未登录
			return;
		}

		Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
		startActivity(intent);
	}

	@OnClick({R.id.iv_my_avatar})
	public void ll_my_avatar(){
		if (!MemberAlert.loginStatusOnlyTip(getActivity())) {  // 未登录
			return ;
		}
			Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
			startActivity(intent);
	}
	@OnClick(R.id.mine_coupon_b)
	public void mineCouponButtonClick(){
		if (!MemberAlert.loginStatusOnlyTip(getActivity())) {  // 未登录
			return;
		}
		// 跳转到优惠券页面

		Intent intent = new Intent(getActivity(), MineCouponListActivity.class);
		startActivity(intent);
	}
	@OnClick(R.id.mine_gift_list_b)
	public void mineGiftListButtonClick(){
		if (!MemberAlert.loginStatusOnlyTip(getActivity())) {  // 未登录
			return;
		}
		// 跳转的礼品券记录
		Intent intent = new Intent(getActivity(), GiftListActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.ll_my_enquiry) public void onClick() {
		if (!MemberAlert.loginStatusOnlyTip(getActivity())) {  // 未登录
			return;
		}
		// 进入询价界面
		Intent intent = new Intent(getActivity(), MineEnquiryActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.rl_my_bill)
	public void rl_my_bill() {
		if (!MemberAlert.loginStatusOnlyTip(getActivity())) {  // 未登录
			return;
		}
		Navigator.openFinancial(getContext());
	}
	@OnClick(R.id.rl_my_returngoods)
	public void rl_my_returngoods() {
		if (!MemberAlert.loginStatusOnlyTip(getActivity())) {  // 未登录
			return;
		}
		Intent intent = new Intent(getActivity(),
					ApplyReturnGoodsActivity.class);
		startActivity(intent);
	}
	@OnClick(R.id.shareImageV)
	public void onViewClicked() {
			Intent intent = new Intent(getContext(), ShareActivity.class);
			startActivity(intent);
	}

	@OnClick(R.id.button_mine_coin)
	public void myCoin(){
		if (!MemberAlert.loginStatusOnlyTip(getActivity())) {  // 未登录
			return;
		}
		Intent intent = new Intent(getActivity(), MyCreditActivity.class);
		startActivity(intent);
	}
	@OnClick(R.id.view_barter_info)
	public void view_barter_info(){
		if (TextUtils.equals(allChargeMoney.getText(),"********")){
			loadBarterAmount();
			view_barter_info.setImageResource(R.mipmap.eye_open);
		}else {
			allChargeMoney.setText("********");
			view_barter_info.setImageResource(R.mipmap.eye_close);
		}
	}

	// Posts the token to UQiAPI.countbarteramount. Code 1000 puts total_amount into the panel; any
	// other code shows the server message. The progress dialog is closed in both callbacks.
	void loadBarterAmount() {
		showProgressDialog("加载中");
		OkGo.post(UQiAPI.countbarteramount)
				.params(ParamsAddSystemInfo.getToken(getActivity()))
				.execute(new FFCallback<GenericEntity<BarterInfoBean>>() {
					@Override
					public void onSuccess(Response<GenericEntity<BarterInfoBean>> response) {
						dismissProgressDialog();
						if (response.body().getCode()==1000){
							allChargeMoney.setText(response.body().getResult().getTotal_amount());
						}else {
							ToastUtil.show(getActivity(),response.body().getMessage());
						}
					}

					@Override
					public void onError(Response<GenericEntity<BarterInfoBean>> response) {
						dismissProgressDialog();
					}
				});

	}
	// Fills the exchange target and period. A null barter_amount shows "0" and "无" and skips the
	// expiry check.
	void loadBarterInfo(){
		OkGo.post(UQiAPI.getbarterinfo).params(ParamsAddSystemInfo.getToken(getActivity())).execute(new FFCallback<GenericEntity<BarterInfoBean>>() {
			@Override
			public void onSuccess(Response<GenericEntity<BarterInfoBean>> response) {
				if (response.body().getCode()==1000){
					BarterInfoBean bean = response.body().getResult();
					if (bean.getBarter_amount()==null){
						barterTarget.setText("0");
						barterPeriod.setText("无");
						return;
					}
					String endTime = response.body().getResult().getEnd_time();
					barterTarget.setText(response.body().getResult().getBarter_amount());
					barterPeriod.setText(response.body().getResult().getStart_time()+" ~ "+endTime);
					// compareDateWithToday returns 3 once the current time is past midnight of the
					// end date. The expired label and colour therefore apply from the start of
					// that day.
					if (compareDateWithToday(endTime,"") == 3){
						expire_date_tv.setVisibility(View.VISIBLE);
						barterPeriod.setTextColor(getResources().getColor(R.color.expire_date,null));
					}else {
						expire_date_tv.setVisibility(View.GONE);
						barterPeriod.setTextColor(getResources().getColor(R.color.gray,null));
					}

				}else {
					ToastUtil.show(getActivity(),response.body().getMessage());
				}
			}

			@Override
			public void onError(Response<GenericEntity<BarterInfoBean>> response) {

			}
		});
	}
	/*比较时间大小*/
	public static int compareDateWithToday(String startTime, String endTime) {
		int result = 0;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date1, date2;
		try {
			date1 = dateFormat.parse(startTime);
			date2 = new Date();
			if (date2.getTime() < date1.getTime()) {
				result = 1;
			} else if (date2.getTime() == date1.getTime()) {
				result = 2;
			} else if (date2.getTime() > date1.getTime()) {
				result = 3;
			}
		} catch (Exception e) {
		}
		return result;
	}

	// Requests an access token with the client type, the app version name and the stored
	// client_info. The reply goes to tokenCallback.
	private void requestToken() {
		// 获取到client_info
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("v", AppInfo.getAppVersionName(getContext(),getContext().getPackageName()));
		String client_info = SpUtil.getString(getContext(), Constant.CLIENTINFO, "");
		params.addBodyParameter("client_info", client_info);
		UQIOnLineDatabaseA.getInstance().getToken(getContext(), params, tokenCallback);
	}

	// On code 1000, saves access_token, expires_in and flag to preferences, then opens
	// SelectServiceActivity with type "1". JSON errors are only printed.
	RequestCallBack tokenCallback = new RequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> arg0) {
			String result = arg0.result;
			try {
				JSONObject json = new JSONObject(result);
				if (json.getInt("code") == 1000){
					String strResult = json.getString("result");
					// A result of two characters or fewer is treated as empty, for example "{}" or
					// "[]", and nothing is saved.
					if (strResult.length() <= 2) {
						return;
					}
					JSONObject jsonResult = new JSONObject(strResult);
					String access_token = jsonResult.getString("access_token");
					String expires_in = jsonResult.getString("expires_in");
					String isVirctorMoudle = jsonResult.getString("flag");
					SpUtil.putString(getContext(), Constant.access_token,access_token);
					SpUtil.putString(getContext(), Constant.EXPIRESIN,expires_in);
					SpUtil.putString(getContext(), Constant.IS_VISITOR_MODLE,isVirctorMoudle);
					Intent intent = new Intent(getActivity(),SelectServiceActivity.class);
					intent.putExtra("type","1");
					startActivity(intent);
					getContext().finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(HttpException arg0, String arg1) {
		}
	};
}
