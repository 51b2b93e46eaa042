/*
 * Shows a list of OrdersEntity rows in a RecyclerView. onCreateViewHolder inflates
 * item_reconcile_goods_list for each row. onBindViewHolder copies the goods name, store name,
 * amount and add time into that row's TextViews as plain text. A tap on a row reports its position
 * to an optional OnItemClickListener. The constructor keeps the caller's list object itself, so
 * the caller's later changes show up only after a RecyclerView notify call.
 */
package net.telvevio.xiaobihuan.modules.financial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;

public class ReconcileGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor always replaces this empty list. Because the parameter is a raw List,
     * elements are cast to OrdersEntity only when orders.get runs in onBindViewHolder.
     */
    List<OrdersEntity> orders = new ArrayList<>();
    private Context context;

    public ReconcileGoodsListAdapter(Context mContext, List orders) {
        this.orders = orders;
        this.context = mContext;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goodsNameTv)
        TextView goodsNameTv;
        @BindView(R.id.amountTv)
        TextView amountTv;
        @BindView(R.id.storeNameTv)
        TextView storeNameTv;
        @BindView(R.id.dateTv)
        TextView dateTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_reconcile_goods_list, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
        ViewHolder holder = (ViewHolder) holders;
        // A fresh listener is set on every bind and keeps the position from bind time. It reads
        // the listener field only when clicked, so setOnItemClickListener works whether it is
        // called before or after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        OrdersEntity bean = orders.get(position);
        String store_name = bean.getStore_name();
        String order_amount = bean.getOrder_amount();
        String order_goods_name = bean.getOrder_goods_name();
        String add_time = bean.getAdd_time();
        holder.goodsNameTv.setText(order_goods_name);
        holder.storeNameTv.setText(store_name);
        holder.amountTv.setText(order_amount);
        holder.dateTv.setText(add_time);

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Stays null until setOnItemClickListener is called. While it is null, row taps do nothing.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
