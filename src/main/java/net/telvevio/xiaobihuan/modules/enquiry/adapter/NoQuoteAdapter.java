/*
 * Lists enquiry parts, one row per EnquiryPartsListBean, each with a 1-based index, a name, two
 * detail lines, a quantity and a part image that Glide loads. The isTyre flag switches the two
 * detail lines between tyre fields (model, tread, original-tread flag) and regular part fields
 * (quality, OE number). Tapping the image opens a photo viewer through Navigator with that one
 * image.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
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
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryDetailBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

public class NoQuoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<NewEnquiryDetailBean.ResultBean.EnquiryPartsListBean> parts;
    private boolean isTyre;

    public NoQuoteAdapter(Context context, List<NewEnquiryDetailBean.ResultBean.EnquiryPartsListBean> list) {
        this.context = context;
        this.parts = list;
    }

    /**
     * Only a true argument has an effect: it sets the flag and redraws every row. Passing false
     * leaves the flag as it was and triggers no refresh.
     */
    public void setTyre(boolean isTyre) {
        if (isTyre) {
            this.isTyre = isTyre;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.no_quote_detail_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        final NewEnquiryDetailBean.ResultBean.EnquiryPartsListBean bean = parts.get(position);

        // The standard name is shown when present, and the raw part name is the fallback.
        if (TextUtils.isEmpty(bean.getStandard_name())) {
            viewHolder.tvPartName.setText(bean.getPart_name());
        } else {
            viewHolder.tvPartName.setText(bean.getStandard_name());
        }

        // The index label is 1-based, so position 0 shows "1".
        viewHolder.tvIndex.setText(String.valueOf(position+1));
        if (isTyre) {
            viewHolder.tvQualitySource.setText("车型:" + bean.getModel_info());
            // Tyre rows label the model ('车型') and the tread ('花纹'). They show '是' (yes) only when
            // getIs_original_tyre() equals "1"; any other value, including null, shows '否' (no).
            viewHolder.tvOE.setText("花纹:" + bean.getTread()  + ",原厂花纹:" + (TextUtils.equals(bean.getIs_original_tyre(),"1") ? "是" : "否"));
        } else {
            // Missing quality or OE values show the placeholder '暂无' (none) instead of an empty
            // label.
            if (TextUtils.isEmpty(bean.getQuality_source())) {
                viewHolder.tvQualitySource.setText("品质:暂无");
            } else {
                viewHolder.tvQualitySource.setText("品质:" + bean.getQuality_source());
            }
            if (TextUtils.isEmpty(bean.getParts_original())) {
                viewHolder.tvOE.setText("OE:暂无");
            } else {
                viewHolder.tvOE.setText("OE:" + bean.getParts_original());
            }
        }
        // The quantity is formatted as-is after an 'x', so a value of 3 becomes "x3".
        viewHolder.tvNum.setText(String.format("x%1$s", bean.getPart_num()));
        // asBitmap makes Glide decode the image as a still bitmap.
        Glide.with(context).load(bean.getParts_imagepath())
                .asBitmap()
                .into(viewHolder.partImage);

        viewHolder.partImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer receives a list that holds only this row's image, plus the row
                // position and the part's reference-on-image value.
                List<BeanChatImage> list = new ArrayList<>();
                BeanChatImage beanChatImage = new BeanChatImage();
                beanChatImage.setNetImageUrl(bean.getParts_imagepath());
                list.add(beanChatImage);
                Navigator.openSharePhotoWithNumber(context, list, position, bean.getPartRefOnImage());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before its data arrives.
        if (parts != null) {
            return parts.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.tv_part_name)
        TextView tvPartName;
        @BindView(R.id.tv_quality_source)
        TextView tvQualitySource;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_quality_oe)
        TextView tvOE;
        @BindView(R.id.part_image)
        ImageView partImage;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
