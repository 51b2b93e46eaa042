/*
 * Lists invoice orders for selection, each row showing the goods name, the creation time, an
 * amount in yuan and a radio button. getView fills rows from InvoiceOrderListBean through a cached
 * ViewHolder. A tap on the radio button is passed out as a row position through
 * SelecterInvoiceListener. The checked state is read from the bean's isCheck() on each bind and
 * the adapter never changes that flag, so a row only shows a new state after its bean changes and
 * the row is bound again.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ApplyForInvoiceBean;
import net.telvevio.xiaobihuan.common.utils.NumberUtils;

public class ApplyForInvoiceAdapter extends BaseAdapter {
    private Context mContext;
    private List<ApplyForInvoiceBean.InvoiceOrderListBean> mList;

    public ApplyForInvoiceAdapter(Context context, List<ApplyForInvoiceBean.InvoiceOrderListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the root layout parameters of the item layout are not
            // resolved against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.applifor_invoice_item, null);
            viewHolder.ib_button = (RadioButton) convertView.findViewById(R.id.ib_button);
            viewHolder.tb_goods_name = (TextView) convertView.findViewById(R.id.tb_goods_name);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_invoice_amount = (TextView) convertView.findViewById(R.id.tv_invoice_amount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ApplyForInvoiceBean.InvoiceOrderListBean invoiceOrderListBean = mList.get(position);
        final String order_goods_name = invoiceOrderListBean.getOrder_goods_name();
        final String ctime = invoiceOrderListBean.getCtime();
        final String invoice_amount = invoiceOrderListBean.getInvoice_amount();
        viewHolder.tb_goods_name.setText(TextUtils.isEmpty(order_goods_name) ? "" : order_goods_name);
        viewHolder.tv_time.setText(TextUtils.isEmpty(ctime) ? "" : ctime);
        // A null or empty amount shows an empty text. Any other value goes to
        // NumberUtils.keepPrecision with 2 as its precision and gets the yuan sign in front.
        viewHolder.tv_invoice_amount.setText(TextUtils.isEmpty(invoice_amount) ? "" : "￥" + NumberUtils.keepPrecision(invoice_amount + "", 2));
        // The state comes only from the bean, which overwrites whatever check a recycled row
        // showed before.
        viewHolder.ib_button.setChecked(invoiceOrderListBean.isCheck());
        // A new listener per bind captures this row's position. Tapping still checks the
        // RadioButton itself, and that check stays until the next bind resets it from isCheck().
        viewHolder.ib_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selecterInvoiceListener != null) {
                    selecterInvoiceListener.SelectInvoice(position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        public RadioButton ib_button;
        public TextView tb_goods_name;
        public TextView tv_time;
        public TextView tv_invoice_amount;
    }

    /**
     * Optional receiver of radio button taps; while it is null, taps are not reported.
     */
    private SelecterInvoiceListener selecterInvoiceListener;

    public void setSelecterInvoiceListener(SelecterInvoiceListener selecterInvoiceListener) {
        this.selecterInvoiceListener = selecterInvoiceListener;
    }

    public interface SelecterInvoiceListener {
        /**
         * Receives the position of the tapped row, which is an index into the list given to the
         * constructor.
         */
        void SelectInvoice(int position);
    }
}
