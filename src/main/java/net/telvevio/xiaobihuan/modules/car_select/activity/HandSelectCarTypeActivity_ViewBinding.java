/*
 * Finds the toolbar, car-type text and year field by id in the given root and assigns them to the
 * activity. It also attaches click handlers for the car-type text, the model-select icon and the
 * ask button. unbind clears the fields and detaches every listener, then drops its references.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class HandSelectCarTypeActivity_ViewBinding implements Unbinder {
  private HandSelectCarTypeActivity target;

  private View tvCarTypeView;

  private View ivCarSelectView;

  private View btnCarAskView;

  @UiThread
  public HandSelectCarTypeActivity_ViewBinding(HandSelectCarTypeActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandSelectCarTypeActivity_ViewBinding(final HandSelectCarTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the click handler; the view is kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_car_type, "field 'tv_car_type' and method 'tv_car_type'");
    target.tv_car_type = Utils.castView(view, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    tvCarTypeView = view;
    // The debouncing listener ignores rapid repeated clicks before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_car_type();
      }
    });
    target.et_car_years = Utils.findRequiredViewAsType(source, R.id.et_car_years, "field 'et_car_years'", EditText.class);
    // Bound for its click only; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_car_select, "method 'iv_car_select'");
    ivCarSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_car_select();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_ask, "method 'btn_car_ask'");
    btnCarAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_car_ask();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandSelectCarTypeActivity target = this.target;
    // A second unbind throws, because the first one sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_car_type = null;
    target.et_car_years = null;

    // Removes the listeners so the views no longer hold handlers that reference the activity.
    tvCarTypeView.setOnClickListener(null);
    tvCarTypeView = null;
    ivCarSelectView.setOnClickListener(null);
    ivCarSelectView = null;
    btnCarAskView.setOnClickListener(null);
    btnCarAskView = null;
  }
}
