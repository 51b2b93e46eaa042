/*
 * BaseAdapter for a coupon list whose row layout is supplied by the caller. Each row sets its
 * images from the coupon's status string, fills in price, threshold, scope and validity text, and
 * sends the coupon's rule description to the listener when the explain button is tapped. Data is
 * supplied after construction through setCouponListModelList, and until then the list shows no
 * rows.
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

public class CouponListAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Row layout resource; it must contain every view id looked up in getView.
     */
    private int mLayoutRes;

    private List<CouponListModel> couponListModelList;

    private CouponListOnItemListener mListener;

    /**
     * Only swaps the reference, so the caller must call notifyDataSetChanged for the list view to
     * redraw.
     */
    public void setCouponListModelList(List<CouponListModel> list) {
        this.couponListModelList = list;
    }

    public CouponListAdapter(Context mContext, int mLayoutRes, CouponListOnItemListener mListener) {
        this.mContext = mContext;
        this.mLayoutRes = mLayoutRes;
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not called before data is set.
        return couponListModelList != null ? couponListModelList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CouponListViewHolder viewHolder = null;

        if (view == null) {
            // Inflated against the parent without attaching it, so the layout's own row parameters
            // are kept.
            final View convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, viewGroup, false);
            viewHolder = new CouponListViewHolder();
            viewHolder.couponStatusImageView = (ImageView) convertView.findViewById(R.id.imageView_coupon_status);
            viewHolder.couponPriceTextView = (TextView) convertView.findViewById(R.id.textView_coupon_price);
            viewHolder.couponUsePriceTextView = (TextView) convertView.findViewById(R.id.textView_coupon_usePrice);
            viewHolder.couponTypeTextView = (TextView) convertView.findViewById(R.id.textView_coupon_type);
            viewHolder.couponUseTypeTextView = (TextView) convertView.findViewById(R.id.textView_coupon_useType);
            viewHolder.couponUseStatusImageView = (ImageView) convertView.findViewById(R.id.imageView_coupon_useStatus);
            viewHolder.couponValidDateTextView = (TextView) convertView.findViewById(R.id.textView_coupon_validDate);
            // Held as a plain View, so any view type can serve as the explain button.
            viewHolder.useExplainButton = convertView.findViewById(R.id.button_coupon_useExplain);

            view = convertView;
            view.setTag(viewHolder);
        } else {
            viewHolder = (CouponListViewHolder) view.getTag();
        }

        // Final so the click listener below reports this row's coupon.
        final CouponListModel couponListModel = couponListModelList.get(i);

        // The type text is hidden for every status, even though each branch below still sets its
        // background.
        viewHolder.couponTypeTextView.setVisibility(View.GONE);
        // Statuses "1" and "2" grey the row and show a stamp, while "0" and any other value use
        // the orange style with no stamp. getCp_status must not be null, since equals is called on
        // it.
        if (couponListModel.getCp_status().equals("0")) {//未使用
            viewHolder.couponStatusImageView.setImageResource(R.mipmap.bg_coupon_sel);
            viewHolder.couponTypeTextView.setBackgroundResource(R.drawable.bg_coupon_orange);
            viewHolder.couponUseStatusImageView.setVisibility(View.GONE);
        } else if (couponListModel.getCp_status().equals("1")) {//已使用
            viewHolder.couponStatusImageView.setImageResource(R.mipmap.bg_coupon_nal);
            viewHolder.couponTypeTextView.setBackgroundResource(R.drawable.bg_coupon_gray);
            viewHolder.couponUseStatusImageView.setVisibility(View.VISIBLE);
            viewHolder.couponUseStatusImageView.setImageResource(R.mipmap.bg_coupon_used);
        } else if (couponListModel.getCp_status().equals("2")) {//过期
            viewHolder.couponStatusImageView.setImageResource(R.mipmap.bg_coupon_nal);
            viewHolder.couponTypeTextView.setBackgroundResource(R.drawable.bg_coupon_gray);
            viewHolder.couponUseStatusImageView.setVisibility(View.VISIBLE);
            viewHolder.couponUseStatusImageView.setImageResource(R.mipmap.bg_coupon_overdue);
        } else {
            viewHolder.couponStatusImageView.setImageResource(R.mipmap.bg_coupon_sel);
            viewHolder.couponTypeTextView.setBackgroundResource(R.drawable.bg_coupon_orange);
            viewHolder.couponUseStatusImageView.setVisibility(View.GONE);
        }

        viewHolder.couponPriceTextView.setText(couponListModel.getFace_amount());
        // Wraps the limit amount in the "满…可用" text; a limit of 100 gives "满100可用".
        viewHolder.couponUsePriceTextView.setText("满" + couponListModel.getLimit_amount() + "可用");
        viewHolder.couponUseTypeTextView.setText(couponListModel.getCp_name());
        // Validity is shown as the start and due values joined by a single hyphen with no spaces.
        viewHolder.couponValidDateTextView.setText(couponListModel.getCtime() + "-" + couponListModel.getDue_date());

        // A new listener on each bind ties the button to the row's current coupon.
        viewHolder.useExplainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mListener is the one given to the constructor and must be non-null when the
                // button is tapped.
                mListener.couponUseExplainButtonClick(couponListModel.getRule_desc());
            }
        });

        return view;
    }

    private class CouponListViewHolder {
        private ImageView couponStatusImageView; // 优惠券左边图片背景
        private TextView couponPriceTextView; // 优惠券价格
        private TextView couponUsePriceTextView; //优惠券使用的价格
        private TextView couponTypeTextView; // 优惠券类型
        private TextView couponUseTypeTextView; // 优惠券使用范围
        private ImageView couponUseStatusImageView; //优惠券使用状态
        private TextView couponValidDateTextView; //优惠券有效期
        private View useExplainButton;
    }

    /**
     * Implemented by the owner to receive a coupon's rule description as the raw string.
     */
    public interface CouponListOnItemListener {
        void couponUseExplainButtonClick(String rule_desc);
    }
}
