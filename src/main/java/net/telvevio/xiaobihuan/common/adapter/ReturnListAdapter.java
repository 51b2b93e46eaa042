/*
 * Lists return orders in a ListView-style widget, one return_order_item row per ReturnGoodEnity,
 * with store name, state message, refund amount, goods count, time and refund order number.
 * getView reuses row views through a ViewHolder kept in the row's tag and fills them from the
 * entity at that position. It also sets a click listener that opens ReturnedDetailActivity for
 * that return, passing its amount and refund order number.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.modules.activity.ReturnedDetailActivity;

@SuppressWarnings("ALL")
public class ReturnListAdapter extends BaseAdapter {
    /**
     * Held by reference as passed in. getCount and getView read it on each call.
     */
    private List<ReturnGoodEnity> mGoodsList;
    Context mContext;

    public ReturnListAdapter(Context context, List<ReturnGoodEnity> returnGoodEnityList) {
        this.mContext = context;
        this.mGoodsList = returnGoodEnityList;
    }

    @Override
    public int getCount() {
        return mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.return_order_item, null);
            holder.storeNameTv = (TextView) convertView.findViewById(R.id.storeNameTv);
            holder.return_state = (TextView) convertView.findViewById(R.id.return_state);
            holder.return_moeny = (TextView) convertView.findViewById(R.id.return_moeny);
            holder.return_number = (TextView) convertView.findViewById(R.id.return_number);
            holder.return_time = (TextView) convertView.findViewById(R.id.return_time);
            holder.return_order = (TextView) convertView.findViewById(R.id.return_order);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The entity for this row. The click listener below captures it, so each tap refers to the
        // row's current entity.
        ReturnGoodEnity returnGoodEnity = mGoodsList.get(position);

        holder.storeNameTv.setText(returnGoodEnity.getStore_name());
        holder.return_state.setText(returnGoodEnity.getRefund_state_msg());
        // The amount gets a "￥" in front, so "35.00" shows as ￥35.00.
        holder.return_moeny.setText("￥" + returnGoodEnity.getRefund_amount());
        holder.return_number.setText(returnGoodEnity.getGoods_total_num());
        holder.return_time.setText(returnGoodEnity.getRefund_ctime());
        holder.return_order.setText(returnGoodEnity.getRefund_order_sn());


        // A new listener is set on every call and replaces the one from the row's earlier use, so
        // a recycled row opens the detail for the entity it shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets three extras: a fixed title, the refund amount and the
                // refund order number. Code that reads them must use these same key strings.
                Intent intent = new Intent(mContext, ReturnedDetailActivity.class);
                intent.putExtra("itemName", "退货单详情");
                intent.putExtra("Refund_amount", returnGoodEnity.getRefund_amount());
                intent.putExtra("refund_order_sn", returnGoodEnity.getRefund_order_sn());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Row views found once per inflated row and reached later through the tag.
     */
    private static class ViewHolder {
        private TextView storeNameTv;
        private TextView return_state;
        private TextView return_moeny;
        private TextView return_number;
        private TextView return_time;
        private TextView return_order;
    }
}
