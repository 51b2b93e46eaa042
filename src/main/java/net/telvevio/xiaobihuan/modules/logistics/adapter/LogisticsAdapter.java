/*
 * Shows a list of LogisticsAdapterBean items as RecyclerView rows and forwards row taps to one
 * optional listener. onCreateViewHolder inflates the row layout, binds its text views through
 * LogisticsViewHolder and makes the adapter the row's click handler. onBindViewHolder stores the
 * position in the row's tag and copies seven bean values into the views, and onClick reads that
 * tag back and passes it on. The list is kept by reference, so later changes to it reach the
 * screen only after the caller notifies the adapter.
 */
package net.telvevio.xiaobihuan.modules.logistics.adapter;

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
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsAdapterBean;

public class LogisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<LogisticsAdapterBean> beans;

    public LogisticsAdapter(Context context, List<LogisticsAdapterBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.logistics_item, viewGroup, false);
        LogisticsViewHolder holder = new LogisticsViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        //将position保存在itemView的Tag中，以便点击时进行获取
        viewHolder.itemView.setTag(position);
        LogisticsViewHolder holder = (LogisticsViewHolder) viewHolder;
        LogisticsAdapterBean bean = beans.get(position);
        holder.tvPartInfo.setText(bean.getPartInfo());//配件信息
        holder.tvDistributionStatus.setText(bean.getDistributionStatus());//配送状态
        holder.tvConsignor.setText(bean.getConsignor());//发运公司
        holder.tvDeliveryTime.setText(bean.getDeliveryTime());//发运时间
        holder.tvLogisticsNumber.setText(bean.getLogisticsNumber());//物流单位号
        // orderMoney shows order_amount and havePay shows goods_factory_card as raw strings; a
        // null value leaves the view empty.
        holder.orderMoney.setText(bean.getOrder_amount());
        holder.havePay.setText(bean.getGoods_factory_card());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives and
        // onBindViewHolder is then not called.
        return beans != null ? beans.size() : 0;
    }

    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取position
        int position = (Integer) v.getTag();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
    }

    //定义接口：1.定义点击事件的接口
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //2.定义暴露给外部的监听方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Only one listener is kept; a new call replaces it, and null turns click forwarding off.
        this.itemClickListener = onItemClickListener;
    }

    class LogisticsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_part_info)
        TextView tvPartInfo;
        @BindView(R.id.tv_orderpay)
        TextView orderMoney;
        @BindView(R.id.tv_pay)
        TextView havePay;
        @BindView(R.id.tv_distribution_status)
        TextView tvDistributionStatus;
        @BindView(R.id.tv_consignor)
        TextView tvConsignor;
        @BindView(R.id.tv_delivery_time)
        TextView tvDeliveryTime;
        @BindView(R.id.tv_logistics_number)
        TextView tvLogisticsNumber;

        public LogisticsViewHolder(View itemView) {
            super(itemView);

            // Fills the annotated fields from itemView; the lookups throw if the row layout lacks
            // any of these ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
