/*
 * Shows a caller-owned list of stock beans as text rows, coloured by each bean's checked flag.
 * Taps go to the single ItemClickListener with the row's current position. Toggling checked and
 * refreshing the list are left to the listener's owner.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.FilterStockListBean;

/**
 * 仓库筛选：每行一个仓库名，勾选的用主题色。点击交给 ItemClickListener（由弹窗改勾选并刷新）。
 */
public class StockFilterAdapter extends RecyclerView.Adapter<StockFilterAdapter.ViewHolder> {
    private final Context context;
    private final List<FilterStockListBean> stocks;
    private ItemClickListener listener;

    public StockFilterAdapter(Context context, List<FilterStockListBean> stocks) {
        this.context = context;
        // The list is kept by reference, so flipping a bean's checked flag and notifying is enough
        // to redraw that row.
        this.stocks = stocks;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_easy_filter_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        FilterStockListBean bean = stocks.get(position);
        holder.tvName.setText(bean.getStock_name());
        holder.tvName.setSelected(bean.getChecked());
        // Both the selected state and the colour are reset on each bind so recycled rows never
        // carry another stock's check mark.
        holder.tvName.setTextColor(ContextCompat.getColor(context, bean.getChecked() ? R.color.themeColor : R.color.textblack));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time. It can be RecyclerView.NO_POSITION (-1) if
                    // the row is being removed.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
