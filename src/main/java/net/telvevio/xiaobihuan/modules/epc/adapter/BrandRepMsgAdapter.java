/*
 * Feeds a RecyclerView with rows built from a list of BrandReplace entries and reports row taps to
 * an optional listener. onCreateViewHolder inflates each row and makes the adapter its click
 * handler. onBindViewHolder writes the row position into the item view's tag and fills the text
 * views. onClick reads that tag back to tell the listener which row was tapped. The list is held
 * as passed in, not copied.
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
import net.telvevio.xiaobihuan.modules.epc.bean.BrandReplace;

public class BrandRepMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Read directly by getItemCount and onBindViewHolder, so a null list fails on the first count.
     */
    List<BrandReplace> brandReplaces;

    /**
     * Stays null until setOnItemClickListener is called; taps are ignored meanwhile.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener addOnItemClickListener) {
        this.itemClickListener = addOnItemClickListener;
    }

    public BrandRepMsgAdapter(Context mContext, List<BrandReplace> mList) {
        this.context = mContext;
        this.brandReplaces = mList;
    }


    @Override
    public void onClick(View v) {
        if(itemClickListener!=null){
            // The Integer was stored by onBindViewHolder, so this is the row's position at its
            // last bind.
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
        TextView brandNameTv;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.brand_replace_msg_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // One click handler serves all rows, so the position has to travel with the view.
        holder.itemView.setTag(position);

        ViewHolder viewHolder = (ViewHolder) holder;

        BrandReplace brandReplace = brandReplaces.get(position);

        String price_4s = "";
        if (TextUtils.isEmpty(price_4s)){
            price_4s = "";
        }
        viewHolder.s4PriceTv.setText(price_4s);

        // TextUtils.isEmpty covers both null and "", so either shows as blank text.
        String kps_code = brandReplace.getKps_code();
        if (TextUtils.isEmpty(kps_code)){
            kps_code = "";
        }
        viewHolder. oeTv.setText(kps_code);

        String c_oem_abbrebiation = "";
        if (TextUtils.isEmpty(c_oem_abbrebiation)){
            c_oem_abbrebiation = "";
        }
        viewHolder. factoryNameTv.setText(c_oem_abbrebiation);

        // The part brand goes into the brand name view, with the same blank fallback.
        String c_oem_brand1 = brandReplace.getPart_brand();
        if (TextUtils.isEmpty(c_oem_brand1)){
            c_oem_brand1 = "";
        }
        viewHolder.brandNameTv.setText(c_oem_brand1);
    }

    @Override
    public int getItemCount() {

        return brandReplaces.size();
    }

}
