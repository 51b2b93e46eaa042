/*
 * Fills BankCartManger's toolbar field from the view with id toolbar and clears it on unbind. The
 * single-argument constructor searches the activity's decor view, and findRequiredViewAsType
 * throws if the id is missing or has another type.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class BankCartManger_ViewBinding implements Unbinder {
  private BankCartManger target;

  @UiThread
  public BankCartManger_ViewBinding(BankCartManger target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCartManger_ViewBinding(BankCartManger target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCartManger target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
