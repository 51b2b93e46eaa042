/*
 * Binds the nameTv and creditAmountTv TextViews of a store invoice row into a
 * StoreInvoiceListAdapter.ViewHolder, looking up each by id in the row view. unbind nulls both
 * fields.
 */
package net.telvevio.xiaobihuan.modules.financial.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class StoreInvoiceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreInvoiceListAdapter.ViewHolder target;

  @UiThread
  public StoreInvoiceListAdapter$ViewHolder_ViewBinding(StoreInvoiceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.creditAmountTv = Utils.findRequiredViewAsType(source, R.id.creditAmountTv, "field 'creditAmountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreInvoiceListAdapter.ViewHolder target = this.target;
    // Throws on a repeated unbind, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.creditAmountTv = null;
  }
}
