/*
 * Binds the autoSearch field of CarSeriesFragment1703 to its view in the inflated layout, and
 * clears that reference on unbind.
 */
package net.telvevio.xiaobihuan.modules.select_car_style_1703.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CarSeriesFragment1703_ViewBinding implements Unbinder {
  private CarSeriesFragment1703 target;

  @UiThread
  public CarSeriesFragment1703_ViewBinding(CarSeriesFragment1703 target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no AutoCompleteTextView with id auto_search.
    target.autoSearch = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoSearch'", AutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSeriesFragment1703 target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoSearch = null;
  }
}
