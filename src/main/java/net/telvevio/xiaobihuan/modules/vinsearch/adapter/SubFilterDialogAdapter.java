package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.SubFilterDialogAdapterBean;

/**
 * One group's options in the filter dialog's grid: the name, in the theme colour when checked.
 * A click goes to OnItemClickListener with the option's index in the group.
 */
public class SubFilterDialogAdapter extends RecyclerView.Adapter<SubFilterDialogAdapter.ViewHolder> {
    private final Context context;
    private final List<SubFilterDialogAdapterBean> beans;
    private OnItemClickListener listener;

    public SubFilterDialogAdapter(Context context, List<SubFilterDialogAdapterBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_easy_filter_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SubFilterDialogAdapterBean bean = beans.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvName.setSelected(bean.isChecked());
        holder.tvName.setTextColor(ContextCompat.getColor(context, bean.isChecked() ? R.color.themeColor : R.color.textblack));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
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
