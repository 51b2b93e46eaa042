/*
 * Fills the view fields of a MineAddressViewHolder by looking up each child of the given item view
 * by resource id, and clears them again in unbind. The constructor does all the lookups at once.
 * unbind then drops the held target and nulls every field, so it can run only once per binding.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class MineAddressAdapter$MineAddressViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private MineAddressAdapter.MineAddressViewHolder target;

  @UiThread
  public MineAddressAdapter$MineAddressViewHolder_ViewBinding(
      MineAddressAdapter.MineAddressViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: when the id is not found in the source view, Utils fails with the
    // quoted field name in its message instead of leaving the field null.
    target.btnmoren = Utils.findRequiredViewAsType(source, R.id.btnmoren, "field 'btnmoren'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_moren = Utils.findRequiredViewAsType(source, R.id.tv_moren, "field 'tv_moren'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_editaddress = Utils.findRequiredViewAsType(source, R.id.iv_editaddress, "field 'iv_editaddress'", ImageView.class);
    // The element with id rl_item in the row layout must be a LinearLayout, because that is the
    // type asked for here.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAddressAdapter.MineAddressViewHolder target = this.target;
    // The target is cleared before the fields, so a second call sees null and throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the holder's references to the row's views once the binding is
    // released.
    target.btnmoren = null;
    target.btnDelete = null;
    target.iv_select = null;
    target.tv_username = null;
    target.tv_phone = null;
    target.tv_moren = null;
    target.tv_address = null;
    target.iv_editaddress = null;
    target.rl_item = null;
  }
}
