/*
 * Shows the member's delivery addresses as rows of name, phone, full address and a default-address
 * checkbox, for picking one. Each bound row stores its adapter position as the view tag. The
 * adapter is the click listener on every row, reads that tag back and reports the position to the
 * listener given through setOnItemClickListener.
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

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;

/**
 * Recycler adapter for choosing a delivery address. A tap on a row reports its position to the
 * listener.
 */
public class ApplyForAddressAdapter extends RecyclerView.Adapter<ApplyForAddressAdapter.AddressViewHolder> implements View.OnClickListener {

    private MyItemClickListener mItemClickListener;
    /**
     * Held by reference, not copied, so changes the caller makes show after a notify call.
     */
    private List<MyUserInformationBean.AddressListBean> mList;
    private Context mContext;

    public ApplyForAddressAdapter(Context context, List<MyUserInformationBean.AddressListBean> mList) {
        this.mList = mList;
        this.mContext = context;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.invo_adress_item, parent, false);
        // The adapter itself handles every row's click, and the tag set in onBindViewHolder tells
        // it which row was tapped.
        view.setOnClickListener(this);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        // Re-tagged on every bind, because a recycled row view moves to a new position.
        holder.itemView.setTag(position);
        MyUserInformationBean.AddressListBean addressListBean = mList.get(position);

        String true_name = addressListBean.getTrue_name();
        holder.tvName.setText(TextUtils.isEmpty(true_name) ? "" : true_name);
        String mob_phone = addressListBean.getMob_phone();
        holder.tvPhoneNumber.setText(TextUtils.isEmpty(mob_phone) ? "" : mob_phone);
        String area_info = addressListBean.getArea_info();
        String address = addressListBean.getAddress();
        // Area and street are joined with no separator, and a missing part becomes empty text. For
        // example, area "A" and address "B" show as "AB", and area "A" with a null address shows
        // "A".
        holder.tvAdress.setText((TextUtils.isEmpty(area_info) ? "" : area_info) + (TextUtils.isEmpty(address) ? "" : address));
        // Ticked only when is_default is the string "1"; any other value, null included, leaves it
        // unticked.
        holder.checkBox.setChecked("1".equals(addressListBean.getIs_default()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is set are ignored.
        if (mItemClickListener != null) {
            int position = (int) v.getTag();
            mItemClickListener.onItemClick(v, position);
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhoneNumber;
        TextView tvAdress;
        CheckBox checkBox;

        AddressViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPhoneNumber = (TextView) itemView.findViewById(R.id.tv_phone_number);
            tvAdress = (TextView) itemView.findViewById(R.id.tv_adress);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            // The shared row also has edit and delete actions, which this chooser does not offer.
            itemView.findViewById(R.id.tv_delece).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_edit).setVisibility(View.GONE);
        }
    }
}
