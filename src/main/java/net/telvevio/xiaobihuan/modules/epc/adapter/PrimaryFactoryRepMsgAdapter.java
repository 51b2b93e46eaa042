/*
 * Lists the part replacement entries from an EPCPartsInforDetialsBean result, one
 * factory_replace_msg_item row each, and reports taps through an optional listener. Rows are
 * created with the adapter as their click handler. Binding tags each item view with its position
 * and fills four text views. onClick turns that tag back into a position for the listener.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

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
import net.telvevio.xiaobihuan.modules.epc.bean.EPCPartsInforDetialsBean;

public class PrimaryFactoryRepMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * The list given to the constructor, held without copying; it must be non-null for
     * getItemCount.
     */
    List<EPCPartsInforDetialsBean.ResultBean.PartReplaceBean> partReplaces;


    /**
     * Null by default, in which case onClick does nothing.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener addOnItemClickListener) {
        this.itemClickListener = addOnItemClickListener;
    }

    public PrimaryFactoryRepMsgAdapter(Context mContext, List<EPCPartsInforDetialsBean.ResultBean.PartReplaceBean> mList) {
        this.context = mContext;
        this.partReplaces = mList;
    }


    @Override
    public void onClick(View v) {
        if(itemClickListener!=null){
            // The position comes from the tag set at bind time.
            int position = (Integer) v.getTag();
            itemClickListener.onItemClick(v, position);
        }

    }

    public interface OnItemClickListener {
        /**
         * 当item被点击时回调
         *
         * @param view    view
         * @param position item的位置
         */
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_4s_price)
        TextView s4PriceTv;
        @BindView(R.id.tv_oe)
        TextView oeTv;
        @BindView(R.id.tv_factory_name)
        TextView factoryNameTv;
        @BindView(R.id.brand_name_tv)
        TextView brand_name_tv;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.factory_replace_msg_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tagged before the texts are set, so the shared handler can identify this row.
        holder.itemView.setTag(position);

        ViewHolder viewHolder = (ViewHolder) holder;

        // Positions outside the list size throw from List.get.
        EPCPartsInforDetialsBean.ResultBean.PartReplaceBean factoryReplaceBean = partReplaces.get(position);


        // Price goes to the 4S price view, main to the OE view, the standard part name to the
        // factory name view and the comment to the brand name view, each blank when null or empty.
        String price_4s = factoryReplaceBean.getPrice();
        if (TextUtils.isEmpty(price_4s)){
            price_4s = "";
        }
        viewHolder.s4PriceTv.setText(price_4s);

        String kps_code = factoryReplaceBean.getMain();
        if (TextUtils.isEmpty(kps_code)){
            kps_code = "";
        }
        viewHolder. oeTv.setText(kps_code);

        String stdPartName = factoryReplaceBean.getStdPartName();
        if (TextUtils.isEmpty(stdPartName)){
            stdPartName = "";
        }
        viewHolder. factoryNameTv.setText(stdPartName);

        String comment = factoryReplaceBean.getComment();
        if (TextUtils.isEmpty(comment)){
            comment = "";
        }
        viewHolder.brand_name_tv.setText(comment);
    }

    @Override
    public int getItemCount() {

        return partReplaces.size();
    }

}
