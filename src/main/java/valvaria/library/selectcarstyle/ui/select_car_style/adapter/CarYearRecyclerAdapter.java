/*
 * Shows year-style strings as a single-choice list. The row at selectedPosition is drawn with red
 * text, a white background and its icon shown; every other row gets black text, a transparent
 * background and no icon. A click stores the new position, redraws every row so the old highlight
 * goes away, then passes the position and string to the optional listener.
 */
package valvaria.library.selectcarstyle.ui.select_car_style.adapter;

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

import valvaria.library.selectcarstyle.R;
import valvaria.library.selectcarstyle.R2;

public class CarYearRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<String> yearStyles = new ArrayList<>();
    //选中项的位置
    private int selectedPosition = 0;

    public CarYearRecyclerAdapter(Context mContext, List<String> yearStyleList) {
        context = mContext;
        // Uses the caller's list directly; it must not be null, since getItemCount reads its size.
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
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the refresh so every rebind compares against the new choice. For
                // example, with 0 selected, clicking row 2 rebinds all rows: row 0 turns black
                // with its icon gone, and row 2 turns red with its icon shown. Because
                // selectedPosition starts at 0, the first row shows as selected before any click.
                selectedPosition = position;//保存当前点击的position
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, yearStyles.get(position));
                }
            }
        });
        String carYear = yearStyles.get(position);
        viewHolder.carYearTv.setText(carYear);

        Resources resources = context.getResources();
        // Each style below is set in both branches, because a recycled holder may still carry the
        // look of a previously selected row.
        boolean isSelected = selectedPosition == position;

        int textColor = resources.getColor(isSelected ? R.color.red : R.color.black);
        viewHolder.carYearTv.setTextColor(textColor);

        int rootLayoutBgColor = resources.getColor(isSelected ? R.color.white : R.color.transparent);
        viewHolder.rootLl.setBackgroundColor(rootLayoutBgColor);

        int detailShowState = isSelected ? View.VISIBLE : View.GONE;
        viewHolder.carYearIv.setVisibility(detailShowState);
    }

    @Override
    public int getItemCount() {
        return yearStyles.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        //车型年款
        @BindView(R2.id.carYearTv)
        TextView carYearTv;
        //车型年款旁的图标
        @BindView(R2.id.carYearIv)
        ImageView carYearIv;
        //整个布局
        @BindView(R2.id.rootLl)
        LinearLayout rootLl;

        public MyViewHolder(View view) {
            super(view);
            // Fills all three fields through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
