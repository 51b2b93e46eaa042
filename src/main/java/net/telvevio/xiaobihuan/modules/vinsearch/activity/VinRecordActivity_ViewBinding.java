/*
 * Binds VinRecordActivity's toolbar and list view from a source view and sets both fields to null
 * on unbind; it sets no listeners.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class VinRecordActivity_ViewBinding implements Unbinder {
  private VinRecordActivity target;

  @UiThread
  public VinRecordActivity_ViewBinding(VinRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VinRecordActivity_ViewBinding(VinRecordActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The rc_search_record id is bound as a ListView here, so the layout must use a ListView under
    // that id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.rc_search_record, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VinRecordActivity target = this.target;
    // Fails fast on a second unbind, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;
  }
}
