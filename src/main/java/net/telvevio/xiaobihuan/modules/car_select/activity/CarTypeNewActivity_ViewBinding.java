/*
 * Finds the four views by id in the given root and assigns them to the activity's bound fields.
 * unbind later clears those fields and the stored target. A second unbind throws, because the
 * target is already null.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

import net.telvevio.xiaobihuan.common.view.SideBar;

public class CarTypeNewActivity_ViewBinding implements Unbinder {
  private CarTypeNewActivity target;

  @UiThread
  public CarTypeNewActivity_ViewBinding(CarTypeNewActivity target) {
    // Uses the window's decor view as the root, so the views must already be inflated when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarTypeNewActivity_ViewBinding(CarTypeNewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.expandListview = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'expandListview'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeNewActivity target = this.target;
    // The null target marks the bindings as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sidrbar = null;
    target.dialog = null;
    target.expandListview = null;
  }
}
