/*
 * Connects EasyBandSelect's four view fields to the views with the matching ids, and clears them
 * again on unbind.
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

public class EasyBandSelect_ViewBinding implements Unbinder {
  private EasyBandSelect target;

  @UiThread
  public EasyBandSelect_ViewBinding(EasyBandSelect target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyBandSelect_ViewBinding(EasyBandSelect target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type fails at once, with the field named in the
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
    target.mExListView = Utils.findRequiredViewAsType(source, R.id.exlistview_part_brand, "field 'mExListView'", ExpandableListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyBandSelect target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mExListView = null;
    target.dialog = null;
    target.sideBar = null;
  }
}
