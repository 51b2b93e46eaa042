/*
 * Builds the order preview list, with one row per store in the cart: store name, a nested list of
 * that store's goods, an invoice switch, a remark box, freight, item count, tax and total price.
 * onBindViewHolder reads a StoreCartListBean and a shared-preference flag, and creates a
 * SubCreateOrderPreAdapter for the goods. It forwards edits to three optional listeners: invoice
 * toggles, store remarks, and per-part remarks tagged with both store and part positions. The
 * adapter does not change the beans on these events; listeners get the row position and decide
 * what to update. setSubmitType has to be called before the first bind, because each bind compares
 * submitType with the two constants.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.enquiry.bean.GoodsListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.StoreCartListBean;

public class CreateOrderPreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Submit types that lock the invoice switch; compared with equals against the value given to
     * setSubmitType.
     */
    public static final String PARTS_PURCHASING = "parts_purchasing";
    public static final String QUICK_ORDER = "quick_order";

    private InvoiceListener invoiceListener;
    private PartTextListener partTextListener;
    private RemarkListener remarkListener;
    private Context context;
    private String submitType;
    private List<StoreCartListBean> storeCartList;

    public CreateOrderPreAdapter(Context context, List<StoreCartListBean> storeCartList) {
        this.context = context;
        this.storeCartList = storeCartList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.create_order_pre_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        StoreCartListBean bean = storeCartList.get(position);

        // Whether the store row includes an invoice; it sets the switch, decides whether tax is
        // shown, and picks which total is displayed.
        final boolean invoice_status   = bean.isChecked();
        viewHolder.tvStoreName.setText(bean.getStore_name());

        viewHolder.rcEnquiryParts.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        final List<GoodsListBean> goodsListBeans = bean.getGoods_list();

        // A new nested adapter and layout manager are made on every bind, so the goods list
        // reflects the current bean's goods_list.
        SubCreateOrderPreAdapter subCreateOrderPreAdapter = new SubCreateOrderPreAdapter(context, goodsListBeans);
        subCreateOrderPreAdapter.setOnRemarkChangeListener(new SubCreateOrderPreAdapter.OnRemarkChangeListener() {
            @Override
            public void onRemarkChanged(int position, String text) {
                if (partTextListener != null) {
                    // Reports the store row's layout position, read when the event fires rather
                    // than captured at bind, together with the part position from the nested
                    // adapter.
                    partTextListener.onPartTextChanged(viewHolder.getLayoutPosition(), position, text);
                }
            }
        });
        viewHolder.rcEnquiryParts.setAdapter(subCreateOrderPreAdapter);
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not call invoiceListener as if the user had toggled it.
        viewHolder.switchinvoice.setOnCheckedChangeListener(null);
        viewHolder.switchinvoice.setChecked(invoice_status);
        viewHolder.switchinvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (invoiceListener != null) {
                    invoiceListener.onInvoiceChecked(buttonView, isChecked, viewHolder.getLayoutPosition());
                }
            }
        });

        // The switch is tappable only when the stored flag equals "1"; any other value, including
        // the default passed here, locks it. The submit-type check below can lock it again but
        // never unlock it.
        String app_click_invoice = SpUtil.getString(context, Constant.APP_CLICK_INVOICE, "");
        if ("1".equals(app_click_invoice)) {
            viewHolder.switchinvoice.setClickable(true);
        } else {
            viewHolder.switchinvoice.setClickable(false);
        }

        // Tax is the with-tax total minus the no-tax total. For example, "118.00" minus "100.00"
        // gives 18.00, shown as ￥18.00; without an invoice it stays 0 and shows ￥0. Both strings
        // must parse as decimals, or the BigDecimal constructor throws.
        BigDecimal taxesTotalPriceBigDecimal = new BigDecimal(0);
        if (invoice_status) {
            String goods_total_no_taxes_price = bean.getGoods_total_no_taxes_price();//无税
            String goods_total_taxes_price = bean.getGoods_total_taxes_price();//有税
            BigDecimal goods_total_taxes_price_bigdecimal = new BigDecimal(goods_total_taxes_price);
            BigDecimal goods_total_no_taxes_price_bigdecimal = new BigDecimal(goods_total_no_taxes_price);
            taxesTotalPriceBigDecimal = goods_total_taxes_price_bigdecimal.subtract(goods_total_no_taxes_price_bigdecimal);
        }
        viewHolder.taxesTotalTv.setText("￥"+taxesTotalPriceBigDecimal.toString());

        // The invoice switch is locked for quick orders and parts purchasing
        if(submitType.equals(QUICK_ORDER)){
            viewHolder.switchinvoice.setClickable(false);
        }
        else if(submitType.equals(PARTS_PURCHASING)){
            viewHolder.switchinvoice.setClickable(false);
        }
        // The watcher added on the previous bind is kept in the view tag under R.id.et_remark.
        // Removing it before setText stops the stored remark from being reported back as an edit,
        // and stops watchers piling up on a recycled EditText.
        TextWatcher oldRemarkWatcher = (TextWatcher) viewHolder.etRemark.getTag(R.id.et_remark);
        if (oldRemarkWatcher != null) {
            viewHolder.etRemark.removeTextChangedListener(oldRemarkWatcher);
        }
        viewHolder.etRemark.setText(bean.getRemark());
        TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (remarkListener!= null) {
                    // Each keystroke sends the whole current text with the row's current layout
                    // position.
                    remarkListener.onRemarkChanged(viewHolder.getLayoutPosition(), s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        viewHolder.etRemark.addTextChangedListener(remarkWatcher);
        viewHolder.etRemark.setTag(R.id.et_remark, remarkWatcher);

        String freight_fee = bean.getFreight_fee();
        // Freight is shown as received, without the currency sign used for the other amounts.
        viewHolder.freightTv.setText(freight_fee);

        int allNum = countGoods(bean);
        viewHolder.tvTotalNum.setText(String.format("共%1$s件商品", allNum));
        String goods_total_taxes_price = bean.getGoods_total_taxes_price();
        String goods_total_no_taxes_price = bean.getGoods_total_no_taxes_price();
        // The total shows the with-tax price when the invoice is on and the no-tax price
        // otherwise.
        if(bean.isChecked()){
            viewHolder.tvTotalPrice.setText(String.format("￥%1$s", goods_total_taxes_price));
        }else{
            viewHolder.tvTotalPrice.setText(String.format("￥%1$s", goods_total_no_taxes_price));
        }

    }

    /**
     * Sums goods_num across the store's goods, skipping entries that StringUtils.isEmpty rejects.
     * For example, "2", "3" and one empty entry give 5, shown as 共5件商品. A non-numeric entry makes
     * Integer.valueOf throw, and an empty goods list gives 0.
     */
    private int countGoods(StoreCartListBean bean) {
        int all = 0;
        List<GoodsListBean> goods_list = bean.getGoods_list();
        for (GoodsListBean goodsBean : goods_list) {
            String goods_num_str = goodsBean.getGoods_num();
            if (!StringUtils.isEmpty(goods_num_str)) {
                int goods_num = Integer.valueOf(goods_num_str);
                all = all + goods_num;
            }
        }
        return all;
    }
    @Override
    public int getItemCount() {
        return storeCartList == null ? 0 : storeCartList.size();
    }



    @Override
    public void onClick(View v) {

    }


    public interface InvoiceListener {
        void onInvoiceChecked(CompoundButton buttonView, boolean isChecked, int position);
    }
    public void setInvoiceListener(InvoiceListener listener) {
        this.invoiceListener = listener;
    }

    public interface RemarkListener {
        void onRemarkChanged(int position, String text);
    }

    /**
     * position is the store row and itemPosition is the part row within that store's nested list.
     */
    public interface PartTextListener {
        void onPartTextChanged(int position, int itemPosition, String text);
    }
    public void setPartTextListener(PartTextListener listener) {
        this.partTextListener = listener;
    }
    public void setRemarkListener(RemarkListener listener) {
        this.remarkListener = listener;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.rc_enquiry_parts)
        RecyclerView rcEnquiryParts;
        @BindView(R.id.switch_invoice)
        Switch switchinvoice;
        @BindView(R.id.et_remark)
        EditText etRemark;
        @BindView(R.id.tv_delivery_mode)
        TextView tvDeliveryMode;
        @BindView(R.id.tv_invoice_title)
        TextView tvInvoiceTitle;

        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;

        @BindView(R.id.freightTv)
        TextView freightTv;


        @BindView(R.id.tv_total_num)
        TextView tvTotalNum;

        @BindView(R.id.taxesTotalTv)
        TextView taxesTotalTv;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }
}
