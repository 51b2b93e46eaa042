/*
 * Lists the user's addresses in a RecyclerView, showing name, phone, area plus street, and a
 * checkbox ticked for the default address. Every row view uses the adapter as its click listener
 * and carries its position as a tag, while the edit and delete buttons get fresh listeners on each
 * bind that capture the bound position. All three actions go to the one MyItemClickListener set
 * through setOnItemClickListener; while none is set, clicks do nothing.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;

public class InvoAdressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private MyItemClickListener  mItemClickListener;
    private List<MyUserInformationBean.AddressListBean> mList;
    private Context mContext;

    /**
     * The list is kept as given and must be non-null, since getItemCount reads its size; changes
     * the caller makes to it show after the adapter is notified.
     */
    public InvoAdressAdapter(Context context, List<MyUserInformationBean.AddressListBean> mList) {
        this.mList = mList;
        this.mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(mContext).inflate(R.layout.invo_adress_item,parent,false);
        TopViewHolder holder = new TopViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);

        TopViewHolder topViewHolder = (TopViewHolder) holder;
        MyUserInformationBean.AddressListBean addressListBean = mList.get(position);

        //姓名
        String true_name = addressListBean.getTrue_name();
        // TextUtils.isEmpty covers both null and an empty string, so an absent field shows as
        // blank text.
        topViewHolder.tvName.setText(TextUtils.isEmpty(true_name) ? "" : true_name);

        //电话
        String mob_phone = addressListBean.getMob_phone();
        topViewHolder.tvPhoneNumber.setText(TextUtils.isEmpty(mob_phone) ? "" : mob_phone);

        //地址
        String area_info = addressListBean.getArea_info();
        String address = addressListBean.getAddress();
        // Area and street are joined with no separator, e.g. area "X District" and address "No. 5
        // Road" show as "X DistrictNo. 5 Road".
        topViewHolder.tvAdress.setText((TextUtils.isEmpty(area_info) ? "" : area_info) + (TextUtils.isEmpty(address) ? "" : address));

        String is_default = addressListBean.getIs_default();
        addressListBean.isClick();
        // Calling equals on the literal means a null is_default unticks the box instead of
        // throwing; only "1" ticks it.
        if ("1".equals(is_default)) {
            topViewHolder.checkBox.setChecked(true);
        } else {
            topViewHolder.checkBox.setChecked(false);
        }

        // These listeners capture the position of this bind, and each rebind replaces them on the
        // recycled view.
        topViewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener!=null) {
                    mItemClickListener.onEditClick(v,position);
                }
            }
        });
        topViewHolder.tvDelece.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener!=null){
                    mItemClickListener.onDeleteClick(v,position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener!=null) {
            // Reads back the position tag set in onBindViewHolder.
            int position = (int) v.getTag();
            mItemClickListener.onItemClick(v,position);
        }
    }

    //define interface
    public static interface MyItemClickListener {
        /**
         * onItemClick is for taps on the whole row; edit and delete come from their own buttons.
         */
        public void onItemClick(View view, int postion);
        public void onEditClick(View view, int position);
        public void onDeleteClick(View view, int position);
    }

    public void setOnItemClickListener(MyItemClickListener  itemClickListener){
        this.mItemClickListener = itemClickListener;
    }
    public static class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone_number)
        TextView tvPhoneNumber;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_delece)
        TextView tvDelece;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.checkbox)
        CheckBox checkBox;
        public TopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
