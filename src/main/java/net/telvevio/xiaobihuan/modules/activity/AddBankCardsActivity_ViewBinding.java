/*
 * Binds the toolbar of AddBankCardsActivity. The constructor finds the required Toolbar under the
 * given root and stores it in mToolbar, and unbind clears that field, throwing if it is called a
 * second time.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class AddBankCardsActivity_ViewBinding implements Unbinder {
  private AddBankCardsActivity target;

  @UiThread
  public AddBankCardsActivity_ViewBinding(AddBankCardsActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardsActivity_ViewBinding(AddBankCardsActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or if it is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
