/*
 * Shows a RecyclerView list of titled rows, each with an icon and a background that marks whether
 * its bean is checked. The adapter registers itself as the click listener on every row it creates.
 * Binding records each row's position in its tag, and onClick reads that tag back and passes it to
 * the listener set through setOnItemClickListener. An icon comes from a URL when the bean has one,
 * and otherwise from a resource id loaded by Glide.
 */
package net.telvevio.xiaobihuan.modules.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.home.bean.TitleAdapterBean;

public class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Kept by reference; a null list counts as empty.
     */
    private List<TitleAdapterBean> titleBeans;
    private OnTitleItemClickListener onItemClickListener;

    public TitleAdapter(Context context, List<TitleAdapterBean> beans) {
        this.context = context;
        this.titleBeans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.title_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        // One adapter instance handles clicks for all rows, so each row must carry its own
        // position. onBindViewHolder supplies that position in the tag.
        itemView.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        TitleAdapterBean bean = titleBeans.get(position);

        String title = bean.getTitle();
        viewHolder.tv_title_name.setText(title);
        String imageUrl = bean.getImageUrl();
        // Both branches set a color, so a recycled row never keeps the highlight of the bean it
        // showed before.
        if (bean.isCheck()) {
            viewHolder.layoutBg.setBackgroundColor(context.getResources().getColor(R.color.check_bg_color));
        } else {
            viewHolder.layoutBg.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // A non-empty URL goes through the shared image loader.
            ImageLoaderUtil.loadNormal(context, viewHolder.iv_title_icon, imageUrl);
        } else {
            int icon = bean.getIcon();
            // Without a URL, the bean's icon is loaded as a resource id, and default_ask is shown
            // until it loads.
            Glide.with(context).load(icon).placeholder(R.drawable.default_ask).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.iv_title_icon);
        }

    }

    @Override
    public int getItemCount() {

        return titleBeans == null ? 0 : titleBeans.size();
    }

    @Override
    public void onClick(View v) {
        // Every click falls to the default branch, because the only clicks routed here come from
        // row views.
        switch (v.getId()) {
            default:
                if (onItemClickListener != null) {
                    // The tag was set by the latest bind, so it holds the row's current position
                    // as an Integer, unboxed here to int. With no listener set, the click is
                    // ignored.
                    int position = (int) v.getTag();

                    onItemClickListener.onItemClick(v, position);
                }
                break;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_title_icon)
        ImageView iv_title_icon;
        @BindView(R.id.tv_title_name)
        TextView tv_title_name;
        @BindView(R.id.line_layout_checkStyle)
        LinearLayout layoutBg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnTitleItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnTitleItemClickListener {
        void onItemClick(View view, int position);
    }

}
