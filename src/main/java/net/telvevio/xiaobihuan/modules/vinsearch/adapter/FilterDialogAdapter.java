/*
 * Shows filter groups, each row a title above a three-column grid of options served by its own
 * SubFilterDialogAdapter. Row taps reach this adapter's onClick and go to ItemClickListener with
 * the row position read from the view tag. Taps inside a grid are forwarded by a per-row callback
 * to SubItemClickListener, which receives both the row position and the option position.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.FilterDialogAdapterBean;

public class FilterDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<FilterDialogAdapterBean> beans;
    private ItemClickListener itemClickListener;
    private SubItemClickListener subItemClickListener;
    private final static String TAG = FilterDialogAdapter.class.getSimpleName();

    public FilterDialogAdapter(Context context, List<FilterDialogAdapterBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_dialog_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // onClick reads this tag back to learn which group row was tapped.
        holder.itemView.setTag(position);
        ViewHolder myHolder = (ViewHolder) holder;
        final FilterDialogAdapterBean bean = beans.get(position);
        myHolder.tvName.setText(bean.getTitle());
        //这里是个坑！因为里面嵌套的全都是gridLayout布局，所以里面的adapter也都是相同的处理方式，
        //但是创建RecyclerView.ViewHolder时使用了一点小技巧-把所有的监听放到外面，所以这里需要传入外面的监听位置，传进去的时候position会有所不同，传进去后这个position就是外层adapter的position
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        myHolder.rcItem.setLayoutManager(gridLayoutManager);
        // A new inner adapter and layout manager are made on every bind, so a recycled row never
        // keeps another group's options.
        SubFilterDialogAdapter adapter = new SubFilterDialogAdapter(context, bean.getSubFilterDialogAdapterBeans());
        adapter.setListener(new SubFilterDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (subItemClickListener != null){
                    // position is the outer row index captured at bind time, and pos is the index
                    // inside the grid. For the second option of the first group the listener
                    // receives (view, 0, 1).
                    subItemClickListener.onSubItemClick(view, position, pos);
                }
            }
        });
        myHolder.rcItem.setAdapter(adapter);

    }


    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return beans != null ? beans.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // The default case is the only case, so every row click goes to ItemClickListener.
        switch (v.getId()){
            default:
                if (itemClickListener != null){
                    int position=(Integer)v.getTag();
                    itemClickListener.onItemClick(v, position);
                }
                break;
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rc_item)
        RecyclerView rcItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener){
        this.itemClickListener=listener;
    }
    public interface  ItemClickListener{
        public void onItemClick(View view,int position);
    }

    public void setOnSubItemClickListener(SubItemClickListener listener){
        this.subItemClickListener=listener;
    }
    public interface  SubItemClickListener{
        public void onSubItemClick(View view, int position, int pos);
    }

}
