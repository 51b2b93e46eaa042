/*
 * Renders a sectioned coupon list in which header rows show a coupon name and normal rows show one
 * coupon styled by its status code. The base adapter decides whether an item is a header and then
 * calls convertHeader or convert. convert chooses the images and background from the status, then
 * fills price, threshold, name and validity text in the same way for every status.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CouponListModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MineCouponListAdapter extends BaseSectionQuickAdapter<CouponListModel, BaseViewHolder> {
    public MineCouponListAdapter(int sectionHeadResId, int layoutResId, @Nullable List<CouponListModel> data) {
        super(sectionHeadResId, layoutResId, data);
        // The item layout id goes to the super constructor and is also registered here for
        // non-header rows.
        setNormalLayout(layoutResId);
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder baseViewHolder, @NotNull CouponListModel couponEntity) {
        // Header rows show only the item's cp_name.
        baseViewHolder.setText(R.id.header_title,couponEntity.getCp_name());
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, CouponListModel couponEntity) {
        // A null status becomes "" so the equals checks cannot throw, and "" falls through to the
        // final else.
        String status=couponEntity.getCp_status()==null?"":couponEntity.getCp_status();
        // "0" and any unknown code get the same orange style with the use-status image hidden. "1"
        // and "2" share the gray style and differ only in the stamp image. Each branch sets the
        // stamp's visibility itself because holders are recycled.
        if (status.equals("0")){
            //未使用
            baseViewHolder.setImageResource(R.id.imageView_coupon_status,R.mipmap.bg_coupon_sel);
            baseViewHolder.setBackgroundResource(R.id.textView_coupon_type,R.drawable.bg_coupon_orange);
            baseViewHolder.getView(R.id.imageView_coupon_useStatus).setVisibility(View.GONE);
        }else if (status.equals("1")){
            //已使用
            baseViewHolder.setImageResource(R.id.imageView_coupon_status,R.mipmap.bg_coupon_nal);
            baseViewHolder.setBackgroundResource(R.id.textView_coupon_type,R.drawable.bg_coupon_gray);
            baseViewHolder.getView(R.id.imageView_coupon_useStatus).setVisibility(View.VISIBLE);
            baseViewHolder.setImageResource(R.id.imageView_coupon_useStatus,R.mipmap.bg_coupon_used);
        }else if (status.equals("2")){
            //已过期
            baseViewHolder.setImageResource(R.id.imageView_coupon_status,R.mipmap.bg_coupon_nal);
            baseViewHolder.setBackgroundResource(R.id.textView_coupon_type,R.drawable.bg_coupon_gray);
            baseViewHolder.getView(R.id.imageView_coupon_useStatus).setVisibility(View.VISIBLE);
            baseViewHolder.setImageResource(R.id.imageView_coupon_useStatus,R.mipmap.bg_coupon_overdue);
        }else {
            //未使用
            baseViewHolder.setImageResource(R.id.imageView_coupon_status,R.mipmap.bg_coupon_sel);
            baseViewHolder.setBackgroundResource(R.id.textView_coupon_type,R.drawable.bg_coupon_orange);
            baseViewHolder.getView(R.id.imageView_coupon_useStatus).setVisibility(View.GONE);
        }
        baseViewHolder.setText(R.id.textView_coupon_price,couponEntity.getFace_amount());
        // The limit amount sits between fixed prefix and suffix text; string concatenation turns a
        // null limit into the text "null".
        baseViewHolder.setText(R.id.textView_coupon_usePrice,"满"+couponEntity.getLimit_amount()+"可用");
        baseViewHolder.setText(R.id.textView_coupon_useType,couponEntity.getCp_name());
        // Creation time and due date are joined with "-" and are not reformatted, so "A" and "B"
        // display as "A-B".
        baseViewHolder.setText(R.id.textView_coupon_validDate,couponEntity.getCtime()+"-"+couponEntity.getDue_date());
    }
}
