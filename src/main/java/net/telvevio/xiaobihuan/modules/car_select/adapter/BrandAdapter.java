/*
 * Binds a list of brand beans to rows showing the brand name, a logo loaded through
 * ImageLoaderUtil and a checked or unchecked icon. Tapping a row flips that bean's checked flag,
 * rebinds every row, and then passes the bean, the group position fixed at construction and the
 * row position to the listener, if one is set. The caller's list is held by reference, not copied,
 * so the flags the adapter flips are visible to whoever owns the list.
 */
package net.telvevio.xiaobihuan.modules.car_select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.car_select.activity.CarTypeNewActivity;

import valvaria.library.selectcarstyle.model.bean.BrandListBean;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {
    private CarTypeNewActivity.OnBrandCheckedListener itemClickListener;
    private LayoutInflater inflater = null;
    private List<BrandListBean> brands;
    private Context context, appContext;
    private int groupPosition;

    public BrandAdapter(Context activity, List<BrandListBean> list, int position) {
        inflater = LayoutInflater.from(activity.getApplicationContext());
        brands = list;
        context = activity;
        appContext = activity.getApplicationContext();
        // groupPosition never changes after construction; every check event reports this same
        // value alongside the row position.
        groupPosition = position;
    }

    public CarTypeNewActivity.OnBrandCheckedListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(CarTypeNewActivity.OnBrandCheckedListener brandOnItemClick) {
        itemClickListener = brandOnItemClick;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater does not apply layout parameters from the row
        // layout's root.
        View view = inflater.inflate(R.layout.rv_brand_child_item, null);
        BrandViewHolder holder = new BrandViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BrandViewHolder holder, final int position) {

        final BrandListBean brandListBean = brands.get(position);
        String brandName = brandListBean.getBrand_name();

        holder.titleView.setText(brandName);
        // The icon is set in both branches so that a recycled holder never keeps the icon of the
        // row it showed before.
        if (brandListBean.isChecked()) {
            holder.checkView.setImageResource(R.drawable.icon_check_ed);
        } else {
            holder.checkView.setImageResource(R.drawable.icon_check_un);
        }

        String iconUrl = brandListBean.getBrand_pic();
        ImageLoaderUtil.loadNormal(context, holder.logoView, iconUrl);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before notifyDataSetChanged, so the redraw and the listener
                // both see the new state; position is the one captured when this row was bound.
                brandListBean.setChecked(!brandListBean.isChecked());
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onBrandChecked(brandListBean, groupPosition, position);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView checkView;
        ImageView logoView;

        public BrandViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            checkView = itemView.findViewById(R.id.iv_checked);
            logoView = itemView.findViewById(R.id.iv_brand);
        }
    }

}
