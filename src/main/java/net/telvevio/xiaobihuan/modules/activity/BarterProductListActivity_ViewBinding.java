/*
 * Connects BarterProductListActivity to its layout by finding each of the six @BindView ids in a
 * source view and assigning the view, cast to its field type, to the matching field. unbind sets
 * every one of those fields to null and drops the target, so a second call fails.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;

public class BarterProductListActivity_ViewBinding implements Unbinder {
  private BarterProductListActivity target;

  @UiThread
  public BarterProductListActivity_ViewBinding(BarterProductListActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarterProductListActivity_ViewBinding(BarterProductListActivity target, View source) {
    this.target = target;

    // Throws if the id is not found or the view has the wrong type. The quoted field name appears
    // in the error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.shopCar = Utils.findRequiredViewAsType(source, R.id.shop_car, "field 'shopCar'", ImageView.class);
    target.circletextviewShop = Utils.findRequiredViewAsType(source, R.id.common_num_shop, "field 'circletextviewShop'", ShopCircleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarterProductListActivity target = this.target;
    // The target is cleared before the fields, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.edSearch = null;
    target.shopCar = null;
    target.circletextviewShop = null;
    target.mRecyclerView = null;
    target.listView = null;
  }
}
