/*
 * Looks up the six views of an InvoAdressAdapter.TopViewHolder by id in the row view, and sets
 * them back to null on unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails
 * with the quoted field name when an id is absent or belongs to another view type.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class InvoAdressAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private InvoAdressAdapter.TopViewHolder target;

  @UiThread
  public InvoAdressAdapter$TopViewHolder_ViewBinding(InvoAdressAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvDelece = Utils.findRequiredViewAsType(source, R.id.tv_delece, "field 'tvDelece'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoAdressAdapter.TopViewHolder target = this.target;
    // unbind may run only once; a repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhoneNumber = null;
    target.tvAdress = null;
    target.tvDelece = null;
    target.tvEdit = null;
    // With every field cleared, the holder keeps no references to the row's views.
    target.checkBox = null;
  }
}
