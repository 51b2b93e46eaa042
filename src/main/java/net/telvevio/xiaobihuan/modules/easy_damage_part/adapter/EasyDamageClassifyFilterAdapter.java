/*
 * Binds a caller-owned list of classify beans to single-line text rows in a RecyclerView. Each
 * bind copies the bean's name and selected flag into the row and picks theme or black text from
 * that flag. It then installs a click handler that only forwards the view and the current
 * position. The adapter never changes selection itself, so the caller must update the beans and
 * notify the adapter to move the highlight.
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
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamageClassifyFilterAdapterBean;

/**
 * 分类筛选（单选）：每行一个分类名，选中的用主题色。点击交给 OnItemClickListener。
 */
public class EasyDamageClassifyFilterAdapter extends RecyclerView.Adapter<EasyDamageClassifyFilterAdapter.ViewHolder> {
    private final Context context;
    private final List<EasyDamageClassifyFilterAdapterBean> items;
    private OnItemClickListener onItemClickListener;

    public EasyDamageClassifyFilterAdapter(Context context, List<EasyDamageClassifyFilterAdapterBean> items) {
        this.context = context;
        // Keeps the caller's list itself rather than a copy, so edits the caller makes show up
        // after a notify call.
        this.items = items;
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
        EasyDamageClassifyFilterAdapterBean bean = items.get(position);
        holder.tvName.setText(bean.getClassifyName());
        holder.tvName.setSelected(bean.isSelected());
        // Selected state and colour are written on every bind because a recycled holder keeps
        // whatever the previous row set.
        holder.tvName.setTextColor(ContextCompat.getColor(context, bean.isSelected() ? R.color.themeColor : R.color.textblack));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so a holder rebound after inserts or
                    // removals reports its current row. While the item is being removed it can be
                    // RecyclerView.NO_POSITION (-1), which is passed on unchanged.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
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
