/*
 * Binds the same text rows as the flat classify filter, but over ClasstreeItem nodes of the
 * classify tree. Each row shows one node's name and uses its selected flag for the theme or black
 * colour. Only the list handed in is shown and child lists are never read here. To show another
 * tree level, the caller replaces the list contents and notifies. Clicks are forwarded with the
 * current position and change no state in the adapter.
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
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean2;

/**
 * 分类树筛选：每行当前层级的一个分类名，选中的用主题色。点击（下钻或选中）交给 OnItemClickListener。
 */
public class EasyDamageClassifyFilterAdapter2 extends RecyclerView.Adapter<EasyDamageClassifyFilterAdapter2.ViewHolder> {
    private final Context context;
    private final List<ClassfiyBean2.ClasstreeItem> items;
    private OnItemClickListener onItemClickListener;

    public EasyDamageClassifyFilterAdapter2(Context context, List<ClassfiyBean2.ClasstreeItem> items) {
        this.context = context;
        // Holds the caller's list by reference, so swapping its contents for another level and
        // notifying is enough to redraw.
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
        ClassfiyBean2.ClasstreeItem bean = items.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvName.setSelected(bean.getSelected());
        // Both selected state and colour are rewritten on each bind so a recycled row never keeps
        // the previous node's highlight.
        holder.tvName.setTextColor(ContextCompat.getColor(context, bean.getSelected() ? R.color.themeColor : R.color.textblack));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is taken when the row is tapped rather than at bind time. It
                    // can be RecyclerView.NO_POSITION (-1) for a row in the middle of removal.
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
