/*
 * Binds the spinners, toolbar and list of the car selection screen to its activity fields, and
 * sends clicks on the three spinners back to the activity. Building it looks up each required view
 * and stores it on the target. For the spinners it also keeps the view and attaches a debounced
 * listener that calls one shared click handler with the clicked view. unbind reverses this once:
 * it nulls the fields, then detaches the listeners.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

import org.angmarch.views.NiceSpinner;

public class SelectCarByCondtionActivity_ViewBinding implements Unbinder {
  private SelectCarByCondtionActivity target;

  private View yearBtnView;

  private View capacityBtnView;

  private View productionBtnView;

  @UiThread
  public SelectCarByCondtionActivity_ViewBinding(SelectCarByCondtionActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCarByCondtionActivity_ViewBinding(final SelectCarByCondtionActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The spinner is looked up as a plain View first, so the same object can be cast into the
    // field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.year_btn, "field 'yearBtn' and method 'onViewClicked'");
    target.yearBtn = Utils.castView(view, R.id.year_btn, "field 'yearBtn'", NiceSpinner.class);
    yearBtnView = view;
    // Debouncing drops quick repeat clicks; all three spinners share one handler, which has to
    // tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.capacity_btn, "field 'capacityBtn' and method 'onViewClicked'");
    target.capacityBtn = Utils.castView(view, R.id.capacity_btn, "field 'capacityBtn'", NiceSpinner.class);
    capacityBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.production_btn, "field 'productionBtn' and method 'onViewClicked'");
    target.productionBtn = Utils.castView(view, R.id.production_btn, "field 'productionBtn'", NiceSpinner.class);
    productionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarByCondtionActivity target = this.target;
    // Clearing target first makes unbind one-shot: any later call finds null and throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.yearBtn = null;
    target.capacityBtn = null;
    target.productionBtn = null;
    target.listView = null;

    // Removing the listeners releases the anonymous classes that capture the activity, so the
    // views stop referencing it.
    yearBtnView.setOnClickListener(null);
    yearBtnView = null;
    capacityBtnView.setOnClickListener(null);
    capacityBtnView = null;
    productionBtnView.setOnClickListener(null);
    productionBtnView = null;
  }
}
