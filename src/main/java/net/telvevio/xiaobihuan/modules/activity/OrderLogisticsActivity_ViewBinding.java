/*
 * Looks up OrderLogisticsActivity's toolbar, summary text, shipment list and step view by id and
 * assigns them to its fields. unbind() nulls them again and can run only once.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.common.view.VerticalStepView;

public class OrderLogisticsActivity_ViewBinding implements Unbinder {
  private OrderLogisticsActivity target;

  @UiThread
  public OrderLogisticsActivity_ViewBinding(OrderLogisticsActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderLogisticsActivity_ViewBinding(OrderLogisticsActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails during binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.alertMessage = Utils.findRequiredViewAsType(source, R.id.alert_message, "field 'alertMessage'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.mSetpview0 = Utils.findRequiredViewAsType(source, R.id.step_view0, "field 'mSetpview0'", VerticalStepView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLogisticsActivity target = this.target;
    // Guards against a second unbind(), which throws once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.alertMessage = null;
    target.listView = null;
    target.mSetpview0 = null;
  }
}
