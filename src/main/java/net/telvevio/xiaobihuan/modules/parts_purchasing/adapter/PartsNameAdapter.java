/*
 * Lists parts found by name as tappable rows, each showing a display name, an OE number, and
 * either a 4S price or a vehicle line. The bean list is held by reference and read on each bind. A
 * row tap is forwarded with its bound position to the optional PartNameClickListener.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.epc.bean.PartBean;

public class PartsNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<PartBean.ListBean> partBeans;
    private PartNameClickListener itemClickListener;
    private boolean isInquiryCode;

    public PartsNameAdapter(Context context, List<PartBean.ListBean> partBeans,boolean isInquiryCode) {
        this.context = context;
        this.partBeans = partBeans;
        this.isInquiryCode = isInquiryCode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.parts_name_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Each row root shares this listener, which reads the position tag set during binding.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        PartBean.ListBean listBean = partBeans.get(position);

        // A null repPartNo selects the OE-and-price layout. Otherwise the row shows repPartNo and
        // a "车型:" line with brand, sub-brand and sales name joined by spaces. The name is chosen
        // the same way in both cases: stdPartName unless it is empty, else orgPartName.
        if (listBean.getRepPartNo() == null){
            if (TextUtils.isEmpty(listBean.getStdPartName())){
                viewHolder.tvOfficialName.setText(listBean.getOrgPartName());
            }else {
                viewHolder.tvOfficialName.setText(listBean.getStdPartName());
            }
            viewHolder.tvProverb.setText("OE码："+listBean.getPartNumber());
            viewHolder.price.setText( "4S店价:"+listBean.getPartPrice());
        }else {
            if (TextUtils.isEmpty(listBean.getStdPartName())){
                viewHolder.tvOfficialName.setText(listBean.getOrgPartName());
            }else {
                viewHolder.tvOfficialName.setText(listBean.getStdPartName());
            }
            viewHolder.tvProverb.setText("OE码："+listBean.getRepPartNo());
            viewHolder.price.setText("车型:" + listBean.getBrand()+" "+listBean.getSubBrand()+" "+listBean.getSalesName());
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return partBeans == null ? 0 : partBeans.size();
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            //注意这里使用getTag方法获取数据
            int position = (int) view.getTag();
            itemClickListener.onItemClick(view, position);
        }
    }

    // 定义recyclerview中每个item项的点击监听器
    public interface PartNameClickListener {
        void onItemClick(View v, int position);
    }

    public void setItemClickListener(PartNameClickListener l) {
        this.itemClickListener = l;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_proverb)
        TextView tvProverb;
        @BindView(R.id.tv_official_name)
        TextView tvOfficialName;
        @BindView(R.id.price)
        TextView price;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
