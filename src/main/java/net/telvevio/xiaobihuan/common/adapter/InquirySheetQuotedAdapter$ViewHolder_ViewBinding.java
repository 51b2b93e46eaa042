/*
 * Binds the six views of an InquirySheetQuotedAdapter.ViewHolder by id from the row view, and
 * clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails
 * at once if an id is missing or has the wrong view type, naming the field in its message.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class InquirySheetQuotedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InquirySheetQuotedAdapter.ViewHolder target;

  @UiThread
  public InquirySheetQuotedAdapter$ViewHolder_ViewBinding(InquirySheetQuotedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_title, "field 'tvBrandTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'", TextView.class);
    target.ivFlagNewest = Utils.findRequiredViewAsType(source, R.id.iv_flag_newest, "field 'ivFlagNewest'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquirySheetQuotedAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference before clearing its fields marks this binding as used up.
    this.target = null;

    target.tvBrandTitle = null;
    target.tvDate = null;
    target.tvType = null;
    target.tvGoodsNum = null;
    target.tvGoodsTotalPrice = null;
    target.ivFlagNewest = null;
  }
}
