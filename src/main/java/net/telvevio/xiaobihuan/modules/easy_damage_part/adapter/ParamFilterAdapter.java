/*
 * Renders grouped parameter filters. The outer list holds one ParamFilterAdapterBean per group,
 * and every bind builds a fresh three-column grid with its own SubAdapter over that group's
 * values. The fold state lives in each bean's showAll flag, which this adapter only reads. Toggle
 * and value clicks leave through the two listeners. The caller must change the beans and notify
 * this outer adapter so the row rebinds and a new SubAdapter picks up the new state.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ParamFilterAdapterBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.SubParamFilterAdapterBean;

/**
 * 参数筛选：每组一个标题、一个“全部/收起”开关和三列的参数值。收起时只显示前 FOLD_COUNT 个值。
 * 开关点击交给 AllClickListener，参数值点击交给 SubItemClickListener（组位置、值位置）。
 */
public class ParamFilterAdapter extends RecyclerView.Adapter<ParamFilterAdapter.ViewHolder> {
    /**
     * With three columns, six values fill exactly two rows while a group is collapsed.
     */
    private static final int FOLD_COUNT = 6;

    private final Context context;
    private final List<ParamFilterAdapterBean> groups;
    private AllClickListener allClickListener;
    private SubItemClickListener subItemClickListener;

    public ParamFilterAdapter(Context context, List<ParamFilterAdapterBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setAllClickListener(AllClickListener allClickListener) {
        this.allClickListener = allClickListener;
    }

    public void setSubItemClickListener(SubItemClickListener subItemClickListener) {
        this.subItemClickListener = subItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_easy_param_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ParamFilterAdapterBean bean = groups.get(position);
        holder.tvTitle.setText(bean.getTitle());
        List<SubParamFilterAdapterBean> subs = bean.getSubParamFilterAdapterBeans();
        // The toggle appears only when folding would hide something. A group of 8 values shows it,
        // while a group of 6 or fewer hides it because everything already fits.
        holder.tvAll.setVisibility(subs.size() > FOLD_COUNT ? View.VISIBLE : View.GONE);
        // The label follows the current fold state: collapse when all values are shown, show all
        // otherwise.
        holder.tvAll.setText(bean.isShowAll() ? "收起" : "全部");
        holder.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allClickListener != null) {
                    allClickListener.onAllClick(holder.getAdapterPosition());
                }
            }
        });
        // A new layout manager and sub-adapter are made on every bind, so the inner grid always
        // matches this group's current values and fold flag. A recycled holder never keeps the
        // previous group's grid.
        holder.rvSub.setLayoutManager(new GridLayoutManager(context, 3));
        // The group position is captured once here and reused by every value click in this grid.
        holder.rvSub.setAdapter(new SubAdapter(holder.getAdapterPosition(), subs, bean.isShowAll()));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvAll;
        RecyclerView rvSub;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvAll = (TextView) itemView.findViewById(R.id.tv_all);
            rvSub = (RecyclerView) itemView.findViewById(R.id.rv_sub);
        }
    }

    /** 一组的参数值。 */
    private class SubAdapter extends RecyclerView.Adapter<SubViewHolder> {
        /**
         * Index of the owning group in the outer list, sent as the first argument of each value
         * click.
         */
        private final int groupPosition;
        private final List<SubParamFilterAdapterBean> subs;
        private final boolean showAll;

        SubAdapter(int groupPosition, List<SubParamFilterAdapterBean> subs, boolean showAll) {
            this.groupPosition = groupPosition;
            this.subs = subs;
            this.showAll = showAll;
        }

        @Override
        public SubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SubViewHolder(LayoutInflater.from(context).inflate(R.layout.item_easy_filter_text, parent, false));
        }

        @Override
        public void onBindViewHolder(final SubViewHolder holder, int position) {
            SubParamFilterAdapterBean sub = subs.get(position);
            holder.tvName.setText(sub.getName());
            holder.tvName.setSelected(sub.isSelected());
            holder.tvName.setTextColor(ContextCompat.getColor(context, sub.isSelected() ? R.color.themeColor : R.color.textblack));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subItemClickListener != null) {
                        // The value position indexes the group's getSubParamFilterAdapterBeans
                        // list directly, since the collapsed grid shows that list's first entries
                        // in order.
                        subItemClickListener.onSubItemClick(v, groupPosition, holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A collapsed grid shows at most FOLD_COUNT values. A group of 8 shows 6 until showAll
            // is true and then all 8. A group of 4 shows 4 either way.
            return showAll ? subs.size() : Math.min(subs.size(), FOLD_COUNT);
        }
    }

    static class SubViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        SubViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface AllClickListener {
        void onAllClick(int position);
    }

    public interface SubItemClickListener {
        void onSubItemClick(View view, int position, int subPosition);
    }
}
