/*
 * Backs a list view of invoices, where each row shows the title, amount, creation time and a
 * status label for one entry of the list passed to the constructor. getView inflates a row only
 * when no recycled view is offered and caches its four text views in a holder stored as the view's
 * tag. It then refills every field from the entry at that position. The list is held by reference,
 * so changes to it appear after the caller notifies the adapter.
 */
package net.telvevio.xiaobihuan.modules.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.InvoiceBean;

/**
 * 发票列表适配器
 */
public class InvoiceAdapter extends BaseAdapter {

    private Context context;
    /**
     * Rows come straight from this list: getCount and getItem read it on every call, so it must
     * not be null.
     */
    private List<InvoiceBean.InvoiceListBean> invoices;

    public InvoiceAdapter(Context context, List<InvoiceBean.InvoiceListBean> invoices) {
        this.context = context;
        this.invoices = invoices;
    }

    @Override
    public int getCount() {
        return invoices.size();
    }

    @Override
    public Object getItem(int position) {
        return invoices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvoiceViewHolder holder;
        // A new row is built only when no recycled view is offered. Otherwise the holder kept in
        // the tag is reused, which skips the findViewById lookups.
        if(convertView == null) {
            holder = new InvoiceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.invoice_item, null);
            holder.invoiceName = (TextView) convertView.findViewById(R.id.tv_invoice_name);
            holder.invoiceMoney = (TextView) convertView.findViewById(R.id.invoice_money);
            holder.invoiceState = (TextView)convertView.findViewById(R.id.invoice_state);
            holder.invoiceTime = (TextView)convertView.findViewById(R.id.invoice_time);
            convertView.setTag(holder);
        } else {
            holder = (InvoiceViewHolder)convertView.getTag();
        }

        // All four fields are set on every call, reused rows included, so a recycled row never
        // keeps text from the entry it showed before.
        InvoiceBean.InvoiceListBean listBean = invoices.get(position);
        String inv_company = listBean.getInv_title();
        String inv_amount = listBean.getInv_amount();
        String status = listBean.getStatus();
        String ctime = listBean.getCtime();
        // Only "1", "2" and "3" set a label. Any other status, null included, clears invoiceState.
        if("1".equals(status)) {         //判断是否收款 1代表待开  2代表待收 3代表已收
            holder.invoiceState.setText("待开");
        } else if("2".equals(status)) {
            holder.invoiceState.setText("待收");
        } else if("3".equals(status)){
            holder.invoiceState.setText("已收");
        } else {
            holder.invoiceState.setText("");
        }
        holder.invoiceName.setText(inv_company);
        holder.invoiceMoney.setText(inv_amount);
        holder.invoiceTime.setText(ctime);

        return convertView;
    }

    /**
     * Holds the text views of one row so a recycled view needs no second lookup.
     */
    static final class InvoiceViewHolder {
        TextView invoiceName;
        TextView invoiceMoney;
        TextView invoiceState;
        TextView invoiceTime;
    }
}
