/*
 * Shows a list of stores, one row per EnquiryStoreSendedAdapterBean, with each row showing only
 * the store name. RecyclerView calls getItemCount for the row count. onCreateViewHolder inflates a
 * row and sends its clicks to this adapter. onBindViewHolder fills the row from the list entry at
 * that position and tags the row view with the position. The list is held by reference, so later
 * changes to it show up when RecyclerView next binds or counts.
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
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryStoreSendedAdapterBean;

public class EnquiryStoreSendedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private Context context;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never reached.
     */
    private List<EnquiryStoreSendedAdapterBean> storeList;

    public EnquiryStoreSendedAdapter( Context context ,List<EnquiryStoreSendedAdapterBean> storeList) {
        this.context = context;
        this.storeList = storeList;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup
                                                              parent  , int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.enquiry_store_sended_item,
                parent,false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        itemView.setOnClickListener( this );
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder , int position) {


        // The position tag is what lets the one shared click listener tell rows apart; this
        // adapter's onClick does not read it.
        holder.itemView.setTag(position);
        ViewHolder viewHolder = ( ViewHolder ) holder;
        EnquiryStoreSendedAdapterBean enquiryEntity = storeList.get(position);

        viewHolder.tvStoreName.setText(enquiryEntity.getStore_name());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return storeList == null ? 0 : storeList.size();
    }

    @Override
    public void onClick(View v) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_store_name)
        TextView tvStoreName;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills tvStoreName by finding tv_store_name in itemView, so the row
            // layout must contain that view.
            ButterKnife.bind(this , itemView);

        }
    }
}
