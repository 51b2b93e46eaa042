/*
 * Binds each order in a shared list into an order card showing store, time, status, item count,
 * total and a nested list of goods, with action buttons chosen from the order's state code. Button
 * clicks either open another screen with extras built from the order (pay, detail, comment or
 * return request), confirm through a dialog, or call cancelOrder with a handler that reports back.
 * The status string given at construction turns the comment button into a return request when it
 * is "2". It also decides whether a cancelled order is removed here or passed to the owner's
 * handler as message 3002. Receipt confirmation goes to a ConfirmReceivingListener set after
 * construction.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.entity.BuyEntity;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.activity.CommentActivity;
import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.OrderDetailActivity;
import net.telvevio.xiaobihuan.modules.activity.ShopCartsActivity;

@SuppressLint({ "ShowToast", "HandlerLeak" })
public class MineLoanOrderAdapter extends BaseAdapter {

	private Context mContext;
	// Holds the caller's list by reference, so the cancel handler's remove changes the caller's
	// list as well.
	private List<OrdersEntity> mList;
	// Owner's handler, which gets 3002 after a cancel when status is "1"; the two-argument
	// constructor leaves it null.
	private Handler mHandler;
	//状态
	private String status;
	// Null until setConfirmReceivingListener is called; confirming receipt then does nothing after
	// the network check.
	private ConfirmReceivingListener confirmReceivingListener;

	// Leaves mHandler and status null: TextUtils.equals(null, "2") is false, so the comment button
	// opens CommentActivity and a cancelled order is removed locally.
	public MineLoanOrderAdapter(Context context,
								List<OrdersEntity> list) {
		this.mContext = context;
		this.mList = list;
	}

	public MineLoanOrderAdapter(Context context, Handler handler,
								List<OrdersEntity> list, String state) {
		this.mContext = context;
		mHandler = handler;
		this.mList = list;

		this.status = state;
	}


	@Override
	public int getCount() {
		// A null list counts as empty, so nothing is drawn.
		if (mList == null || mList.size() == 0) {
			return 0;
		} else {
			return mList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.order_list, null);
			holder = new ViewHolder();
			holder.mlvOrderGoodItem = (ListView) convertView
					.findViewById(R.id.lv_order_good_item);
			holder.mshopName = (TextView) convertView
					.findViewById(R.id.tv_shop_name);
			holder.addTimeTv = (TextView) convertView
					.findViewById(R.id.addTimeTv);
			holder.mtvOrderStatus = (TextView) convertView
					.findViewById(R.id.tv_order_status);
			holder.mtvGoodsSum = (TextView) convertView
					.findViewById(R.id.tv_goods_sum);
			holder.mtvGoodsTotal = (TextView) convertView
					.findViewById(R.id.tv_goods_total);
			holder.mtvGoodFreight = (TextView) convertView
					.findViewById(R.id.tv_good_freight);
			// Hidden once at inflation and never shown again here, so the freight text set further
			// down stays invisible.
			holder.mtvGoodFreight.setVisibility(View.GONE);

			holder.mbtnCancle = (TextView) convertView
					.findViewById(R.id.tv_order_btn_cancle);
			holder.mbtnPay = (TextView) convertView
					.findViewById(R.id.tv_order_btn_pay);
			holder.mbtnRemid = (TextView) convertView
					.findViewById(R.id.tv_order_btn_remid);
			holder.mbtnCheck = (TextView) convertView
					.findViewById(R.id.tv_order_btn_check);
			holder.mbtnComment = (TextView) convertView
					.findViewById(R.id.tv_comment);
			holder.mbtnConfirm = (TextView) convertView
					.findViewById(R.id.tv_order_btn_confirm);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Rows are recycled, so every state-driven button is hidden before the checks below show
		// the right ones; otherwise a reused row would keep buttons from an earlier order.
		holder.mbtnCancle.setVisibility(View.GONE);
		holder.mbtnPay.setVisibility(View.GONE);
		holder.mbtnRemid.setVisibility(View.GONE);
		holder.mbtnConfirm.setVisibility(View.GONE);
		holder.mbtnComment.setVisibility(View.GONE);

		// Looks up mList.get(position) at click time, unlike the listeners below, which use the
		// order captured at bind time.
		holder.mbtnComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				OrdersEntity mOrderEndity = mList.get(position);
				// With status "2" the order is rebuilt as a one-store cart and opened as a return:
				// an order with two goods becomes one ShopCartEntity holding two GoodsInfos; store
				// id and order sn are also written through SpUtil.
				if(TextUtils.equals(status,"2")){
					Intent intent= new Intent(mContext,ShopCartsActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

					List<ShopCartEntity> mList=new ArrayList<ShopCartEntity>();
					ShopCartEntity entity=new ShopCartEntity();
					entity.setStore_id(mOrderEndity.getStore_id());
					SpUtil.putString(mContext, Constant.STOREID, mOrderEndity.getStore_id());
					SpUtil.putString(mContext, Constant.ORDERSN, mOrderEndity.getOrder_sn());
					entity.setStore_name(mOrderEndity.getStore_name());
					List<ShopCartEntity.GoodsInfos> mGoodsInfoList=new ArrayList<ShopCartEntity.GoodsInfos>();
					List<OrdersEntity.OrderGoods>mOrderGoodsList=mOrderEndity.getExtend_order_goods();
					for(int i=0;i<mOrderGoodsList.size();i++){
						OrdersEntity.OrderGoods mOrderGoods=mOrderGoodsList.get(i);
						ShopCartEntity.GoodsInfos mGoods=new ShopCartEntity.GoodsInfos();
						mGoods.setGoods_id(mOrderGoods.getGoods_id());
						mGoods.setGoods_image(mOrderGoods.getGoods_image_url());
						mGoods.setGoods_name(mOrderGoods.getGoods_name());
						mGoods.setGoods_price(mOrderGoods.getGoods_price());
						mGoods.setGoods_num(mOrderGoods.getGoods_num());
						// The cart id slot carries the goods id and the refund slot carries the
						// order id.
						mGoods.setCart_id(mOrderGoods.getGoods_id());
						mGoods.setRefundcart_id(mOrderGoods.getOrder_id());
						mGoodsInfoList.add(mGoods);
					}
					entity.setGoods_list(mGoodsInfoList);
					mList.add(entity);
					// ArrayList is Serializable; its ShopCartEntity elements must be as well when
					// the extra is written.
					intent.putExtra("datas", (Serializable)mList);
					intent.putExtra("itemName", "退货");
					mContext.startActivity(intent);
				}else{
					Intent intent = new Intent(mContext, CommentActivity.class);
					intent.putExtra("store_id", mOrderEndity.getStore_id());
					intent.putExtra("orderid", mOrderEndity.getOrder_id());
					mContext.startActivity(intent);
				}
			}
		});
		// Captured once per bind; the cancel and pay listeners use this object.
		final OrdersEntity entity = mList.get(position);
		final List<OrdersEntity.OrderGoods> mGoodsList = entity.getExtend_order_goods();

		holder.mbtnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = DialogUtils.getAlertDialog(mContext, true);
				builder.setTitle("提示").setMessage("确定收货？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int whitch) {
						// The network check runs before the listener so that no request starts
						// offline.
						if(!AppInfo.checkInternet(mContext)) {
							ToastUtil.show(mContext, R.string.network_is_not_connected);
							return;
						}
						if(confirmReceivingListener != null) {
							// Passes the bind-time position, which is the index in mList when this
							// row was drawn.
							confirmReceivingListener.confirm(position);
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						return;
					}
				}).create();
				builder.show();
			}

			private Handler receiptOrder = new Handler(){
				@Override
				public void handleMessage(Message msg){
					super.handleMessage(msg);
					switch (msg.what) {
						case 1604:
							ToastUtil.show(mContext, "获取数据失败");
							break;
						case 1605:
							notifyDataSetChanged();
							if(mList == null || mList.size() == 0){
								mHandler.sendEmptyMessage(1602);
							}
							break;
						default:
							break;
					}
				};
			};
		});

		holder.mbtnCancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = DialogUtils.getAlertDialog(mContext, true);
				builder.setTitle("提示").setMessage("确定取消？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int whitch) {
						if(!AppInfo.checkInternet(mContext)) {
							ToastUtil.show(mContext, R.string.network_is_not_connected);
							return;
						}
						// The result comes back on the handler below, which is created with this
						// listener during getView, so its messages run on that same thread.
						UQIOnLineDatabaseD.getInstance().cancelOrder(mContext, handler, entity.getOrder_id());
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						return;
					}
				}).create();
				builder.show();
			}

			private Handler handler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
						case 1604:
							// 1604 is the failure reply; the list is left unchanged.
							ToastUtil.show(mContext, "获取数据失败");
							break;
						case 1603:
							// Status "1" hands the change to the owner through message 3002. Any
							// other status removes the cancelled order's row.
							if(TextUtils.equals(status, "1")){
								mHandler.sendEmptyMessage(3002);
							}else{
								// List.remove(Object) matches by equals, so it drops this order
								// wherever it now sits in the list.
								mList.remove(entity);
								notifyDataSetChanged();
							}
							break;
						default:
							break;
					}

				}
			};
		});
		// 支付按钮
		holder.mbtnPay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 线下支付的订单不在这里支付
				if(TextUtils.equals(entity.getPayment_code(),"offline")){
                    return;
				}

				// The pay screen gets the order's ids, amounts, coupon and payment code, plus the
				// discount and goods lists built below.
				Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				intent.putExtra("storeId", entity.getStore_id());
				intent.putExtra("ispay", "1");
				intent.putExtra("order_sn", entity.getPay_sn());
				intent.putExtra("order_id", entity.getOrder_id());
				intent.putExtra("amount", entity.getOrder_amount());
				intent.putExtra("coupon_code", entity.getExtend_order_common().getCoupon_code());
				intent.putExtra("goods_amount", entity.getGoods_amount());
				intent.putExtra("shipping_fee", entity.getShipping_fee());
				// Joins store id, coupon code and coupon price with "&": store 7, code ABC and
				// price 5 give "7&ABC&5".
				String couponinfo = (entity.getExtend_order_common().getStore_id() + "&" +
						entity.getExtend_order_common().getCoupon_code() + "&" + entity.getExtend_order_common().getCoupon_price());
				intent.putExtra("couponinfo", couponinfo);

				String payChannel = entity.getPayment_code();//支付方式

				//计算折扣
				String percentage = "";
				// The discount comes from the store statistics entry for the order's payment code;
				// an unlisted code leaves percentage as "".
				BuyEntity.StoreGoodsStatics payChannelInfos = entity.getStore_goods_statistic();
				if(TextUtils.equals(payChannel,"alipay")){//支付宝
					percentage = payChannelInfos.getAlipay().getOnline_youhui();
				}

				if(TextUtils.equals(payChannel,"chinabank")){//网银支付

					percentage = payChannelInfos.getChinabank().getOnline_youhui();
				}

				if(TextUtils.equals(payChannel,"offline")){//线下支付

					percentage = payChannelInfos.getOffline().getOnline_youhui();
				}

				if (TextUtils.equals(payChannel,"predeposit")){//余额支付

					percentage = payChannelInfos.getPredeposit().getOnline_youhui();

				}
				if (TextUtils.equals(payChannel,"tenpay")){

					percentage = payChannelInfos.getTenpay().getOnline_youhui();

				}
				if (TextUtils.equals(payChannel,"wxpay")){//微信支付

					percentage = payChannelInfos.getWxpay().getOnline_youhui();

				}
				if (TextUtils.equals(payChannel,"ximu")){

					percentage = payChannelInfos.getXimu().getOnline_youhui();

				}
				intent.putExtra("percentage",percentage);

				// Pipe-joins goods ids and category ids in goods order: goods 11 and 12 with
				// categories 3 and 4 give "11|12" and "3|4"; an order with no goods gives two
				// empty strings.
				StringBuffer gcIds=new StringBuffer();
				StringBuffer goodsIds=new StringBuffer();
				for (int i=0;i<entity.getExtend_order_goods().size();i++){
					if (gcIds.length()==0){
						goodsIds.append(entity.getExtend_order_goods().get(i).getGoods_id());
						gcIds.append(entity.getExtend_order_goods().get(i).getGc_id());
					}else {
						goodsIds.append("|");
						goodsIds.append(entity.getExtend_order_goods().get(i).getGoods_id());

						gcIds.append("|");
						gcIds.append(entity.getExtend_order_goods().get(i).getGc_id());
					}
				}

				intent.putExtra("goodsIds", goodsIds.toString());
				intent.putExtra("gcIds", gcIds.toString());
				intent.putExtra("channel", "topay");
				intent.putExtra("itemName", "支付");
				// Writes static fields in Constant, so the payment flow reads this order's pay sn,
				// amount and channel from global state.
				Constant.PAY_SN = entity.getPay_sn();
				// CHGUtils.parseDouble turns the amount string into the double fee.
				Constant.TOTAL_FEE = CHGUtils.parseDouble(entity.getOrder_amount());
				Constant.DEFAULTPAYCHANNEL = entity.getPayment_code();
				mContext.startActivity(intent);

			}
		});

		holder.mbtnRemid.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(mContext, "提醒发货", Toast.LENGTH_SHORT).show();

			}
		});

		holder.mbtnCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				intent.putExtra("order_id", mList.get(position).getOrder_id());
				intent.setClass(mContext, OrderDetailActivity.class);
				mContext.startActivity(intent);
			}
		});

		// Totals goods_num across the order's goods through CHGUtils.parseInt; a null goods list
		// gives "共计0件商品".
		int sum = 0;
		if (mGoodsList != null) {
			for (int i = 0; i < mGoodsList.size(); i++) {
				sum = sum + CHGUtils.parseInt(mGoodsList.get(i).getGoods_num());
			}
		}

		holder.mshopName.setText(entity.getStore_name());
		holder.addTimeTv.setText(entity.getAdd_time());
		holder.mtvOrderStatus.setText(entity.getState_desc());
		holder.mtvGoodsSum.setText("共计" + sum + "件商品");
		holder.mtvGoodsTotal.setText("￥" + entity.getOrder_amount());
		holder.mtvGoodFreight.setText("(包含运费￥" + entity.getShipping_fee() + ")");

		// State 10 shows cancel and pay, 30 confirm receipt, 40 and 50 comment; 12, 13, 20 and any
		// other code show none of these; the check button's visibility is never changed here.
		if ("10".equals(entity.getOrder_state())) {
			holder.mbtnCancle.setVisibility(View.VISIBLE);
			holder.mbtnPay.setVisibility(View.VISIBLE);
		} else if ("12".equals(entity.getOrder_state())
				|| "13".equals(entity.getOrder_state())
				|| "20".equals(entity.getOrder_state())) {
			// 这些状态不显示操作按钮
		} else if ("30".equals(entity.getOrder_state())) {
			holder.mbtnConfirm.setVisibility(View.VISIBLE);
		}else if ("40".equals(entity.getOrder_state())){
			holder.mbtnComment.setVisibility(View.VISIBLE);
		} else if ("50".equals(entity.getOrder_state())) {
			holder.mbtnComment.setVisibility(View.VISIBLE);
		}

		// The same status applies to every row, so all comment buttons share one label for the
		// life of the adapter.
		if(TextUtils.equals(status,"2")){
			holder.mbtnComment.setText("申请退货");
		}

		//如果是线下支付，隐藏按钮
		if(TextUtils.equals(entity.getPayment_code(),"offline")){
			holder.mbtnPay.setVisibility(View.GONE);
		}
		// Pay stays visible only when if_modify_order is "1" and payment is not offline; state 10
		// with any other flag shows only cancel.
		if(!TextUtils.equals(entity.getIf_modify_order(),"1"))holder.mbtnPay.setVisibility(View.GONE);

		if (mGoodsList != null) {
			for (int i = 0; i < mGoodsList.size(); i++) {

				// The nested list gets an adapter over this order's goods, so a recycled row shows
				// the current order's items.
				OrderItemLvAdapter adapter = new OrderItemLvAdapter(mContext,
						mGoodsList);
				holder.mlvOrderGoodItem.setAdapter(adapter);
			}

		}

		return convertView;
	}


	public ConfirmReceivingListener getConfirmReceivingListener() {
		return confirmReceivingListener;
	}

	// Set by the owner before receipt confirmations matter; it replaces any earlier listener.
	public void setConfirmReceivingListener(ConfirmReceivingListener confirmReceivingListener) {
		this.confirmReceivingListener = confirmReceivingListener;
	}

	public interface ConfirmReceivingListener {
		/**
		 * Receives the row's position in mList; the implementer does the receipt request and
		 * refresh.
		 */
		void confirm(int position);
	}

	// Cached as the row's tag so recycled rows skip findViewById.
	class ViewHolder {
		TextView mtvGoodName, mtvGoodPrice, mtvGoodNumber, mtvGoodFreight,
				mtvGoodsSum, mtvGoodsTotal, mbtnCancle, mbtnPay, mbtnRemid,
				mbtnCheck, mshopName, mtvOrderStatus, mbtnConfirm, mbtnComment, addTimeTv;
		ListView mlvOrderGoodItem;

	}

}
