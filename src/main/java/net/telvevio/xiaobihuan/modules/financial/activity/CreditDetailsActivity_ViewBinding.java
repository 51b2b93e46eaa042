/*
 * Connects CreditDetailsActivity's toolbar, five summary text views and RecyclerView to the layout
 * views with matching ids, and unbind sets those fields back to null. Each lookup requires the
 * view to exist with the expected type, so the layout must be in place before this constructor
 * runs. initEventAndData and the request callback can only use the fields between binding and
 * unbind, because unbind nulls all seven.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CreditDetailsActivity_ViewBinding implements Unbinder {
  private CreditDetailsActivity target;

  @UiThread
  public CreditDetailsActivity_ViewBinding(CreditDetailsActivity target) {
    // Uses the activity window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditDetailsActivity_ViewBinding(CreditDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.storeNameTv, "field 'storeNameTv'", TextView.class);
    target.leftTotalTv = Utils.findRequiredViewAsType(source, R.id.leftTotalTv, "field 'leftTotalTv'", TextView.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.limitTv, "field 'limitTv'", TextView.class);
    target.totalSizeTv = Utils.findRequiredViewAsType(source, R.id.totalSizeTv, "field 'totalSizeTv'", TextView.class);
    target.availableLimitTv = Utils.findRequiredViewAsType(source, R.id.availableLimitTv, "field 'availableLimitTv'", TextView.class);
    target.mainRecycleView = Utils.findRequiredViewAsType(source, R.id.mainRecycleView, "field 'mainRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditDetailsActivity target = this.target;
    // A second unbind throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.storeNameTv = null;
    target.leftTotalTv = null;
    target.limitTv = null;
    target.totalSizeTv = null;
    target.availableLimitTv = null;
    target.mainRecycleView = null;
  }
}
