/*
 * Binds MarketingProductListActivity's view fields. The constructor looks up each view by id under
 * a root view, checks its type and stores it on the target; unbind clears those references again.
 * The one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;

public class MarketingProductListActivity_ViewBinding implements Unbinder {
  private MarketingProductListActivity target;

  @UiThread
  public MarketingProductListActivity_ViewBinding(MarketingProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketingProductListActivity_ViewBinding(MarketingProductListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type. The
    // description string names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.shopCar = Utils.findRequiredViewAsType(source, R.id.shop_car, "field 'shopCar'", ImageView.class);
    target.circletextviewShop = Utils.findRequiredViewAsType(source, R.id.common_num_shop, "field 'circletextviewShop'", ShopCircleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingProductListActivity target = this.target;
    // A second unbind throws, because the first call already drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.shopCar = null;
    target.circletextviewShop = null;
    target.mRecyclerView = null;
    target.listView = null;
    target.title = null;
  }
}
