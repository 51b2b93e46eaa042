/*
 * Adapter for a list of address search results held in a caller-owned list. Each row loads an
 * image from the entry's URL, shows its title and full address, and marks the current location.
 * Row views share this adapter as click listener, and the position tagged at bind time is passed
 * to the registered listener.
 */
package net.telvevio.xiaobihuan.modules.map.adapter;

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
import net.telvevio.xiaobihuan.modules.map.bean.MyPoiTemBean;

/**
 * 地址精确搜索界面列表适配器
 */
public class SelectedPoiAdressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * The caller's list itself, not a copy, so its later changes show after a notify call.
     */
    private List<MyPoiTemBean> poiList;
    private OnItemClickListener itemClickListener;


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public SelectedPoiAdressAdapter(Context context, List<MyPoiTemBean> poiList) {
        this.context = context;
        this.poiList = poiList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.selecte_poi_adress_item, parent, false);
        SelectedPoiAdressAdapter.ViewHolder holder = new SelectedPoiAdressAdapter.ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onClick reads this tag to report which row was tapped.
        holder.itemView.setTag(position);

        SelectedPoiAdressAdapter.ViewHolder viewHolder = (SelectedPoiAdressAdapter.ViewHolder) holder;
        MyPoiTemBean poiItemBean = poiList.get(position);
        String provinceName = poiItemBean.getProvince();
        String cityName = poiItemBean.getCity();
        String areaName = poiItemBean.getArea();
        String adName = poiItemBean.getAdressName();
        String storeName = poiItemBean.getTitle();
        String url = poiItemBean.getUrl();
        boolean isCurrentAdress = poiItemBean.isCurrentAdress();
        // The placeholder shows while loading. DiskCacheStrategy.ALL keeps both the fetched and
        // the cropped image on disk.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.default_ask)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.mainImg);
        // Both branches set the icon visibility because holders are reused. Without the GONE
        // branch, a row reused from a current-location entry would keep its icon. For a current
        // entry titled "X", the text reads "[当前位置]X".
        if (isCurrentAdress) {
            viewHolder.tvStoreName.setText("[当前位置]"+(TextUtils.isEmpty(storeName)?"":storeName));
            viewHolder.locationIconIV.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvStoreName.setText(TextUtils.isEmpty(storeName) ? "" : storeName);
            viewHolder.locationIconIV.setVisibility(View.GONE);
        }
        // Parts are joined in the order province, city, area, address, with no separators. A null
        // part is left out, e.g. "A" + "B" + null + "D" gives "ABD".
        viewHolder.tvStoreAdress.setText((provinceName == null ? "" : provinceName) + (cityName == null ? "" : cityName)
                + (areaName == null ? "" : areaName) + (adName == null ? "" : adName));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return poiList == null ? 0 : poiList.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag is the position from the row's latest bind.
            int position = (int) v.getTag();
            itemClickListener.onItemClick(v, position);
        }
    }

    public void setOnItemClickListener(SelectedPoiAdressAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_location_icon)
        ImageView locationIconIV;
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.tv_store_adress)
        TextView tvStoreAdress;

        @BindView(R.id.main_img)
        ImageView mainImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
