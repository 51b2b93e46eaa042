/*
 * Connects the activity's toolbar and listView fields to the views with those ids, looking them up
 * in the window's decor view by default or in a given source view, and sets both fields back to
 * null on unbind.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class OnlyCarFactoryBrandActivity_ViewBinding implements Unbinder {
  private OnlyCarFactoryBrandActivity target;

  @UiThread
  public OnlyCarFactoryBrandActivity_ViewBinding(OnlyCarFactoryBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlyCarFactoryBrandActivity_ViewBinding(OnlyCarFactoryBrandActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyCarFactoryBrandActivity target = this.target;
    // unbind may run once per binding; a second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;
  }
}
