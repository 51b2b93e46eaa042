/*
 * A RecyclerView adapter that lists saved invoice titles, each row showing the title and the tax
 * registration number. The adapter itself is the click listener of every row. onBindViewHolder
 * writes the row's position into the item view tag, and onClick reads it back and forwards the
 * view and position to the registered MyItemClickListener. ViewHolder fills its fields through
 * ButterKnife.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.NewInvoiceBean;

public class ApplyForInvoiceTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<NewInvoiceBean.InvoiceSetListBean> mList;

    public ApplyForInvoiceTitleAdapter(Context mContext, List<NewInvoiceBean.InvoiceSetListBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(mContext).inflate(R.layout.invoice_title_item, parent, false);
        final RecyclerView.ViewHolder holder = new ViewHolder(itemView);
        // One shared listener serves all rows. The row is identified later from the tag, not from
        // this holder.
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The tag is rewritten on every bind because holders are recycled; otherwise a reused view
        // would report the position it was first bound to. onClick unboxes this Integer.
        holder.itemView.setTag(position);
        final ViewHolder topViewHolder = (ViewHolder) holder;
        final NewInvoiceBean.InvoiceSetListBean invoiceSetListBean = mList.get(position);
        final String inv_title = invoiceSetListBean.getInv_title();
        final String tax_registration_certificate = invoiceSetListBean.getTax_registration_certificate();
        // Null or empty fields show an empty text, which clears what a recycled row showed.
        topViewHolder.tv_invice_title.setText(TextUtils.isEmpty(inv_title) ? "" : inv_title);
        topViewHolder.tv_number.setText(TextUtils.isEmpty(tax_registration_certificate) ? "" : tax_registration_certificate);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click is ignored before the tag is read.
        if (mItemClickListener != null) {
            final int position = (int) v.getTag();
            mItemClickListener.onItemClick(v, position);//条目被点击后触发方法  主要用该参数里的 position 来得到当前点击的是第几个条目
        }
    }


    private MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_invice_title)
        TextView tv_invice_title;
        @BindView(R.id.tv_number)
        TextView tv_number;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
