/*
 * Binds a list of VIN history entities into rows of item_vin_record, reusing the ViewHolder of
 * VinSearchRecordAdapter. Callers register a row-click listener and a delete listener through the
 * setters. Each bind attaches new click handlers that read the listener fields when a tap happens,
 * so a listener set after binding still gets taps. The list is kept as given, not copied, so
 * changes to it show only after the adapter's notify methods run.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.telvevio.xiaobihuan.common.entity.VinHistoryEntity;

import net.telvevio.xiaobihuan.R;

/**
 * 易损件的 VIN 查询记录：每行显示 VIN、车型名和删除按钮。
 */
public class VinSearchRecordAdapter2 extends RecyclerView.Adapter<VinSearchRecordAdapter.ViewHolder> {
    private final Context context;
    private final List<VinHistoryEntity> records;
    private OnItemClickListener itemClickListener;
    private OnDeleteListener deleteListener;

    public VinSearchRecordAdapter2(Context context, List<VinHistoryEntity> records) {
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
    public VinSearchRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // attaching it; RecyclerView adds the row itself.
        return new VinSearchRecordAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vin_record, parent, false));
    }

    @Override
    public void onBindViewHolder(final VinSearchRecordAdapter.ViewHolder holder, int position) {
        VinHistoryEntity record = records.get(position);
        // String concatenation turns a null VIN or model name into the text "null".
        holder.vinTv.setText(record.getVin() + "  " + record.getModel_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time, not at bind time, so it stays right after
                    // other rows move; during a removal it can be RecyclerView.NO_POSITION, -1.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    // The adapter removes nothing itself; taking the record out of the list and
                    // notifying is left to the listener.
                    deleteListener.onDelete(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnDeleteListener {
        void onDelete(View view, int position);
    }
}
