/*
 * Shows a RecyclerView list of enquiry summaries from EnquiryMiniBean, with brand, time, model
 * info, a goods count and a marker for unread entries. onBindViewHolder stores each row's position
 * as the item view's tag, and the adapter itself is the click listener for every row, reading that
 * tag back to report clicks to MyItemClickListener. setListBean must be called before the
 * RecyclerView lays out, because getItemCount and binding read the list without a null check.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.EnquiryMiniBean;

public class InquirySheetQuotedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private MyItemClickListener mItemClickListener;
    private Context mContext;
    private List<EnquiryMiniBean> beans;


    public InquirySheetQuotedAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only stores the reference; the caller must notify the adapter for the change to show.
     */
    public void setListBean(List<EnquiryMiniBean> beans) {
        this.beans = beans;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.inquiry_sheet_quoted_list_item, parent, false);
        // The adapter then registers itself as the one click listener for every row, so a row's
        // identity comes from the tag set at bind time, not from this call.
        ViewHolder viewHolder = new ViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set again on every bind, so a recycled view always carries its current position for
        // onClick.
        holder.itemView.setTag(position);

        ViewHolder holders = (ViewHolder) holder;
        EnquiryMiniBean bean = beans.get(position);
        holders.tvBrandTitle.setText(bean.getBrand_name());
        holders.tvDate.setText(bean.getCtime());
        holders.tvType.setText(bean.getModel_info());

        bean.getParts_list();
        holders.tvGoodsNum.setText(bean.getAppcon());


        // An is_read of "0" shows the newest flag and any other value hides it, which also resets
        // a recycled row that had the flag shown.
        if (bean.getIs_read().equals("0")) {
            holders.ivFlagNewest.setVisibility(View.VISIBLE);
        } else {
            holders.ivFlagNewest.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // The tag is the Integer set in onBindViewHolder, unboxed to the position of the last
            // bind.
            int position = (int) v.getTag();
            mItemClickListener.onItemClick(v, position);
        }
    }

    //define interface
    public static interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_brand_title)
        TextView tvBrandTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;
        @BindView(R.id.tv_goods_total_price)
        TextView tvGoodsTotalPrice;
        @BindView(R.id.iv_flag_newest)
        ImageView ivFlagNewest;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
