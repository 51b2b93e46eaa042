/*
 * A ListView adapter that shows one row per order in mList and turns each row's buttons into order
 * actions, chosen by the order's order_state. Plain cancellation goes through UQIOnLineDatabaseD
 * with results coming back to `handler`, and delete goes through a Retrofit call. Confirm-receipt
 * is handed to a ConfirmReceivingListener set by the owner. Pay, and cancel for orders that carry
 * a cp_id, first call getOrderList, which fetches the group of linked orders and shows a reusable
 * popup; its confirm button leads to pay() and then payMoney(), which hands off to WeChat or
 * Alipay. pay_type, paymentList, popupLayout and gridViewAdapter persist between these calls and
 * are shared by the popup, pay() and the grid rendering.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alipay.sdk.app.PayTask;
import com.codingending.popuplayout.PopupLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.bumptech.glide.Glide;
import com.lzy.okgo.request.PostRequest;
import com.zhy.adapter.abslistview.CommonAdapter;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.entity.OrderListPayAgainBean;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.entity.PayAgainResultBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsLocalBean;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.net.response.PhpHttpResponse;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.ali.PayResult;
import net.telvevio.xiaobihuan.common.view.MyProgressDialog;
import net.telvevio.xiaobihuan.modules.activity.CommentActivity;
import net.telvevio.xiaobihuan.modules.activity.OrderDetailActivity;
import net.telvevio.xiaobihuan.modules.activity.ReturnShopConfirmActivity2;
import net.telvevio.xiaobihuan.modules.activity.ShopCartsActivity;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.modules.pay.bean.AppPayBean;

/**
 * Inner Handler subclasses are declared as anonymous classes, so the HandlerLeak lint warning is
 * suppressed for the whole adapter.
 */
@SuppressLint({ "ShowToast", "HandlerLeak" })
public class OrderLvAdapter extends BaseAdapter {

	// Used to inflate rows and start activities; the Alipay path casts it to Activity, so that
	// path needs an Activity context.
	private Context mContext;
	// Only the four-argument constructor sets this; it receives 3002 after a cancel when status is
	// "1", and 1602 from the confirm handler.
	private Handler mHandler;
	private List<OrdersEntity> mList;
	// Screen mode passed by the owner: "1" forwards cancel results to mHandler, and "2" turns the
	// comment button into a return-goods entry.
	private String status;
	// Created lazily by startLoading and set to null by stopLoading, so each loading cycle builds
	// a fresh dialog.
	private MyProgressDialog progressDialog;
	// Built on the first pay popup and reused afterwards; it is backed by paymentList, which is
	// cleared and refilled in place, so notifyDataSetChanged is enough on later calls.
	private CommonAdapter<OrderListPayAgainBean.PaymentBean> gridViewAdapter;
	// The `what` code used to route the Alipay result from the pay thread to mHandler1.
	private static final int SDK_PAY_FLAG = 1;
	private List<OrderListPayAgainBean.PaymentBean> paymentList = new ArrayList<>();

