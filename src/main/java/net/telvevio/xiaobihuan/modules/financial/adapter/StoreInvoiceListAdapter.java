/*
 * Lists stores with their invoice amounts in a RecyclerView. Each row is inflated from
 * item_store_invoice_list. onBindViewHolder sets the store name and invoice amount text from the
 * StorelistBean at that position. A tap passes the position to an optional OnItemClickListener.
 * The list given to the constructor is kept by reference, and getItemCount reads its size
 * directly.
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
import net.telvevio.xiaobihuan.common.entity.NewStoreInvoiceStoreListRequestBean;

public class StoreInvoiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor always overwrites this field. The raw List parameter means each element is
     * cast to StorelistBean only when it is read in onBindViewHolder.
     */
    List<NewStoreInvoiceStoreListRequestBean.ResultBean.StorelistBean> items = new ArrayList<>();
    private Context context;

    public StoreInvoiceListAdapter(Context mContext, List items) {
        this.items = items;
        this.context = mContext;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.creditAmountTv)
        TextView creditAmountTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_store_invoice_list, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        // This is safe only because onCreateViewHolder creates nothing but this adapter's
        // ViewHolder.
        ViewHolder holder = (ViewHolder) holders;
        // Each bind attaches a new listener that captures the bound position. The listener field
        // is read at click time, so a listener set later still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });


        NewStoreInvoiceStoreListRequestBean.ResultBean.StorelistBean bean = items.get(position);

        String name = bean.getStore_name();
        String amount = bean.getInvoice_amount();
        holder.creditAmountTv.setText(amount);
        holder.nameTv.setText(name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
