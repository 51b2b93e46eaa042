package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.VinRecordBean;

/**
 * VIN 查询记录：每行显示 VIN 和删除按钮；点行和点删除分别交给两个监听器。
 */
public class VinSearchRecordAdapter extends RecyclerView.Adapter<VinSearchRecordAdapter.ViewHolder> {
    private final Context context;
    private final List<VinRecordBean.ResultBean.ListBean> records;
    private OnItemClickListener itemClickListener;
    private OnDeleteListener deleteListener;

    public VinSearchRecordAdapter(Context context, List<VinRecordBean.ResultBean.ListBean> records) {
        this.context = context;
        this.records = records;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vin_record, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.vinTv.setText(records.get(position).getVin());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView vinTv;
        final TextView deleteTv;

        ViewHolder(View itemView) {
            super(itemView);
            vinTv = itemView.findViewById(R.id.tv_vin);
            deleteTv = itemView.findViewById(R.id.tv_delete);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnDeleteListener {
        void onDelete(View view, int position);
    }
}
