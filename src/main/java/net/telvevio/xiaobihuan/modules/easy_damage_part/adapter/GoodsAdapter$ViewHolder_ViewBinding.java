/*
 * Looks up each view that GoodsAdapter.ViewHolder shows in an inflated goods row and stores it in
 * the holder's matching field, then clears those fields again in unbind. The constructor runs when
 * the holder calls ButterKnife.bind, and unbind may succeed only once for each binding.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import net.telvevio.xiaobihuan.R;

public class GoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null in unbind, which is how a second unbind call is
   * detected.
   */
  private GoodsAdapter.ViewHolder b;

  @UiThread
  public GoodsAdapter$ViewHolder_ViewBinding(GoodsAdapter.ViewHolder target, View source) {
    b = target;

    // Each lookup searches source by id and casts to the given type, throwing
    // IllegalStateException that names the quoted field if the view is missing or has another
    // type, so the item layout must contain all eleven ids.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.goodIv = Utils.findRequiredViewAsType(source, R.id.goodIv, "field 'goodIv'", ImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.goodName, "field 'goodName'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.oldPriceTv, "field 'oldPriceTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shopNameTv, "field 'shopNameTv'", TextView.class);
    target.addShoppingCartIv = Utils.findRequiredViewAsType(source, R.id.addShoppingCartIv, "field 'addShoppingCartIv'", ImageView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.rangeTv = Utils.findRequiredViewAsType(source, R.id.rangeTv, "field 'rangeTv'", TextView.class);
    target.originTv = Utils.findRequiredViewAsType(source, R.id.originTv, "field 'originTv'", TextView.class);
    target.timelinessTv = Utils.findRequiredViewAsType(source, R.id.timelinessTv, "field 'timelinessTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAdapter.ViewHolder target = b;
    // Clearing b before the fields makes a repeated unbind throw instead of quietly nulling an
    // already released holder a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    b = null;

    // Dropping the view references lets the row's views be collected even while the holder object
    // itself is still reachable.
    target.rootLayout = null;
    target.goodIv = null;
    target.goodName = null;
    target.priceTv = null;
    target.oldPriceTv = null;
    target.shopNameTv = null;
    target.addShoppingCartIv = null;
    target.tagFlowLayout = null;
    target.rangeTv = null;
    target.originTv = null;
    target.timelinessTv = null;
  }
}
