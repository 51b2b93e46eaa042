/*
 * Shows a list of BandListBean brands as easy_damage_hot_brand_item rows, each with a name and an
 * image, and reports taps by position to a BrandItemClickListener. The click handler is attached
 * once per created row and reads the row's position from the view tag that onBindViewHolder sets,
 * so one handler stays correct while the row is recycled for other positions.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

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

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListBean;

/**
 * 热门品牌
 */
public class HotBrandGlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = HotBrandGlideAdapter.class.getSimpleName();

    /**
     * The caller's list, kept by reference; it must be non-null, and the caller must notify the
     * adapter after changing it.
     */
    List<BandListBean> brandList;

    public HotBrandGlideAdapter(Context mContext, List<BandListBean> mList) {
        brandList = mList;
        context = mContext;
    }


    private Context context;
    /**
     * Optional and read at tap time, so it can be set after rows are created.
     */
    private BrandItemClickListener itemClickListener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.easy_damage_hot_brand_item, parent, false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reads the Integer tag written in onBindViewHolder, which is the position
                    // most recently bound into this row.
                    int position = (int) v.getTag();
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        return new GoodsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Written on every bind so the tag follows the position the recycled row now shows; a row
        // moved from position 2 to 7 reports 7.
        holder.itemView.setTag(position);
        GoodsViewHolder topViewHolder = ((GoodsViewHolder) holder);
        BandListBean easyDamageShopCarBean = brandList.get(position);
        String name = easyDamageShopCarBean.getBrand_name();
        // A null or empty brand name is shown as an empty string, which also clears text left by
        // the previous bind.
        topViewHolder.nameTV.setText(TextUtils.isEmpty(name) ? "" : name);
        String url = easyDamageShopCarBean.getBrand_img();
        // Loads the brand image through loadNormal, which takes no placeholder drawable.
        ImageLoaderUtil.loadNormal(context,topViewHolder.mainIv,url);

    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    public void setOnItemClickListener(BrandItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface BrandItemClickListener {

        void onItemClick(View view, int position);

    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView nameTV;

        @BindView(R.id.iv_main)
        ImageView mainIv;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
