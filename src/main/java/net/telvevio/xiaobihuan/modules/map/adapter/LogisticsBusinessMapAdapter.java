/*
 * Adapter that shows nearby logistics businesses from a list the caller owns, one row per entry
 * with name and address. Each row view shares this adapter as its click listener. The row's
 * position is stored as the view tag at bind time, and on click that position is forwarded to the
 * registered listener.
 */
package net.telvevio.xiaobihuan.modules.map.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.map.bean.NearLogisticBusinessBean;

public class LogisticsBusinessMapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<NearLogisticBusinessBean.ResultBean.LogisticsListBean> logisticsList;
    private LogisticsBusinessMapAdapter.OnItemClickListener itemClickListener;


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The list reference itself is kept, so caller changes show after a notify call.
     */
    public LogisticsBusinessMapAdapter(Context context, List<NearLogisticBusinessBean.ResultBean.LogisticsListBean> logisticsList) {
        this.context = context;
        this.logisticsList = logisticsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.logistics_business_map_item, parent, false);
        LogisticsBusinessMapAdapter.ViewHolder holder = new LogisticsBusinessMapAdapter.ViewHolder(view);
        // Every row shares this adapter as click listener and is told apart only by its tag.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is rewritten on every bind, so a recycled row reports its current position.
        holder.itemView.setTag(position);

        LogisticsBusinessMapAdapter.ViewHolder viewHolder = (LogisticsBusinessMapAdapter.ViewHolder) holder;
        NearLogisticBusinessBean.ResultBean.LogisticsListBean logisticsListBean = logisticsList.get(position);
        String storeName = logisticsListBean.getLogisticsName();
        String storeAdress = logisticsListBean.getAddress();
        // A null or empty field shows as empty text.
        viewHolder.tvStoreName.setText(TextUtils.isEmpty(storeName)?"":storeName);
        viewHolder.tvStoreAdress.setText(TextUtils.isEmpty(storeAdress)?"":storeAdress);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        return logisticsList == null ? 0 : logisticsList.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, clicks are ignored.
        if (itemClickListener != null) {
            int position = (int) v.getTag();
            itemClickListener.onItemClick(v, position);
        }
    }

    public void setOnItemClickListener(LogisticsBusinessMapAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.tv_store_adress)
        TextView tvStoreAdress;
        @BindView(R.id.tv_distense)
        TextView tvStoreDistense;
        @BindView(R.id.main_img)
        ImageView mainImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
