/*
 * Shows result tabs, each a title text inside a container, and marks the chosen tab through the
 * views' selected state. Selection lives in each ResultTabAdapterBean, so a caller moves it by
 * changing the beans' isSelected values and rebinding. Taps reach onClick with the row position
 * taken from the view tag and are sent to one of two listeners according to the tapped view's id.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.ResultTabAdapterBean;

public class ResultTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<ResultTabAdapterBean> beans;
    private ItemClickListener itemClickListener;
    private DetailClickListener detailClickListener;

    public ResultTabAdapter(Context context, List<ResultTabAdapterBean> beans) {
        this.context = context;
        this.beans = beans;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.result_tab_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // onClick reads this tag to find the tapped row.
        holder.itemView.setTag(position);
        ViewHolder myHolder = (ViewHolder) holder;
        ResultTabAdapterBean bean = beans.get(position);
        String frame_num= bean.getTitle();
        myHolder.tv_car_frame_num.setText(frame_num);
        boolean isSelect=bean.isSelected();
        // The text and its container get the same selected flag, so a selector on either can style
        // the tab. A rebind with isSelected false clears the flag on recycled rows.
        myHolder.tv_car_frame_num.setSelected(isSelect);
        myHolder.ll_result_tab.setSelected(isSelect);
    }

    @Override
    public int getItemCount() {
        // A null list throws here, so callers must pass a list, which may be empty.
        return beans.size();
    }

    @Override
    public void onClick(View v) {
        // Only row views have this adapter as their click listener. The branch depends on the
        // tapped view's id, and any id other than tv_car_detail sends the tag position to
        // ItemClickListener.
        switch (v.getId()){
            case R.id.tv_car_detail:
                if(detailClickListener != null){
                    int position=(Integer)v.getTag();
                    detailClickListener.onDetailClick(v, position);
                }
                break;
            default:
                if (itemClickListener != null){
                    int position=(Integer)v.getTag();
                    itemClickListener.onItemClick(v, position);
                }
                break;
        }

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_car_frame_num)
        TextView tv_car_frame_num;
        @BindView(R.id.ll_result_tab)
        LinearLayout ll_result_tab;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener){
        this.itemClickListener=listener;
    }
    public interface  ItemClickListener{
        public void onItemClick(View view, int position);
    }
    /**
     * This listener is called only when a clicked view has the tv_car_detail id.
     */
    public void setOnDetailClickListener(DetailClickListener listener){
        this.detailClickListener=listener;
    }
    public interface  DetailClickListener{
        public void onDetailClick(View view, int position);
    }
}
