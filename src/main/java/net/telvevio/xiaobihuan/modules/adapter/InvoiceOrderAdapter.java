/*
 * Backs a selectable list of orders for invoicing. Each row shows the order number, order amount,
 * invoiceable amount and time, plus a radio button whose checked state mirrors the entry's isCheck
 * flag. The adapter never changes that flag itself. A tap on the button only reports the row
 * position to the InvoiceSelectListener given through setSelectListener, so the checked state can
 * change only by updating the entries and refreshing the list. Rows are recycled through an
 * OrderViewHolder kept as the view tag.
 */
package net.telvevio.xiaobihuan.modules.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.InvoiceOrderBean;

/**
 * 发票订单列表适配器
 */
public class InvoiceOrderAdapter extends BaseAdapter {

    private Context context;
    private List<InvoiceOrderBean.InvoiceOrderListBean> orders;
    private boolean selectable = false;
    @Override
    public int getCount() {
        return orders.size();
    }

    public InvoiceOrderAdapter(Context context, List<InvoiceOrderBean.InvoiceOrderListBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if(convertView == null) {
            holder = new OrderViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.invoice_order_item, null);

            holder.checkBox = (RadioButton) convertView.findViewById(R.id.ib_button);

            holder.orderNumber = (TextView) convertView.findViewById(R.id.order_number);
            holder.actualMoney = (TextView) convertView.findViewById(R.id.actial_money);
            holder.openMoney = (TextView) convertView.findViewById(R.id.open_money);
            holder.orderTime = (TextView) convertView.findViewById(R.id.order_time);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        InvoiceOrderBean.InvoiceOrderListBean orderListBean = orders.get(position);
        String order_sn = orderListBean.getOrder_sn();
        String order_amount = orderListBean.getOrder_amount();
        String invoice_amount = orderListBean.getInvoice_amount();
        String ctime = orderListBean.getCtime();

        holder.orderNumber.setText(order_sn);
        holder.actualMoney.setText(order_amount);
        holder.openMoney.setText(invoice_amount);
        holder.orderTime.setText(ctime);

        // The checked state is set from the entry on every bind, so a recycled button does not
        // carry over the check of its previous row.
        holder.checkBox.setChecked(orderListBean.isCheck());
        // A new listener is attached on every bind rather than once at inflation. A recycled
        // button must report the position it shows now; a listener set once would keep sending the
        // first row's index.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap reports nothing.
                if(selectListener != null) {
                    selectListener.SelectInvoice(position);
                }
            }
        });

        return convertView;
    }

    static class OrderViewHolder {

        TextView orderNumber;
        TextView actualMoney;
        TextView openMoney;
        TextView orderTime;

        RadioButton checkBox;

    }

    /**
     * Replaces any earlier listener; passing null stops position reports.
     */
    public void setSelectListener(InvoiceSelectListener selecterInvoiceListener) {
        this.selectListener = selecterInvoiceListener;
    }


    public interface InvoiceSelectListener {
        void SelectInvoice(int position);

    }
    /**
     * Read at click time, not at bind time, so a listener set after the rows are shown still
     * receives taps.
     */
    private InvoiceSelectListener selectListener;
}
