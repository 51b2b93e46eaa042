/*
 * RecyclerView adapter for the right-hand list of goods categories. Each row shows one
 * ClassificatioBean name. Clicks reach an optional MyItemClickListener as the row position,
 * carried in the item view's tag.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ClassificationNewEntity;

/**
 * describe:
 * 商品分类右侧的list
 */
public class CategoryRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private int layoutType;

    private Context mContext;

    /**
     * Stays null until setOnItemClickListener is called. While it is null, clicks are ignored.
     */
    private MyItemClickListener mItemClickListener;

    private java.util.List<ClassificationNewEntity.ClassificatioBean> beans;

    public CategoryRightAdapter(Context context, java.util.List<ClassificationNewEntity.ClassificatioBean> beans,
                                int layoutType) {
        this.mContext = context;
        this.beans = beans;
        this.layoutType = layoutType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter itself listens on every created row, once per view rather than on each bind.
        View itemView = LayoutInflater.from(mContext).inflate(
                R.layout.adapter_right_layout, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        /**绑定监听*/
        itemView.setOnClickListener(this);
        return holder;

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The position tag is refreshed on every bind, so a recycled row reports its current
        // position. onClick unboxes it with an int cast.
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        ClassificationNewEntity.ClassificatioBean bean = beans.get(position);
        String title = bean.getName();
        viewHolder.iv_title_name.setText(title);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return beans == null ? 0 : beans.size();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

        // The click is forwarded only when a listener is set. The position comes from the tag
        // written in onBindViewHolder.
        if (mItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            int position = (int) v.getTag();
            mItemClickListener.onItemClick(v, position);
        }

    }

    /**
     * Its fields are filled by the generated binding class through ButterKnife.bind, so they must
     * not be private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /*
        内容
         */
        @BindView(R.id.txt_name)
        TextView iv_title_name;
        @BindView(R.id.id_leftView_style)
        View m_leftView;
        /*
        整个布局
        */
        @BindView(R.id.re_lay_backview)
        RelativeLayout relayOut;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Can be called at any time. Passing null turns off click forwarding.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

}
