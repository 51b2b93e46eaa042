/*
 * Looks up the four views HotPartBrandActivity uses by id in a root view and stores them in its
 * package-visible fields, then nulls those fields on unbind, following Butter Knife's Unbinder
 * contract.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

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

public class HotPartBrandActivity_ViewBinding implements Unbinder {
  private HotPartBrandActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's views must already be
   * inflated when this runs.
   */
  @UiThread
  public HotPartBrandActivity_ViewBinding(HotPartBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotPartBrandActivity_ViewBinding(HotPartBrandActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails with an exception, and
    // the string names the field for that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
    target.mExListView = Utils.findRequiredViewAsType(source, R.id.exlistview_part_brand, "field 'mExListView'", ExpandableListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotPartBrandActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mExListView = null;
    target.dialog = null;
    target.sideBar = null;

    this.target = null;
  }
}
