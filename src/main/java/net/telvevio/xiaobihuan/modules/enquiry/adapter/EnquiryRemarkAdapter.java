/*
 * Shows remark images from a list of URL strings, one image view per row, and reports row taps
 * with their bound position to an optional listener. Each bind either starts a centre-cropped
 * Glide load with a placeholder, or for an empty string shows the default picture.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import net.telvevio.xiaobihuan.R;

public class EnquiryRemarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private OnItemClickListener itemClickListener;

    private Context context;
    private List<String> imgs;
    public EnquiryRemarkAdapter(Context context, List<String> imgs) {
        this.context = context;
        this.imgs = imgs;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.enquiry_remark_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        // A fresh listener is set on every bind, so the captured position matches the item now
        // shown. With no listener set, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onItemClick(v,position);
                }
            }
        });
        ViewHolder viewHolder = (ViewHolder) holder;
        String imgUrlPath = imgs.get(position);
        if (!TextUtils.isEmpty(imgUrlPath)) {
            Glide.with(context)
                    .load(imgUrlPath)
                    .centerCrop()
                    .placeholder(R.drawable.default_ask)
                    .crossFade()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(viewHolder.ivRemarkImg);
        } else {
            // Clearing cancels any load still pending for a recycled view, so an earlier row's
            // image cannot land on this row after the default is set.
            Glide.clear(viewHolder.ivRemarkImg);
            viewHolder.ivRemarkImg.setImageResource(R.drawable.default_ask);
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null; an empty list shows no rows.
        return imgs.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_remark_img)
        ImageView ivRemarkImg;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
