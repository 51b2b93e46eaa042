/*
 * Fills the six view fields of one part row in the enquiry detail list from the row's inflated
 * view, and clears them on unbind. Lookups go by resource id with a cast to the field's type,
 * including the quantity stepper NewAmountView, and fail if an id is absent or the view type does
 * not match. unbind may run once: the target reference is nulled before the fields, so a second
 * call throws.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.view.NewAmountView;

public class EnquiryDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnquiryDetailAdapter.ViewHolder target;

  @UiThread
  public EnquiryDetailAdapter$ViewHolder_ViewBinding(EnquiryDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    target.ssPlusSub = Utils.findRequiredViewAsType(source, R.id.ss_plus_sub, "field 'ssPlusSub'", NewAmountView.class);
    target.rcEnquiryStore = Utils.findRequiredViewAsType(source, R.id.rc_enquiry_store, "field 'rcEnquiryStore'", RecyclerView.class);
    target.tv4sPrice = Utils.findRequiredViewAsType(source, R.id.tv_4s_price, "field 'tv4sPrice'", TextView.class);
    target.tvOE = Utils.findRequiredViewAsType(source, R.id.tv_part_oe, "field 'tvOE'", TextView.class);
    // The field named tv_part_image_num is looked up as an ImageView, matching its declaration in
    // the holder.
    target.tv_part_image_num = Utils.findRequiredViewAsType(source, R.id.tv_part_image_num, "field 'tv_part_image_num'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnquiryDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPartName = null;
    target.ssPlusSub = null;
    target.rcEnquiryStore = null;
    target.tv4sPrice = null;
    target.tvOE = null;
    target.tv_part_image_num = null;
  }
}
