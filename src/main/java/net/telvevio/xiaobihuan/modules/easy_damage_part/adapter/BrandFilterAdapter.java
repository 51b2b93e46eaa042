/*
 * Binds a list of BrandFilterAdapterBean entries into text cells. Selected entries get the
 * selected view state and the theme color, and each tap is forwarded with the item's current
 * adapter position to an optional listener. The adapter keeps the caller's list itself rather than
 * a copy, so the owner changes selection in that list and then notifies the adapter to redraw.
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
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BrandFilterAdapterBean;

/**
 * 品牌筛选：每格一个品牌名，选中的用主题色。点击交给 OnItemClickListener（由弹窗改选中状态并刷新）。
 */
public class BrandFilterAdapter extends RecyclerView.Adapter<BrandFilterAdapter.ViewHolder> {
    private final Context context;
    private final List<BrandFilterAdapterBean> brands;
    /**
     * Null until set; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public BrandFilterAdapter(Context context, List<BrandFilterAdapterBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_easy_filter_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BrandFilterAdapterBean bean = brands.get(position);
        // isSelected returns a Boolean; null counts as not selected, which avoids a
        // NullPointerException on unboxing.
        boolean selected = bean.isSelected() != null && bean.isSelected();
        holder.tvName.setText(bean.getBrandName());
        // Both the view's selected state and the text color are set on every bind, so recycled
        // cells never keep an old selection.
        holder.tvName.setSelected(selected);
        holder.tvName.setTextColor(ContextCompat.getColor(context, selected ? R.color.themeColor : R.color.textblack));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so it reflects moves since binding. It
                    // can be RecyclerView.NO_POSITION if the item was removed meanwhile, and it is
                    // forwarded as is.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
