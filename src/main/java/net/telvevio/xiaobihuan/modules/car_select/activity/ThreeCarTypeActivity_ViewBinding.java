/*
 * Binds the toolbar, the brand and series labels, the two recycler views and the series row into
 * the car type activity's fields, and routes debounced clicks on the ensure button to
 * ensureBtnClick. unbind clears those fields once and detaches the button's listener; calling it a
 * second time throws.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ThreeCarTypeActivity_ViewBinding implements Unbinder {
  private ThreeCarTypeActivity target;

  private View ensureBtnView;

  @UiThread
  public ThreeCarTypeActivity_ViewBinding(ThreeCarTypeActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreeCarTypeActivity_ViewBinding(final ThreeCarTypeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_car_brand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tv_car_brand'", TextView.class);
    target.tv_car_series = Utils.findRequiredViewAsType(source, R.id.tv_car_series, "field 'tv_car_series'", TextView.class);
    target.yearRecyclerView = Utils.findRequiredViewAsType(source, R.id.yearRecyclerView, "field 'yearRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mainRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Every lookup here is required, so a layout missing any of these ids makes binding fail.
    target.rl_select_serial = Utils.findRequiredViewAsType(source,R.id.rl_select_serial,"field 'rl_select_serial'"
            , RelativeLayout.class);
    target.select_serial_name=Utils.findRequiredViewAsType(source,R.id.select_serial_name,"field 'select_serial_name'"
            , TextView.class);
    // The button is not stored on the activity; only this binding keeps it, so that unbind can
    // remove its listener later.
    view = Utils.findRequiredView(source, R.id.ensure_btn, "method 'ensureBtnClick'");
    ensureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ensureBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeCarTypeActivity target = this.target;
    // Nulling target right after this check makes any second unbind throw instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_car_brand = null;
    target.tv_car_series = null;
    target.yearRecyclerView = null;
    target.mRecyclerView = null;
    target.rl_select_serial=null;
    target.select_serial_name=null;

    // Detaching the listener releases the inner class that holds the activity.
    ensureBtnView.setOnClickListener(null);
    ensureBtnView = null;
  }
}
