/*
 * Fills a read-only list of orders tied to an invoice, showing the order number, order amount and
 * time of each entry in the list given to the constructor. Rows are inflated once and their three
 * text views are cached in a ViewHolder kept in the view tag. Every bind rewrites all three fields
 * from the entry at the position.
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
import net.telvevio.xiaobihuan.common.entity.InvoiceorderListBean;

/**
 * 关联发票订单列表适配器
 */
public class RelationInvoiceAdapter extends BaseAdapter {

    private Context context;
    private List<InvoiceorderListBean.InvoiceOrderListBean> invoices;

    public RelationInvoiceAdapter(Context context, List<InvoiceorderListBean.InvoiceOrderListBean> invoices) {
        this.context = context;
        this.invoices = invoices;
    }

    @Override
    public int getCount() {
        return invoices.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the three findViewById lookups happen only for a brand-new row. Recycled
        // rows take their holder from the tag.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.relation_invoice_item, null);
            holder.orderNumber = (TextView) convertView.findViewById(R.id.order_number);
            holder.orderMoney = (TextView) convertView.findViewById(R.id.order_menoy);
            holder.successTime = (TextView) convertView.findViewById(R.id.suss_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // All three fields are rewritten on each bind, so a recycled row shows only the current
        // entry's values.
        InvoiceorderListBean.InvoiceOrderListBean listBean = invoices.get(position);
        String order_sn = listBean.getOrder_sn();
        String order_amount = listBean.getOrder_amount();
        String ctime = listBean.getCtime();
        holder.orderNumber.setText(order_sn);
        holder.orderMoney.setText(order_amount);
        holder.successTime.setText(ctime);
        return convertView;
    }

    /**
     * Caches the three text views of one row.
     */
    class ViewHolder {
        TextView orderNumber;
        TextView orderMoney;
        TextView successTime;
    }
}
