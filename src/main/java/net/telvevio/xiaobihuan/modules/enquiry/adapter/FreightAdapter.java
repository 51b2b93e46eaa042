/*
 * Lists stores with their freight charge, one row per StoreBean, showing the store name and the
 * freight prefixed with a yuan sign. onCreateViewHolder inflates item_freight and routes row
 * clicks to this adapter. onBindViewHolder tags each row with its position and copies the two
 * values from the list entry. The caller's list is kept by reference and not copied.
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

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.bean.StoreBean;

public class FreightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * The empty ArrayList is always replaced by the constructor argument, so the field ends up
     * null if null is passed; getItemCount guards that case.
     */
    private List<StoreBean> storeList = new ArrayList<>();

    public FreightAdapter( Context context ,List<StoreBean> storeList) {
        this.context = context;
        this.storeList = storeList;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup
                                                              parent  , int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_freight,
                parent,false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        itemView.setOnClickListener( this );
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder , int position) {


        holder.itemView.setTag(position);
        ViewHolder viewHolder = ( ViewHolder ) holder;
        StoreBean storeBean = storeList.get(position);

        viewHolder.storeNameTv.setText(storeBean.getStore_name());
        // The amount is joined to the yuan sign by string concatenation; for example, a freight
        // value that prints as 12.5 is shown as "￥12.5".
        viewHolder.freightTv.setText("￥" + storeBean.getFreight());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never indexes into it.
        return storeList != null ? storeList.size() : 0;
    }

    @Override
    public void onClick(View v) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.storeNameTv)
        TextView storeNameTv;
        @BindView(R.id.freightTv)
        TextView freightTv;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills storeNameTv and freightTv from the row layout by their ids.
            ButterKnife.bind(this , itemView);

        }
    }
}
