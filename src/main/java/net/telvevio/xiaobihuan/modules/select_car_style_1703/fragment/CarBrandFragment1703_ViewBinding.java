/*
 * Binds the fragment's side bar, letter overlay and search box fields to their views by id inside
 * the given source view, and clears them on unbind. A field whose view cannot be found, or has
 * another type, makes the constructor fail. unbind also drops the target, so a second call throws
 * IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.select_car_style_1703.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.SideBar;

public class CarBrandFragment1703_ViewBinding implements Unbinder {
  private CarBrandFragment1703 target;

  @UiThread
  public CarBrandFragment1703_ViewBinding(CarBrandFragment1703 target, View source) {
    this.target = target;

    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.autoSearch = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoSearch'", AutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandFragment1703 target = this.target;
    // The target is set to null on the first unbind, so this check stops the fields from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sidrbar = null;
    target.dialog = null;
    target.autoSearch = null;
  }
}
