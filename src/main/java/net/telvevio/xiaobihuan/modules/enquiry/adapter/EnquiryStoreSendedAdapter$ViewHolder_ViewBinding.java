/*
 * Binds and releases the single store-name TextView of an EnquiryStoreSendedAdapter row holder.
 * The constructor finds the view in the inflated row and stores it on the holder, and unbind
 * clears it again so the holder stops referencing the view.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EnquiryStoreSendedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnquiryStoreSendedAdapter.ViewHolder target;

  @UiThread
  public EnquiryStoreSendedAdapter$ViewHolder_ViewBinding(EnquiryStoreSendedAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the row has no tv_store_name view or
    // that view is not a TextView.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnquiryStoreSendedAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
  }
}
