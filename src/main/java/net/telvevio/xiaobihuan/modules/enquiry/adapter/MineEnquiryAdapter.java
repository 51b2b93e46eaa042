/*
 * Shows the user's enquiries as rows, each with a car image, a status icon, brand, model, time and
 * a parts summary taken from an EnquiryMiniBean. onBindViewHolder loads the car image with Glide
 * from the entry's modepath, adding the stored access token. It picks the status icon from the
 * state and the status path. Row clicks go through onClick, which reads back the position tag set
 * during binding and passes it to the listener given to setOnItemClickListener.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.EnquiryMiniBean;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

public class MineEnquiryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * The initializer is overwritten in the constructor, so this holds whatever list the caller
     * passed, including null.
     */
    private List<EnquiryMiniBean> enquiryList = new ArrayList<>();

    /**
     * Stays null until setOnItemClickListener is called; onClick drops clicks while it is null.
     */
    private OnItemClickListener itemClickListener;

    public MineEnquiryAdapter( Context context , List<EnquiryMiniBean> enquiryList) {
        this.context = context;
        this.enquiryList = enquiryList;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup
                                                              parent  , int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.mine_enquiry_item,
                parent,false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        itemView.setOnClickListener( this );
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder , int position) {


        holder.itemView.setTag(position);
        ViewHolder viewHolder = ( ViewHolder ) holder;
        EnquiryMiniBean enquiryEntity = enquiryList.get(position);

        String modepath = enquiryEntity.getModepath();
        // The token is read from shared preferences on every bind, with an empty default, and
        // joined with "&"; for example, a modepath ending in "?id=7" and token "abc" give
        // "...?id=7&access_token=abc".
        String token = SpUtil.getString( UQiApplication.getAppContext() , Constant.access_token , "" );
        String iconUrl = modepath+"&access_token=" + token;
        // The empty test is on modepath, because iconUrl always has the token suffix. In the else
        // branch, Glide.clear cancels any load still pending from a row this recycled holder
        // showed earlier, so that load cannot later cover the default image.
        if (!TextUtils.isEmpty(modepath)) {
            Glide.with(context).load(iconUrl).centerCrop().placeholder(R.drawable.default_ask).crossFade().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(viewHolder.imgMainview);
        } else {
            Glide.clear(viewHolder.imgMainview);
            viewHolder.imgMainview.setImageResource(R.drawable.default_ask);
        }
        // State "5" always shows the local closeinquiry image in place of the remote status icon.
        // getState() must not be null, since equals is called on it.
        if (enquiryEntity.getState().equals("5")){
            // Cancels any pending remote status load so it cannot replace the closed image after
            // the bitmap is set.
            Glide.clear(viewHolder.stateIv);
            Bitmap bitmapclose = BitmapFactory.decodeResource(context.getResources(), R.drawable.closeinquiry);
            viewHolder.stateIv.setImageBitmap(bitmapclose);
        }else{

            String status_path = enquiryEntity.getStatus_path();

            // With no status path, the icon is cleared to nothing, so a recycled row does not keep
            // the previous row's icon.
            if (!TextUtils.isEmpty(status_path)) {
                Glide.with(context).load(status_path).centerCrop().placeholder(R.drawable.default_ask).crossFade().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(viewHolder.stateIv);
            } else {
                Glide.clear(viewHolder.stateIv);
                viewHolder.stateIv.setImageDrawable(null);
            }
        }

        viewHolder.tvCarInfor.setText(enquiryEntity.getModel_info());
        viewHolder.brandNameTv.setText(enquiryEntity.getBrand_name());
        viewHolder.tvCtime.setText(enquiryEntity.getCtime());
        // Only the first part name plus the total count is shown. For example, a first part "刹车片"
        // with cnt 3 displays "刹车片等3件". The summary is cleared when the parts list is empty.
        if(enquiryEntity.getParts_list().size()>0){
            viewHolder.partsInfoTv.setText(enquiryEntity.getParts_list().get(0).getPart_name()+"等"+enquiryEntity.getCnt()+"件");
        } else {
            viewHolder.partsInfoTv.setText("");
        }




    }

    @Override
    public int getItemCount() {
        // There is no null guard here, so the list passed to the constructor must not be null.
        return enquiryList.size();
    }

    @Override
    public void onClick(View v) {

        if (itemClickListener != null) {
            // Reads back the position stored in onBindViewHolder. Every row view gets that tag
            // when it is bound, so the unboxing cast finds an Integer.
            int position = (int) v.getTag();
            itemClickListener.onItemClick( v ,  position );
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_car_icon)
        ImageView imgMainview;
        @BindView(R.id.tv_brand_name)
        TextView brandNameTv;
        @BindView(R.id.stateIv)
        ImageView stateIv;
        @BindView(R.id.tv_model_info)
        TextView tvCarInfor;
        @BindView(R.id.tv_parts_info)
        TextView partsInfoTv;
        @BindView(R.id.tv_ctime)
        TextView tvCtime;

        ViewHolder( View itemView) {
            super(itemView);
            ButterKnife.bind(this , itemView);

        }
    }

    /**
     * Gets the tapped row view and the adapter position stored in its tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null stops
     * click delivery.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
