/*
 * Lists cart goods grouped by store in an expandable list, in three modes chosen by the itemName
 * extra: the ordinary cart, the return cart (退货车) and a return screen (退货) filled with goods
 * passed in the intent. Load results and adapter updates arrive in dispatchMessage keyed by
 * msg.what; they build the ShopCartsAdapter and keep goodsInfo, the total price and selectedTotal
 * current. The bottom button then starts a return order, deletes the selected cart entries through
 * deleteHandler, or checks the selection with buyStep1 before opening order confirmation.
 * goodsInfo is the shared state: comma-separated entries, each split at "|" into an id and a
 * quantity.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.adapter.ShopCartsAdapter;
import net.telvevio.xiaobihuan.common.entity.BuyEntity;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.Utils;
import net.telvevio.xiaobihuan.modules.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCartsActivity extends BaseActivity implements View.OnClickListener{


	private RelativeLayout cartsLayout;
	private LinearLayout ordersLayout;
	private TextView editTextView;

	private ExpandableListView goodsListView;
	private CheckBox allCheckBox;
	private ShopCartsAdapter cartsAdapter;
	private TextView totalPriceView;
	private TextView buyNowView;

	//数据源
	private List<ShopCartEntity> shopCartList = new ArrayList<ShopCartEntity>();
	/**
	 * Holds the itemName extra and selects the mode throughout: exactly "退货" is the return screen,
	 * "退货车" the return cart, anything else the ordinary cart.
	 */
	private String pageTitle="";
	/**
	 * Value refreshSelection writes for every store; onResume resets it to false.
	 */
	private boolean selectAll = true;
	/**
	 * Empty means nothing is selected, which blocks the bottom button with a tip.
	 */
	private String goodsInfo = "";
	private String invoice = "";
	private String remark = "";
	/**
	 * Sum of quantities from the last selection message, reused when edit mode relabels the
	 * button.
	 */
	private int selectedTotal = 0;
	/**
	 * Ordinary cart only: when true the bottom button deletes instead of checking out.
	 */
	private boolean editMode = false;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.uqionline_shop_carts_listview1);
		// getExtras() must return a bundle, so the caller has to pass at least one extra.
		pageTitle = getIntent().getExtras().getString("itemName");
		invoice = getIntent().getExtras().getString("invoice");
		initViews();
		// Without a connection the views keep their initial state and no data is requested.
		if (!AppInfo.checkInternet(this)) {
			ToastUtil.show(this, R.string.network_is_not_connected);
			return;
		}
		if (TextUtils.equals(pageTitle, "退货")) {
			
			// The return screen takes its goods from the "datas" extra instead of the network and
			// uses adapter mode "3".
			shopCartList = (List<ShopCartEntity>) getIntent().getSerializableExtra("datas");
			cartsAdapter = new ShopCartsAdapter(this, handler, shopCartList,
					"3");
			goodsListView.setAdapter(cartsAdapter);
			// Read before any group is expanded, when the visible item count equals the number of
			// store groups.
			int groupCount = goodsListView.getCount();
			for (int i = 0; i < groupCount; i++) {
				goodsListView.expandGroup(i);
			}
			return;
		}
		handler.sendEmptyMessage(1);
	    if (TextUtils.equals(pageTitle, "退货车")){
			UQIOnLineDatabaseA.getInstance().getReturnGoodsList(this, handler);
		}else {
			UQIOnLineDatabaseA.getInstance().getCartsLists(this, handler);
	    }
	}

	private void initViews() {
		cartsLayout = (RelativeLayout) findViewById(R.id.carss);
		ordersLayout = (LinearLayout) findViewById(R.id.orderss);
		findViewById(R.id.common_title_back).setOnClickListener(this);
		findViewById(R.id.tv_shopcart_close).setOnClickListener(this);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		TextView titleNames = (TextView) findViewById(R.id.common_title_name);
		LinearLayout shop_edit = (LinearLayout) findViewById(R.id.shop_edit);
		editTextView = (TextView)findViewById(R.id.shop_edit_text);
		titleNames.setText(pageTitle);
		goodsListView = (ExpandableListView) findViewById(R.id.exlistview_common);
		goodsListView.setGroupIndicator(null);
		goodsListView.setFocusable(false);
		//屏蔽分组栏的点击
		goodsListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
		findViewById(R.id.ll_selected_all).setOnClickListener(this);
		findViewById(R.id.ll_buy_now).setOnClickListener(this);
		allCheckBox = (CheckBox) findViewById(R.id.checkbox_all);
		buyNowView = (TextView) findViewById(R.id.tv_buy_now_num);
		totalPriceView = (TextView) findViewById(R.id.tv_total_price);
		if(TextUtils.equals(pageTitle, "退货车")){
			buyNowView.setText("申请退货");
			findViewById(R.id.tv_shopcart_close).setVisibility(View.GONE);
			((TextView)findViewById(R.id.tv_shopcart_status)).setText("您的退货车暂无商品");
		}else if(TextUtils.equals(pageTitle, "退货")){
			buyNowView.setText("退货");
		}else{
			shop_edit.setVisibility(View.VISIBLE);
			editTextView.setText("编辑");
			// Toggling only relabels the views; the bottom button reads editMode when it is
			// tapped.
			shop_edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(editMode){
						editMode = false;
						editTextView.setText("编辑");
						buyNowView.setText("去结算("+selectedTotal+")");
					}else{
						editMode  = true;
						editTextView.setText("完成");
						buyNowView.setText("删除("+selectedTotal+")");
					}
				}
			});
			buyNowView.setText("去结算(0)");
		}
	}

	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.common_title_back:
			finish();
			break;
		case R.id.ll_buy_now:
			if (TextUtils.isEmpty(goodsInfo)){
				String tips="请选择购买的商品，亲";
				if(pageTitle.contains("退货")) tips = "请选择退货商品";
				ToastUtil.show(this, tips);
				return;
			}
			if(Utils.isFastDoubleClick()) return;
			if (TextUtils.equals(pageTitle, "退货") || TextUtils.equals(pageTitle, "退货车")) {
				intent = new Intent(this, ReturnedOrderActivity.class);
				// substring(4) drops the four-character "合计:￥" prefix written in dispatchMessage,
				// e.g. "合计:￥12.50" gives "12.50".
				intent.putExtra("tvTotal", totalPriceView.getText().toString().substring(4));
				intent.putExtra("goods_info",goodsInfo);
				intent.putExtra("itemName", "填写退单");
				Bundle bundle = new Bundle();
				// The whole list is passed on and this screen closes.
				bundle.putSerializable("returnList", (Serializable) shopCartList);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}else{
				if (editMode){
					AlertDialog.Builder builder = DialogUtils.getAlertDialog(this,true);
					builder.setTitle("提示").setMessage("确定删除商品？")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialogInterface, int whitch) {
											if (!AppInfo.checkInternet(ShopCartsActivity.this)) {
												ToastUtil.show(ShopCartsActivity.this, R.string.network_is_not_connected);
												return;
											}
											CommDatas.isLogining = true;
											// Builds the id list from goodsInfo: for "a|2,b|1" the
											// loop yields "a,b".
											String des[] = goodsInfo.split(",");
											String deleteS = "";
											for (int i = 0; i < des.length; i++) {
												int t = des[i].indexOf("|");
												deleteS += des[i].substring(0, t);
												if (i != des.length - 1) deleteS += ",";
											}
											// deleteHandler reloads the cart once the deletion
											// succeeds.
											UQIOnLineDatabaseD.getInstance().delGoodsShopCart(ShopCartsActivity.this,deleteHandler, deleteS);
										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface arg0, int arg1) {
										}
									}).create();
					builder.show();
				} else {
					// Checks every item in the cart, selected or not.
					if (hasUnorderableGoods()){
						ToastUtil.show(this, "不可订货！");
						return;
					}
					RequestParams params = new RequestParams();
					params.addBodyParameter("type", "1");
					params.addBodyParameter("goods_info", goodsInfo);
					// buyCallback opens order confirmation only when the reply allows it.
					ApiGushi.buyStep1(this,params,buyCallback);
				}
			}

			break;
			
		case R.id.ll_selected_all:
			// The checkbox state is flipped by hand and the new value is pushed to every store
			// through refreshSelection.
			if (allCheckBox.isChecked()) {
				allCheckBox.setChecked(false);
				selectAll = false;
				refreshSelection();
			} else {
				allCheckBox.setChecked(true);
				selectAll = true;
				refreshSelection();
			}
			break;
		case R.id.tv_shopcart_close:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * True if any goods entry in any store has if_order equal to "2"; false for a null or empty
	 * list.
	 */
	private boolean hasUnorderableGoods(){
		if(shopCartList!=null&&shopCartList.size()>0){
			for (int i=0; i<shopCartList.size(); i++){
				List<ShopCartEntity.GoodsInfos> goods_list = shopCartList.get(i).getGoods_list();
				for (int j=0; j<goods_list.size(); j++){
					String if_order = goods_list.get(j).getIf_order();
					if ("2".equals(if_order)){
						return true;
					}
				}

			}
		}
		return false;
	}

	@Override
	protected void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
			// A list was loaded: it replaces shopCartList, hides i_title and gets a new adapter,
			// mode "2" for the return cart and "1" otherwise.
			case 1333:
				handler.sendEmptyMessage(2);
				shopCartList = (List<ShopCartEntity>) msg.obj;

				findViewById(R.id.i_title).setVisibility(View.GONE);
				if(TextUtils.equals(pageTitle, "退货车")){
					// In the return cart only the first store's goods are rewritten so that
					// cart_id carries refundcart_id.
					List<ShopCartEntity.GoodsInfos> tmpLst = new ArrayList<ShopCartEntity.GoodsInfos>();
					for (int i = 0; i < shopCartList.get(0).getGoods_list().size(); i++) {
						ShopCartEntity.GoodsInfos entity = shopCartList.get(0).getGoods_list().get(i);
						entity.setCart_id(entity.getRefundcart_id());
						tmpLst.add(entity);
					}
					shopCartList.get(0).setGoods_list(tmpLst);

					cartsAdapter = new ShopCartsAdapter(this, handler, shopCartList, "2");

				}else{
					cartsAdapter = new ShopCartsAdapter(this, handler, shopCartList, "1");
				}
				goodsListView.setAdapter(cartsAdapter);

				//设置成expand
				int groupCount = goodsListView.getCount();
				for (int i = 0; i < groupCount; i++) {
					goodsListView.expandGroup(i);
				}
				break;
			case 3003:
				/**
				 * 更新checkBox的状态
				 */
				selectAll = !(Boolean) msg.obj;
				allCheckBox.setChecked((Boolean) msg.obj);
				break;

			// msg.obj is "goods&price", or a bare string when nothing is selected; e.g.
			// "a|2,b|3&40.00" sets goodsInfo to "a|2,b|3", the total to 合计:￥40.00 and sum to
			// 2+3=5.
			case 3002:
				String res = (String) msg.obj;
				Log.i("afa", "res="+res);
				int sum = 0;
				if(res.contains("&")){
					String tmp[] = res.split("&");
					goodsInfo = tmp[0];
					totalPriceView.setText("合计:￥" + tmp[1]);
					String des[] = tmp[0].split(",");
					for (int i = 0; i < des.length; i++) {
						int t = des[i].indexOf("|")+1;
						sum += CHGUtils.parseInt(des[i].substring(t));
					}
				}else{
					// Without "&" goodsInfo is cleared and the whole string is shown as the price;
					// the text after the first "|", or all of it when there is none, still goes to
					// CHGUtils.parseInt.
					String tmp[] = res.split("&");
					goodsInfo = "";
					totalPriceView.setText("合计:￥"+ res);
					int t = tmp[0].indexOf("|")+1;
					sum += CHGUtils.parseInt(tmp[0].substring(t));
				}
				if(TextUtils.equals(pageTitle, "退货车")) {
					buyNowView.setText("申请退货");
				}else if(TextUtils.equals(pageTitle, "退货")){
					findViewById(R.id.tv_shopcart_close).setVisibility(View.GONE);
					((TextView)findViewById(R.id.tv_shopcart_status)).setText("暂无退货商品");
				} else {
					// Only the ordinary cart records the quantity and shows it on the button.
					selectedTotal = sum;
					if(editMode) {
						buyNowView.setText("删除(" + sum + ")");
					}else{
						buyNowView.setText("去结算(" + sum + ")");
					}
				}
				break;

			// Empty result: ordersLayout replaces the cart layout.
			case 1334:
				handler.sendEmptyMessage(2);
				cartsLayout.setVisibility(View.GONE);
				ordersLayout.setVisibility(View.VISIBLE);
				if(TextUtils.equals(pageTitle, "退货车")){
					findViewById(R.id.tv_shopcart_close).setVisibility(View.GONE);
					((TextView)findViewById(R.id.tv_shopcart_status)).setText("您的退货车暂无商品");
				}
				break;
			case 1332:
				String res1 = (String) msg.obj;
				// Only "0" or null makes ordersLayout visible; other values leave it as it is.
				if ("0".equals(res1) || res1 == null) {
					ordersLayout.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		/**
		 *  初始化:未全选状态
		 */
		selectAll = false;
		refreshSelection();
		// The cart is reloaded once and the flag cleared; without a connection the flag stays set
		// for the next resume.
		if (CommDatas.isFromOrder) {
			if (!AppInfo.checkInternet(this)) {
				ToastUtil.show(this, R.string.network_is_not_connected);
				return;
			}
			CommDatas.isFromOrder = false;
			UQIOnLineDatabaseA.getInstance().getCartsLists(this, handler);
		}
	}
	/**
	 * Reads the JSON reply of buyStep1: code 1000 with a usable result opens ConfirmOrderActivity
	 * with the same goods_info and invoice, codes 1653 and 1654 show the BuyEntity errmsg together
	 * with message, and any other code shows message alone.
	 */
	RequestCallBack buyCallback = new RequestCallBack<String>(){

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			String result = responseInfo.result;
			try {
				JSONObject js = new JSONObject(result);
				int code = js.getInt("code");
				String message = js.getString("message");
				String strResult = js.getString("result");
				if (code == 1000) {
					// A result of two characters or fewer, such as "{}", is treated as missing
					// payment data.
					if(strResult.length()<=2){
						ToastUtil.show(getContext(),"获取支付数据异常，联系后台!");
						return;
					}
					Intent intent = new Intent(ShopCartsActivity.this, ConfirmOrderActivity.class);
			   		intent.putExtra("type", "1");
			   		intent.putExtra("goods_info", goodsInfo);
			   		intent.putExtra("invoice", invoice);
			   		intent.putExtra("itemName", "确认订单");
			   		startActivity(intent);
				} else if(code == 1654 || code == 1653) {
					// The parser skips any field whose name contains isCheckedInvoice.
					Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
						@Override
						public boolean shouldSkipField(FieldAttributes f) {
							return (f.getName().contains("isCheckedInvoice"));
						}
						@Override
						public boolean shouldSkipClass(Class<?> clazz) {
							return false;
						}
					}).create();
					BuyEntity buyEntity = gson.fromJson(strResult, BuyEntity.class);
					ToastUtil.show(getContext(),buyEntity.getErrmsg()+"，"+message);
				}else {
					ToastUtil.show(getContext(),message);
				}
			} catch (JSONException e) {
				// A malformed reply is logged and its error text shown as a toast.
				e.printStackTrace();
				ToastUtil.show(getContext(),e.getMessage());
			}
		}

		@Override
		public void onFailure(HttpException e, String s) {
			ToastUtil.show(getContext(),"网络异常，请检查您的网络!");
		}
	};

	/**
	 * 刷新勾选框
	 */
	private void refreshSelection() {
		/**
		 * 设置storeId的select状态
		 */
		for (int i = 0; i < shopCartList.size(); i++) {
			// Marks every store id with selectAll in the map returned by
			// ShopCartsAdapter.getIsSelected.
			ShopCartsAdapter.getIsSelected(selectAll).put(shopCartList.get(i).getStore_id(),
					selectAll);
		}
		// The adapter is notified only when stores exist; with an empty list, as on the first
		// onResume before data arrives, cartsAdapter may not have been created.
		if(shopCartList.size()>0)cartsAdapter.notifyDataSetChanged();
	}

	/**
	 * Handles the delete reply: 1021 shows the text in msg.obj, and 1020 clears goodsInfo and
	 * reloads the cart into the main handler.
	 */
	private Handler deleteHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1021:
					String tmp = (String) msg.obj;
					ToastUtil.show(ShopCartsActivity.this, tmp);
					break;
				case 1020:
					goodsInfo = "";
					UQIOnLineDatabaseA.getInstance().getCartsLists(
							ShopCartsActivity.this, handler);
					break;
				default:
					break;
			}
		}
	};

}
