/*
 * Shows a flat list of year-style strings, one text row each, and reports a click on a row to an
 * optional listener as its position and string. Row views are inflated in onCreateViewHolder,
 * bound by ButterKnife in the holder, then filled in onBindViewHolder.
 */
package valvaria.library.selectcarstyle.ui.select_car_style.adapter;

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

import valvaria.library.selectcarstyle.R;
import valvaria.library.selectcarstyle.R2;

public class CarMoudleRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<String> yearStyles = new ArrayList<>();

    public CarMoudleRecyclerAdapter(Context mContext, List<String> yearStyleList) {
        context = mContext;
        // Replaces the empty default with the caller's list without copying; it must not be null,
        // because getItemCount calls size on it.
        yearStyles = yearStyleList;
    }

    //声明一个接口
    public interface OnItemClickListener {
        void onItemClick(int position, String title);
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener myItemOnClickListener) {
        this.onItemClickListener = myItemOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_car_style_item_recycler_car_year, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        // A new listener is set on each bind and captures this bind's position, so a click reports
        // the position the row had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, yearStyles.get(position));
                }
            }
        });
        String carYear = yearStyles.get(position);
        viewHolder.carYearTv.setText(carYear);
    }

    @Override
    public int getItemCount() {
        return yearStyles.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        //车型年款
        @BindView(R2.id.carYearTv)
        TextView carYearTv;

        public MyViewHolder(View view) {
            super(view);
            // Fills carYearTv through the matching binding class; the annotation uses R2 ids
            // because R ids in a library module are not compile-time constants.
            ButterKnife.bind(this, itemView);
        }
    }
}
