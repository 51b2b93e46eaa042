/*
 * Shows nearby stores in a RecyclerView, each row with an image, a name and distance text, and
 * passes row taps to a listener set from outside. Every row view gets this adapter as its click
 * listener. onBindViewHolder stores the row's position in the view tag, and onClick reads it back
 * and hands it to the listener. Rows are counted from the list given to the constructor, and a
 * null list gives no rows.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.NearByStoreBean;

public class SupplierMapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<NearByStoreBean.ResultBean.StoreListBean> storeListBeans; // 供应商列表
    private MyItemClickListener mItemClickListener;

    public SupplierMapAdapter(Context pContext, List<NearByStoreBean.ResultBean.StoreListBean> storeListBeans) {
        this.mContext = pContext;
        this.storeListBeans = storeListBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving it to RecyclerView to add the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.supplier_map_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One listener, this adapter, serves every row; rows are told apart only by the tag
        // written in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The tag is rewritten on every bind because holders are recycled; without this a reused
        // view would report the position it was first bound to.
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        NearByStoreBean.ResultBean.StoreListBean storeListBean = storeListBeans.get(position);
        String storeName = storeListBean.getStoreName();
        String storeImage = storeListBean.getStoreImage();
        String distance = storeListBean.getDistance();

        // Shows default_ask while the image loads and caches it on disk with the ALL strategy.
        Glide.with(mContext).load(storeImage).centerCrop().placeholder(R.drawable.default_ask).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.mainImg);
        // Null or empty names show as empty text; TextUtils.isEmpty treats null as empty.
        viewHolder.tvStoreName.setText(TextUtils.isEmpty(storeName) ? "" : storeName);
        viewHolder.tvStoreAdress.setText(TextUtils.isEmpty(distance)? "" : distance);
        viewHolder.tvStoreDistense.setText(!TextUtils.isEmpty(distance)? distance : "");
    }

    @Override
    public int getItemCount() {
        return storeListBeans == null ? 0 : storeListBeans.size();
    }

    // 自定义接口，用于回调按钮点击事件到Activity
    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // The tag is the Integer set during bind and is unboxed here; taps before a listener
            // is set are ignored.
            int position = (Integer) v.getTag();
            mItemClickListener.onItemClick(v, position);
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Receives the tapped row view and the position recorded at its latest bind.
     */
    public interface MyItemClickListener {
        void onItemClick(View v, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.tv_store_adress)
        TextView tvStoreAdress;
        @BindView(R.id.tv_distense)
        TextView tvStoreDistense;
        @BindView(R.id.main_img)
        ImageView mainImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
