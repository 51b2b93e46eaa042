/*
 * Fills the activity's annotated view fields by looking up each view by id, and later nulls those
 * fields on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument form searches any given root view. Each binder instance can be unbound only once.
 */
package net.telvevio.xiaobihuan.modules.car_brand_service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

import net.telvevio.xiaobihuan.common.view.SideBar;

public class CarBrandForServiceActivity_ViewBinding implements Unbinder {
  private CarBrandForServiceActivity target;

  @UiThread
  public CarBrandForServiceActivity_ViewBinding(CarBrandForServiceActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBrandForServiceActivity_ViewBinding(CarBrandForServiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.autoSearch = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoSearch'", EditText.class);
    target.expandListview = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'expandListview'", ExpandableListView.class);
    target.brandIconIv = Utils.findRequiredViewAsType(source, R.id.brandIconIv, "field 'brandIconIv'", ImageView.class);
    target.brandNameTv = Utils.findRequiredViewAsType(source, R.id.brandNameTv, "field 'brandNameTv'", TextView.class);
    target.servicesElv = Utils.findRequiredViewAsType(source, R.id.servicesElv, "field 'servicesElv'", ExpandableListView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandForServiceActivity target = this.target;
    // A second call to unbind throws IllegalStateException instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.toolbar = null;
    target.sidrbar = null;
    target.dialog = null;
    target.autoSearch = null;
    target.expandListview = null;
    target.brandIconIv = null;
    target.brandNameTv = null;
    target.servicesElv = null;
    target.drawerLayout = null;
  }
}
