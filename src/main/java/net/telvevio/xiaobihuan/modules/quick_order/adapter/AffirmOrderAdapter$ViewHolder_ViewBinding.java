/*
 * Binds the store name text and the nested parts list of one AffirmOrderAdapter row into its
 * ViewHolder, and clears both fields again on unbind.
 */
package net.telvevio.xiaobihuan.modules.quick_order.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class AffirmOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AffirmOrderAdapter.ViewHolder viewHolder;

  @UiThread
  public AffirmOrderAdapter$ViewHolder_ViewBinding(AffirmOrderAdapter.ViewHolder target,
      View source) {
    this.viewHolder = target;

    // Throws IllegalStateException, naming the field, if either id is missing from the row view or
    // has another type.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.rcEnquiryParts = Utils.findRequiredViewAsType(source, R.id.rc_enquiry_parts, "field 'rcEnquiryParts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AffirmOrderAdapter.ViewHolder target = this.viewHolder;
    // A second unbind on the same binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    target.tvStoreName = null;
    target.rcEnquiryParts = null;
  }
}
