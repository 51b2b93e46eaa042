/*
 * Lists the parts of an enquiry, one row per QuoteListByNameBean. Each row has the part name, a
 * quantity stepper, an OE number and image, and a nested list of store quotes from
 * SubEnquiryDetailAdapter. Rows are matched by index to enquiry_parts_list for the OE number and
 * image, so the two lists are read in the same order, and rows past its end show blanks. Quantity
 * changes are written straight into the bean and announced through PartsChangeListener. Taps
 * inside the nested list are forwarded to the caller's listeners with the part row's position
 * added.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryDetailBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PartsListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.QuoteListByNameBean;
import net.telvevio.xiaobihuan.modules.enquiry.view.NewAmountView;

public class EnquiryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private StoreClickListener mOnStoreClickListener;
    private StoreActionListener mOnStoreActionListener;
    private SubSubClickListener mSubSubClickListener;
    private PhotoClickListener mOnShowPhotoClickListener;
    private PartsChangeListener mChangeListener;
    private SubItemListener mSubItemListener;

    private Context context;
    private List<QuoteListByNameBean> quoteList;
    private List<NewEnquiryDetailBean.ResultBean.EnquiryPartsListBean> enquiry_parts_list;

    /**
     * Passed to every nested adapter on bind, so a change takes effect only for rows bound
     * afterwards.
     */
    String ifInvoice = "";

    public EnquiryDetailAdapter(Context context, List<QuoteListByNameBean> quoteList, List<NewEnquiryDetailBean.ResultBean.EnquiryPartsListBean> enquiry_parts_list) {
        this.context = context;
        this.quoteList = quoteList;
        this.enquiry_parts_list = enquiry_parts_list;
    }

    public void setIfInvoice(String ifinvoice) {
        this.ifInvoice = ifinvoice;
    }

    private boolean tyreStatus;

    /**
     * Only true is stored, followed by a full rebind; false is ignored, so once set the flag stays
     * true.
     */
    public void setTyreStatus(boolean tyreStatus) {
        if (tyreStatus){
            this.tyreStatus = tyreStatus;
            notifyDataSetChanged();
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.enquiry_detail_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        QuoteListByNameBean bean = quoteList.get(position);

        String parts_name = bean.getParts_name();
        viewHolder.tvPartName.setText(parts_name);

        int parts_cnt = bean.getParts_cnt();
        int parts_number = bean.getParts_number();
        // Quantities of zero or below are clamped to 1 and written back into the bean itself, so 0
        // or -2 become 1, matching the stepper's minimum set below. The change listener then fires
        // on every bind, even when nothing changed.
        if (parts_number <= 0) {
            parts_number = 1;
        }
        bean.setParts_number(parts_number);
        if (mChangeListener != null) {
            mChangeListener.onPartsChanged();
        }
        viewHolder.ssPlusSub.setMin(1);
        // The stepper accepts anything from 1 up to Integer.MAX_VALUE, so there is no practical
        // upper limit.
        viewHolder.ssPlusSub.setMaX(Integer.MAX_VALUE);
        viewHolder.ssPlusSub.setCurrentNum(parts_number);
        // Rows beyond the end of enquiry_parts_list have the OE number and the image cleared.
        if (enquiry_parts_list.size() > position) {
            viewHolder.tvOE.setText(enquiry_parts_list.get(position).getParts_original()+"");
            // 在那里加载图片
            String parts_imagepath = enquiry_parts_list.get(position).getParts_imagepath();
            // asBitmap decodes the image as a still bitmap into the row's ImageView, replacing
            // whatever the recycled view showed.
            com.bumptech.glide.Glide.with(context)
                    .load(parts_imagepath)
                    .asBitmap()
                    .into(viewHolder.tv_part_image_num);
        } else {
            viewHolder.tvOE.setText("");
            // Cancelling the pending load first stops a load started for an earlier row from
            // overwriting the default icon.
            com.bumptech.glide.Glide.clear(viewHolder.tv_part_image_num);
            viewHolder.tv_part_image_num.setImageResource(R.drawable.icon_default_small);
        }
        viewHolder.tv_part_image_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time and passes true for isFromRecycler.
                mOnShowPhotoClickListener.onPhotoClick(position,true);
            }
        });
        viewHolder.ssPlusSub.setOnAmountChangeListener(new NewAmountView.AmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // The new amount goes straight into the bean from this bind, and the listener is
                // told afterwards, so the caller reads the updated quantity from the list.
                bean.setParts_number(amount);
                if (mChangeListener != null) {
                    mChangeListener.onPartsChanged();
                }
            }

            @Override
            public void errorMsg(String msg) {

            }
        });

        viewHolder.rcEnquiryStore.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        List<PartsListBean> parts_list = bean.getParts_list();
        // A new nested adapter is made on each bind from this part's parts_list.
        SubEnquiryDetailAdapter subEnquiryDetailAdapter = new SubEnquiryDetailAdapter(context, parts_list);
        subEnquiryDetailAdapter.setIfInvoice(ifInvoice);
        viewHolder.rcEnquiryStore.setItemAnimator(new DefaultItemAnimator());
        subEnquiryDetailAdapter.setSecondaryClickListener(new SubEnquiryDetailAdapter.OnSecondaryClickListener() {
            @Override
            public void onSecondaryClick(View v, int mPosition) {
                if(mOnStoreClickListener!=null){
                    // The nested list's row comes first and this part row's bind-time position
                    // second.
                    mOnStoreClickListener.onStoreClick(v, mPosition, position);
                }
            }
        });
        subEnquiryDetailAdapter.setItemClickListener(new SubEnquiryDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int mPosition) {
                if (mOnStoreActionListener != null) {
                    mOnStoreActionListener.onStoreAction(v, mPosition, position);
                }
            }
        });
        subEnquiryDetailAdapter.setSubItemClickListener(new SubEnquiryDetailAdapter.OnSubItemClickListener() {
            @Override
            public void onSubItemClick(View v, int mPosition, int subPosition) {
                if (mSubSubClickListener != null) {
                    // Focus is cleared from the quantity field before the listener runs. The
                    // positions passed are the part row's current layout position, then the store
                    // row, then the sub-row within it.
                    viewHolder.ssPlusSub.getEditText().clearFocus();
                    mSubSubClickListener.onSubSubItemClick(v, viewHolder.getLayoutPosition(), mPosition, subPosition);
                }
            }
        });
        subEnquiryDetailAdapter.setContactClickListener(new SubEnquiryDetailAdapter.OnContactClickListener() {
            @Override
            public void onContactClick(View v, int mPosition) {
                if (mSubItemListener != null) {
                    // Unlike the store click and action callbacks, this one reports the part row's
                    // layout position at event time.
                    mSubItemListener.onSubItemClick(v, viewHolder.getLayoutPosition(), mPosition);
                }
            }
        });
        viewHolder.rcEnquiryStore.setAdapter(subEnquiryDetailAdapter);

    }


    @Override
    public int getItemCount() {
        // A null quote list gives no rows; enquiry_parts_list, by contrast, is read on every bind
        // and must not be null.
        return quoteList != null ? quoteList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_part_name)
        TextView tvPartName;
        @BindView(R.id.ss_plus_sub)
        NewAmountView ssPlusSub;
        @BindView(R.id.rc_enquiry_store)
        RecyclerView rcEnquiryStore;
        @BindView(R.id.tv_4s_price)
        TextView tv4sPrice;
        @BindView(R.id.tv_part_oe)
        TextView tvOE;

        @BindView(R.id.tv_part_image_num)
        ImageView tv_part_image_num;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    @Override
    public void onClick(View v) {
    }

    public void setStoreClickListener(StoreClickListener listener) {
        this.mOnStoreClickListener = listener;
    }

    public interface StoreClickListener {
        /**
         * Despite the parameter names, position receives the nested store row and subPosition
         * receives the part row.
         */
        void onStoreClick(View view, int position, int subPosition);
    }

    public interface StoreActionListener {
        void onStoreAction(View view, int position, int subPosition);
    }


    public interface SubSubClickListener {
        void onSubSubItemClick(View view, int position, int subPosition, int subSubPosition);
    }

    public interface SubItemListener {
        void onSubItemClick(View view, int position, int subPosition);
    }

    public interface PhotoClickListener {
        void onPhotoClick(int position,boolean isFromRecycler);
    }

    public void setStoreActionListener(StoreActionListener listener) {
        this.mOnStoreActionListener = listener;
    }

    public void setSubSubClickListener(SubSubClickListener listener) {
        this.mSubSubClickListener = listener;
    }

    public void setSubItemListener(SubItemListener listener) {
        this.mSubItemListener = listener;
    }

    public void setPhotoClickListener(PhotoClickListener mOnShowPhotoClickListener) {
        this.mOnShowPhotoClickListener = mOnShowPhotoClickListener;
    }

    public interface PartsChangeListener {
        void onPartsChanged();
    }

    public void setChangeListener(PartsChangeListener listener) {
        this.mChangeListener = listener;
    }
}
