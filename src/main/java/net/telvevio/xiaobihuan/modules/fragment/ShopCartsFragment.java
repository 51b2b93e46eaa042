/*
 * Shows the shopping cart as an always-expanded list of store groups, with a pay bar for
 * select-all, total price and checkout that only state "2" users get. The membership state saved
 * under Constant.STATE is read in initView to decide which views are wired, and read again on
 * every handler message to decide how the message is handled. In other states the cart is replaced
 * by a status panel. Handler messages carry the cart list (1333), price and selection text (3002)
 * and select-all state (3003), and 3002 sets selectedGoodsInfo, which checkout sends to
 * ConfirmOrderActivity.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.adapter.ShopCartsAdapter;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragment;
import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.UpgradeMembershipActivity;

public class ShopCartsFragment extends BaseFragment implements View.OnClickListener{
	
	//购物车界面
	private View rootView;
	private ExpandableListView expandableListView;
	private CheckBox selectAllCheckBox;
	private ShopCartsAdapter cartsAdapter;
	private LinearLayout emptyLayout;
	private RelativeLayout payLayout;
	private TextView totalPriceView;  //总价
	private TextView buyNowNumView;   //立即结算总数量
	private TextView statusView;   //状态
	private TextView closeView;   //按钮
	
	
	/**
	 * Starts empty and is replaced as a whole on message 1333, which is also the only place
	 * cartsAdapter is created.
	 */
	private  List<ShopCartEntity> shopCarts = new ArrayList<ShopCartEntity>();
	/**
	 * Flag written to every store group by updateSelection.
	 */
	private boolean allSelected = true;

	// 选中的商品的信息
		private String selectedGoodsInfo = "";
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so layout parameters on the root view are not applied against a
		// container.
		rootView=inflater.inflate(R.layout.uqionline_shop_carts_listview2 , null);
		initView();
		
		if (!AppInfo.checkInternet(getActivity())) {
			ToastUtil.show(getActivity(), R.string.network_is_not_connected);
		}else {
			//正在加载中..
			handler.sendEmptyMessage(1);
			// The reply comes back through handler to dispatchMessage.
			UQIOnLineDatabaseA.getInstance().getCartsLists(getActivity(), handler);
		}
		
		return rootView;
	}
	
	private void initView() {
		payLayout = (RelativeLayout)rootView.findViewById(R.id.carss);
		
		emptyLayout = (LinearLayout)rootView.findViewById(R.id.orderss);  //无订单
		statusView = (TextView)rootView.findViewById(R.id.tv_shopcart_status);  //状态
		closeView = (TextView)rootView.findViewById(R.id.tv_shopcart_close);  //按钮
		rootView.findViewById(R.id.common_title_back).setVisibility(View.GONE);
		rootView.findViewById(R.id.tv_shopcart_close).setOnClickListener(this);
		rootView.findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		rootView.findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		rootView.findViewById(R.id.i_sort_title).setVisibility(View.GONE);
		
		TextView titleName=(TextView) rootView.findViewById(R.id.common_title_name);
		titleName.setText("购物车");
		titleName.setTextColor(getContext().getResources().getColor(R.color.white));
		expandableListView = (ExpandableListView) rootView.findViewById(R.id.exlistview_common);  //商品列表
		expandableListView.setGroupIndicator(null); // 设置属性 GroupIndicator 去掉向下箭头
		expandableListView.setFocusable(false);    //是否获取焦点
		//点击 列表
		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
		// Pay-bar views are looked up only for state "2"; in every other state selectAllCheckBox,
		// totalPriceView and buyNowNumView stay null, and only state "2" code in onClick and
		// dispatchMessage uses them.
		if(TextUtils.equals("1", SpUtil.getString(getActivity(), Constant.STATE, ""))){ //非会员
			rootView.findViewById(R.id.include_pay).setVisibility(View.GONE);
		}else if(TextUtils.equals("2", SpUtil.getString(getActivity(), Constant.STATE, ""))){ //会员
			rootView.findViewById(R.id.include_pay).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.ll_selected_all).setOnClickListener(this);  //全选
			rootView.findViewById(R.id.ll_buy_now).setOnClickListener(this);  //立即结算
			selectAllCheckBox = (CheckBox)rootView.findViewById(R.id.checkbox_all);  //全选
			totalPriceView = (TextView) rootView.findViewById(R.id.tv_total_price);  //总价
			buyNowNumView = (TextView) rootView.findViewById(R.id.tv_buy_now_num);   //去立即结算 数量
		}else if(TextUtils.equals("3", SpUtil.getString(getActivity(), Constant.STATE, ""))){ //审核中
			rootView.findViewById(R.id.include_pay).setVisibility(View.GONE);
		}else{
			rootView.findViewById(R.id.include_pay).setVisibility(View.GONE);
		}
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_selected_all: // 全选
			// Toggles from the checkbox's current state rather than from allSelected, then writes
			// the new flag to every store group.
			if (selectAllCheckBox.isChecked()) {
				selectAllCheckBox.setChecked(false);
				allSelected = false;
				updateSelection();
			} else {
				selectAllCheckBox.setChecked(true);
				allSelected = true;
				updateSelection();
			}
			break;
		case R.id.ll_buy_now: // 去结算
			// selectedGoodsInfo is filled only by a message 3002 whose text contains '&', so until
			// then checkout is refused.
			if (TextUtils.isEmpty(selectedGoodsInfo)) {
				ToastUtil.show(getActivity(), "请选择购买的商品，亲");
			} else {
						// Scans every item in the whole cart, selected or not, so a single item
						// with if_order "2" anywhere blocks checkout.
						if(hasUnorderableGoods()){
							ToastUtil.show(getContext(), "不可订货！");
							return;
						}
					Intent intent2 = new Intent(getActivity(), ConfirmOrderActivity.class);
					intent2.putExtra("type", "1");
					intent2.putExtra("goods_info", selectedGoodsInfo);
					intent2.putExtra("itemName", "确认订单");
					startActivity(intent2);
			}
			break;
		case R.id.tv_shopcart_close: // 去首页
			startActivity(new Intent(getActivity(), PageActivity.class));
			break;
		default:
			break;
		}
	}
	
	//判断有否不可订货的商品
	private boolean hasUnorderableGoods(){
		// A null or empty cart counts as having no unorderable goods.
		if(shopCarts != null && shopCarts.size()>0){
			for(int i =0 ;i < shopCarts.size(); i++){
				List<ShopCartEntity.GoodsInfos> goods_list = shopCarts.get(i).getGoods_list();
				for(int j =0 ; j < goods_list.size(); j++){
					String if_order = goods_list.get(j).getIf_order();
					if("2".equals(if_order)){
						return true;
					}
				}
			}
		}

		return false;
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Each resume clears every group's selection; with the cart still empty this only sets the
		// flag.
		allSelected = false;
		updateSelection();
		
		// The cart is reloaded on resume only when CommDatas.isFromOrder is set. The flag is
		// cleared after the network check passes, so a resume while offline leaves it set and a
		// later resume tries again.
		if(CommDatas.isFromOrder){
			if (!AppInfo.checkInternet(getActivity())) {
				ToastUtil.show(getActivity(), R.string.network_is_not_connected);
				return;
			}
			
			CommDatas.isFromOrder = false;
			// Unlike the load in onCreateView, no message 1 is sent before this request.
			UQIOnLineDatabaseA.getInstance().getCartsLists(getActivity(), handler);
		}
	}
	
	@Override
	protected void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		// The state is read again for every message. In non-member states msg.what is not
		// consulted, and the close button's listener from initView is replaced by one that opens
		// UpgradeMembershipActivity.
		if(TextUtils.equals("1", SpUtil.getString(getActivity(), Constant.STATE, ""))){ //非会员
			handler.sendEmptyMessage(2);
			payLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			statusView.setText("您还不是会员，请点击升级会员");
			closeView.setText("升级会员");
			closeView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), UpgradeMembershipActivity.class);
					startActivity(intent);
				}
			});
		}else if(TextUtils.equals("2", SpUtil.getString(getActivity(), Constant.STATE, ""))){ //会员
			switch (msg.what) {

			case 1333: // 成功
				handler.sendEmptyMessage(2);
				shopCarts = (List<ShopCartEntity>)msg.obj;
				// The adapter receives the same handler, and "1" is passed through unchanged.
				cartsAdapter = new ShopCartsAdapter(getActivity(), handler, shopCarts, "1");
				expandableListView.setAdapter(cartsAdapter);
				
				// 把组全部展开
				int groupCount = expandableListView.getCount();
				for (int i = 0; i < groupCount; i++) {
					expandableListView.expandGroup(i);
				}
				rootView.findViewById(R.id.i_title).setVisibility(View.GONE);
				break;

			case 1332:// 失败
				String tmp = (String)msg.obj;
				// The empty panel shows only for a null or "0" text; other failure texts leave the
				// view unchanged, and this case sends no message 2.
				if("0".equals(tmp) || tmp == null){
					emptyLayout.setVisibility(View.VISIBLE);
				}
				break;
			case 1334:	//无购物车数据
				handler.sendEmptyMessage(2);
				payLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				break;
			case 3002:	//处理数据 价格和选择
				String res = (String)msg.obj;
				Log.i("afa", "res="+res);
				// Expected form is entries, then '&', then the total, with entries separated by
				// commas and a count after each entry's first '|'. For example, "x|2,y|3&50" gives
				// selectedGoodsInfo "x|2,y|3", the price label ending in 50, and a count of 2+3=5.
				if(res.contains("&")){     // 计算 价格
							int sum = 0;
							String[] tmp2 = res.split("&");
							selectedGoodsInfo = tmp2[0];
							totalPriceView.setText("合计:￥" + tmp2[1]);
							String pp = tmp2[0];
							String[] tp =pp.split(",");
							for(int i = 0; i < tp.length; i++){
								// An entry without '|' gives indexOf -1 and so index 0, and the
								// whole entry is parsed as its count.
								int index =tp[i].indexOf("|")+1;
								int pNum = CHGUtils.parseInt(tp[i].substring(index));
								sum+=pNum;
								// Rewritten on each pass, so the label left after the loop shows
								// the full sum.
								buyNowNumView.setText("去结算(" + sum + ")");
							}
				}else{
					// Text with no '&' means nothing is selected: selectedGoodsInfo is cleared,
					// the whole text is shown as the total, and the count is parsed from the text
					// after its first '|', or from all of it.
					int sum = 0;
					String[] tmp2 = res.split("&");
					
							selectedGoodsInfo = "";
							totalPriceView.setText("合计:￥" + res);
							
							int index =tmp2[0].indexOf("|")+1;
							int pNum = CHGUtils.parseInt(tmp2[0].substring(index));
								sum+=pNum;
								buyNowNumView.setText("去结算(" + sum + ")");
				}
				break;
			case 3003:  //判断全选
				// The checkbox shows the reported value, while allSelected is set to its negation.
				allSelected = !(Boolean)msg.obj;
				selectAllCheckBox.setChecked((Boolean)msg.obj);
				break;
			default:
				break;
			}
		}else if(TextUtils.equals("3", SpUtil.getString(getActivity(), Constant.STATE, ""))){ //审核中
			handler.sendEmptyMessage(2);
			payLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			statusView.setText("信息审核中...");
			closeView.setVisibility(View.GONE);
		}else{
			handler.sendEmptyMessage(2);
			payLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			statusView.setText("您还不是会员，请点击升级会员");
			closeView.setText("升级会员");
			closeView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), UpgradeMembershipActivity.class);
					startActivity(intent);
				}
			});
		}
	}
	
	
	/**
	 * Puts allSelected under each group's store id in the map from ShopCartsAdapter.getIsSelected.
	 * The size check keeps notifyDataSetChanged from running while cartsAdapter may still be null,
	 * since shopCarts only becomes non-empty where the adapter is created.
	 */
	private void updateSelection() {
		for (int i = 0; i < shopCarts.size(); i++) {

			ShopCartsAdapter.getIsSelected(allSelected).put(shopCarts.get(i).getStore_id(),
					allSelected);
		}
		if (shopCarts.size() > 0) {
			cartsAdapter.notifyDataSetChanged();
		}
	}
	
	
	
}
