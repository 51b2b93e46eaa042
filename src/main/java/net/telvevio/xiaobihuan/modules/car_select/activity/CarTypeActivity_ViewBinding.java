/*
 * Generated ButterKnife binding that looks up CarTypeActivity's six view fields by id from the
 * given root and nulls them all again on unbind.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

import net.telvevio.xiaobihuan.common.view.SideBar;

public class CarTypeActivity_ViewBinding implements Unbinder {
  private CarTypeActivity target;

  @UiThread
  public CarTypeActivity_ViewBinding(CarTypeActivity target) {
    // Without an explicit root, the views are searched from the window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarTypeActivity_ViewBinding(CarTypeActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if an id is missing or the view is of another type, naming the
    // field in the message, so a layout change that drops one of these ids fails at bind time.
    target.toolbar = (Toolbar)Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sidrbar = (SideBar)Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.dialog = (TextView)Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.autoSearch = (EditText)Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoSearch'", EditText.class);
    target.expandListview = (ExpandableListView)Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'expandListview'", ExpandableListView.class);
    target.ll_mall_search_i = Utils.findRequiredViewAsType(source, R.id.ll_mall_search_i, "field 'll_mall_search_i'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // The target is detached before its fields are cleared. Afterwards expandListview is null,
      // which the brand response callback checks before expanding groups.
      this.target = null;
      target.toolbar = null;
        target.sidrbar = null;
        target.dialog = null;
        target.autoSearch = null;
        target.expandListview = null;
        target.ll_mall_search_i = null;
    }
  }
}
