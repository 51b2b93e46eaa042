/*
 * Shows car models as rows of year plus sales-name text and reports taps to an optional
 * ItemClickListener with the row position and its ModelListBean. Rows are inflated from the same
 * year-item layout that CarYearRecyclerAdapter uses, and MyViewHolder gets its TextView from
 * ButterKnife. The adapter reads the caller's list directly, so edits to that list appear only
 * once the RecyclerView is notified.
 */
package net.telvevio.xiaobihuan.modules.car_select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;

import valvaria.library.selectcarstyle.model.bean.SearchCarModelResposeBean;

public class CarMoudleRecyclerAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * This initial list is replaced by the constructor argument, so the field ends up referring to
     * the caller's list.
     */
    List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean> modelList = new ArrayList<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean>();

    public CarMoudleRecyclerAdapter(Context context, List<SearchCarModelResposeBean.DataBean.ListBean.ModelListBean> yearStyleList) {
        this.context = context;
        this.modelList = yearStyleList;
    }

    /**
     * May stay null; taps are then ignored.
     */
    ItemClickListener itemClickListener;
    public void setOnItemClickListener(ItemClickListener myItemOnClickListener) {
        this.itemClickListener = myItemOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_car_year, parent, false);
        CarMoudleRecyclerAdapter.MyViewHolder myViewHolder = new CarMoudleRecyclerAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CarMoudleRecyclerAdapter.MyViewHolder viewHolder = (CarMoudleRecyclerAdapter.MyViewHolder) holder;


        // A new listener is attached on every bind, so each tap reports the position this view was
        // last bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The bean is read from modelList at tap time, so it is whatever sits at that
                    // index at that moment.
                    itemClickListener.onItemClick(position, modelList.get(position));
                }
            }
        });

        // Example: year "2018" and sales name "1.6L Auto" give "2018 1.6L Auto"; a null part is
        // written as "null" by string concatenation.
        String carYearName = modelList.get(position).getYear() +" "+ modelList.get(position).getSales_name();
        viewHolder.carYearTv.setText(carYearName);

    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.carYearTv)
        TextView carYearTv;

        public MyViewHolder(View view) {
            super(view);
            // Fills only carYearTv from the item view, even though the layout is shared with the
            // year adapter.
            ButterKnife.bind(this, itemView);
        }
    }


    public interface ItemClickListener{
        void onItemClick(int position, SearchCarModelResposeBean.DataBean.ListBean.ModelListBean modelListBean);
    }


}
