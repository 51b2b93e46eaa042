/*
 * Shows ClassfiyBean categories as easy_damage_hot_claissfy_horizontal_item rows, each with a name
 * and an image, and reports taps by position to a HorizontalClassfyItemClickListener. It binds the
 * same bean fields as HotClaissfyAdapter but inflates its own row layout. The tap handler is
 * created once per row and reads the position from the view tag written on each bind.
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
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean;

/**
 * 热门分类
 */
public class HotClaissfyHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = HotClaissfyHorizontalAdapter.class.getSimpleName();

    /**
     * The caller's list, used in place; it must be non-null, and the caller must notify the
     * adapter after changing it.
     */
    private List<ClassfiyBean> classfyList;

    public HotClaissfyHorizontalAdapter(Context mContext, List<ClassfiyBean> mList) {
        classfyList = mList;
        context = mContext;
    }
    private Context context;
    /**
     * Optional and looked up at tap time, so a listener set later still receives taps on rows that
     * already exist.
     */
    private HorizontalClassfyItemClickListener itemClickListener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.easy_damage_hot_claissfy_horizontal_item, parent, false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Unboxes the Integer tag that onBindViewHolder last wrote for this row.
                    int position = (int) v.getTag();
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        return new GoodsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set on every bind so a recycled row reports its current position; a row rebound from
        // position 0 to 4 reports 4.
        holder.itemView.setTag(position);

        GoodsViewHolder topViewHolder = ((GoodsViewHolder) holder);
        ClassfiyBean easyDamageShopCarBean = classfyList.get(position);
        String name = easyDamageShopCarBean.getType_name();
        // A null or empty type name is shown as an empty string, replacing any text from the
        // previous bind.
        topViewHolder.nameTV.setText(TextUtils.isEmpty(name) ? "" : name);
        String url = easyDamageShopCarBean.getType_img();

        // Passes default_icon as the fallback drawable together with the category image URL.
        ImageLoaderUtil.load(context, topViewHolder.mainIv, url, R.drawable.default_icon);

    }

    @Override
    public int getItemCount() {
        return classfyList.size();
    }

    public void setOnItemClickListener(HorizontalClassfyItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface HorizontalClassfyItemClickListener {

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
