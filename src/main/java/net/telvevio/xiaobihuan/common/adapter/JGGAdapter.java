/*
 * Shows up to three picked images as fixed 60dp tiles in a RecyclerView, with an optional trailing
 * add tile that asks the listener to take a photo. getItemCount and onBindViewHolder share one
 * rule: while fewer than three images exist and showDefaultAdd is true, the last slot is the add
 * tile and every earlier slot loads its image URL with Glide. Long-pressing an image reports its
 * position through OnItemClickListener, which must be set before the user taps, since both click
 * paths call it without a null check.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.util.DensityUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;

public class JGGAdapter extends RecyclerView.Adapter<JGGAdapter.MyViewHolder> {

    private List<retureGoodsNEW.ImageInfo> mData;
    /**
     * Caps both the images shown and the total tile count; once three images exist the add tile
     * disappears.
     */
    private final int mCountLimit = 3; //图片最大限制数
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Public and read on each count and bind, so changing it needs a notify call to take effect.
     */
    public boolean showDefaultAdd = true;  //是否显示“添加图片按钮”

    public JGGAdapter(List<retureGoodsNEW.ImageInfo> data,  Context context) {
        this.mContext = context;
        // A null list is replaced with an empty one owned by the adapter, so the null branches in
        // getItemCount never apply after construction.
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ImageView imageView = new ImageView(viewGroup.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(viewGroup.getContext(), 60),
                DensityUtil.dip2px(viewGroup.getContext(), 60));
        // Margins are raw pixels, while width and height are converted from 60dp.
        params.setMargins(10, 10, 10, 10);
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        return new MyViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        // Example: two images with showDefaultAdd true give a count of 3, so position 2 is the add
        // tile and positions 0 and 1 load images.
        if (position == getItemCount() - 1 && mData.size() < mCountLimit
                && showDefaultAdd) {
            // 显示具体的拍照按钮。
            myViewHolder.imageView.setImageResource(R.drawable.
                    editimagedefine);
            // Clears any long-click listener left from when this recycled view showed an image.
            myViewHolder.imageView.setOnLongClickListener(null);
            myViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                                                          @Override
                                                          public void onClick(View view) {
                                                              mOnItemClickListener.onTakePhotoClick();
                                                          }
                                                      }
            );
        } else {
            Glide.with(mContext)
                    .load(mData.get(position).getImageUrl())
                    .dontAnimate()
                    .into(myViewHolder.imageView);
            myViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            myViewHolder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnItemClickListener.onItemLongClick(view, position);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: three or more images give exactly three tiles, so a fourth image is never
        // shown.
        if (mData != null && mData.size() >= mCountLimit) {
            return mCountLimit;
        } else {
            return showDefaultAdd ? (mData == null ? 1 : mData.size() + 1) :
                    (mData == null ? 1 : mData.size());
        }
    }

    public interface OnItemClickListener {
        void onItemLongClick(View view, int position);
        void onTakePhotoClick(); //拍照
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        private MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }
    }
}
