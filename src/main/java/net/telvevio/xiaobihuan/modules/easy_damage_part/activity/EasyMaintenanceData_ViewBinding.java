/*
 * Binds EasyMaintenanceData's toolbar field to the toolbar2 view, found under the window's decor
 * view or a given root, and clears it in unbind. Calling unbind twice throws, because the first
 * call nulls the target reference.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EasyMaintenanceData_ViewBinding implements Unbinder {
  private EasyMaintenanceData target;

  @UiThread
  public EasyMaintenanceData_ViewBinding(EasyMaintenanceData target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyMaintenanceData_ViewBinding(EasyMaintenanceData target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyMaintenanceData target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
