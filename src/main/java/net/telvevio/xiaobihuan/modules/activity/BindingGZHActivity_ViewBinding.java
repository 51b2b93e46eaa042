/*
 * Connects BindingGZHActivity's toolbar, QR-code image and save button to their layout ids by
 * looking each one up in a source view and casting it. unbind sets those three fields to null and
 * drops the target. A second unbind call throws.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class BindingGZHActivity_ViewBinding implements Unbinder {
  private BindingGZHActivity target;

  @UiThread
  public BindingGZHActivity_ViewBinding(BindingGZHActivity target) {
    // The one-argument form searches the activity's decor view, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingGZHActivity_ViewBinding(BindingGZHActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view does not match the field type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.img_qrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'img_qrcode'", ImageView.class);
    target.save_qrcode = Utils.findRequiredViewAsType(source, R.id.save_qrcode, "field 'save_qrcode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingGZHActivity target = this.target;
    // The target is set to null before the fields are cleared, so a repeated unbind fails
    // immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.img_qrcode = null;
    target.save_qrcode = null;
  }
}
