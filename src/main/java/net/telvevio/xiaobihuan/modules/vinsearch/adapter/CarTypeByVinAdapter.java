/*
 * Shows a list of CarTypeBean results as rows with a car image, two title lines and a detail link,
 * and reports taps through two listener interfaces. Each row view and each detail view carries its
 * list position as a tag, set in onBindViewHolder. The shared onClick reads that tag and
 * dispatches by view id: the detail text goes to DetailClickListener, any other tapped view to
 * ItemClickListener. The list given to the constructor or to setBeans is read directly, so callers
 * change the data and then notify the adapter themselves.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarTypeBean;

public class CarTypeByVinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<CarTypeBean> beans;
    private ItemClickListener itemClickListener;
    private DetailClickListener detailClickListener;

    public CarTypeByVinAdapter(Context context, List<CarTypeBean> beans) {
        this.context = context;
        this.beans = beans;
    }


    /**
     * Only the reference is swapped; rows are not redrawn until one of the adapter's notify
     * methods is called.
     */
    public void setBeans(List<CarTypeBean> beans) {
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_result_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Row clicks come back to this adapter, which takes the position from the tag set at bind
        // time.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Each rebind overwrites the tag, so a recycled view reports the position it was last
        // bound to.
        holder.itemView.setTag(position);
        ViewHolder myHolder = (ViewHolder) holder;
        CarTypeBean carTypeBean = beans.get(position);
        CarInfoBean carInfoBean = carTypeBean.getCar_info();
        // Recycled holders keep their old content, so every branch resets the image and both
        // texts; otherwise a row with no car info would still show the previous car.
        if(carInfoBean!=null){
            // The brand value serves as the image source passed to Glide.
            String path = carInfoBean.getBrand();
            if (path != null){
                Glide.with(context)
                        .load(path)
                        .centerCrop()
                        .placeholder(R.drawable.default_ask)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(myHolder.ivCar);
            } else {
                // Cancels any load still pending for this recycled ImageView before the
                // placeholder is set, so a late result cannot overwrite it.
                Glide.clear(myHolder.ivCar);
                myHolder.ivCar.setImageResource(R.drawable.default_ask);
            }
            myHolder.tvTitleBrand.setText(carInfoBean.getSub_brand());
            myHolder.tvTitleType.setText(carInfoBean.getValve_system());
        } else {
            Glide.clear(myHolder.ivCar);
            myHolder.ivCar.setImageResource(R.drawable.default_ask);
            myHolder.tvTitleBrand.setText("");
            myHolder.tvTitleType.setText("");
        }


        // The detail text has its own id, so onClick sends its taps to the detail branch, not to
        // the row listener.
        myHolder.tvCarDetail.setOnClickListener(this);
        myHolder.tvCarDetail.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list throws here, so callers must pass a list, which may be empty.
        return beans.size();
    }

    @Override
    public void onClick(View v) {
        // Example: a tap on the detail text of the third row has id tv_car_detail and tag 2, so
        // onDetailClick(v, 2) runs. A tap elsewhere on that row falls to the default case with the
        // same tag 2.
        switch (v.getId()){
            case R.id.tv_car_detail:
                // With no listener registered, the tap is ignored.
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
        @BindView(R.id.iv_car)
        ImageView ivCar;
        @BindView(R.id.tv_title_brand)
        TextView tvTitleBrand;
        @BindView(R.id.tv_title_type)
        TextView tvTitleType;
        @BindView(R.id.tv_car_detail)
        TextView tvCarDetail;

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
    public void setOnDetailClickListener(DetailClickListener listener){
        this.detailClickListener=listener;
    }
    public interface  DetailClickListener{
        public void onDetailClick(View view,int position);
    }
}
