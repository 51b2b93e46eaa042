/*
 * Shows a list of key/value pairs from ReplaceGoodInformBean.LevelListBean in a RecyclerView, one
 * row per entry. The adapter itself is the click listener for every row. Each bind stores the
 * row's position in the item view's tag, and onClick reads it back to tell the registered
 * OnItemActionListener which row was tapped.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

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
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ReplaceGoodInformBean;

public class SubReplaceGoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private OnItemActionListener itemClickListener;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it live, so changes need a notify
     * call to show.
     */
    private List<ReplaceGoodInformBean.LevelListBean> levelList;

    public SubReplaceGoodAdapter(Context mContext, List<ReplaceGoodInformBean.LevelListBean> mList) {
        this.levelList = mList;
        context=mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.sub_replace_good_item, parent, false);
        TopViewHolder viewHolder = new TopViewHolder(itemView);
        // A single listener, the adapter, serves all rows, so it is attached once at creation
        // instead of on every bind.
        itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag carries the position to onClick. It must be set on every bind, because a
        // recycled view would otherwise keep the position of the row it last showed.
        holder.itemView.setTag(position);
        TopViewHolder viewHolder = (TopViewHolder) holder;
        ReplaceGoodInformBean.LevelListBean listBean = levelList.get(position);
        String key = listBean.getKey();
        String value = listBean.getValue();
        // Null or empty key and value are both shown as an empty string.
        viewHolder.keyTv.setText(TextUtils.isEmpty(key)?"":key);
        viewHolder.valueTv.setText(!TextUtils.isEmpty(value)?value:"");
    }

    @Override
    public int getItemCount() {
        return levelList.size();
    }

    @Override
    public void onClick(View v) {
        if(itemClickListener!=null){
            // Unboxes the Integer stored in onBindViewHolder; a view that was never bound would
            // have no tag and fail here.
            int position= (int) v.getTag();
            itemClickListener.onItemClick(v,position);
        }
    }

    public static class TopViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_key)
        TextView keyTv;
        @BindView(R.id.tv_value)
        TextView valueTv;

        public TopViewHolder(View itemView) {
            super(itemView);
            // Fills keyTv and valueTv from itemView using the ids in their @BindView annotations.
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Can be set at any time; taps made while it is null are ignored.
     */
    public void setItemClickListener(final OnItemActionListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

   public interface OnItemActionListener{
       void onItemClick(View view, int position);
       void onDeleteClick(View view, int position);
       void onEditClick(View view, int position);
   }
}
