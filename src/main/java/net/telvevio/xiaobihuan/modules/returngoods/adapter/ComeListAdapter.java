/*
 * Shows a list of strings in a RecyclerView, one name per row, and reports row taps with their
 * position to a listener the caller registers. The adapter itself is the click listener for every
 * row view. onBindViewHolder stores the current position in the row's tag, and onClick reads it
 * back, so a recycled row reports the position it was last bound to.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;

public class ComeListAdapter extends RecyclerView.Adapter
        <RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context context;
    private List<String> items;
    private OnItemClickListener listener;

    public ComeListAdapter(Context activity, List<String> lst) {
        this.items = lst;
        this.context = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.come_list_item, parent, false);
        ComeListAdapter.ViewHolder holder = new ComeListAdapter.ViewHolder(view);
        // One listener instance serves all rows, so the tapped row is known only from the tag set
        // during binding.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       // 将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
        ComeListAdapter.ViewHolder viewHolder = (ComeListAdapter.ViewHolder) holder;
        String name = items.get(position);
        // A null or empty entry is shown as empty text.
        viewHolder.platformNameTv.setText(TextUtils.isEmpty(name)?"":name);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the position rather than the item.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The cast relies on onBindViewHolder having stored an Integer tag. Without a
            // listener, the tag is never read.
            int position = (Integer) v.getTag();
            listener.onClick(v, position);
        }
    }

    public interface OnItemClickListener {
        public void onClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView platformNameTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
