/*
 * Binds the car parts screen's expandable list and toolbar fields to views found by id, from the
 * window's decor view or from a given root, and nulls both fields on unbind. A missing id fails
 * while the binding is being built.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SelecteCartPartsActivity_ViewBinding implements Unbinder {
  private SelecteCartPartsActivity target;

  @UiThread
  public SelecteCartPartsActivity_ViewBinding(SelecteCartPartsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelecteCartPartsActivity_ViewBinding(SelecteCartPartsActivity target, View source) {
    this.target = target;

    target.explistView = Utils.findRequiredViewAsType(source, R.id.mainElv, "field 'explistView'", ExpandableListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelecteCartPartsActivity target = this.target;
    // target is nulled on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.explistView = null;
    target.toolbar = null;
  }
}
