/*
 * Shows a list of goods as a RecyclerView of one-line rows, each naming a vehicle by brand,
 * series, model year and sales name. Rows are inflated from item_more_car_goods, and ButterKnife
 * binds their text view in the holder's constructor. The item-click and quantity-change listeners
 * use QuickOrderAdapter's interface types; here they are only stored, set and returned.
 */
package net.telvevio.xiaobihuan.modules.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.home.bean.GoodSearchListBean2;
import net.telvevio.xiaobihuan.modules.vinsearch.adapter.QuickOrderAdapter;

public class MoreCarAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Kept by reference. A null list counts as empty, but a non-null list must cover every
     * position the RecyclerView binds.
     */
    private List<GoodSearchListBean2.ResultBean.GoodsListBean> goodsList;
    private QuickOrderAdapter.ItemClickListener onItemClickListener;

    private QuickOrderAdapter.QuantityChangeListener partValueChangeListener;

    public MoreCarAdaper(Context context, List<GoodSearchListBean2.ResultBean.GoodsListBean> beans) {
        this.context = context;
        this.goodsList = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_more_car_goods, parent, false);
        ViewHolder holder = new ViewHolder(itemView);

        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bound position goes into the row's tag and is rewritten on every bind, so a recycled
        // row never keeps an old index.
        holder.itemView.setTag(position);
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        GoodSearchListBean2.ResultBean.GoodsListBean bean = goodsList.get(position);
        // The parts are joined with spaces, and 款 follows the year. For example, brand A, series
        // B, year N and sales name S give "A B N款 S". A null part appears as the text null.
        viewHolder.goodsNameTv.setText(bean.getBrand_name() + " " + bean.getSeries_name() + " " + bean.getStyle_year() + "款" + " " + bean.getSales_name());
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list instead of throwing.
        return goodsList != null ? goodsList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goodsNameTv)
        TextView goodsNameTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public void setOnItemClickListener(QuickOrderAdapter.ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public QuickOrderAdapter.QuantityChangeListener getPartValueChangeListener() {
        return partValueChangeListener;
    }

    public void setPartValueChangeListener(QuickOrderAdapter.QuantityChangeListener partValueChangeListener) {
        this.partValueChangeListener = partValueChangeListener;
    }

    public interface OnPositionChangeListener {


        void onPositionChanged(int position);

    }
}
