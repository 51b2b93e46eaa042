/*
 * Connects PlatformNameActivity's RecyclerView and Toolbar fields to views in its layout, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view. Both
 * lookups are required, so a missing id or a view of the wrong type fails when binding, not later
 * as a null field.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class PlatformNameActivity_ViewBinding implements Unbinder {
  private PlatformNameActivity target;

  @UiThread
  public PlatformNameActivity_ViewBinding(PlatformNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformNameActivity_ViewBinding(PlatformNameActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformNameActivity target = this.target;
    // target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.toolbar = null;
  }
}
