/*
 * Backs a ListView of orders, each row showing store, time, order number, status, item count,
 * total and a nested list of its goods. Action buttons appear according to order_state. getView
 * wires every button on each bind. Cancel and per-item return requests go through
 * UQIOnLineDatabase singletons, which reply to Handlers made for that bind. Delete uses a Retrofit
 * call through RxJava, pay and detail start activities, and confirm-receipt and add-to-return-cart
 * results go to listeners set by the host. The status string turns the comment button into a
 * return request and decides whether a removal reply edits the list here or is forwarded as 3002
 * to the host's handler. buildReturnGoodsList turns one order into the bean list the return screen
 * expects.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.adapter.OrderItemLvAdapter2;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.entity.BuyEntity;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsLocalBean;
import net.telvevio.xiaobihuan.common.net.response.PhpHttpResponse;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.OrderDetailActivity;

@SuppressLint({"ShowToast", "HandlerLeak"})
public class ReturnGoodsOrderAdapter extends BaseAdapter {
    // Compared against "1" and "2" only; the two-argument constructor leaves it null, which
    // matches neither.
    String status;
    // The caller's list is stored as given, so removals made here change the host's list too.
    List<OrdersEntity> orders;
    Context mContext;
    // Host handler that receives 1602 when confirming leaves the list empty and 3002 for status
    // "1" removals; set only by the four-argument constructor.
    Handler mHandler;
    // Receives the row position once the user accepts the receipt dialog and the network check
    // passes; when unset, accepting does nothing.
    private ConfirmReceiptListener confirmReceiptListener;
    // Told the row position after a 1020 reply to a per-item return request.
    private AddToReturnCartListener addToReturnCartListener;

    public AddToReturnCartListener getAddToReturnCartListener() {
        return addToReturnCartListener;
    }

    public void setAddToReturnCartListener(AddToReturnCartListener addToReturnCartListener) {
        this.addToReturnCartListener = addToReturnCartListener;
    }

    public interface AddToReturnCartListener {
        void confirm(int pos);
    }

    // Leaves status and mHandler null, so any path that sends to mHandler needs one of the other
    // constructors.
    public ReturnGoodsOrderAdapter(Context context, List<OrdersEntity> orders) {
        this.mContext = context;
        this.orders = orders;
    }

    public ReturnGoodsOrderAdapter(Context context, List<OrdersEntity> orders, String status) {
        this.mContext = context;
        this.orders = orders;
        this.status = status;
    }

    public ReturnGoodsOrderAdapter(Context context, Handler mHandler, List<OrdersEntity> orders, String status) {
        this.mContext = context;
        this.mHandler = mHandler;
        this.orders = orders;
        this.status = status;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never reached with a null list.
        if (orders == null || orders.size() == 0)
            return 0;
        return orders.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Rows read orders directly by position, so neither this nor getItemId is used by the code
        // here.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Builds or reuses a row, resets the action buttons, re-attaches every click listener for
        // this position, fills the texts and then shows the buttons that fit order_state.
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the holder is stored as the tag so recycled rows skip the
            // findViewById lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_list2, null);
            holder = new ViewHolder();
            holder.goodsListView = (ListView) convertView.findViewById(R.id.lv_order_good_item);
            holder.shopNameTv = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.addTimeTv = (TextView) convertView.findViewById(R.id.addTimeTv);
            holder.orderSnTv = (TextView) convertView.findViewById(R.id.orderSn_Tv);
            holder.orderStatusTv = (TextView) convertView.findViewById(R.id.tv_order_status);
            holder.goodsSumTv = (TextView) convertView.findViewById(R.id.tv_goods_sum);
            holder.goodsTotalTv = (TextView) convertView.findViewById(R.id.tv_goods_total);
            holder.freightTv = (TextView) convertView.findViewById(R.id.tv_good_freight);
            holder.freightTv.setVisibility(View.GONE);
            holder.cancelBtn = (TextView) convertView.findViewById(R.id.tv_order_btn_cancle);
            holder.payBtn = (TextView) convertView.findViewById(R.id.tv_order_btn_pay);
            holder.remindBtn = (TextView) convertView.findViewById(R.id.tv_order_btn_remid);
            holder.checkBtn = (TextView) convertView.findViewById(R.id.tv_order_btn_check);
            holder.commentBtn = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.confirmBtn = (TextView) convertView.findViewById(R.id.tv_order_btn_confirm);
            holder.deleteBtn = (TextView) convertView.findViewById(R.id.deleteOrderTv);
            holder.invoiceIv = (ImageView) convertView.findViewById(R.id.invoiceIv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recycled rows keep their old visibility, so the state-driven buttons are hidden here and
        // only the ones for this order are shown again further down. checkBtn is not reset and
        // keeps the layout's visibility.
        holder.cancelBtn.setVisibility(View.GONE);
        holder.payBtn.setVisibility(View.GONE);
        holder.remindBtn.setVisibility(View.GONE);
        holder.confirmBtn.setVisibility(View.GONE);
        holder.commentBtn.setVisibility(View.GONE);

        holder.deleteBtn.setVisibility(View.GONE);
        final OrdersEntity entity = orders.get(position);
        // A fresh listener per bind captures this position and entity, so a recycled view never
        // acts on a previous order.
        holder.commentBtn.setOnClickListener(new OrderCommentClickListener(this, position, entity));
        List<OrdersEntity.OrderGoods> mGoodsList = entity.getExtend_order_goods();
        String ifinvoice = entity.getIfinvoice();
        // Only "1" and "2" set an icon; any other value leaves the image as it was.
        if ("1".equals(ifinvoice)) {
            holder.invoiceIv.setImageResource(R.mipmap.icon_invoice);
        } else if ("2".equals(ifinvoice)) {
            holder.invoiceIv.setImageResource(R.mipmap.icon_no_invoice);
        }

        holder.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("HandlerLeak")
            private Handler confirmHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1605: {
                            notifyDataSetChanged();
                            if (orders == null || orders.size() == 0) {
                                mHandler.sendEmptyMessage(1602);
                            }
                        }
                        break;

                        case 1604: {
                            ToastUtil.show(mContext, "获取数据失败");
                        }
                        break;

                        default:
                            break;
                    }
                }
            };

            @Override
            public void onClick(View v) {
                // The positive button checks the network before delegating to
                // confirmReceiptListener; the negative button only dismisses.
                androidx.appcompat.app.AlertDialog.Builder builder = DialogUtils.getAlertDialog(mContext,
                        true);
                builder.setTitle("提示")
                        .setMessage("确定收货？")
                        .setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int whitch) {
                                if (!AppInfo.checkInternet(mContext)) {
                                    ToastUtil.show(mContext, R.string.network_is_not_connected);
                                    return;
                                }
                                if (confirmReceiptListener != null) {
                                    confirmReceiptListener.confirm(position);
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0,
                                                int arg1) {
                            }
                        }).create();
                builder.show();
            }
        });

        holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("HandlerLeak")
            private Handler cancelHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1603: {
                            if (TextUtils.equals(status, "1")) {
                                mHandler.sendEmptyMessage(3002);
                                return;
                            } else {
                                // Removes the entity captured at bind time, not the row at that position.
                                orders.remove(entity);
                                notifyDataSetChanged();
                            }

                        }
                        break;

                        case 1020: {
                            String mm = msg.obj.toString();
                            ToastUtil.show(mContext, mm);
                        }
                        break;

                        case 1021: {
                            String mm = msg.obj.toString();
                            ToastUtil.show(mContext, mm);
                        }
                        break;
                        case 1604: {
                            ToastUtil.show(mContext, "获取数据失败");
                        }
                        break;

                        default:
                            break;
                    }
                }

            };

            @Override
            public void onClick(View v) {
                androidx.appcompat.app.AlertDialog.Builder builder = DialogUtils.getAlertDialog(mContext,
                        true);
                builder.setTitle("提示")
                        .setMessage("确定取消？")
                        .setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int whitch) {
                                if (!AppInfo.checkInternet(mContext)) {
                                    ToastUtil.show(mContext, R.string.network_is_not_connected);
                                    return;
                                }
                                // The cancel request is keyed by the captured entity's order id,
                                // and its result arrives on cancelHandler.
                                UQIOnLineDatabaseD.getInstance().cancelOrder(mContext, cancelHandler, entity.getOrder_id());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0,
                                                int arg1) {
                            }
                        }).create();
                builder.show();

            }
        });

        holder.payBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Offline orders stop here; the state block below also hides the pay button for
                // them.
                if (TextUtils.equals(entity.getPayment_code(),"offline")){//线下支付
                    return;
                }
                Intent intent = new Intent(mContext,
                        ConfirmOrderActivity.class);
                // NEW_TASK lets the activity start from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("storeId", entity.getStore_id());
                intent.putExtra("ispay", "1");    //判断是来自去支付
                intent.putExtra("order_sn", entity.getPay_sn());
                intent.putExtra("order_id", entity.getOrder_id());
                intent.putExtra("amount",entity.getOrder_amount());   //实际支付金额
                intent.putExtra("coupon_code", entity.getExtend_order_common().getCoupon_code());   //优惠券编号
                intent.putExtra("goods_amount",entity.getGoods_amount());    //商品金额
                intent.putExtra("shipping_fee",entity.getShipping_fee());    //运费也就是额外支付
                // Joined with "&", for example store 12, coupon C01 and price 5.00 give
                // "12&C01&5.00".
                String couponInfos=entity.getExtend_order_common().getStore_id()+"&"+entity.getExtend_order_common().getCoupon_code()+"&"+entity.getExtend_order_common().getCoupon_price();
                intent.putExtra("couponinfo",couponInfos);
                String payChannel=entity.getPayment_code();
                BuyEntity.StoreGoodsStatics payChannelInfos=entity.getStore_goods_statistic();
                // Takes online_youhui from the channel matching payment_code; a code that matches
                // none leaves the extra as an empty string.
                String percentage="";
                if (TextUtils.equals(payChannel,"alipay")){
                    percentage=payChannelInfos.getAlipay().getOnline_youhui();
                }
                if (TextUtils.equals(payChannel,"chinabank")){
                    percentage=payChannelInfos.getChinabank().getOnline_youhui();
                }
                if (TextUtils.equals(payChannel,"offline")){
                    percentage= payChannelInfos.getOffline().getOnline_youhui();
                }
                if (TextUtils.equals(payChannel,"predeposit")){
                    percentage= payChannelInfos.getPredeposit().getOnline_youhui();
                }
                if (TextUtils.equals(payChannel,"tenpay")){
                    percentage=payChannelInfos.getTenpay().getOnline_youhui();
                }
                if (TextUtils.equals(payChannel,"wxpay")){
                    percentage=payChannelInfos.getWxpay().getOnline_youhui();
                }
                if (TextUtils.equals(payChannel,"ximu")){
                    percentage=payChannelInfos.getXimu().getOnline_youhui();
                }

                intent.putExtra("percentage", percentage);
                // Ids are joined with "|" in goods order; goods 5 and 9 in category 3 give
                // goodsIds "5|9" and gcIds "3|3".
                StringBuffer goodsIds = new StringBuffer();
                StringBuffer gcIds = new StringBuffer();
                for (int i1 = 0; i1 < entity.getExtend_order_goods().size(); i1++) {
                    if (gcIds.length() == 0) {
                        goodsIds.append(entity.getExtend_order_goods().get(i1).getGoods_id());
                        gcIds.append(entity.getExtend_order_goods().get(i1).getGc_id());
                    } else {
                        goodsIds.append("|");
                        goodsIds.append(entity.getExtend_order_goods().get(i1).getGoods_id());
                        gcIds.append("|");
                        gcIds.append(entity.getExtend_order_goods().get(i1).getGc_id());
                    }
                }
                intent.putExtra("goodsIds", goodsIds.toString());
                intent.putExtra("gcIds", gcIds.toString());
                intent.putExtra("channel", "topay");
                intent.putExtra("itemName", "支付");
                // These shared static fields are set before the activity starts so the payment
                // screen can read them.
                Constant.PAY_SN = entity.getPay_sn();
                Constant.TOTAL_FEE = CHGUtils.parseDouble(entity.getOrder_amount());
                Constant.DEFAULTPAYCHANNEL=entity.getPayment_code(); //默认的支付方式
                mContext.startActivity(intent);
            }
        });
        holder.remindBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shows a local toast only; no request is made.
                Toast.makeText(mContext, "提醒发货", Toast.LENGTH_SHORT).show();
            }
        });
        holder.checkBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // Looks up the order at click time through the captured position.
                intent.putExtra("order_id", orders.get(position).getOrder_id());
                intent.setClass(mContext, OrderDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The order id is read when tapped. orderDel runs on the io scheduler and its
                // result is handled on the main thread.
                String order_id = orders.get(position).getOrder_id();
                Observable<PhpHttpResponse<Object>> orderDelObservable = RetrofitHelper.getBaseApis().orderDel(order_id, null);
                orderDelObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Observer<PhpHttpResponse<Object>>() {

                            @Override
                            public void onSubscribe(io.reactivex.disposables.Disposable d) {

                            }

                            @Override
                            public void onNext(PhpHttpResponse<Object> response) {
                                int code = response.getCode();
                                String message = response.getMessage();
                                // Code 1000 means success: the server message is shown briefly and
                                // the row is dropped. Any other code shows the message and keeps
                                // the row.
                                if (1000 == code) {
                                    ToastUtil.showShort(mContext, message);
                                    // Removes by the captured position, which only matches this
                                    // order if the list has not shifted since binding.
                                    orders.remove(position);
                                    notifyDataSetChanged();
                                } else {
                                    ToastUtil.show(mContext, message);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // Network or parsing errors show a generic retry toast; the list
                                // is untouched.
                                ToastUtil.showShort(mContext, "请求失败, 请重试");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });

        // Adds up goods_num across the order's goods with CHGUtils.parseInt; quantities 2 and 3
        // show "共计5件商品". A null goods list shows 0.
        int sum = 0;
        if (mGoodsList != null) {
            for (int i = 0; i < mGoodsList.size(); i++) {
                sum += CHGUtils.parseInt(mGoodsList.get(i).getGoods_num());
            }
        }
        holder.shopNameTv.setText(entity.getStore_name());
        holder.addTimeTv.setText(entity.getAdd_time());
        holder.orderSnTv.setText(entity.getOrder_sn());
        holder.orderStatusTv.setText(entity.getState_desc());
        holder.goodsSumTv.setText("共计" + sum + "件商品");
        holder.goodsTotalTv.setText("￥" + entity.getOrder_amount());
        holder.freightTv.setText("(包含运费￥" + entity.getShipping_fee() + ")");

        // Button mapping by order_state: "0" delete; "10" cancel plus pay unless offline; "14" and
        // "17" cancel; "20" confirm and cancel; "25" and "30" confirm; "50" comment and delete.
        // Any other state leaves all of them hidden.
        if ("0".equals(entity.getOrder_state())) {
            holder.deleteBtn.setVisibility(View.VISIBLE);
        } else if ("10".equals(entity.getOrder_state())) {
            holder.cancelBtn.setVisibility(View.VISIBLE);
            if (!TextUtils.equals(entity.getPayment_code(),"offline")){//面对面支付不用付款
                holder.payBtn.setVisibility(View.VISIBLE);
            }
        } else if ("14".equals(entity.getOrder_state())) {
            holder.cancelBtn.setVisibility(View.VISIBLE);
        } else if ("17".equals(entity.getOrder_state())) {
            holder.cancelBtn.setVisibility(View.VISIBLE);
        } else if ("20".equals(entity.getOrder_state())) {
            holder.confirmBtn.setVisibility(View.VISIBLE);
            holder.cancelBtn.setVisibility(View.VISIBLE);
        } else if ("25".equals(entity.getOrder_state())) {
            holder.confirmBtn.setVisibility(View.VISIBLE);
        } else if ("30".equals(entity.getOrder_state())) {
            holder.confirmBtn.setVisibility(View.VISIBLE);
        } else if ("50".equals(entity.getOrder_state())) {
            holder.commentBtn.setVisibility(View.VISIBLE);
            holder.deleteBtn.setVisibility(View.VISIBLE);
        }
        // Runs after the state block, so no state leaves the delete button visible.
        holder.deleteBtn.setVisibility(View.GONE);
        // The label change matches the click branch in OrderCommentClickListener, which asks for
        // return reasons under the same status.
        if (TextUtils.equals(status, "2")) {
            holder.commentBtn.setText("申请退货");
        }
        // Reply handler for the per-item return request. A 1020 reply confirms with a toast and
        // then passes this row's position to addToReturnCartListener.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1603: {
                        if (TextUtils.equals(status, "1")) {
                            mHandler.sendEmptyMessage(3002);
                            return;
                        } else {
                            orders.remove(position);
                            notifyDataSetChanged();
                        }

                    }
                    break;

                    case 1020: {
                        ToastUtil.show(mContext, "已经添加到退货车");

                        if (addToReturnCartListener != null) {
                            addToReturnCartListener.confirm(position);
                        }
                    }
                    break;

                    case 1021: {
                        String mas = msg.obj.toString();
                        ToastUtil.show(mContext, mas);
                    }

                    break;
                    case 1604: {
                        ToastUtil.show(mContext, "获取数据失败");
                    }
                    break;

                    default:
                        break;
                }
            }
        };
        if (mGoodsList != null) {
            for (int i = 0; i < mGoodsList.size(); i++) {

                // Each pass builds an adapter over the whole goods list, and the one set last is
                // what the nested list shows.
                OrderItemLvAdapter2 adapter = new OrderItemLvAdapter2(mContext, mGoodsList);

                adapter.setAddRetureCar(new OrderItemLvAdapter2.AddRetureCar() {

                    @Override
                    public void confirm(String goods_id, String goodsNum) {

                        // The quantity is always sent as 1, whatever goodsNum holds. For example,
                        // order_sn 8800 and goods 57 give "8800|57|1".
                        String conf = entity.getOrder_sn() + "|" + goods_id + "|" + 1;
                        UQIOnLineDatabaseA.getInstance().addReturnGoodsNew(mContext, handler, conf);
                    }
                });
                holder.goodsListView.setAdapter(adapter);
            }
        }
        return convertView;
    }


    /**
     * 构建退货订单
     */
    public List<RetureGoodsLocalBean> buildReturnGoodsList(OrdersEntity mOrderEndity) {
        // Puts all returnable goods of the order under one store-level bean with type and
        // selection set to 1. Items are included only when goods_num parses above zero; a
        // non-numeric goods_num makes Integer.parseInt throw NumberFormatException. The result is
        // empty when nothing qualifies.
        List<RetureGoodsLocalBean> localBeanList = new ArrayList<>();
        RetureGoodsLocalBean localBean = new RetureGoodsLocalBean();

        localBean.setStore_id(mOrderEndity.getStore_id());
        localBean.setStore_name(mOrderEndity.getStore_name());
        localBean.setOrderPirce(mOrderEndity.getOrder_amount());
        localBean.setRetureType(1);
        localBean.setSelectType(1);
        List<retureGoodsNEW> list = new ArrayList<>();
        List<OrdersEntity.OrderGoods> orderGoodsList = mOrderEndity.getExtend_order_goods();
        for (OrdersEntity.OrderGoods goods : orderGoodsList) {
            retureGoodsNEW goodsNEW = new retureGoodsNEW();
            if (Integer.parseInt(goods.getGoods_num()) > 0) {
                // Each included item starts checked, with empty reason and remark, for the user to
                // fill in on the return screen.
                goodsNEW.setChack(true);
                goodsNEW.setRemark("");
                goodsNEW.setReason("");
                // Passing the count through parseInt drops leading zeros, so "03" becomes "3".
                goodsNEW.setOrder_goods_num("" + Integer.parseInt(goods.getGoods_num()));
                goodsNEW.setOrder_sn(mOrderEndity.getOrder_sn());
                goodsNEW.setGoods_price(goods.getGoods_price());
                goodsNEW.setGoods_id(goods.getGoods_id());
                goodsNEW.setGoods_num(goods.getGoods_num());
                goodsNEW.setRefund_number(goods.refund_number);
                goodsNEW.setGoods_factory_oe(goods.getGoods_factory_oe());
                goodsNEW.setGoods_factory_card(goods.getGoods_factory_card());
                goodsNEW.setCarModel(goods.getCarModel());
                goodsNEW.setErp_good_code(goods.getErp_good_code());
                goodsNEW.setGoods_image(goods.goods_image);
                goodsNEW.setGoods_name(goods.goods_name);
                goodsNEW.setGoods_pay_price(goods.goods_pay_price);
                list.add(goodsNEW);

            }
        }

        // The store bean is added only when it has goods, so callers can treat an empty list as
        // nothing left to return.
        if (list.size() > 0) {
            localBean.setOrders(list);
            localBeanList.add(localBean);
        }

        return localBeanList;
    }


    // Caches a row's views so rebinding a recycled row does no lookups; it is attached to the row
    // through setTag.
    class ViewHolder {
        TextView shopNameTv;
        TextView orderStatusTv;
        TextView priceTv;
        TextView discountTv;
        TextView payStateTv;
        ListView goodsListView;
        TextView goodsSumTv;
        TextView goodsTotalTv;
        TextView freightTv;
        TextView cancelBtn;
        TextView payBtn;
        TextView remindBtn;
        TextView checkBtn;
        TextView commentBtn;
        TextView confirmBtn;
        TextView addTimeTv;
        TextView orderSnTv;
        TextView deleteBtn;
        ImageView invoiceIv;
    }

    // Returns whichever listener the host last set, or null.
    public ConfirmReceiptListener getConfirmReceiptListener() {
        return confirmReceiptListener;
    }

    public void setConfirmReceiptListener(ConfirmReceiptListener confirmReceiptListener) {
        this.confirmReceiptListener = confirmReceiptListener;
    }

    // Implemented by the host to perform the receipt confirmation for the row at pos.
    public interface ConfirmReceiptListener {
        void confirm(int pos);
    }
}
