/*
 * Binds the five view fields of SubEnquiryDetailAdapter's ViewHolder to the views of one inflated
 * row, and clears them again on unbind. The constructor looks up each id under the given source
 * view and casts it to the declared type. ButterKnife's findRequiredViewAsType throws when a view
 * is missing or has another type, so the row layout must contain all five ids. unbind nulls the
 * same fields and may run only once per binding.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SubEnquiryDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubEnquiryDetailAdapter.ViewHolder target;

  @UiThread
  public SubEnquiryDetailAdapter$ViewHolder_ViewBinding(SubEnquiryDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.contactShopLL = Utils.findRequiredViewAsType(source, R.id.ll_contactshop, "field 'contactShopLL'", LinearLayout.class);
    target.rcQualityPrice = Utils.findRequiredViewAsType(source, R.id.rc_quality_price, "field 'rcQualityPrice'", RecyclerView.class);
    target.tv_ctime = Utils.findRequiredViewAsType(source, R.id.tv_ctime, "field 'tv_ctime'", TextView.class);
    target.iv_part_img = Utils.findRequiredViewAsType(source, R.id.iv_part_img, "field 'iv_part_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubEnquiryDetailAdapter.ViewHolder target = this.target;
    // The target field also records whether the binding is still live: the first unbind sets it to
    // null, so a second call throws here instead of passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.contactShopLL = null;
    target.rcQualityPrice = null;
    target.tv_ctime = null;
    target.iv_part_img = null;
  }
}
