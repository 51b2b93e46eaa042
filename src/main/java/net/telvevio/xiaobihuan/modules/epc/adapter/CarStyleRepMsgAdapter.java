/*
 * Lists CarModelListBean entries, one car_style_replace_msg_item row per entry, showing the brand
 * and the model name for each. Rows share a single click handler, the adapter itself. It recovers
 * the row from the position stored in the item view's tag during binding and passes it to an
 * optional OnItemClickListener.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.epc.bean.CarModelListBean;

public class CarStyleRepMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Held by reference, so changes the caller makes to the list are seen on the next count or
     * bind.
     */
    List<CarModelListBean> carModels;

    /**
     * Optional; with none set, row taps do nothing.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener addOnItemClickListener) {
        this.itemClickListener = addOnItemClickListener;
    }

    public CarStyleRepMsgAdapter(Context mContext, List<CarModelListBean> mList) {
        this.context = mContext;
        this.carModels = mList;
    }


    @Override
    public void onClick(View v) {
        if(itemClickListener!=null){
            // Unboxes the tag written in onBindViewHolder; the position is the one from the row's
            // last bind.
            int position = (Integer) v.getTag();
            itemClickListener.onItemClick(v, position);
        }

    }

    public interface OnItemClickListener {
        /**
         * 当item被点击时回调
         *
         * @param view    view
         * @param position item的位置
         */
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.series_name)
        TextView seriesNameTv;
        @BindView(R.id.part_infor)
        TextView partInforTv;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.car_style_replace_msg_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Set once per created view, not per bind, because the handler looks up the position at
        // click time.
        view.setOnClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        CarModelListBean carModelListBean = carModels.get(position);

        // The brand and the model name each fall back to an empty string when null or empty.
        String oemBrand = carModelListBean.getC_oem_brand();
        if (TextUtils.isEmpty(oemBrand)){
            oemBrand = "";
        }
        viewHolder. seriesNameTv.setText(oemBrand);

        String timer_type = carModelListBean.getC_timer_model_name();
        if (TextUtils.isEmpty(timer_type)){
            timer_type = "";
        }
        viewHolder.partInforTv.setText(timer_type);
    }

    @Override
    public int getItemCount() {

        return carModels.size();
    }

}
