/*
 * Binds the four TextViews of a reconcile goods row into a ReconcileGoodsListAdapter.ViewHolder
 * and later clears them. The constructor looks up each view by id inside the row view, and
 * findRequiredViewAsType fails if a view is missing or is not a TextView. unbind nulls the same
 * fields again.
 */
package net.telvevio.xiaobihuan.modules.financial.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ReconcileGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReconcileGoodsListAdapter.ViewHolder target;

  @UiThread
  public ReconcileGoodsListAdapter$ViewHolder_ViewBinding(ReconcileGoodsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goodsNameTv, "field 'goodsNameTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amountTv, "field 'amountTv'", TextView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.storeNameTv, "field 'storeNameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReconcileGoodsListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsNameTv = null;
    target.amountTv = null;
    target.storeNameTv = null;
    target.dateTv = null;
  }
}
