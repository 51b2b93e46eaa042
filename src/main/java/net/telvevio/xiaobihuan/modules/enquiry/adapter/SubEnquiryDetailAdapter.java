/*
 * Shows one row per PartsListBean on an enquiry detail screen: the store name, the area info, a
 * part thumbnail, and a nested list of offers built by SubSubEnquiryDetailAdapter from the same
 * bean. Clicks on the store name and the contact area both go to this adapter's own onClick, which
 * reads the row from the view's tag and passes it to the secondary or the contact listener. A
 * click inside the nested list reaches the sub-item listener with both the outer row and the inner
 * index. Every listener is optional, and a click with a null listener does nothing.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PartsListBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

public class SubEnquiryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<PartsListBean> partsList;
    /**
     * This is handed to each nested adapter when its row is bound, and it is empty until
     * setIfInvoice runs. Setting it does not rebind the rows already on screen, so only rows bound
     * afterwards see the new value.
     */
    String ifInvoice = "";
    private OnContactClickListener contactClickListener;

    public SubEnquiryDetailAdapter(Context context, List<PartsListBean> datas) {
        this.context = context;
        this.partsList = datas;
    }

    public void setIfInvoice(String ifInvoice) {
        this.ifInvoice = ifInvoice;
    }

    /**
     * 根据创建的view（item）创建出对应的ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View sreachItemView = LayoutInflater.from(context).inflate(R.layout.sub_enquiry_detail_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(sreachItemView, this);
        return viewHolder;
    }

    /**
     * 设置holder显示
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(Integer.valueOf(position));
        final ViewHolder mViewHolder = (ViewHolder) holder;
        PartsListBean bean = partsList.get(position);
        mViewHolder.tvStoreName.setText(bean.getStore_name());
        // The position is stored as a tag on each clickable view so the shared onClick can tell
        // which row was hit. It is rewritten on every bind because a holder is reused for other
        // positions.
        mViewHolder.tvStoreName.setTag(Integer.valueOf(position));
        mViewHolder.tvStoreName.setOnClickListener(this);
        mViewHolder.tv_ctime.setText(bean.getArea_info());
        // This is final so the image click listener below reads the list of this bind, not that of
        // a later row.
        final List<String> part_img_list = bean.getPart_img_list();
        // Only the first image is shown as the thumbnail. With a null or empty list the thumbnail
        // is reset to the default image.
        if(part_img_list!=null&&part_img_list.size()>0){
            String photoUrl =part_img_list.get(0);
            // 拼接图片地址（图片全路径）
            String accessToken = SpUtil.getString(context, Constant.access_token, "");
            String iconUrl = photoUrl + "&access_token=" + accessToken;
            ImageLoaderUtil.loadNormal(context,mViewHolder.iv_part_img,iconUrl);
        } else {
            // Cancelling Glide's pending load first stops a request started for the previous row
            // of this holder from replacing the default image when it finishes.
            com.bumptech.glide.Glide.clear(mViewHolder.iv_part_img);
            mViewHolder.iv_part_img.setImageResource(R.drawable.icon_default_small);
        }
        // The listener is attached even when there are no images, but then a click does nothing.
        // Otherwise every image gets the token, and the viewer opens on the first one (index 0).
        mViewHolder.iv_part_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BeanChatImage> list = new ArrayList<>();
                if(part_img_list!=null&&part_img_list.size()>0){
                    for (String bean:part_img_list){
                        // 拼接图片地址（图片全路径）
                        String accessToken = SpUtil.getString(context, Constant.access_token, "");
                        String iconUrl = bean + "&access_token=" + accessToken;
                        BeanChatImage beanChatImage = new BeanChatImage();
                        beanChatImage.setNetImageUrl(iconUrl);
                        list.add(beanChatImage);
                    }
                    Navigator.openSharePhoto(context, list, 0);
                }
            }
        });
        // A new layout manager and a new nested adapter are created on every bind. setInvoiceType
        // runs before setAdapter, so the nested rows get the invoice value on their first bind.
        mViewHolder.rcQualityPrice.setLayoutManager(new LinearLayoutManager(context));
        SubSubEnquiryDetailAdapter subSubEnquiryDetailAdapter = new SubSubEnquiryDetailAdapter(context, bean);
        subSubEnquiryDetailAdapter.setInvoiceType(ifInvoice);
        subSubEnquiryDetailAdapter.setOnItemClickListener(new SubSubEnquiryDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int subPosition) {
                if(subItemClickListener!=null){
                    // getLayoutPosition is read when the click happens, not when the row was
                    // bound. For example, offer 2 in the row now at position 4 reports (v, 4, 2).
                    subItemClickListener.onSubItemClick(v,mViewHolder.getLayoutPosition(),subPosition);
                }
            }
        });
        mViewHolder.rcQualityPrice.setAdapter(subSubEnquiryDetailAdapter);
        mViewHolder.contactShopLL.setTag(Integer.valueOf(position));
        mViewHolder.contactShopLL.setOnClickListener(this);
    }

    /**
     * 返回item数
     */
    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return partsList == null ? 0 : partsList.size();
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with an Integer in onBindViewHolder may use this listener, because the
        // unboxing needs that tag. Any id other than the two handled below is ignored.
        int position = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.tv_store_name:
                if (secondaryClickListener != null) {
                    secondaryClickListener.onSecondaryClick(v, position);
                }
                break;
            case R.id.ll_contactshop:
                if (contactClickListener != null) {
                    contactClickListener.onContactClick(v, position);
                }
                break;
        }
    }

    //点击事件部分
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnSecondaryClickListener {
        void onSecondaryClick(View v, int position);
    }

    public interface OnContactClickListener {
        void onContactClick(View v, int position);
    }

    public interface OnSubItemClickListener {
        void onSubItemClick(View v, int position, int subPosition);
    }

    /**
     * Gets the outer row and the offer index.
     */
    private OnSubItemClickListener subItemClickListener;//item点击实例

    //子回调
    public void setSubItemClickListener(OnSubItemClickListener subItemClickListener) {
        this.subItemClickListener = subItemClickListener;
    }

    private OnItemClickListener itemClickListener;//item点击实例

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    /**
     * This receives clicks on the store name together with the row position.
     */
    private OnSecondaryClickListener secondaryClickListener;//item点击实例

    public void setSecondaryClickListener(OnSecondaryClickListener onSecondaryClickListener) {
        secondaryClickListener = onSecondaryClickListener;
    }

    public void setContactClickListener(OnContactClickListener onContactClickListener) {
        contactClickListener = onContactClickListener;
    }

    /**
     * These fields are filled by ButterKnife through
     * SubEnquiryDetailAdapter$ViewHolder_ViewBinding. Each field's id must exist in
     * sub_enquiry_detail_item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.ll_contactshop)
        LinearLayout contactShopLL;
        @BindView(R.id.rc_quality_price)
        RecyclerView rcQualityPrice;
        @BindView(R.id.tv_ctime)
        TextView tv_ctime;
        @BindView(R.id.iv_part_img)
        ImageView iv_part_img;

        ViewHolder(View item, SubEnquiryDetailAdapter subEnquiryDetailAdapter) {
            super(item);
            // The Unbinder returned by bind is dropped here, so the views stay referenced for as
            // long as the holder lives.
            ButterKnife.bind(this, item);
        }
    }
}
