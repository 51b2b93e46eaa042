/*
 * Looks up the toolbar, list and search-all views of an EasyTypeSelect by id, assigns them to its
 * fields, and clears them again on unbind.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EasyTypeSelect_ViewBinding implements Unbinder {
  private EasyTypeSelect target;

  @UiThread
  public EasyTypeSelect_ViewBinding(EasyTypeSelect target) {
    // Without an explicit root, the activity's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyTypeSelect_ViewBinding(EasyTypeSelect target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws, with the field named in
    // the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
    target.mClassifiRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view_classified, "field 'mClassifiRecycleView'", RecyclerView.class);
    target.serchall = Utils.findRequiredViewAsType(source, R.id.serchall, "field 'serchall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyTypeSelect target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mClassifiRecycleView = null;
    target.serchall = null;
  }
}
