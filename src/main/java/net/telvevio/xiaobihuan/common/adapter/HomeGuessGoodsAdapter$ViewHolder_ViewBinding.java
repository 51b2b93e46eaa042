/*
 * Binds the six views of a HomeGuessGoodsAdapter.ViewHolder from a row view and clears them again
 * on unbind. Utils.findRequiredViewAsType looks each view up by id, checks its type, and fails
 * with the quoted field name if the view is missing or of another type. The binding keeps its
 * target until unbind, which can run only once.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class HomeGuessGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeGuessGoodsAdapter.ViewHolder target;

  @UiThread
  public HomeGuessGoodsAdapter$ViewHolder_ViewBinding(HomeGuessGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.goodIv = Utils.findRequiredViewAsType(source, R.id.goodIv, "field 'goodIv'", ImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.goodName, "field 'goodName'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.addShoppingCartIv = Utils.findRequiredViewAsType(source, R.id.addShoppingCartIv, "field 'addShoppingCartIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGuessGoodsAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was set to null by the first, making the binding
    // single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views once bindings are
    // cleared.
    target.rootLayout = null;
    target.goodIv = null;
    target.goodName = null;
    target.priceTv = null;
    target.countTv = null;
    target.addShoppingCartIv = null;
  }
}
