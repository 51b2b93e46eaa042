/*
 * Lists category items as rows, each with a name and an icon loaded through a download URL that
 * carries the stored access token, or a bundled default image when there is no icon id. One click
 * listener is attached to each row when its view is created. Each bind stores the adapter position
 * as the row's tag, so the click handler reads the tag to report the position of the row's latest
 * bind. Clicks are forwarded only when a listener has been set.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean2;

public class EasyTypeSelectAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = EasyTypeSelectAdaper.class.getSimpleName();
    private Context context;
    /**
     * The caller's list, stored as given. The item count and every bind read it directly.
     */
    private List<ClassfiyBean2.ClasstreeItem> items;
    private TypeSelectItemClickListener itemClickListener;

    //类型选择项点击事件接口
    public interface TypeSelectItemClickListener {
        void onItemClick(View view, int position);
    }


    public static class GoodsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hot)
        ImageView hot;
        @BindView(R.id.iv_main)
        ImageView mainIv;
        @BindView(R.id.tv_name)
        TextView nameTV;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public EasyTypeSelectAdaper(Context mContext, List<ClassfiyBean2.ClasstreeItem> mList) {
        this.items = mList;
        this.context = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        RecyclerView.ViewHolder viewHolder = null;
        itemView = LayoutInflater.from(context).inflate(R.layout.easy_type_select_item, parent, false);
        viewHolder = new GoodsViewHolder(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果设置了回调，则回调点击事件
                if (itemClickListener != null) {
                    // The tag is the Integer set in onBindViewHolder, which runs before the row is
                    // shown.
                    int position = (int) v.getTag();
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This has to run on every bind, because the listener created in onCreateViewHolder stays
        // with the view and reads only this tag. For example, a holder reused from position 3 to
        // position 8 then reports 8.
        holder.itemView.setTag(position);
        final GoodsViewHolder topViewHolder = (GoodsViewHolder) holder;

        ClassfiyBean2.ClasstreeItem easyDamageShopCarBean = items.get(position);
        String name = easyDamageShopCarBean.getName();
        topViewHolder.nameTV.setText(TextUtils.isEmpty(name) ? "" : name);

        String url = easyDamageShopCarBean.getPic_id();
        // Falls back to an empty token when none is stored.
        String access_token = SpUtil.getString(context, Constant.access_token, "");
        // The pic id becomes the attachId query value and the stored token becomes the
        // access_token value.
        String iconUrl = "https://shop.example/files/fileController.do?method=download&attachId=" + url + "&access_token=" + access_token;

        // A non-empty id loads the remote icon, using the default drawable as placeholder. An
        // empty id decodes the default drawable directly.
        if (url.length() > 0) {
            ImageLoaderUtil.load(context, topViewHolder.mainIv, iconUrl, R.drawable.ease_default_image);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_default_image);
            topViewHolder.mainIv.setImageBitmap(bitmap);
        }


        // The hot badge is hidden on every row.
        topViewHolder.hot.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(TypeSelectItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
