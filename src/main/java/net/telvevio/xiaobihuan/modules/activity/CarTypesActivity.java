/*
 * Shows car brands grouped under index keys in an expandable list and routes a brand tap by how
 * the screen was opened. On start it fetches the brand list, and brandListCallback refills the two
 * lists the adapter was built on and then expands the groups. A child tap stores brandId. When
 * opened from the buy helper, the tap checks the saved state and may fetch a service account, log
 * in to chat and open ChatActivity. Otherwise it fetches series and shows them in a side popup
 * whose rows open CarListActivity. The static CommDatas fields set in initContent are read again
 * in onResume to redirect into chat.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.adapter.CarTypeAdapter;
import net.telvevio.xiaobihuan.common.adapter.CarTypeFirstAdapter;
import net.telvevio.xiaobihuan.common.adapter.CarTypeSecondAdapter;
import net.telvevio.xiaobihuan.common.entity.BrandListBean;
import net.telvevio.xiaobihuan.common.entity.CarSecondBean;
import net.telvevio.xiaobihuan.common.entity.CarTypeListsEntity;
import net.telvevio.xiaobihuan.common.entity.CarTypeListsFirstEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.UIUtils;
import net.telvevio.xiaobihuan.common.view.MyExpandableListView;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.db.HXDBManager;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CarTypesActivity extends BaseActivity implements View.OnClickListener{

	public static final String TAG = "CarTypesActivity";
	private MyExpandableListView expandableListView;
	TextView titleView;
	private CarTypeFirstAdapter firstAdapter;

	private String itemName = "";
	/**
	 * Brand id from the most recent child tap; the chat-login success callback reads it later to
	 * pass as the brandId extra.
	 */
	private String brandId;
	/**
	 * Both list objects are handed to firstAdapter once in initViews and later refilled in place,
	 * so they must not be reassigned or the adapter would keep the old lists.
	 */
	private List<String> firstKeys = new ArrayList<>();
	private List<List<BrandListBean>> brandLists = new ArrayList<>();
	/**
	 * True when launched with FrombuyHelper; selects the chat path in onChildClick and skips
	 * resetting the CommDatas fields in initContent.
	 */
	private Boolean fromBuyHelper = false;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.uqionline_mall_category_brandlists);
		// getExtras() is dereferenced without a check, so callers must always supply extras,
		// including itemName.
		itemName = getIntent().getExtras().getString("itemName");
		
		fromBuyHelper = getIntent().getBooleanExtra("FrombuyHelper", false);
		// Only the normal entry records fromIMCarType and clears recommondInfos; since onResume
		// redirects when both are non-empty, clearing here keeps the first resume from
		// redirecting.
		if(!fromBuyHelper){
			CommDatas.isIMCarType =getIntent().getExtras().getString("fromIMCarType");
			CommDatas.recommondInfos = "";
		}
		initViews();
		// Without a connection no request is made and the list stays empty; the progress dialog is
		// shown only once a request goes out.
		if(!AppInfo.checkInternet(this)){
			ToastUtil.show(this, R.string.network_is_not_connected);
			return;
		}
		showProgressDialog("");
		// The reply arrives in brandListCallback, which dismisses the progress dialog on both
		// success and failure.
		UQIOnLineDatabaseC.getInstance().uqiautocarBrandList(this, brandListCallback);
	}

	private void initViews(){
		findViewById(R.id.common_title_back).setOnClickListener(this);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.common_title_name);
		titleView.setText(itemName);

		expandableListView = (MyExpandableListView)findViewById(R.id.exlistview_common);
		expandableListView.setGroupIndicator(null);
		expandableListView.setFocusable(false);
		// The adapter wraps firstKeys and brandLists directly, which is why brandListCallback
		// mutates them instead of replacing them.
		firstAdapter = new CarTypeFirstAdapter(getContext(), firstKeys, brandLists);
		expandableListView.setAdapter(firstAdapter);
		expandableListView.setOnChildClickListener(childClickListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	/*****
	 * 品牌列表子项的点击回调事件 * 按来源进入客服聊天或弹出车系车款列表
	 *****/
	ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			// The tapped brand is read back from the attached adapter, cast to
			// CarTypeFirstAdapter.
			CarTypeFirstAdapter cAdapter = (CarTypeFirstAdapter) parent.getExpandableListAdapter();
			BrandListBean brandListBean = cAdapter.getChild(groupPosition, childPosition);
			brandId = brandListBean.getId();
			Log.e(TAG,"车型品牌点击--brand_id===" + brandId);
			// Buy-helper mode branches on the saved Constant.STATE: "2" requests the brand's
			// service account, "3" shows the under-review dialog, and "1" or any other value shows
			// the membership prompt. A missing state reads as "", fails all three equals checks
			// and lands in the final else.
			if(fromBuyHelper){
				if(TextUtils.equals("1", SpUtil.getString(getContext(), Constant.STATE, ""))){
					showMembershipDialog();
				}else if(TextUtils.equals("2", SpUtil.getString(getContext(), Constant.STATE, ""))){
					showProgressDialog("");
					UQIOnLineDatabaseC.getInstance().getIMServicerFromBrandID(getContext(), brandId, imServicerCallback);
				}else if(TextUtils.equals("3", SpUtil.getString(getContext(), Constant.STATE, ""))){
					showReviewDialog();
				}else{
					showMembershipDialog();
				}
			}else{
				// Normal mode loads the brand's series into a popup through seriesCallback.
				showProgressDialog("");
				UQIOnLineDatabaseC.getInstance().uqiautocarSeriesinfobybrandid(getContext(), brandId, seriesCallback);
			}
			// Returning false reports the child click as not consumed.
			return false;
		}
	};

	/**
	 * On code 1000 it takes im_to_username from the nested result object and logs in to chat as
	 * the stored user. Any other code shows the code in a toast, and a JSON error shows its
	 * message.
	 */
	RequestCallBack imServicerCallback = new RequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			dismissProgressDialog();
			JSONObject json;
			try {
				String result = responseInfo.result;
				json = new JSONObject(result);

				int code = json.getInt("code");
				String MSG = json.getString("message");
				if(code == 1000){
					String _result = json.getString("result");
					String im_to_username = new JSONObject(_result).getString("im_to_username");
					// The local chat database is closed and the current user name set before
					// logging in with the saved credentials; empty strings are used when none are
					// saved.
					HXDBManager.getInstance().closeDB();
					String username = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
					String password = SpUtil.getString(getContext(), CommDatas.HXPWD, "");
					MSG = "username"+username;
					Log.e("TAG", MSG);
					HXHelper.getInstance().setCurrentUserName(username);
					// Login is asynchronous. The chat opens, and this screen finishes, only on
					// success; on error the dialog is dismissed and the user is told so and stays here.
					EMClient.getInstance().login(username,password, new EMCallBack() {//回调
						@Override
						public void onSuccess() {
							dismissProgressDialog();
							String MSG = "车型品牌-登录环信成功！";
							Log.e("TAG", MSG);
							// Profile loading starts asynchronously; the chat opens without
							// waiting for it.
							HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
							Intent intent = new Intent(getContext(), ChatActivity.class);
							// brandId is read from the field at this moment, so it is the brand
							// most recently tapped.
							intent.putExtra("userId", im_to_username);
							intent.putExtra("brandId", brandId);
							intent.putExtra("fragmentType", "");
							startActivity(intent);
							finish();
						}
						@Override
						public void onProgress(int progress, String status) {

						}
						@Override
						public void onError(int code, String message) {
							String MSG = "车型品牌--登录环信失败！";
							Log.e("TAG", MSG);
							dismissProgressDialog();
							// The toast goes through runOnUiThread so it is shown from the UI
							// thread whichever thread delivers this callback.
							runOnUiThread(() -> ToastUtil.show(getContext(), "服务异常，请稍后重试"));
						}
					});
				}else{
					ToastUtil.show(getContext(), "出现错误异常，错误码="+code+"！");
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				ToastUtil.show(getContext(), e1.getMessage());
			}
		}

		@Override
		public void onFailure(HttpException e, String s) {
			dismissProgressDialog();
			ToastUtil.show(getContext(),"网络异常，请检查您的网络哦！");
		}
	};
	/*****
	 * 二级列表点击事件 * 点击车系车款进入车系车款列表界面
	 *****/
	AdapterView.OnItemClickListener secondItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			String MSG = "onItemClick()";
			CarSecondBean carSecondBean = ((CarTypeSecondAdapter)parent.getAdapter()).getItem(position);
			String id2 = carSecondBean.getId();
			Log.i("CarTypesActivity", MSG + " id2 = " + id2);

			Intent intent = new Intent(getContext(), CarListActivity.class);
			// NO_HISTORY keeps CarListActivity out of the back stack once the user leaves it;
			// NEW_TASK is set alongside it.
			intent.setFlags(intent.FLAG_ACTIVITY_NO_HISTORY
					| intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("itemName", "车型");
			intent.putExtra("id", id2);
			getContext().startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	};

	/**** 品牌的网络获取 ****/
	RequestCallBack brandListCallback = new RequestCallBack<String>() {

		// The list is filled only on code 1000 with a result longer than two characters. A result
		// of "[]" or "{}" has length 2 and gives the no-data toast. Other codes show nothing, and
		// a JSON error is only printed.
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			dismissProgressDialog();
			JSONObject json;
			try {
				String result = responseInfo.result;
				json = new JSONObject(result);

				int code = json.getInt("code");
				String MSG = json.getString("message");
				if(code == 1000){
					String _result = json.getString("result");
					if(_result.length() > 2){
						Gson gson = new Gson();
						CarTypeListsFirstEntity carTypeLists = gson.fromJson(_result, CarTypeListsFirstEntity.class);
						List<String> firstKey = carTypeLists.getFirst_key();
						List<List<BrandListBean>> brandList = carTypeLists.getBrand_list();
						// Both the key list and the brand list must be present; otherwise the old
						// contents stay as they are.
						if(firstKey != null && brandList != null){
							// Clearing and refilling keeps the same list instances the adapter
							// holds, and notifyDataSetChanged then redraws.
							firstKeys.clear();
							firstKeys.addAll(firstKey);
							brandLists.clear();
							brandLists.addAll(brandList);
							firstAdapter.notifyDataSetChanged();
							int groupCount = expandableListView.getCount();
							// Every index up to the list's count is expanded, so the groups open
							// without a tap.
							for (int i = 0; i < groupCount; i++) {
								expandableListView.expandGroup(i);
							}
						}
					}else{
						ToastUtil.showShort(getContext(), "没查到数据哦，亲");
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		@Override
		public void onFailure(HttpException e, String s) {
			dismissProgressDialog();
			ToastUtil.show(getContext(),"网络异常，请检查您的网络哦！");
		}
	};

	/**** 车系车款的网络获取 ****/
	RequestCallBack seriesCallback = new RequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			// The result is parsed as a JSON array of CarSecondBean through a TypeToken, because
			// the list's element type is erased at run time. The rows are then shown in a
			// focusable popup that a touch outside can close.
			dismissProgressDialog();
			JSONObject json;
			try {
				String result = responseInfo.result;
				json = new JSONObject(result);

				int code = json.getInt("code");
				String MSG = json.getString("message");
				if(code == 1000){
					String _result = json.getString("result");
					if(_result.length() > 2){
						Type listType = new TypeToken<List<CarSecondBean>>(){}.getType();
						Gson gson = new Gson();
						final List<CarSecondBean> list = gson.fromJson(_result, listType);
						final PopupWindow pop = new PopupWindow(getContext());
						View view = getContext().getLayoutInflater().inflate(R.layout.uqionline_mall_carstyle_detals2, null);
						final LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_car_details);
						// Popup width is three quarters of the screen, e.g. 1080 px gives 810;
						// height fills the parent.
						pop.setWidth(AppInfo.getScreenWidth(getContext())*3/4);
						pop.setHeight(LayoutParams.MATCH_PARENT);
						pop.setFocusable(true);
						// A transparent background is set together with setOutsideTouchable so a
						// touch outside can dismiss the popup.
						pop.setBackgroundDrawable(getContext().getResources().getDrawable(R.color.transparent));
						pop.setOutsideTouchable(true);
						view.findViewById(R.id.common_title_img).setVisibility(View.GONE);
						view.findViewById(R.id.common_back_name).setVisibility(View.VISIBLE);
						view.findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
						view.findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
						((TextView) (view.findViewById(R.id.common_title_name))).setText("车型");
						ListView mListView = (ListView) view.findViewById(R.id.listview_brand_name);
						CarTypeSecondAdapter cAdapter = new CarTypeSecondAdapter(getContext(), list);
						mListView.setAdapter(cAdapter);
						mListView.setOnItemClickListener(secondItemClickListener);
						// A tap on the popup's root view dismisses it and clears the slide-in
						// animation; taps on list rows go to secondItemClickListener instead.
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (pop.isShowing()) {
									pop.dismiss();
									ll_popup.clearAnimation();
								}
							}
						});
						pop.setContentView(view);
						UIUtils.setPopupWindowTouchModal(pop, false);
						//动画效果 从右边出现
						ll_popup.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in));
						pop.showAtLocation(titleView, Gravity.TOP, AppInfo.dip2px(getContext(), 800), 0);
						pop.update();
					}else{
						ToastUtil.showShort(getContext(), "没查到数据哦，亲");
					}
				}else{
					// Unlike brandListCallback, a code other than 1000 here gives a retry toast.
					ToastUtil.showShort(getContext(), "请求失败, 请重试");
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		@Override
		public void onFailure(HttpException e, String s) {
			dismissProgressDialog();
			ToastUtil.show(getContext(),"网络异常，请检查您的网络哦！");
		}
	};

	@Override
	protected void dispatchMessage(Message msg) {
		// Base handling runs first. Message 1333 replaces the list adapter with a CarTypeAdapter
		// built from a CarTypeListsEntity and expands each group. Message 3002 finishes the screen
		// only when its payload is the string "carTypes".
		super.dispatchMessage(msg);
		switch (msg.what) {
		
		case 1333:
			CarTypeListsEntity lstList = (CarTypeListsEntity) msg.obj;
			CarTypeAdapter adapter = new CarTypeAdapter(this, lstList);
			expandableListView.setAdapter(adapter);
			int groupCount = expandableListView.getCount();
			for (int i = 0; i < groupCount; i++) {
				expandableListView.expandGroup(i);
			}
			break;
		
		case 3002:
			String tmp = (String) msg.obj;
			if("carTypes".equals(tmp)){
				finish();
			}
			break;
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Both CommDatas values must be non-empty. Since initContent clears recommondInfos, this
		// fires only once it has been set again after the screen started. It then clears the saved
		// carType, opens chat with the SelectServer account and closes this screen.
		if(!TextUtils.isEmpty(CommDatas.recommondInfos) && !TextUtils.isEmpty(CommDatas.isIMCarType)){
			SpUtil.putString(this, Constant.carType, "");
			Intent intent = new Intent(this, ChatActivity.class);
			intent.putExtra("chatType", 1);
			intent.putExtra("userId", SpUtil.getString(this, "SelectServer", ""));
			Log.e("SelectServer", SpUtil.getString(this, "SelectServer", ""));
			startActivity(intent);
			finish();
		}
	}

	/**** 是否是会员 ****/
	private void showMembershipDialog(){
		// Continue opens UpgradeMembershipActivity; cancel only closes the dialog. Shown for state
		// "1" and for any state not otherwise matched.
		AlertDialog.Builder builder = DialogUtils.getAlertDialog(getContext(), true);
		builder.setTitle("提示")
				.setMessage("您还不是会员，请点击继续升级为会员")
				.setPositiveButton("继续", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int whitch) {
						Intent intent = new Intent(getContext(), UpgradeMembershipActivity.class);
						getContext().startActivity(intent);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				}).create();
		builder.show();
	}

	/**** 会员审核 ****/
	private void showReviewDialog(){
		// A single OK button that just closes the dialog; shown for state "3".
		AlertDialog.Builder builder = DialogUtils.getAlertDialog(getContext(), true);
		builder.setTitle("提示")
				.setMessage("已申请会员，审核中...(收到审核通过短信后请重新登录)")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int whitch) {

					}
				}).create();
		builder.show();
	}

}
