/*
 * Shows one store's goods as rows of name, code, price and count, each with an editable remark.
 * The price shown is the tax-inclusive or the tax-free price, depending on taxesIncluded, which
 * must be set before the rows are bound. Text typed into a row's remark is written straight back
 * into that row's GoodsListBean through a TextWatcher held on the ViewHolder, so the list objects
 * carry the remarks.
 */
package net.telvevio.xiaobihuan.modules.quick_order.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.bean.GoodsListBean;

public class AffirmOrderChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GoodsListBean> goodsList;
    private boolean taxesIncluded = true;

    public AffirmOrderChildAdapter(Context context, List<GoodsListBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public void setTaxesIncluded(boolean taxesIncluded) {
        this.taxesIncluded = taxesIncluded;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.affirm__order_child_item, parent, false);
        AffirmOrderChildAdapter.ViewHolder holder = new AffirmOrderChildAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        AffirmOrderChildAdapter.ViewHolder viewHolder = (AffirmOrderChildAdapter.ViewHolder) holder;
        final GoodsListBean bean = goodsList.get(position);
        viewHolder.tvPartName.setText(bean.getGoods_name());
        // Places the code after a fixed label through %1$s, so a null code prints as the text
        // null.
        viewHolder.tvGoodOe.setText(String.format("商品编码%1$s",bean.getGoods_factory_oe()));
        String price;
        // Reads the price field that the flag selects. With taxesIncluded false and a tax-free
        // price of 85.00, the row shows the currency sign followed by 85.00.
        if (taxesIncluded){
            price = bean.getGoods_price();
        }else {
            price = bean.getNotaxes_goods_price();
        }
        viewHolder.tvGoodPrice.setText(String.format("￥%1$s",price));
        // A count of 3 is shown as x3.
        viewHolder.tvGoodNum.setText(String.format("x%1$s",bean.getGoods_num()));
        // A recycled holder still carries the watcher bound to its previous bean. Removing it
        // first keeps the clearing below from wiping that bean's remark.
        if (viewHolder.remarkWatcher != null) {
            viewHolder.tvRemark.removeTextChangedListener(viewHolder.remarkWatcher);
        }
        // The field starts empty on each bind, whatever remark the bean already holds.
        viewHolder.tvRemark.setText("");
        viewHolder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the whole current text on each change, so the bean always holds the
                // latest full remark.
                bean.setRemark(s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        viewHolder.tvRemark.addTextChangedListener(viewHolder.remarkWatcher);
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_part_icon)
        ImageView ivPartIcon;
        @BindView(R.id.tv_part_name)
        TextView tvPartName;
        @BindView(R.id.tv_good_oe)
        TextView tvGoodOe;
        @BindView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @BindView(R.id.tv_good_num)
        TextView tvGoodNum;
        @BindView(R.id.tv_remark)
        EditText tvRemark;
        TextWatcher remarkWatcher;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
