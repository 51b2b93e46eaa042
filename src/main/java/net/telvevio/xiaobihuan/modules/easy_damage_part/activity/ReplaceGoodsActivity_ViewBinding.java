/*
 * Binds the RecyclerView, toolbar and swipe refresh layout of ReplaceGoodsActivity by id into its
 * fields and nulls them again on unbind, following Butter Knife's Unbinder contract.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ReplaceGoodsActivity_ViewBinding implements Unbinder {
  private ReplaceGoodsActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must be inflated before this
   * runs.
   */
  @UiThread
  public ReplaceGoodsActivity_ViewBinding(ReplaceGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceGoodsActivity_ViewBinding(ReplaceGoodsActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplaceGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.mToolbar = null;
    target.swipeRefresh = null;

    // Clearing target last makes a second unbind throw at the check above.
    this.target = null;
  }
}
