/*
 * Feeds a RecyclerView with photo slots built from a list of image beans. Each bound position
 * shows either a loaded image with a delete button, or an add-photo button with its count text.
 * The item count adds one add slot after the images until the list holds three. Clicks reach
 * callers through four optional listeners, each checked for null on every click. The whole item
 * reports the position stored in its tag at bind time, while the photo, add and delete views
 * report the holder's current adapter position.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.SquareRelativeLayout;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageResposeBean;

public class UpImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * The list is held by reference, so the caller's later changes show up once the adapter is
     * notified.
     */
    private List<ImageResposeBean> imagePaths;


    public UpImageAdapter(Context context, List<ImageResposeBean> imgPaths) {

        this.context = context;
        this.imagePaths = imgPaths;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_up_image, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);

        // The adapter handles clicks on the whole item itself and reads the position back from the
        // tag that onBindViewHolder sets.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The position is stored for onClick. It is the bind-time position and is only refreshed
        // by a rebind.
        viewHolder.itemView.setTag(i);
        ViewHolder holder = (ViewHolder) viewHolder;

        // A position past the end of the list and a bean whose pic_url is null both render as the
        // add slot.
        if (i < imagePaths.size()) {

            String path = imagePaths.get(i).getPic_url();
            if (path != null) {
                holder.ivAddPhoto.setVisibility(View.GONE);
                holder.tvPhotoCount.setVisibility(View.GONE);
                holder.ivDisPlayItemPhoto.setVisibility(View.VISIBLE);

                Glide.with(context)
                        .load(path)
                        .placeholder(R.drawable.default_ask)
                        .crossFade()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(holder.ivDisPlayItemPhoto);
                holder.ivDelete.setVisibility(View.VISIBLE);
            } else {
                holder.ivDisPlayItemPhoto.setVisibility(View.GONE);
                holder.ivDelete.setVisibility(View.GONE);
                holder.ivAddPhoto.setVisibility(View.VISIBLE);
                holder.tvPhotoCount.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivDisPlayItemPhoto.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivAddPhoto.setVisibility(View.VISIBLE);
            holder.tvPhotoCount.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Example: 2 images give a count of 3, and position 2 falls past the list, so it becomes
        // the add slot. 3 images give exactly 3 image slots and no add slot. An empty list gives a
        // count of 1, the add slot alone.
        if (this.imagePaths.size() == 3) {
            return 3;
        } else {
            return imagePaths != null && imagePaths.size() > 0 ? imagePaths.size() + 1 : 1;
        }
    }

    @Override
    public void onClick(View v) {
        // The tag was stored as an Integer during binding, so this unboxing cast relies on the
        // item having been bound first.
        int postion = (int) v.getTag();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, postion);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivDisPlayItemPhoto)
        ImageView ivDisPlayItemPhoto;
        @BindView(R.id.ivAddPhoto)
        ImageView ivAddPhoto;
        @BindView(R.id.tv_photo_count)
        TextView tvPhotoCount;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.rootView)
        SquareRelativeLayout rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            // Fills the @BindView fields and wires the @OnClick methods through the generated
            // binding class.
            ButterKnife.bind(this, rootView);


        }

        /**
         * getAdapterPosition gives the holder's current position. It can differ from the item tag,
         * and it can be RecyclerView.NO_POSITION while a layout update is pending.
         */
        @OnClick(R.id.ivDisPlayItemPhoto)
        public void ivDisPlayItemPhoto() {
            if (photoClickListener != null) {
                photoClickListener.onPhotoClick(getAdapterPosition());
            }
        }

        @OnClick(R.id.ivAddPhoto)
        public void ivAddPhoto() {
            if (addPhotoListener != null) {
                addPhotoListener.onAddPhotoClick(getAdapterPosition());
            }
        }

        @OnClick(R.id.ivDelete)
        public void ivDelete() {
            if (deleteListener != null) {
                deleteListener.onDeleteClick(getAdapterPosition());
            }
        }
    }

    public interface AddPhotoListener {
        void onAddPhotoClick(int i);
    }


    public interface PhotoClickListener {
        void onPhotoClick(int i);
    }

    public interface DeleteListener {
        void onDeleteClick(int i);
    }

    AddPhotoListener addPhotoListener;

    public void setAddPhotoListener(AddPhotoListener addPhotoListener) {
        this.addPhotoListener = addPhotoListener;
    }

    PhotoClickListener photoClickListener;

    public void setPhotoClickListener(PhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    DeleteListener deleteListener;

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }



    // 声明自定义的监听接口
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    // 定义监听接口变量
    private ItemClickListener itemClickListener;

    //提供setter方法
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
