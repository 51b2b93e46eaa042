/*
 * Shows the reference prices of a part in a picture enquiry as RecyclerView rows that use the same
 * item_source_price layout and price rule as the text enquiry adapter. The list passed to the
 * constructor is the one the rows read, so the caller toggles checked on those beans and then
 * notifies. A click reports only the row position, with no view, and only when a listener is set.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.bean.SourcePriceBean;

/**
 * 图片询价详情里一个配件的参考价（品质/价格）列表，点击一行交给 OnCheckClickListener（由调用方切换勾选并刷新）。
 * 价格按开票类型显示：invoiceType 为 "2" 时显示不含税价 source_notaxe_price，否则显示 source_price。
 */
public class SubSubPictureDetailAdapter extends RecyclerView.Adapter<SubSubPictureDetailAdapter.ViewHolder> {
    private final Context context;
    private final List<SourcePriceBean> sourcePrices;
    /**
     * An empty default means rows show source_price until setInvoiceType("2") is called and the
     * rows are bound again.
     */
    private String invoiceType = "";
    private OnCheckClickListener listener;

    public SubSubPictureDetailAdapter(Context context, List<SourcePriceBean> sourcePrices) {
        this.context = context;
        // A null list is accepted and yields zero rows through getItemCount.
        this.sourcePrices = sourcePrices;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setOnCheckClickListener(OnCheckClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_source_price, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SourcePriceBean bean = sourcePrices.get(position);
        // Set on every bind so a recycled holder never keeps another row's checked state.
        holder.cbChecked.setChecked(bean.isChecked());
        holder.tvSourceKey.setText(bean.getSource_key());
        // For example, with invoiceType "2", source_notaxe_price "45" and source_price "50", the
        // row shows "¥45"; with any other invoiceType it shows "¥50". A null price shows just "¥".
        String price = "2".equals(invoiceType) ? bean.getSource_notaxe_price() : bean.getSource_price();
        holder.tvSourcePrice.setText("¥" + (price == null ? "" : price));
        // The position is looked up at click time through getAdapterPosition. It may be -1
        // (NO_POSITION) if the row is leaving the list, so the listener should check it before
        // indexing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCheckClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return sourcePrices == null ? 0 : sourcePrices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbChecked;
        TextView tvSourceKey;
        TextView tvSourcePrice;

        ViewHolder(View itemView) {
            super(itemView);
            cbChecked = (CheckBox) itemView.findViewById(R.id.cb_checked);
            tvSourceKey = (TextView) itemView.findViewById(R.id.tv_source_key);
            tvSourcePrice = (TextView) itemView.findViewById(R.id.tv_source_price);
        }
    }

    public interface OnCheckClickListener {
        void onCheckClick(int position);
    }
}
