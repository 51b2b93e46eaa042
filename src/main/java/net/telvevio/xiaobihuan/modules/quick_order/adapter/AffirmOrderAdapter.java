/*
 * Shows a list of StoreCartListBean entries. Each row shows the entry's store name and holds its
 * own vertical RecyclerView of that entry's goods, which a new AffirmOrderChildAdapter fills. The
 * taxesIncluded flag set here is copied into each child adapter when its row is bound, so a change
 * reaches only the rows bound after it.
 */
package net.telvevio.xiaobihuan.modules.quick_order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.bean.GoodsListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.StoreCartListBean;

public class AffirmOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<StoreCartListBean> storeCartList;
    /**
     * Defaults to true, so the child rows show the tax-inclusive goods price unless this is turned
     * off.
     */
    private boolean taxesIncluded = true;

    public AffirmOrderAdapter(Context context, List<StoreCartListBean> storeCartList) {
        this.context = context;
        this.storeCartList = storeCartList;
    }

    public void setTaxesIncluded(boolean taxesIncluded) {
        this.taxesIncluded = taxesIncluded;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.affirm_order_pre_item, parent, false);
        AffirmOrderAdapter.ViewHolder holder = new AffirmOrderAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        AffirmOrderAdapter.ViewHolder viewHolder = (AffirmOrderAdapter.ViewHolder) holder;
        StoreCartListBean storeCartListBean = storeCartList.get(position);
        viewHolder.tvStoreName.setText(storeCartListBean.getStore_name());
        // A fresh layout manager and child adapter are created on every bind, so a recycled row
        // never keeps the previous store's goods list.
        viewHolder.rcEnquiryParts.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        List<GoodsListBean> goodsListBeans = storeCartListBean.getGoods_list();
        AffirmOrderChildAdapter affirmOrderChildAdapter = new AffirmOrderChildAdapter(context, goodsListBeans);
        affirmOrderChildAdapter.setTaxesIncluded(taxesIncluded);
        viewHolder.rcEnquiryParts.setAdapter(affirmOrderChildAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return storeCartList == null ? 0 : storeCartList.size();
    }

    @Override
    public void onClick(View v) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.rc_enquiry_parts)
        RecyclerView rcEnquiryParts;

        ViewHolder(View view) {
            super(view);
            // Fills tvStoreName and rcEnquiryParts through the matching binding. The returned
            // Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }
}
