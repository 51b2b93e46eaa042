/*
 * Fills the four view fields of a map-list row holder from its inflated row view, and nulls them
 * on unbind. Each instance can unbind only once.
 */
package net.telvevio.xiaobihuan.modules.map.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class LogisticsBusinessMapAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LogisticsBusinessMapAdapter.ViewHolder target;

  @UiThread
  public LogisticsBusinessMapAdapter$ViewHolder_ViewBinding(
      LogisticsBusinessMapAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row view lacks the id or holds a different view type, so the row
    // layout must contain all four views.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAdress = Utils.findRequiredViewAsType(source, R.id.tv_store_adress, "field 'tvStoreAdress'", TextView.class);
    // The field tvStoreDistense is bound to the view with id tv_distense.
    target.tvStoreDistense = Utils.findRequiredViewAsType(source, R.id.tv_distense, "field 'tvStoreDistense'", TextView.class);
    target.mainImg = Utils.findRequiredViewAsType(source, R.id.main_img, "field 'mainImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsBusinessMapAdapter.ViewHolder target = this.target;
    // Unbinding twice on the same instance throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are cleared, so the holder must not be used after unbind.
    target.tvStoreName = null;
    target.tvStoreAdress = null;
    target.tvStoreDistense = null;
    target.mainImg = null;
  }
}
