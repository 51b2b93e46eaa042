/*
 * Lists the entries of one EPC catalog level by imageName in a RecyclerView, reusing
 * EpcAdapter.TopViewHolder and the epc_item row layout. The caller passes in the list and reads
 * it; the adapter never changes it. A click reports only the row's current adapter position, and
 * only when a listener is set.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.epc.bean.EPCBean;

/**
 * 二级目录下的分总成列表：每行显示 imageName，行布局和 EpcAdapter 相同。
 */
public class EpcSecondLevelAdapter extends RecyclerView.Adapter<EpcAdapter.TopViewHolder> {
    private final Context context;
    /**
     * Must not be null: getItemCount calls size() on it without a check.
     */
    private final List<EPCBean.ListBean> listBeans;
    private OnItemClickListener itemClickListener;

    public EpcSecondLevelAdapter(Context context, List<EPCBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public EpcAdapter.TopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpcAdapter.TopViewHolder(LayoutInflater.from(context).inflate(R.layout.epc_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final EpcAdapter.TopViewHolder holder, int position) {
        String name = listBeans.get(position).getImageName();
        // A null or empty name becomes "", so a recycled row is always overwritten and never keeps
        // the previous row's text.
        holder.NameTv.setText(TextUtils.isEmpty(name) ? "" : name);
        // A listener is attached on every bind. The position is read at click time, so it stays
        // correct after items move, but it can be -1 (NO_POSITION) while the row is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
