/*
 * Shows one editable row per PartsListBean on an enquiry built from pictures. Each row holds an
 * index, the names, a code line, a quantity stepper, an EPC image, a part thumbnail, and a nested
 * SubSubPictureDetailAdapter of source prices. The isTyre flag, fixed at construction, picks which
 * bean fields fill the name and code lines. Quantity edits are written into the bean itself, so
 * the list given to the constructor also holds the result, and pictureValueChangeListener only
 * reports which row changed. A check in the nested list reaches pictureCheckClickListener as (row,
 * sub-row).
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PartsListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.SourcePriceBean;
import net.telvevio.xiaobihuan.modules.enquiry.view.NewAmountView;
import net.telvevio.xiaobihuan.navigation.Navigator;

public class SubPictureDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PartsListBean> parts;
    /**
     * This is passed to each nested adapter at bind time, so it must be set before the rows bind
     * to reach them.
     */
    String ifInvoice="";
    private boolean isTyre;
    public SubPictureDetailAdapter(Context mContext, List<PartsListBean> mList,boolean isTyre) {
        context = mContext;
        parts = mList;
        this.isTyre =isTyre;
    }

    public void setIfInvoice(String ifInvoice) {
        this.ifInvoice = ifInvoice;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View pictureItemView = LayoutInflater.from(context).inflate(R.layout.sub_picture_detail_item, parent, false);
        ViewHolder holder = new ViewHolder(pictureItemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderInner, final int position) {
        ViewHolder holder = (ViewHolder) holderInner;
        PartsListBean partsListBean = parts.get(position);
        final String part_name = partsListBean.getPart_name();
        // In tyre mode only the exact string "5" shows 是; any other value, null included, shows 否.
        // For example, tread "R1" with "5" gives "花纹:R1,原厂花纹:是".
        if(isTyre){
            holder.tv_part_name.setText(partsListBean.getPart_name());
            holder.tv_part_inquiry_name.setText("车型："+partsListBean.getModel_info());
            holder.tv_part_sn.setText("花纹:"+partsListBean.getTread()+
                    ",原厂花纹:"+(TextUtils.equals(partsListBean.getIs_original_tyre(),"5")?"是":"否"));
        }
        else{
            // Outside tyre mode the standard name is the title and the raw part name goes to the
            // info line. A null OE code is printed as "OE码：null" by the string concatenation.
            holder.tv_part_name.setText(partsListBean.getStandard_name());
            holder.tv_part_inquiry_name.setText("配件信息："+part_name);
            String goods_factory_oe = partsListBean.getGoods_factory_oe();
            holder.tv_part_sn.setText("OE码："+goods_factory_oe);
        }
        int part_num = partsListBean.getParts_number();
        // Any count of zero or below is shown as 1, e.g. 0 becomes 1, -3 becomes 1 and 5 stays 5.
        part_num = part_num<=0?1:part_num;
        // The index shown is 1-based: position 0 shows "1".
        holder.tv_index.setText((position+1)+"");
        holder.nav_part_num.setMin(1);
        holder.nav_part_num.setMaX(Integer.MAX_VALUE);
        holder.nav_part_num.setCurrentNum(part_num);
        String part_epc_img = partsListBean.getPart_epc_img();
        // With no EPC image, the image and the click handler are cleared here.
        if(!TextUtils.isEmpty(part_epc_img)){
            // With an EPC image, the image is loaded as a bitmap, and a click opens the viewer on
            // that single image.
            Glide.with(context).load(part_epc_img).asBitmap().into(holder.part_imag);
            holder.part_imag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<BeanChatImage> list = new ArrayList<>();
                    BeanChatImage beanChatImage = new BeanChatImage();
                    beanChatImage.setNetImageUrl(part_epc_img);
                    list.add(beanChatImage);
                    Navigator.openSharePhoto(context, list, 0);
                }
            });
        } else {
            Glide.clear(holder.part_imag);
            holder.part_imag.setImageResource(R.drawable.icon_default_small);
            // Removing the listener matters because a reused holder would otherwise keep the
            // previous row's listener and open that row's image.
            holder.part_imag.setOnClickListener(null);
        }

        // The clamped count is written back so the bean holds the same quantity the stepper shows,
        // e.g. a stored 0 is saved as 1.
        partsListBean.setParts_number(part_num);
        List<SourcePriceBean> source_price = partsListBean.getSource_price();
        holder.my_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new nested adapter is created on every bind from this bean's source prices, and it
        // gets the current invoice value before its rows bind.
        SubSubPictureDetailAdapter subSubPictureDetailAdapter = new SubSubPictureDetailAdapter(context,source_price);
        subSubPictureDetailAdapter.setInvoiceType(ifInvoice);
        holder.my_recyclerView.setAdapter(subSubPictureDetailAdapter);
        subSubPictureDetailAdapter.setOnCheckClickListener(new SubSubPictureDetailAdapter.OnCheckClickListener() {
            @Override
            public void onCheckClick(int subPosition) {
                if(pictureCheckClickListener!=null){
                    // This passes the position captured at bind time, not the holder's current
                    // position.
                    pictureCheckClickListener.onCheckClick(position,subPosition);
                }
            }
        });
        final List<String> part_img_list = partsListBean.getPart_img_list();
        if(part_img_list!=null&&part_img_list.size()>0){
            String photoUrl =part_img_list.get(0);
            // The first image URL is loaded as stored, with nothing appended.
            ImageLoaderUtil.loadNormal(context,holder.iv_part_img,photoUrl);

        } else {
            Glide.clear(holder.iv_part_img);
            holder.iv_part_img.setImageResource(R.drawable.icon_default_small);
        }

        // The listener is set on every bind; when the list is null or empty, a click does nothing.
        // Otherwise every image is passed to the viewer, starting at the first one.
        holder.iv_part_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BeanChatImage> list = new ArrayList<>();
                if(part_img_list!=null&&part_img_list.size()>0){
                    for (String bean:part_img_list){
                        BeanChatImage beanChatImage = new BeanChatImage();
                        beanChatImage.setNetImageUrl(bean);
                        list.add(beanChatImage);
                    }
                    Navigator.openSharePhoto(context, list, 0);
                }
            }
        });
        holder.nav_part_num.setOnAmountChangeListener(new NewAmountView.AmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // The new amount is stored in the bean before the listener runs, so the listener
                // gets only the position and must read the amount back from the bean.
                partsListBean.setParts_number(amount);
                if(pictureValueChangeListener!=null){
                    pictureValueChangeListener.onValueChange(position);
                }
            }

            @Override
            public void errorMsg(String msg) {
            }
        });

    }

    @Override
    public int getItemCount() {
        // parts must not be null, because size() is called without a check.
        return parts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_index)
        TextView tv_index;
        @BindView(R.id.tv_part_name)
        TextView tv_part_name;
        @BindView(R.id.tv_part_sn)
        TextView tv_part_sn;
        @BindView(R.id.nav_part_num)
        NewAmountView nav_part_num;
        @BindView(R.id.my_recyclerView)
        RecyclerView my_recyclerView;
        @BindView(R.id.iv_part_img)
        ImageView iv_part_img;
        @BindView(R.id.tv_part_inquiry_name)
        TextView tv_part_inquiry_name;
        @BindView(R.id.part_image)
        ImageView part_imag;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the eight @BindView fields through
            // SubPictureDetailAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This is optional: when it is null, a check in the nested list is not reported anywhere.
     */
    private  OnPictureCheckClickListener pictureCheckClickListener;
    /**
     * This is optional, but the bean is updated even when it is null.
     */
    private OnPictureValueChangeListener pictureValueChangeListener;

    public void setPictureCheckClickListener(OnPictureCheckClickListener mOnPictureCheckClickListener){
        this.pictureCheckClickListener = mOnPictureCheckClickListener;
    }

    public void setPictureValueChangeListener(OnPictureValueChangeListener mOnPictureValueChangeListener){
        this.pictureValueChangeListener = mOnPictureValueChangeListener;
    }


    /**
     * position is the outer row as bound, and subPosition is the index inside the nested price
     * list.
     */
    public interface OnPictureCheckClickListener{
        void onCheckClick(int position,int subPosition);
    }

    /**
     * This reports only the row; the new quantity is already stored in that row's bean.
     */
    public interface OnPictureValueChangeListener{
        void onValueChange(int position);
    }
}
