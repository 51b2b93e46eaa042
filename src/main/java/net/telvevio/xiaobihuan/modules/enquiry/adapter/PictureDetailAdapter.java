/*
 * Shows quotes grouped by store: each row has the store name, area, freight and a nested vertical
 * list of that store's parts drawn by SubPictureDetailAdapter. The invoice value and tyre flag
 * held here are passed to each child adapter when a row binds, so they must be set before binding
 * or followed by a refresh. Events from the child list are passed on with this row's position
 * added in front, so listeners get a store index followed by the child's indices. Tapping the
 * customer-service icon reports only the store index.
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

public class PictureDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<NewEnquiryDetailBean.ResultBean.QuoteListByStoreBean> stores;
    /**
     * Passed to every child adapter at bind time. setIfInvoice triggers no refresh, so rows
     * already bound keep the old value until they are rebound.
     */
    String ifInvoice = "";
    private boolean isTyre;

    public void setIfInvoice(String ifinvoice) {
        ifInvoice = ifinvoice;
    }

    /**
     * Only true has an effect: it stores the flag and redraws all rows, which rebuilds every child
     * adapter with it. Passing false changes nothing.
     */
    public void setTyre(boolean isTyre) {
        if (isTyre) {
            this.isTyre = isTyre;
            notifyDataSetChanged();
        }
    }

    public void setPictureCheckClickListener(OnPictureCheckClickListener mOnPictureCheckClickListener) {
        pictureCheckClickListener = mOnPictureCheckClickListener;
    }

    public void setPictureValueChangeListener(OnPictureValueChangeListener mOnPictureValueChangeListener) {
        pictureValueChangeListener = mOnPictureValueChangeListener;
    }

    public void setStoreIMClickListener(OnStoreIMClickListener mOnPicktureStoreIMClickListener) {
        storeIMClickListener = mOnPicktureStoreIMClickListener;
    }

    public PictureDetailAdapter(Context mContext, List<NewEnquiryDetailBean.ResultBean.QuoteListByStoreBean> mList) {
        this.stores = mList;
        this.context = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.picture_detail_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        NewEnquiryDetailBean.ResultBean.QuoteListByStoreBean quoteListByStoreBean = stores.get(position);
        String store_name = quoteListByStoreBean.getStore_name();
        viewHolder.tv_store_name.setText(store_name);

        String area_info = quoteListByStoreBean.getArea_info();
        viewHolder.tv_shop_area.setText(area_info);

        // The listener field is read when the tap happens, so a listener set after binding still
        // receives the tap.
        viewHolder.iv_customer_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storeIMClickListener != null) {
                    storeIMClickListener.onStoreIMClick(position);
                }
            }
        });

        // Freight is shown after a full-width yen sign, so 10 becomes "￥10".
        viewHolder.freightTv.setText("￥" + quoteListByStoreBean.getFreight());

        // A new child adapter is built on every bind, so a recycled row picks up the current
        // store's parts, invoice value and tyre flag.
        viewHolder.my_recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        List<PartsListBean> parts_list = quoteListByStoreBean.getParts_list();
        SubPictureDetailAdapter subPictureDetailAdapter = new SubPictureDetailAdapter(context, parts_list, isTyre);
        subPictureDetailAdapter.setIfInvoice(ifInvoice);
        viewHolder.my_recyclerView.setItemAnimator(new DefaultItemAnimator());
        viewHolder.my_recyclerView.setAdapter(subPictureDetailAdapter);

        // Child callbacks are wrapped so that outer listeners learn which store row an event came
        // from. For example, a check at child indices (2, 0) in store row 1 arrives as (1, 2, 0).
        subPictureDetailAdapter.setPictureCheckClickListener(new SubPictureDetailAdapter.OnPictureCheckClickListener() {
            @Override
            public void onCheckClick(int subPosition, int subSubPosition) {
                if (pictureCheckClickListener != null) {
                    pictureCheckClickListener.onPictureCheckClick(position,subPosition,subSubPosition);
                }
            }
        });

        // A value change at child row 3 inside store row 0 reaches the outer listener as (0, 3).
        subPictureDetailAdapter.setPictureValueChangeListener(new SubPictureDetailAdapter.OnPictureValueChangeListener() {
            @Override
            public void onValueChange(int subPosition) {
                if (pictureValueChangeListener != null) {
                    pictureValueChangeListener.onPictureValueChange(position,subPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return stores.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tv_store_name;
        @BindView(R.id.freightTv)
        TextView freightTv;
        @BindView(R.id.iv_customer_service)
        ImageView iv_customer_service;
        @BindView(R.id.my_recyclerView)
        RecyclerView my_recyclerView;
        @BindView(R.id.tv_shop_area)
        TextView tv_shop_area;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * All three listeners are optional, and each call site checks for null before calling.
     */
    private OnPictureCheckClickListener pictureCheckClickListener;
    private OnPictureValueChangeListener pictureValueChangeListener;
    private OnStoreIMClickListener storeIMClickListener;

    public interface OnPictureCheckClickListener {
        void onPictureCheckClick(int pos, int subPos, int subSubPos);
    }

    public interface OnPictureValueChangeListener {
        void onPictureValueChange(int pos, int subPos);
    }

    public interface OnStoreIMClickListener {
        void onStoreIMClick(int pos);
    }
}
