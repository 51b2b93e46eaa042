/*
 * Binds the four views of a supplier map row into the holder's fields at construction and clears
 * them again on unbind. Each lookup goes through findRequiredViewAsType, so a row layout missing
 * one of these ids, or holding a different view type there, fails when the binding is built
 * instead of leaving a null field. unbind works once per binding.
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

public class SupplierMapAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private SupplierMapAdapter.ViewHolder target;

  @UiThread
  public SupplierMapAdapter$ViewHolder_ViewBinding(SupplierMapAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAdress = Utils.findRequiredViewAsType(source, R.id.tv_store_adress, "field 'tvStoreAdress'", TextView.class);
    target.tvStoreDistense = Utils.findRequiredViewAsType(source, R.id.tv_distense, "field 'tvStoreDistense'", TextView.class);
    target.mainImg = Utils.findRequiredViewAsType(source, R.id.main_img, "field 'mainImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierMapAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call fails the check
    // above instead of silently repeating.
    this.target = null;

    target.tvStoreName = null;
    target.tvStoreAdress = null;
    target.tvStoreDistense = null;
    target.mainImg = null;
  }
}
