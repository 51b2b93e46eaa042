/*
 * Lists the selected filter tags by title, each with its own delete button. Only that button has a
 * click handler, and it forwards the view and the tag's current position. The adapter holds the
 * tag list by reference, so the caller removes the entry from that same list and notifies the
 * adapter.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.SelectedTagAdapterBean;

/**
 * 已选筛选条件：横排标签，每个标签一个删除按钮，删除交给 DeleteClickListener（由调用方改列表并刷新）。
 */
public class SelectedAdapter extends RecyclerView.Adapter<SelectedAdapter.ViewHolder> {
    private final Context context;
    private final List<SelectedTagAdapterBean> tags;
    private DeleteClickListener deleteClickListener;

    public SelectedAdapter(Context context, List<SelectedTagAdapterBean> tags) {
        this.context = context;
        this.tags = tags;
    }

    public void setDeleteClickListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_easy_selected_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Only the title is bound here; tags get no selected styling.
        holder.tvName.setText(tags.get(position).getTitle());
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClickListener != null) {
                    // The index is read when the button is tapped, so after earlier tags are
                    // removed and notified the callback still gets this tag's current index.
                    // During a removal animation it may be RecyclerView.NO_POSITION (-1).
                    deleteClickListener.onDeleteClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }

    public interface DeleteClickListener {
        void onDeleteClick(View view, int position);
    }
}
