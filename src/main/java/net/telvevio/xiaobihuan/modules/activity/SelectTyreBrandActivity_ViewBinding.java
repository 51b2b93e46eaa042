/*
 * Binds the tyre brand screen's toolbar, expandable list and save button fields to views found by
 * id, and nulls those fields on unbind. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one searches any given root view. A layout that lacks
 * any of the three ids fails while the binding is being built.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SelectTyreBrandActivity_ViewBinding implements Unbinder {
  private SelectTyreBrandActivity target;

  @UiThread
  public SelectTyreBrandActivity_ViewBinding(SelectTyreBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTyreBrandActivity_ViewBinding(SelectTyreBrandActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'expandableListView'", ExpandableListView.class);
    target.save_btn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'save_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTyreBrandActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.expandableListView = null;
    target.save_btn = null;
  }
}
