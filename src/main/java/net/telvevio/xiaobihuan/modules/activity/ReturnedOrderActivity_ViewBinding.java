/*
 * Binds the activity's photo grid for ButterKnife. The constructors look up the MyGridView with id
 * gridview in the given root, which defaults to the window's decor view, and assign it to
 * pctureGridView; the lookup fails if the view is absent or of another type. unbind clears the
 * field.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.MyGridView;

public class ReturnedOrderActivity_ViewBinding implements Unbinder {
  private ReturnedOrderActivity target;

  @UiThread
  public ReturnedOrderActivity_ViewBinding(ReturnedOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnedOrderActivity_ViewBinding(ReturnedOrderActivity target, View source) {
    this.target = target;

    target.pctureGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'pctureGridView'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnedOrderActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pctureGridView = null;
  }
}
