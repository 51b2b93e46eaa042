/*
 * Binds OrderChooseActivity's toolbar, coupon ListView and confirm button to the views with the
 * matching ids. unbind() clears those fields again.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class OrderChooseActivity_ViewBinding implements Unbinder {
  private OrderChooseActivity target;

  @UiThread
  public OrderChooseActivity_ViewBinding(OrderChooseActivity target) {
    // Uses the activity window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderChooseActivity_ViewBinding(OrderChooseActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.couponListView = Utils.findRequiredViewAsType(source, R.id.listview_personal_couponList, "field 'couponListView'", ListView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm_receipt, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChooseActivity target = this.target;
    // A binding can be cleared only once; a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.couponListView = null;
    target.btnConfirm = null;
  }
}
