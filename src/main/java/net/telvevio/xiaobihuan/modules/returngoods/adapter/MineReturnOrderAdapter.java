/*
 * Lists return orders in a ListView, one row per ReturnOrderBean in the list passed in. getView
 * recycles rows through a ViewHolder kept in the row's tag and fills its text from the bean. It
 * also gives each row a nested ReturnOrderGoodsAdapter over that order's refund goods. Taps on the
 * order-state area go to the IndexListener set through setOrderStateListener, with the row
 * position. The list is kept by reference, so changes to it show only after the adapter is told
 * the data changed.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ReturnOrderBean;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.search.callback.IndexListener;

public class MineReturnOrderAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with its argument, which therefore must not be
     * null, since getCount reads its size.
     */
    List<ReturnOrderBean> orders =  new ArrayList<ReturnOrderBean>();
    LayoutInflater inflater = null;//布局装载器
    Activity activity;
    IndexListener orderStateListener;
    public MineReturnOrderAdapter (Activity mContext,List<ReturnOrderBean> list) {
        orders=list;
        activity=mContext;
        inflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position,View convertView,ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            // A recycled row already carries the holder stored in the branch below, so view
            // lookups by id happen once per inflated row.
            viewHolder = (ViewHolder)convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_mine_return_order,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // The listener is set again on every bind so that it captures this call's final position.
        // Without that, a recycled row would report the position it was first shown at.
        viewHolder.orderStateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderStateListener != null) {
                    orderStateListener.onIndexSelected(position);
                }
            }
        });

        ReturnOrderBean returnGoodEnity = orders.get(position);
        viewHolder.storeNameTv.setText(returnGoodEnity.getStore_name());//门店名称

        // The resource pattern is filled with the refund order number, so it needs one placeholder
        // for that value.
        String orderId = String.format(activity.getResources().getString(R.string.item_mine_return_order_sn),returnGoodEnity.getRefund_order_sn());//订单号
        viewHolder.orderIdTv.setText(orderId);

        String goodTotal = String.format(activity.getResources().getString(R.string.item_mine_return_order_total),returnGoodEnity.getGoods_total_num(),returnGoodEnity.getRefund_amount());
        // Count and applied amount are joined by plain concatenation, so a null getter result
        // shows as the text "null".
        viewHolder.totalTv.setText("共"+returnGoodEnity.getGoods_total_num()+"件商品");
        viewHolder.total1.setText("¥"+returnGoodEnity.getRefund_apply_amount());
        viewHolder.tishi1.setText("申请额:");

        viewHolder.tishi2.setText("实退额:");
        // A null or empty actual refund shows as ¥0.0 rather than a bare ¥.
        if (!TextUtils.isEmpty(returnGoodEnity.getRefund_amount())){
            viewHolder.total2.setText("¥"+returnGoodEnity.getRefund_amount());
        }else{
            viewHolder.total2.setText("¥0.0");
        }
        viewHolder.orderSn_Tv.setText("");//订单号
        viewHolder.addTimeTv.setText(returnGoodEnity.getRefund_ctime());//申请时间
        String refund_state_msg=returnGoodEnity.getRefund_state_msg();

        //处理订单状态
        viewHolder.orderStateTv.setText(refund_state_msg);
        String recent_log_msg = returnGoodEnity.getRecent_log_msg();
        viewHolder.writeSendMessageTv.setText(recent_log_msg);


        //得到商品集合
       List<ReturnOrderBean.RefundOrderGoodsBean> goods_list=returnGoodEnity.getRefund_order_goods();
        // A new child adapter on each bind makes the nested list show exactly the goods of the
        // order at this position. A null goods list gives an empty nested list, because the child
        // adapter counts null as zero rows.
        ReturnOrderGoodsAdapter rerurnOrderGoodListChildAapter=new ReturnOrderGoodsAdapter(activity,goods_list);
        viewHolder.goodListLv.setAdapter(rerurnOrderGoodListChildAapter);
        return convertView;
    }

    public IndexListener getOrderStateListener() {
        return orderStateListener;
    }

    public void setOrderStateListener(IndexListener orderStateListener) {
        this.orderStateListener = orderStateListener;
    }

    /**
     * Has no RecyclerView base class. It lives in the row's tag, and its fields are filled when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.orderIdTv)
        TextView orderIdTv;
        @BindView(R.id.storeNameTv)
        TextView storeNameTv;
        @BindView(R.id.goodListLv)
        MyListView goodListLv;
        @BindView(R.id.totalTv)
        TextView totalTv;
        @BindView(R.id.tishi1)
        TextView tishi1;
        @BindView(R.id.total1)
        TextView total1;
        @BindView(R.id.tishi2)
        TextView tishi2;
        @BindView(R.id.total2)
        TextView total2;
        @BindView(R.id.orderStateTv)
        TextView orderStateTv;
        @BindView(R.id.orderSn_Tv)
        TextView orderSn_Tv;
        @BindView(R.id.addTimeTv)
        TextView addTimeTv;
        @BindView(R.id.orderStateInfoTv)
        TextView orderStateInfoTv;
        @BindView(R.id.writeSendMessageTv)
        TextView writeSendMessageTv;
        @BindView(R.id.orderStateLl)
        LinearLayout orderStateLl;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