	// Receives cancelOrder results: 1603 means success and 1604 means failure. Every message first
	// dismisses the loading dialog that was started before the request.
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			stopLoading();
			switch (msg.what) {
			// On success in status "1" the owner screen is told with 3002 and nothing else happens
			// here. Otherwise OrderActivity is reopened with ordertype 1, and SINGLE_TOP reuses an
			// instance that is already on top.
			case 1603:
				if(TextUtils.equals(status, "1")){
					mHandler.sendEmptyMessage(3002);
					return;
				}
				Intent intent = new Intent();
				intent.setClass(mContext, OrderActivity.class);
				intent.putExtra("ordertype", 1);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				mContext.startActivity(intent);
				notifyDataSetChanged();
				break;
			case 1604:
				ToastUtil.show(mContext, "获取数据失败");
				break;
			}
		}
	};

	// Full form used when the owner needs cancel and confirm notifications through its own
	// handler.
	public OrderLvAdapter(Context context, Handler handler,List<OrdersEntity> list, String status) {
		mContext = context;
		mHandler = handler;
		mList = list;
		this.status = status;
	}

	// Leaves status and mHandler null, so the status checks in this adapter fall through to their
	// default branches.
	public OrderLvAdapter(Context context, List<OrdersEntity> list) {
		mContext = context;
		mList = list;
	}

	public OrderLvAdapter(Context context, List<OrdersEntity> list, String status) {
		mContext = context;
		mList = list;
		this.status = status;
	}
	
	// Shows the shared progress dialog and creates it if there is none; the text argument does not
	// affect the dialog.
	public void startLoading(String content){
		if(progressDialog == null){
			progressDialog = MyProgressDialog.createDialog(mContext);
		}
		progressDialog.show();
	}

	// Dismisses the dialog and drops the reference; calling it with no dialog open does nothing.
	public void stopLoading(){
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	
	@Override
	public int getCount() {
		// A null or empty list yields zero rows, so getView is not reached in that case.
		if(mList != null && mList.size() != 0){
			return mList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// Uses the view-holder pattern: the row layout is inflated only when convertView is null, and
	// the holder is cached in the view's tag for recycled rows.
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_list, null);
			holder = new ViewHolder();
			holder.mlvOrderGoodItem = (ListView) convertView.findViewById(R.id.lv_order_good_item);
			holder.mshopName = (TextView) convertView.findViewById(R.id.tv_shop_name);
			holder.addTimeTv = (TextView) convertView.findViewById(R.id.addTimeTv);
			holder.orderSnTv = (TextView) convertView.findViewById(R.id.orderSn_Tv);
			holder.mtvOrderStatus = (TextView) convertView.findViewById(R.id.tv_order_status);
			holder.mtvGoodsSum = (TextView) convertView.findViewById(R.id.tv_goods_sum);
			holder.mtvGoodsTotal = (TextView) convertView.findViewById(R.id.tv_goods_total);
			holder.mtvGoodFreight = (TextView) convertView.findViewById(R.id.tv_good_freight);
			// Freight text is set on every bind but hidden once at inflation, so it never shows.
			holder.mtvGoodFreight.setVisibility(View.GONE);
			holder.mbtnCancle = (TextView) convertView.findViewById(R.id.tv_order_btn_cancle);
			holder.mbtnPay = (TextView) convertView.findViewById(R.id.tv_order_btn_pay);
			holder.mbtnRemid = (TextView) convertView.findViewById(R.id.tv_order_btn_remid);
			holder.mbtnCheck = (TextView) convertView.findViewById(R.id.tv_order_btn_check);
			holder.mbtnComment = (TextView) convertView.findViewById(R.id.tv_comment);
			holder.mbtnConfirm = (TextView) convertView.findViewById(R.id.tv_order_btn_confirm);
			holder.deleteOrderTv = (TextView) convertView.findViewById(R.id.deleteOrderTv);
			holder.tv_order_btn_apply_for = (TextView) convertView.findViewById(R.id.tv_order_btn_apply_for);
			holder.invoiceIv = (ImageView) convertView.findViewById(R.id.invoiceIv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A recycled row keeps the visibility of the order it showed before, so every
		// state-dependent button is hidden here and re-shown by the order_state checks below. The
		// check button is not reset and keeps its layout visibility.
		holder.mbtnCancle.setVisibility(View.GONE);
		holder.mbtnPay.setVisibility(View.GONE);
		holder.mbtnRemid.setVisibility(View.GONE);
		holder.mbtnConfirm.setVisibility(View.GONE);
		holder.mbtnComment.setVisibility(View.GONE);
		holder.deleteOrderTv.setVisibility(View.GONE);
		holder.tv_order_btn_apply_for.setVisibility(View.GONE);
		
		// Captured as final so the click listeners created for this bind act on this row's order.
		final OrdersEntity entity = mList.get(position);

		// Return-goods button. Each bind creates a new listener with its own handler, which
		// receives the reason list from getReturnResonList: 1334 means no data, 1020 carries the
		// reasons, 1021 carries error text, and 1603/1604 are handled as in the outer handler.
		holder.tv_order_btn_apply_for.setOnClickListener(new View.OnClickListener() {
			private Handler handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case 1334:
						ToastUtil.show(mContext, "没有数据哦");
						break;
					case 1020:
						List<RetureGoodsBean.ReasonList> lst = (List<RetureGoodsBean.ReasonList>) msg.obj;
						// Only goods with a remaining returnable quantity are included; an empty
						// result means every item has already been returned.
						List<RetureGoodsLocalBean> list = getLocalBeanFromOrdersEntity(entity);
						if (list.size() > 0) {
							Intent intent2 = new Intent(mContext, ReturnShopConfirmActivity2.class);
							intent2.putExtra("list1", (Serializable) list);
							intent2.putExtra("list2", (Serializable) lst);
							mContext.startActivity(intent2);
						} else {
							ToastUtil.showShort(mContext, "订单已退货");
						}
						break;
					case 1021:
						String errorInfo = msg.obj.toString();
						ToastUtil.show(mContext, errorInfo);
						break;
					case 1603:
						if(TextUtils.equals(status, "1")){
							mHandler.sendEmptyMessage(3002);
							return;
						}
						// Removes by the position captured at bind time, so the row shown at that
						// index when the view was bound is the one dropped.
						mList.remove(position);
						notifyDataSetChanged();
						break;
					case 1604:
						ToastUtil.show(mContext, "获取数据失败");
						break;
					}
				}
			};
			@Override
			public void onClick(View v) {
				UQIOnLineDatabaseA.getInstance().getReturnResonList(mContext, handler);
			}
		});
		// In status "2" the whole order is packed into a single ShopCartEntity and opened in
		// ShopCartsActivity under the 退货 label. In any other status the button opens
		// CommentActivity for the order.
		holder.mbtnComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrdersEntity mOrderEndity = mList.get(position);
				if(TextUtils.equals(status, "2")){
					Intent intent = new Intent(mContext, ShopCartsActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
							Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					//把整个订单带过去
					List<ShopCartEntity> mList = new ArrayList<ShopCartEntity>();
					ShopCartEntity entity = new ShopCartEntity();
					entity.setStore_id(mOrderEndity.getStore_id());
					// Store id and order number are also saved to SpUtil, so the next screen can
					// read them outside the intent.
					SpUtil.putString(mContext,Constant.STOREID,mOrderEndity.getStore_id());
					SpUtil.putString(mContext,Constant.ORDERSN, mOrderEndity.getOrder_sn());
					entity.setStore_name(mOrderEndity.getStore_name());
					List<ShopCartEntity.GoodsInfos> mGoodsInfoList = new ArrayList<ShopCartEntity.GoodsInfos>();
					List<OrdersEntity.OrderGoods> mOrderGoodsList = mOrderEndity.getExtend_order_goods();
					for (int i=0;i<mOrderGoodsList.size();i++){
						OrdersEntity.OrderGoods orderGoods = mOrderGoodsList.get(i);
						ShopCartEntity.GoodsInfos goods = new ShopCartEntity.GoodsInfos();
						goods.setGoods_id(orderGoods.getGoods_id());
						goods.setGoods_image(orderGoods.getGoods_image_url());
						goods.setGoods_name(orderGoods.getGoods_name());
						goods.setGoods_price(orderGoods.getGoods_price());
						goods.setGoods_num(orderGoods.getGoods_num());
						// The cart id is filled with the goods id and the refund cart id with the
						// order id; the target screen reads these fields.
						goods.setCart_id(orderGoods.getGoods_id());
						goods.setRefundcart_id(orderGoods.getOrder_id());
						mGoodsInfoList.add(goods);
					}
					entity.setGoods_list(mGoodsInfoList);
					mList.add(entity);
					intent.putExtra("datas", (Serializable) mList);
					intent.putExtra("itemName", "退货");
					mContext.startActivity(intent);
				}else{
				     Intent intent =new Intent(mContext, CommentActivity.class);
				     intent.putExtra("store_id", mOrderEndity.getStore_id());
				     intent.putExtra("orderid", mOrderEndity.getOrder_id());
				     mContext.startActivity(intent);
				}
			}
		});
		List<OrdersEntity.OrderGoods> mGoodsList = entity.getExtend_order_goods();
		String ifinvoice = entity.getIfinvoice();
		// Only "1" and "2" set an icon; any other value leaves whatever image the recycled view
		// showed last.
		if("1".equals(ifinvoice)){
			holder.invoiceIv.setImageResource(R.mipmap.icon_invoice);
		}else if("2".equals(ifinvoice)){
			holder.invoiceIv.setImageResource(R.mipmap.icon_no_invoice);
		}
		// Confirm-receipt button. The actual request is delegated to the owner through
		// confirmReceivingListener.
		holder.mbtnConfirm.setOnClickListener(new View.OnClickListener() {
			private Handler handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch(msg.what){
						case 1604 :
							ToastUtil.show(mContext, "获取数据失败");
							break;
						case 1605 :
							notifyDataSetChanged();
							if(mList == null || mList.size() == 0){
								mHandler.sendEmptyMessage(1602);
							}
							break;
					}
				}
			};
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = DialogUtils.getAlertDialog(mContext, true);
				builder.setTitle("提示").setMessage("确定收货？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int whitch) {
						// The internet check happens when the dialog is confirmed, not when the
						// button is tapped.
						if (!AppInfo.checkInternet(mContext)) {
							ToastUtil.show(mContext, R.string.network_is_not_connected);
						}else{
							// The position came from bind time and the list may have shrunk since
							// then, so it is range-checked before being passed on.
							if(confirmReceivingListener!=null&&position<mList.size()){
								confirmReceivingListener.confirm(position);
							}
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();
				builder.show();
			}
		});
		holder.mbtnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An order without a cp_id is cancelled alone after a confirmation dialog. An
				// order with a cp_id shares a discount with other orders, so the linked group is
				// fetched and cancelled together through the popup.
				if(entity.getCp_id()==null){
					AlertDialog.Builder builder = DialogUtils.getAlertDialog(mContext, true);
					builder.setTitle("提示")
					.setMessage("确定取消？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int whitch) {
							if (!AppInfo.checkInternet(mContext)) {
								ToastUtil.show(mContext, R.string.network_is_not_connected);
							}else{
								startLoading("");
								// The result arrives in the outer handler, which stops the loader
								// started just above.
								UQIOnLineDatabaseD.getInstance().cancelOrder(mContext, handler, entity.getOrder_id());
							}
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).create();
					builder.show();
				}else{
					String pay_sn = entity.getPay_sn();
					String ordid = entity.getOrder_id();
					getOrderList(ordid,pay_sn,entity.getCp_id(),false);
				}

			}
		});
		holder.mbtnPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Offline-payment orders do nothing here; the pay button is also hidden for them
				// in the state table below.
				if(TextUtils.equals(entity.getPayment_code(),"offline")){
				}else {
					String pay_sn = entity.getPay_sn();
					String ordid = entity.getOrder_id();
					getOrderList(ordid,pay_sn,entity.getCp_id(),true);
				}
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
				// NEW_TASK lets the start succeed even when mContext is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 
						Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);		
				intent.putExtra("order_id", mList.get(position).getOrder_id());
				intent.setClass(mContext, OrderDetailActivity.class);
				mContext.startActivity(intent);
			}
		});
		// Delete runs the Retrofit call on the IO scheduler and delivers the response on the main
		// thread, so list changes and toasts happen on the UI thread.
		holder.deleteOrderTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String order_id = mList.get(position).getOrder_id();
				Observable<PhpHttpResponse<Object>> orderDelObservable = RetrofitHelper.getBaseApis()
						.orderDel(order_id, null);
				orderDelObservable.subscribeOn(Schedulers.io())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(new Observer<PhpHttpResponse<Object>>() {
							@Override
							public void onSubscribe(io.reactivex.disposables.Disposable d) {

							}

							@Override
							public void onNext(PhpHttpResponse<Object> objectPhpHttpResponse) {

								int code = objectPhpHttpResponse.getCode();
								String message = objectPhpHttpResponse.getMessage();
								// A code of 1000 means success; any other code shows the server's
								// message and leaves the list unchanged.
								if(1000 == code){
									ToastUtil.showShort(mContext,message );
									// Removes by object rather than index, so the right order is
									// dropped even if positions shifted while the request was
									// running.
									mList.remove(entity);
									notifyDataSetChanged();
								}else{
									ToastUtil.show(mContext,message);
								}
							}


							@Override
							public void onError(Throwable e) {

								e.printStackTrace();
								ToastUtil.showShort(mContext,"请求失败, 请重试");
							}

							@Override
							public void onComplete() {

							}
						});
			}
		});

		// Total item count for the row: quantities of 2 and 3 give 5, shown as 共计5件商品. Each
		// quantity string is parsed by CHGUtils.parseInt.
		int sum = 0;
		if (mGoodsList != null) {
			for (int i = 0; i < mGoodsList.size(); i++) {
				sum += CHGUtils.parseInt((mGoodsList.get(i).getGoods_num()));
			}
		}
		holder.mshopName.setText(entity.getStore_name());
		holder.addTimeTv.setText(entity.getAdd_time());
		holder.orderSnTv.setText(entity.getOrder_sn());
		holder.mtvOrderStatus.setText(entity.getState_desc());
		holder.mtvGoodsSum.setText("共计"+sum+"件商品");
		holder.mtvGoodsTotal.setText("￥" + entity.getOrder_amount());
		holder.mtvGoodFreight.setText("(包含运费￥" + entity.getShipping_fee()+")");

		// Button table by order_state: "0" shows none. "10" shows cancel, plus pay unless payment
		// is offline. "14", "17" and "20" show cancel. "25" and "30" show confirm. "50" shows
		// return when if_refund is "no".
		if(!(("0").equals(entity.getOrder_state()))){
			if((("10").equals(entity.getOrder_state()))){
				holder.mbtnCancle.setVisibility(View.VISIBLE);
				if(!TextUtils.equals(entity.getPayment_code(),"offline")){
					holder.mbtnPay.setVisibility(View.VISIBLE);
				}
			}else if((("14").equals(entity.getOrder_state()))){
				holder.mbtnCancle.setVisibility(View.VISIBLE);
			}else if((("17").equals(entity.getOrder_state()))){
				holder.mbtnCancle.setVisibility(View.VISIBLE);
			}else if((("20").equals(entity.getOrder_state()))){
				holder.mbtnCancle.setVisibility(View.VISIBLE);
			}else if((("25").equals(entity.getOrder_state()))){
				holder.mbtnConfirm.setVisibility(View.VISIBLE);
			}else if((("30").equals(entity.getOrder_state()))){
				holder.mbtnConfirm.setVisibility(View.VISIBLE);
			}else if((("50").equals(entity.getOrder_state()))){
				holder.mbtnComment.setVisibility(View.GONE);
				// if_refund is compared with equals on the value itself, so it must be non-null
				// for state "50".
				if (entity.getIf_refund().equals("no")){
					holder.tv_order_btn_apply_for.setVisibility(View.VISIBLE);
				} else {
					holder.tv_order_btn_apply_for.setVisibility(View.GONE);
				}
			}
		}
		if (TextUtils.equals(status, "2")){
			holder.mbtnComment.setText("申请退货");
		}
		// Binds the nested goods ListView to this order's goods through OrderItemLvAdapter.
		if (mGoodsList != null) {
			for (int i = 0; i < mGoodsList.size(); i++) {
				OrderItemLvAdapter adapter = new OrderItemLvAdapter(mContext, mGoodsList);
				holder.mlvOrderGoodItem.setAdapter(adapter);
			}
		}
		
		return convertView;
	}

	// Caches the row's child views so recycled rows skip findViewById; several fields are never
	// assigned in getView.
	class ViewHolder {
		ListView mlvOrderGoodItem;
		TextView mtvGoodName;
		TextView mtvGoodPrice;
		TextView mtvGoodNumber;
		TextView mtvGoodFreight;
		TextView mshopName;
		TextView addTimeTv;
		TextView orderSnTv;
		TextView mtvOrderStatus;
		TextView mtvGoodsSum;
		TextView mtvGoodsTotal;
		TextView mbtnCancle;
		TextView mbtnPay;
		TextView mbtnRemid;
		TextView mbtnCheck;
		TextView mbtnComment;
		TextView mbtnConfirm;
		TextView deleteOrderTv;
		TextView tv_order_btn_apply_for;
		ImageView invoiceIv;
	}

	// Code of the chosen payment method. It defaults to the first entry on each pay popup, changes
	// on grid taps, and is read by the grid rendering and by pay().
	private String pay_type;
	// Popup content view, inflated once and reused, so listeners and adapters are set again on
	// each showing.
	private View orderList;
	private PopupLayout popupLayout;

	// Posts order_id, pay_sn and system info to orderpayorderlist. On code 1000 it shows the popup
	// listing every order in the returned group. In pay mode the popup shows the total and payment
	// methods; in cancel mode those parts are hidden and the confirm button cancels the whole
	// group.
	private void getOrderList(final String orderid, final String pay_sn, final String cpid, final boolean pay) {
		HttpParams params = new HttpParams();
		params.put("order_id",orderid);
		params.put("pay_sn",pay_sn);
		ParamsAddSystemInfo.params(params,mContext);
			((PostRequest)com.lzy.okgo.OkGo.post(UQiAPI.orderpayorderlist).params(params))
				.execute(new FFCallback<GenericEntity<OrderListPayAgainBean>>() {

					@Override
					public void onSuccess(Response<GenericEntity<OrderListPayAgainBean>> response) {
						if (response.body().getCode() == 1000) {
							if (orderList == null) {
								orderList = View.inflate(mContext, R.layout.view_order_list, null);
							}
							if (popupLayout == null) {
								popupLayout = PopupLayout.init(mContext, orderList);
							}
							// The popup is shown before its views are filled, and the filling
							// happens in the same callback right after.
							popupLayout.show(PopupLayout.POSITION_CENTER);
							TextView title = orderList.findViewById(R.id.title);
							TextView introduce = orderList.findViewById(R.id.introduce);
							TextView all_price = orderList.findViewById(R.id.all_price);
							LinearLayout pay_ll = orderList.findViewById(R.id.pay_ll);
							GridView gridView = orderList.findViewById(R.id.pay_type_gd);
							ListView listView = orderList.findViewById(R.id.listView);
							TextView cancel = orderList.findViewById(R.id.cancel);
							TextView ensure = orderList.findViewById(R.id.ensure);
							View line = orderList.findViewById(R.id.line1);
							OrderListPayAgainBean bean = response.body().getResult();
							if (pay) {
								line.setVisibility(View.VISIBLE);
								introduce.setVisibility(View.VISIBLE);
								pay_ll.setVisibility(View.VISIBLE);
								all_price.setVisibility(View.VISIBLE);
								gridView.setVisibility(View.VISIBLE);
								cancel.setText("取消");
								ensure.setText("立即付款");
								// With no cp_id the popup is a plain payment summary; otherwise it
								// explains that the listed orders share a discount and must be
								// paid together.
								if (cpid == null) {
									title.setText("付款详情");
									introduce.setVisibility(View.GONE);
								} else {
									title.setText("以下订单需要一起付款");
									introduce.setText("由于以下订单共享优惠，需要一起支付");
								}
								all_price.setText("¥" + bean.getOrder_sum_amount());
								paymentList.clear();
								paymentList.addAll(bean.getPayment_list());
								// One column per payment method keeps all methods on a single row.
								gridView.setNumColumns(paymentList.size());
								// The first method is preselected on each opening, which resets
								// any choice from an earlier popup.
								pay_type = paymentList.get(0).getCode();
								paymentList.get(0).setSelected(true);
								if (gridViewAdapter == null) {
									gridViewAdapter = new CommonAdapter<OrderListPayAgainBean.PaymentBean>(mContext, R.layout.view_payment, paymentList) {
										@Override
										protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, OrderListPayAgainBean.PaymentBean item, int position) {
											viewHolder.setText(R.id.pay_title, item.getName());
											Glide.with(mContext).load(item.getPayment_image())
													.asBitmap()
													.into((ImageView) viewHolder.getView(R.id.pay_image));
											// Highlighting is decided by comparing with pay_type
											// rather than the selected flag. The chosen tile gets
											// background alpha 255 and full opacity; the others
											// get 75 and 0.3.
											if (TextUtils.equals(item.getCode(), pay_type)) {
												viewHolder.getView(R.id.parent).getBackground().setAlpha(255);
												viewHolder.getView(R.id.pay_image).setAlpha(1);
												viewHolder.getView(R.id.pay_title).setAlpha(1);
											} else {
												viewHolder.getView(R.id.parent).getBackground().setAlpha(75);
												viewHolder.getView(R.id.pay_image).setAlpha((float) 0.3);
												viewHolder.getView(R.id.pay_title).setAlpha((float) 0.3);
											}
										}
									};
									// The item listener is attached only once, together with the
									// adapter; it reads paymentList by index, so it stays valid
									// after the list is refilled.
									gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
											pay_type = paymentList.get(i).getCode();
											for (int j = 0; j < paymentList.size(); j++) {
												if (j == i) {
													paymentList.get(j).setSelected(true);
												} else {
													paymentList.get(j).setSelected(false);
												}
											}
											gridViewAdapter.notifyDataSetChanged();
										}
									});
									gridView.setAdapter(gridViewAdapter);
								} else {
									gridViewAdapter.notifyDataSetChanged();
								}
							} else {
								line.setVisibility(View.GONE);
								title.setText("以下订单需要一起取消");
								introduce.setText("由于以下订单共享优惠，需要一起取消");
								pay_ll.setVisibility(View.GONE);
								all_price.setVisibility(View.GONE);
								gridView.setVisibility(View.GONE);
								cancel.setText("返回");
								ensure.setText("取消订单");
							}
							// Even rows get the bgColor background; odd rows keep their background
							// at alpha 75. The two-argument getColor needs API 23 or later.
							listView.setAdapter(new CommonAdapter<OrdersEntity>(mContext, R.layout.item_pay_again, bean.getList()) {
								@Override
								protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, OrdersEntity item, int position) {
									viewHolder.setText(R.id.store_name, item.getStore_name());
									viewHolder.setText(R.id.all_count, "(共" + item.getOrder_goods_num() + "件商品)");
									viewHolder.setText(R.id.price, "¥" + item.getOrder_amount());
									if (position % 2 == 0) {
										viewHolder.setBackgroundColor(R.id.parent, mContext.getResources().getColor(R.color.bgColor, null));
									} else {
										viewHolder.getView(R.id.parent).getBackground().setAlpha(75);
									}
								}
							});
							// Closes the popup without acting and refreshes the rows.
							cancel.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									popupLayout.dismiss();
									notifyDataSetChanged();
								}
							});
							// Listeners are replaced on each call, so the reused popup acts on the
							// orderid, pay_sn and cpid of the latest request.
							ensure.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									popupLayout.dismiss();
									if (pay) {
										pay(orderid,pay_sn,cpid);
									} else {
										// Joins the group's order ids with commas: ids 11 and 12
										// build ",11,12", and substring(1) gives "11,12", which is
										// sent in one cancelOrder call.
										String str = "";
										for (int i = 0; i < bean.getList().size(); i++) {
											str += "," + bean.getList().get(i).getOrder_id();
										}
										str = str.substring(1);
										startLoading("");
										UQIOnLineDatabaseD.getInstance().cancelOrder(mContext,handler,str);
									}
								}
							});
						} else {
							ToastUtil.show(mContext, "网络请求失败," + response.body().getMessage());
						}
					}

					@Override
					public void onError(Response<GenericEntity<OrderListPayAgainBean>> response) {
						ToastUtil.show(mContext, "网络请求失败");
					}
				});

	}

	private ConfirmReceivingListener confirmReceivingListener;

	public interface ConfirmReceivingListener{
		void confirm(int position);
	}

	public ConfirmReceivingListener getConfirmReceivingListener() {
		return confirmReceivingListener;
	}


	public void setConfirmReceivingListener(ConfirmReceivingListener confirmReceivingListener) {
		this.confirmReceivingListener = confirmReceivingListener;
	}
	// Posts the chosen payment_code and pay_sn to allpayscancode. order_id is added only when
	// there is no cp_id. A code of 1000 with payInfo present hands the signed data to payMoney.
	private void pay(String orderid, String pay_sn, String cpid) {
		HttpParams params =new HttpParams();
			params.put("payment_code", pay_type);
			params.put("pay_sn",pay_sn);
		if (cpid == null) {
			params.put("order_id",orderid);
		}
		ParamsAddSystemInfo.params(params,mContext);
		// popupLayout was created by getOrderList, so pay() must follow it; the popup is already
		// dismissed by the confirm button.
		popupLayout.dismiss();
			((PostRequest)com.lzy.okgo.OkGo.post(UQiAPI.allpayscancode).params(params))
				.execute(new FFCallback<GenericEntity<PayAgainResultBean>>() {
					@Override
					public void onSuccess(Response<GenericEntity<PayAgainResultBean>> response) {
						if (response.body().getCode() == 1000) {
						AppPayBean.PayInfo payInfo = response.body().getResult().getPayInfo();
							if (payInfo == null) {
								ToastUtil.show(mContext, "网络请求失败,请稍后重试");
								return;
							}
							payMoney(pay_type, payInfo);
						} else {
							ToastUtil.show(mContext, "网络请求失败," + response.body().getMessage());
						}
					}

					@Override
					public void onError(Response<GenericEntity<PayAgainResultBean>> response) {
						ToastUtil.show(mContext, "网络请求失败");
					}
				});
	}

	// Dispatches on the payment code. "wxpay" builds a PayReq from the server-signed fields and
	// sends it to WeChat. "alipay" runs PayTask off the main thread. Any other code, "offline"
	// included, reopens OrderActivity with ordertype 0.
	private void payMoney(String payChannel, AppPayBean.PayInfo paySignInfo) {
		if ("wxpay".equals(payChannel)) {
			if (!AppInfo.checkInternet(mContext)) {
				ToastUtil.show(mContext, R.string.network_is_not_connected);
				return;
			}
			PayReq req = new PayReq();
			req.appId = Constant.WX_APP_ID;
			req.partnerId = paySignInfo.getPartnerid();
			req.prepayId = paySignInfo.getPrepayid();
			// The WeChat SDK takes the fixed package value "Sign=WXPay"; the other fields must
			// match the server's signature.
			req.packageValue = "Sign=WXPay";
			req.nonceStr = paySignInfo.getNoncestr();
			req.timeStamp = paySignInfo.getTimestamp();
			req.sign = paySignInfo.getSign();
			IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
			// The request is sent only if WeChat is installed; otherwise a toast asks the user to
			// install it.
			boolean isInstallWX = msgApi.isWXAppInstalled();
			if (isInstallWX) {
				msgApi.registerApp(Constant.WX_APP_ID);
				msgApi.sendReq(req);
			} else {
				Toast.makeText(mContext, "亲，你还没安装微信呢", Toast.LENGTH_LONG).show();
			}
		} else if ("alipay".equals(payChannel)) {
			// The server puts the complete Alipay order string in the sign field, and it is passed
			// to payV2 unchanged.
			final String orderInfo = paySignInfo.getSign();
			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					PayTask alipay = new PayTask((Activity) (mContext));
					// payV2 blocks until the Alipay flow finishes, which is why it runs on its own
					// thread and posts the result map to mHandler1.
					Map<String, String> result = alipay.payV2(orderInfo, true);
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mHandler1.sendMessage(msg);
				}
			};
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		} else if ("offline".equals(payChannel)) {
			Intent intentn = new Intent(mContext, OrderActivity.class);
			intentn.putExtra("ordertype", 0);
			intentn.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			mContext.startActivity(intentn);
		} else {
			Intent intentn = new Intent(mContext, OrderActivity.class);
			intentn.putExtra("ordertype", 0);
			intentn.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			mContext.startActivity(intentn);
		}
	}

	// Runs on the main thread and turns Alipay's resultStatus into a toast. It then reopens
	// OrderActivity with ordertype 0 whatever the outcome, so the list can be reloaded.
	@SuppressLint("HandlerLeak")
		Handler mHandler1 = new Handler() {
			@Override
			@SuppressWarnings("unused")
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case SDK_PAY_FLAG: {
						PayResult payResult = new PayResult((Map<String, String>) msg.obj);
						String resultInfo = payResult.getResult();// 同步返回需要验证的信息
						String resultStatus = payResult.getResultStatus();
						String str;
						// 判断resultStatus 为9000则代表支付成功
						if (TextUtils.equals(resultStatus, "9000")) {
							str = "支付成功";
						} else if (TextUtils.equals(resultStatus, "8000")) {
							str = "正在处理";
						} else if (TextUtils.equals(resultStatus, "4000")) {
							str = "支付失败";
						} else if (TextUtils.equals(resultStatus, "6001")) {
							str = "取消支付";
						} else if (TextUtils.equals(resultStatus, "6002")) {
							str = "网络连接错误";
						} else {
							str = "未知错误";
						}
						ToastUtil.show(mContext, str);
						Intent intenta = new Intent(mContext, OrderActivity.class);
						intenta.putExtra("ordertype", 0);
						intenta.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						mContext.startActivity(intenta);
						break;
					}
					default:
						break;
				}
			}
		};

	// Builds the data for the return-goods screen: one entry per order, holding only goods with a
	// positive remaining quantity. Each goods line's remaining quantity is goods_num minus
	// refund_number; 5 bought and 2 refunded gives order_goods_num "3", with the return quantity
	// starting at "1". If nothing remains, the returned list is empty. Both counts are parsed with
	// Integer.parseInt, which throws on null or non-numeric text.
	public List<RetureGoodsLocalBean> getLocalBeanFromOrdersEntity(OrdersEntity entity) {
		List<RetureGoodsLocalBean> localBeanList = new ArrayList<>();
		RetureGoodsLocalBean localBean = new RetureGoodsLocalBean();
		localBean.setStore_id(entity.getStore_id());
		localBean.setStore_name(entity.getStore_name());
		localBean.setOrderPirce(entity.getOrder_amount());
		localBean.setRetureType(1);
		localBean.setSelectType(1);
		//获取每笔订单的商品列表
		List<retureGoodsNEW> list = new ArrayList<>();
		for (OrdersEntity.OrderGoods goods: entity.getExtend_order_goods()) {
			retureGoodsNEW goodsNEW = new retureGoodsNEW();
			int i = Integer.parseInt(goods.getGoods_num()) - Integer.parseInt(goods.getRefund_number());
			if (i>0){
				goodsNEW.setChack(true);
				goodsNEW.setRemark("");
				goodsNEW.setReason("");
				goodsNEW.setOrder_goods_num((Integer.parseInt(goods.getGoods_num()) - Integer.parseInt(goods.getRefund_number()))+"");
				goodsNEW.setOrder_sn(entity.getOrder_sn());
				goodsNEW.setGoods_price(goods.getGoods_price());
				goodsNEW.setGoods_id(goods.getGoods_id());
				goodsNEW.setGoods_num("1");
				goodsNEW.setGoods_factory_oe(goods.getGoods_factory_oe());
				goodsNEW.setGoods_factory_card(goods.getGoods_factory_card());
				goodsNEW.setCarModel(goods.getCarModel());
				goodsNEW.setErp_good_code(goods.getErp_good_code());
				goodsNEW.setEdit_goods_price(goods.getGoods_price());
				goodsNEW.setRefund_number(goods.refund_number);
				goodsNEW.setGoods_pay_price(goods.goods_pay_price);
				goodsNEW.setGoods_image(goods.goods_image);
				goodsNEW.setGoods_name(goods.goods_name);
				list.add(goodsNEW);
			}

		}
		// An order with no returnable goods is left out, so callers see an empty list and treat
		// the order as already returned.
		if (list.size()>0){
			localBean.setOrders(list);
			localBeanList.add(localBean);
		}
		return localBeanList;
	}
}
