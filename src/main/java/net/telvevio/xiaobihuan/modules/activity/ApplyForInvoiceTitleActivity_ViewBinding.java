/*
 * Binds ApplyForInvoiceTitleActivity's RecyclerView, toolbar and SwipeRefreshLayout fields by id,
 * throwing if any view is missing or of another type. unbind sets them back to null and throws if
 * it is called a second time.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ApplyForInvoiceTitleActivity_ViewBinding implements Unbinder {
  private ApplyForInvoiceTitleActivity target;

  @UiThread
  public ApplyForInvoiceTitleActivity_ViewBinding(ApplyForInvoiceTitleActivity target) {
    // Views are looked up under the window's decor view, so the content layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForInvoiceTitleActivity_ViewBinding(ApplyForInvoiceTitleActivity target,
      View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForInvoiceTitleActivity target = this.target;
    // target is cleared right after this check, so this is where a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mToolbar = null;
    target.swipeRefresh = null;
  }
}
