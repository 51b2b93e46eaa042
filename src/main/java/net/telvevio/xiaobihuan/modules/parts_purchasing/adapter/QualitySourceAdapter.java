/*
 * Shows quality-source options as rows styled selected or normal according to a boolean array
 * shared with the caller. Binding reads selectedFlags at the row's position. Taps are only
 * forwarded to QualitySourceClickListener with that position, so the listener side must flip the
 * flag and notify the adapter for the style to change.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.QualitySourceBean;

public class QualitySourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<QualitySourceBean> qualities;
    /**
     * Indexed by the same position as qualities, so it must be at least as long as that list. The
     * reference is kept, so the caller's later changes show on the next bind.
     */
    private boolean[] selectedFlags;
    private QualitySourceClickListener itemClickListener;

    public QualitySourceAdapter(Context context, List<QualitySourceBean> qualities, boolean[] selecteds) {
        this.context = context;
        this.qualities = qualities;
        this.selectedFlags = selecteds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.quality_source_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(qualities.get(position).getValue());

        // 更新
        boolean selected = selectedFlags[position];
        if (selected) {
            // Both color and background are set in each branch so a recycled row never keeps the
            // other state's style.
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.title.setBackgroundResource(R.drawable.bg_part_quality_selected);
        } else {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.title.setBackgroundResource(R.drawable.bg_part_quality_normal);
        }
    }

    @Override
    public int getItemCount() {
        // qualities must not be null here.
        return qualities.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is read before the listener check, so every row root needs its int position tag,
        // which binding always sets.
        int postion = (int) v.getTag();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, postion);
        }
    }

    @Deprecated
    private void updateTitleStyle(View v, int postion) {
        TextView title = v.findViewById(R.id.title);
        boolean selected = selectedFlags[postion];
        if (selected) {
            title.setTextColor(context.getResources().getColor(R.color.white));
            title.setBackgroundResource(R.drawable.bg_part_quality_selected);
        } else {
            title.setTextColor(context.getResources().getColor(R.color.black));
            title.setBackgroundResource(R.drawable.bg_part_quality_normal);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /***********************配套来源点击监听*****************************/
    public interface QualitySourceClickListener {
        void onItemClick(View v, int position);
    }

    public void setItemClickListener(QualitySourceClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
