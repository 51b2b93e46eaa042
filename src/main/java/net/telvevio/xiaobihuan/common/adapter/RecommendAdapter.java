/*
 * Shows a fixed set of two drawable images in a RecyclerView, one per row, taken in order from the
 * images array. The item count comes from the array length. Clicks follow the same pattern as the
 * platform list: each bind stores the position as the row tag, and the adapter, as every row's
 * listener, passes that position to an optional MyItemClickListener.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.telvevio.xiaobihuan.R;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Array order fixes the positions: index 0 is the first row and index 1 the second. An entry
     * added here is picked up by getItemCount automatically.
     */
    private Integer[] images = {R.mipmap.homepage_xianshi,R.mipmap.homepage_taozhuang};

    public RecommendAdapter(Context context){
        mContext = context;
    }

    public interface MyItemClickListener{
        void onItemClick(View view,int postion);
    }

    private MyItemClickListener mItemClickListener;

    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView's default, which returns NO_ID because stable ids are not
        // enabled.
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.recommend_list_item,parent,false);
        RecommendViewHolder holder = new RecommendViewHolder(itemView);
        // All rows share this adapter as their click listener. It is attached once at creation.
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag holds the position, and onClick reads it back after unboxing.
        holder.itemView.setTag(position);
        RecommendViewHolder recomandViewHolder = ((RecommendViewHolder) holder);

             // The position is always within 0 to images.length - 1, because getItemCount returns
             // the array length.
             recomandViewHolder.ivRecommandIcon.setImageResource(images[position]);

    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    public static class RecommendViewHolder  extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_recommand_icon)
        ImageView ivRecommandIcon;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set.
        if(mItemClickListener!=null){
            int postion = (int) v.getTag();
            mItemClickListener.onItemClick(v,postion);
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops click delivery.
     */
    public void setOnItemClickListener(MyItemClickListener listener){
        this.mItemClickListener = listener;
    }


}
