/*
 * Binds and releases the two TextViews of a FreightAdapter row holder, the store name and the
 * freight amount. The constructor looks both up in the row view and stores them on the holder.
 * unbind nulls both and refuses to run twice.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class FreightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreightAdapter.ViewHolder target;

  @UiThread
  public FreightAdapter$ViewHolder_ViewBinding(FreightAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view there is
    // not a TextView.
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.storeNameTv, "field 'storeNameTv'", TextView.class);
    target.freightTv = Utils.findRequiredViewAsType(source, R.id.freightTv, "field 'freightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreightAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes any later unbind call throw instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeNameTv = null;
    target.freightTv = null;
  }
}
