/*
 * Shows a list of address entries in a RecyclerView, one swipeable row per entry, and passes taps
 * on a row's controls to a single listener by position. onBindViewHolder reads the entry at the
 * position and switches which controls are visible depending on whether the entry's is_default
 * value is "1". It then fills the text fields and wires click handlers that call the listener only
 * when one has been set through setOnDelListener. The constructor stores a reference to the list,
 * and every bind and count reads it, so changes to that list need a matching notify call on the
 * adapter.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;

public class MineAddressAdapter extends RecyclerView.Adapter<MineAddressAdapter.MineAddressViewHolder> {
    private List<MyUserInformationBean.AddressListBean> mList;
    private Context mContext;
    private LayoutInflater mInfalter;
    /**
     * Null until setOnDelListener is called; every click handler checks for null, so taps do
     * nothing before a listener is set.
     */
    private onSwipeListener mOnSwipeListener;

    public MineAddressAdapter(Context mContext, List<MyUserInformationBean.AddressListBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public MineAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row gets layout params from it.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_mine_address,
                parent, false);
        return new MineAddressViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MineAddressViewHolder holder, int position) {

        holder.itemView.setTag(position);
        // The cast requires the root of item_mine_address to be a SwipeMenuLayout, or binding
        // throws ClassCastException; it is configured on every bind because rows are recycled.
        SwipeMenuLayout layout = (SwipeMenuLayout) holder.itemView;
        layout.setIos(false).setLeftSwipe(true);
        final MyUserInformationBean.AddressListBean data = mList.get(position);
        String status = data.getIs_default();
        // Only the exact string "1" counts; null or any other value takes the else branch. Both
        // branches set all four visibilities, because a recycled row keeps the previous entry's
        // state.
        if ("1".equals(status)) {
            holder.btnDelete.setVisibility(View.GONE);
            holder.btnmoren.setVisibility(View.GONE);
            holder.iv_select.setVisibility(View.VISIBLE);
            holder.tv_moren.setVisibility(View.VISIBLE);
        } else {
            holder.btnmoren.setVisibility(View.VISIBLE);
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.iv_select.setVisibility(View.GONE);
            holder.tv_moren.setVisibility(View.GONE);
        }
        String name = data.getTrue_name();
        // Empty or null values become "", so a recycled row never keeps the previous entry's text.
        holder.tv_username.setText(TextUtils.isEmpty(name) ? "" : name);
        String phone = data.getMob_phone();
        holder.tv_phone.setText(TextUtils.isEmpty(phone) ? "" : phone);
        String districts = data.getArea_info();
        String address = data.getAddress();
        // Area info and address are joined with no separator, for example "District A" and "12
        // Road" give "District A12 Road"; a missing part adds "".
        holder.tv_address.setText((TextUtils.isEmpty(districts) ? "" : districts)
                + (!TextUtils.isEmpty(address) ? address : ""));

        // New listeners are made on each bind. They read getAdapterPosition at click time instead
        // of using the bound position, so the index stays correct after inserts or removals
        // without a rebind; it can be RecyclerView.NO_POSITION (-1) and is passed on unchanged.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(holder.getAdapterPosition());
                }

            }
        });
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.btnmoren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onMoren(holder.getAdapterPosition());
                }
            }
        });
        holder.iv_editaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onEditAddress(holder.getAdapterPosition());
                }
            }
        });

    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    /**
     * One listener receives all four actions, not only deletes; passing null turns off every click
     * callback.
     */
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    @Override
    public int getItemCount() {
        // Logs on every call, and RecyclerView calls this often during layout.
        Log.i("getItemCount()", "mList.size()" + mList.size());
        return mList.size();
    }

    class MineAddressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btnmoren)
        TextView btnmoren;

        @BindView(R.id.btnDelete)
        TextView btnDelete;

        @BindView(R.id.iv_select)
        ImageView iv_select;

        @BindView(R.id.tv_username)
        TextView tv_username;

        @BindView(R.id.tv_phone)
        TextView tv_phone;

        @BindView(R.id.tv_moren)
        TextView tv_moren;

        @BindView(R.id.tv_address)
        TextView tv_address;

        @BindView(R.id.iv_editaddress)
        ImageView iv_editaddress;

        @BindView(R.id.rl_item)
        LinearLayout rl_item;

        public MineAddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Each callback gets the adapter position of the tapped row, which indexes the adapter's list.
     */
    public interface onSwipeListener {
        void onDel(int pos);

        void onItemClick(int pos);

        void onMoren(int pos);

        void onEditAddress(int pos);
    }
}
