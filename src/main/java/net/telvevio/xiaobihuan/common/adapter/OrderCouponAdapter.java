/*
 * Lists the coupons that can be applied to an order. A coupon whose minimum spend exceeds the
 * order amount given at construction gets a greyed-out image and a hidden selection toggle. The
 * list is supplied later through setCouponListModelList, and getCount reports zero until then.
 * Taps on a coupon's check icon and on its explanation button are forwarded to
 * OrderCoupOnItemListener with the coupon or its rule text. The adapter changes no state itself on
 * a tap.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CouponListModel;

public class OrderCouponAdapter extends BaseAdapter {

    private Context mContext;
    private int mLayoutRes;
    private List<CouponListModel> couponListModelList;
    private OrderCoupOnItemListener mListener;
    /**
     * Order amount as text. It must parse as a float, as must every coupon's limit_amount, or
     * getView throws NumberFormatException.
     */
    private String mLimitPrice;
    private String presentId;

    public OrderCouponAdapter(Context context, int layoutRes,
            OrderCoupOnItemListener listener, String limitPrice) {
        mContext = context;
        mLayoutRes = layoutRes;
        mListener = listener;
        mLimitPrice = limitPrice;
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the caller has to
     * refresh the view.
     */
    public void setCouponListModelList(List<CouponListModel> couponListModelList) {
        this.couponListModelList = couponListModelList;
    }

    @Override
    public int getCount() {
        return couponListModelList != null ? couponListModelList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponListViewHolder couponListViewHolder;
        // The layout comes from the caller through layoutRes, but it must contain all eight ids
        // looked up here, since each view is used unchecked below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
            couponListViewHolder = new CouponListViewHolder();
            couponListViewHolder.couponStatusImageView = (ImageView) convertView.findViewById(R.id.imageView_coupon_status);
            couponListViewHolder.couponPriceTextView = convertView.findViewById(R.id.textView_coupon_price);
            couponListViewHolder.couponUsePriceTextView = convertView.findViewById(R.id.textView_coupon_usePrice);
            couponListViewHolder.couponTypeTextView = convertView.findViewById(R.id.textView_coupon_type);
            couponListViewHolder.couponUseTypeTextView = convertView.findViewById(R.id.textView_coupon_useType);
            couponListViewHolder.couponUseStatusImageView = convertView.findViewById(R.id.imageView_coupon_check);
            couponListViewHolder.couponValidDateTextView = convertView.findViewById(R.id.textView_coupon_validDate);
            couponListViewHolder.useExplainButton =  convertView.findViewById(R.id.button_coupon_useExplain);
            convertView.setTag(couponListViewHolder);
        } else {
            couponListViewHolder = (CouponListViewHolder) convertView.getTag();
        }

        final CouponListModel couponListModel = couponListModelList.get(position);
        // Every coupon is labelled with the same fixed type text.
        couponListViewHolder.couponTypeTextView.setText("满减券");

        // isCheck "0" shows the checked icon and any other value shows the unchecked one. equals
        // is called on the field itself, so isCheck must not be null.
        if (couponListModel.getIsCheck().equals("0")) {
            couponListViewHolder.couponUseStatusImageView.setImageResource(R.drawable.icon_check_ed);
        } else {
            couponListViewHolder.couponUseStatusImageView.setImageResource(R.drawable.icon_check_un);

        }
        // The listener only reports the coupon. The icon changes only after the caller updates
        // isCheck and refreshes the list.
        couponListViewHolder.couponUseStatusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.checkButtonClick(couponListModel);
            }
        });

        //优惠券状态
        if (couponListModel.getCp_status().equals("0")) {
            // cp_status "1" and "2" get the grey image and label background. "0" and any other
            // value get the orange ones.
            couponListViewHolder.couponStatusImageView.setImageResource(R.mipmap.bg_coupon_sel);
            couponListViewHolder.couponTypeTextView.setBackgroundResource(R.drawable.bg_coupon_orange);
        } else if (couponListModel.getCp_status().equals("1")) {
            couponListViewHolder.couponStatusImageView.setImageResource(R.mipmap.bg_coupon_nal);
            couponListViewHolder.couponTypeTextView.setBackgroundResource(R.drawable.bg_coupon_gray);
        } else if (couponListModel.getCp_status().equals("2")) {
            couponListViewHolder.couponStatusImageView.setImageResource(R.mipmap.bg_coupon_nal);
            couponListViewHolder.couponTypeTextView.setBackgroundResource(R.drawable.bg_coupon_gray);
        } else {
            couponListViewHolder.couponStatusImageView.setImageResource(R.mipmap.bg_coupon_sel);
            couponListViewHolder.couponTypeTextView.setBackgroundResource(R.drawable.bg_coupon_orange);
        }

        // This runs after the status branch, so the final status image is set by this comparison
        // alone, and only the type label background keeps the status colour. For example, an order
        // of 80 against a limit of 100 hides the toggle and shows bg_coupon_nal, while 100 against
        // 100 keeps the toggle visible.
        if (Float.parseFloat(mLimitPrice) < Float.parseFloat(couponListModel.getLimit_amount())) {
            couponListViewHolder.couponUseStatusImageView.setVisibility(View.INVISIBLE);
            couponListViewHolder.couponStatusImageView.setImageResource(R.mipmap.bg_coupon_nal);

        } else {
            couponListViewHolder.couponUseStatusImageView.setVisibility(View.VISIBLE);
            couponListViewHolder.couponStatusImageView.setImageResource(R.mipmap.bg_coupon_sel);
        }


        couponListViewHolder.couponPriceTextView.setText(couponListModel.getFace_amount());
        couponListViewHolder.couponUsePriceTextView.setText("满" + couponListModel.getLimit_amount() + "可用");
        couponListViewHolder.couponUseTypeTextView.setText(couponListModel.getCp_name());
        // The validity period is shown as ctime and due_date joined by a hyphen, as given.
        couponListViewHolder.couponValidDateTextView.setText(couponListModel.getCtime() + "-" + couponListModel.getDue_date());

        couponListViewHolder.useExplainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.couponUseExplainButtonClick(couponListModel.getRule_desc());
            }
        });
        return convertView;
    }


    /**
     * Caches a row's views and is stored as convertView's tag.
     */
    private class CouponListViewHolder {

        private ImageView couponStatusImageView;
        private TextView couponPriceTextView;
        private TextView couponUsePriceTextView;
        private TextView couponTypeTextView;
        private TextView couponUseTypeTextView;
        private ImageView couponUseStatusImageView;
        private TextView couponValidDateTextView;
        private View useExplainButton;
    }


    /**
     * Receives the taps. mListener is called without a null check, so a listener must be passed to
     * the constructor.
     */
    public interface OrderCoupOnItemListener {

        void couponUseExplainButtonClick(String explain);
        void checkButtonClick(CouponListModel couponListModel);

    }
}
