/*
 * Binds the five TextViews of SubNewMineEnquiryDetailAdapter's ViewHolder to one inflated row, and
 * clears them on unbind. Each lookup throws when its id is missing or is not a TextView, so the
 * row layout needs all five ids. The order of the lookups has no effect, and unbind sets the same
 * five fields back to null.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SubNewMineEnquiryDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubNewMineEnquiryDetailAdapter.ViewHolder target;

  @UiThread
  public SubNewMineEnquiryDetailAdapter$ViewHolder_ViewBinding(SubNewMineEnquiryDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tvQualitySource = Utils.findRequiredViewAsType(source, R.id.tv_quality_source, "field 'tvQualitySource'", TextView.class);
    target.tv_warranty_time = Utils.findRequiredViewAsType(source, R.id.tv_warranty_time, "field 'tv_warranty_time'", TextView.class);
    target.tv_source_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_source_brand_name, "field 'tv_source_brand_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubNewMineEnquiryDetailAdapter.ViewHolder target = this.target;
    // After the first unbind the stored target is null, so a repeated unbind throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tv_remark = null;
    target.tvQualitySource = null;
    target.tv_warranty_time = null;
    target.tv_source_brand_name = null;
  }
}
