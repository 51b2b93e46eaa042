/*
 * Shows one platform name per RecyclerView row, and the adapter itself is the click listener for
 * every row view. onBindViewHolder stores the row's current position as its tag, and onClick reads
 * that tag back to report the tapped position to an optional MyItemClickListener. The tag is
 * rewritten on every bind, so a recycled view reports the position it currently shows. The list is
 * held by reference, and the owner must notify the adapter after changing it.
 */
package net.telvevio.xiaobihuan.common.adapter;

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
import net.telvevio.xiaobihuan.common.bean.PlatformNameBean;

/**
 * 所属平台列表
 */
public class PlatformNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<PlatformNameBean.ResultBean.PlatformListBean> mList;


    public PlatformNameAdapter(Context context, List<PlatformNameBean.ResultBean.PlatformListBean> list){
        mContext = context;
        mList = list;
    }

    public interface MyItemClickListener{
        /**
         * Receives the tapped row view and the position taken from that row's tag.
         */
        void onItemClick(View view,int postion);
    }

    private MyItemClickListener mItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.position_list_item,parent,false);
        TopViewHolder holder = new TopViewHolder(itemView);
        // A single listener instance serves all rows. It is set once when the view is created, not
        // on each bind.
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is boxed to an Integer. onClick unboxes it, which depends on this bind
        // running before any click.
        holder.itemView.setTag(position);
        TopViewHolder topViewHolder = (TopViewHolder) holder;
        // Throws if position is outside the list, which cannot happen while getItemCount matches
        // the list the adapter was last notified about.
        PlatformNameBean.ResultBean.PlatformListBean platformListBean = mList.get(position);

        topViewHolder.tv_Posi.setText(platformListBean.getPlatform_name());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }




    public static class TopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_Posi)
        TextView tv_Posi;


        public TopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {

        // With no listener set, taps are ignored and the tag is never read.
        if (mItemClickListener != null) {
            int position = (int) v.getTag();
            mItemClickListener.onItemClick(v, position);
        }
    }



    /**
     * Can be changed at any time, and passing null stops delivery. onClick reads the field on each
     * tap.
     */
    public void setOnItemClickListener(MyItemClickListener listener){
        this.mItemClickListener = listener;
    }
}
