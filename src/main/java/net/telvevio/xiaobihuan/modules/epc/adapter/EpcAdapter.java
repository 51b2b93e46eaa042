/*
 * Shows one epc_item row per EPCBean.ListBean, each displaying the entry's second-level name. The
 * row position is kept in the item view's tag at bind time. The adapter, registered as every row's
 * click listener, reads it back to notify an optional OnItemClickListener.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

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
import net.telvevio.xiaobihuan.modules.epc.bean.EPCBean;

public class EpcAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Used as given; getItemCount returns its size, so it must be non-null.
     */
    private List<EPCBean.ListBean> listBeans;

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener addOnItemClickListener) {
        this.itemClickListener = addOnItemClickListener;
    }

    public EpcAdapter(Context mContext, List<EPCBean.ListBean> mList) {
        this.listBeans = mList;
        context = mContext;
    }

    public interface OnItemClickListener {
        /**
         * 当item被点击时回调
         *
         * @param view    view
         * @param position item的位置
         */
        void onItemClick(View view, int position);
    }

    public static class TopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_tv)
        TextView NameTv;

        public TopViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.epc_item, parent, false);
        TopViewHolder viewHolder = new TopViewHolder(view);
        // The adapter is the one listener for all rows and tells them apart by tag.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onClick casts this tag to Integer, so every row view must be bound before it is clicked.
        holder.itemView.setTag(position);
        TopViewHolder topViewHolder = (TopViewHolder) holder;
        EPCBean.ListBean subListBean = listBeans.get(position);
        // Null or empty names show as blank text.
        String assembly = subListBean.getSecondLevelName();
        if (TextUtils.isEmpty(assembly))
            assembly = "";
        topViewHolder.NameTv.setText(assembly);

    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag holds the position from the most recent bind of this row view.
            int position = (Integer) v.getTag();
            itemClickListener.onItemClick(v, position);
        }
    }

}
