/*
 * Shows a list of year strings in which one row at a time is marked selected. Tapping a row stores
 * its position, redraws the whole list, then reports the position and year to the optional
 * YearItemClickListener. Binding gives the selected row a light theme background and shows its
 * image, while every other row gets a white background with the image hidden. The first row starts
 * out selected, and MyViewHolder gets its three views from ButterKnife.
 */
package net.telvevio.xiaobihuan.modules.car_select.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;

public class CarYearRecyclerAdapter extends RecyclerView.Adapter {

    Context context;
    List<String> yearList = new ArrayList<>();

    /**
     * Starts at 0, so the first row looks selected before any tap.
     */
    private int selectedPosition=0;

    public CarYearRecyclerAdapter(Context context, List<String> yearStyleList) {
        this.context = context;
        this.yearList = yearStyleList;
    }

    YearItemClickListener itemClickListener;
    public void setOnItemClickListener(YearItemClickListener myItemOnClickListener) {
        this.itemClickListener = myItemOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_car_year, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        // A fresh listener is set on each bind and captures the position this view was bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition=position;
                // Redraws every row so the old selection loses its highlight and the new one gains
                // it, before the listener is called.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    // Example: tapping the row at index 2 holding "2019" sets selectedPosition to
                    // 2 and calls onItemClick(2, "2019").
                    itemClickListener.onItemClick(position,yearList.get(position));
                }
            }
        });

        String carYearName = yearList.get(position);
        viewHolder.carYearTv.setText(carYearName);


        Resources resources = context.getResources();
        boolean isSelected = selectedPosition == position;
        // Both branches pick black, so selection shows only through the background and the image.
        int textColor = isSelected?resources.getColor(R.color.black, null):resources.getColor(R.color.black, null);
        viewHolder.carYearTv.setTextColor(textColor);
        // Both cases are set on every bind, so a recycled row never keeps a highlight from the
        // position it showed before.
        int rootLayoutBgColor = isSelected?resources.getColor(R.color.themeColor_light, null):resources.getColor(R.color.white, null);
        viewHolder.rootLl.setBackgroundColor(rootLayoutBgColor);
        // GONE means the image takes no space on unselected rows.
        viewHolder.carYearIv.setVisibility(isSelected?View.VISIBLE:View.GONE);

    }

    @Override
    public int getItemCount() {
        return yearList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.carYearIv)
        ImageView carYearIv;
        @BindView(R.id.carYearTv)
        TextView carYearTv;
        @BindView(R.id.rootLl)
        LinearLayout rootLl;
        /**
         * Binding in the constructor makes all three views ready before the first
         * onBindViewHolder.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface YearItemClickListener{
        void onItemClick(int position, String yearName);
    }


}
