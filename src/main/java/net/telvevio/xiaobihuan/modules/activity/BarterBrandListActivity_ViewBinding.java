/*
 * Links the toolbar and listView fields of BarterBrandListActivity to the views with the same ids
 * under a root view, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as that root. Both lookups are required, so a missing view or a view of the
 * wrong class throws at bind time.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class BarterBrandListActivity_ViewBinding implements Unbinder {
  private BarterBrandListActivity target;

  @UiThread
  public BarterBrandListActivity_ViewBinding(BarterBrandListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarterBrandListActivity_ViewBinding(BarterBrandListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is nulled, so the fields can still be
    // cleared after this.target is reset.
    BarterBrandListActivity target = this.target;
    // Unbinding is allowed only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;
  }
}
