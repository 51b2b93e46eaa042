/*
 * RecyclerView adapter that shows a list of category beans as text rows and reports taps on a row
 * to a registered listener. Every created row view uses the adapter itself as its click listener.
 * onBindViewHolder stores the row position as the view's tag, and onClick reads that tag back to
 * pass the position on, so a row must be bound before a click on it can be reported.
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

public class CategoryTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context mContext;
    private int layoutType;
    private MyItemClickListener mItemClickListener;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<ClassificationNewEntity.ClassificatioBean> beans;

    public CategoryTopAdapter(Context context,List<ClassificationNewEntity.ClassificatioBean> beans,int type) {
        super();
        this.mContext = context;
        this.beans = beans;
        this.layoutType = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout whatever the viewType.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_left_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is rewritten on each bind because a recycled view can move to another position;
        // onClick casts it back to Integer.
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        ClassificationNewEntity.ClassificatioBean classificatioBean = beans.get(position);
        String title = classificatioBean.getName();
        viewHolder.iv_title_name.setText(title);
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            default:
                break;
        }
        if(mItemClickListener !=null){
            // Rows from this adapter carry an Integer tag once bound, which makes this cast hold.
            int position = (Integer) v.getTag();
            mItemClickListener.onItemClick(v,position);
        }
    }

    public interface MyItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; passing null makes row clicks report nothing.
     */
    public void setOnItemClickListener(MyItemClickListener listener){
        this.mItemClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.re_lay_backview)
        RelativeLayout relayOut;
        @BindView(R.id.txt_name)
        TextView iv_title_name;

        ViewHolder(View view) {
            super(view);
            // ButterKnife fills the two annotated fields through the generated binding class.
            ButterKnife.bind(this, view);
        }
    }
}
