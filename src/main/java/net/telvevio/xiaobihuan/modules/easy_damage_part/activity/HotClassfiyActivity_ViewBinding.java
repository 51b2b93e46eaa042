/*
 * Binds the toolbar and list of a HotClassfiyActivity to its fields by view id and releases them
 * on unbind.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class HotClassfiyActivity_ViewBinding implements Unbinder {
  private HotClassfiyActivity target;

  @UiThread
  public HotClassfiyActivity_ViewBinding(HotClassfiyActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotClassfiyActivity_ViewBinding(HotClassfiyActivity target, View source) {
    this.target = target;

    // Required lookups throw, naming the field, if the id is absent or the view has a different
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
    target.mClassifiRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view_classified, "field 'mClassifiRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotClassfiyActivity target = this.target;
    // Unbinding twice throws. The target reference is cleared first, so a later call detects this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mClassifiRecycleView = null;
  }
}
