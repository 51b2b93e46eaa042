/*
 * Shows the quality sources of one part on the new "my enquiry" detail screen as a read-only list,
 * one row per QualitySourceBean. Each bind copies five strings from the bean straight into their
 * TextViews, with no formatting and no click handling. The list given to the constructor is kept
 * by reference and read on every bind.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMReportBean;

//新我的询价详情页二级页面adapter
public class SubNewMineEnquiryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This must not be null, because getItemCount calls size() on it without a check. Changes made
     * to this list show up only after the owner notifies the adapter.
     */
    private List<IMReportBean.AutopartsBean.QualitySourceBean> qualitySources;

    public SubNewMineEnquiryDetailAdapter(Context mContext, List<IMReportBean.AutopartsBean.QualitySourceBean> quality_source) {
        context = mContext;
        qualitySources = quality_source;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.sub_new_mine_enquiry_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderInner, int position) {
        ViewHolder holder = (ViewHolder) holderInner;
        IMReportBean.AutopartsBean.QualitySourceBean sourceBean = qualitySources.get(position);
        String amount = sourceBean.getAmount();
        String brandName = sourceBean.getBrandName();
        String remark         = sourceBean.getRemark();
        String qualityFrom    = sourceBean.getQualityFrom();
        String warranty  = sourceBean.getWarranty();
        // A null value from the bean shows as empty text, since TextView treats a null text as
        // empty. The amount, for example, is shown exactly as the string it arrives in.
        holder.tv_remark.setText(remark);//质量备注
        holder.tv_source_brand_name.setText(brandName);//配件品牌
        holder.tv_warranty_time.setText(warranty);//质保期
        holder.tvPrice.setText(amount);//商品价格
        holder.tvQualitySource.setText(qualityFrom);//质量来源
    }

    @Override
    public int getItemCount() {
        // This is the same list the rows are read from, so row indexes 0 to size-1 always match a
        // bean.
        return qualitySources.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_quality_source)
        TextView tvQualitySource;
        @BindView(R.id.tv_warranty_time)
        TextView tv_warranty_time;
        @BindView(R.id.tv_source_brand_name)
        TextView tv_source_brand_name;
        @BindView(R.id.tv_remark)
        TextView tv_remark;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the five @BindView fields through the matching ViewBinding class,
            // which throws if an id is missing in sub_new_mine_enquiry_item.
            ButterKnife.bind(this, itemView);
        }
    }
}
