/*
 * Connects SupplyBarterActivity's two form lists, price hint, submit text, agreement checkbox,
 * rules text and toolbar to their layout views, and clears them in unbind. The one-argument
 * constructor looks the ids up under the window's decor view. Each lookup throws if its id is
 * missing or the view is of another class.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.CustomListview;

public class SupplyBarterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes any later unbind call throw.
   */
  private SupplyBarterActivity target;

  @UiThread
  public SupplyBarterActivity_ViewBinding(SupplyBarterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyBarterActivity_ViewBinding(SupplyBarterActivity target, View source) {
    this.target = target;

    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", CustomListview.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", CustomListview.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.supply = Utils.findRequiredViewAsType(source, R.id.supply, "field 'supply'", TextView.class);
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", ImageView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyBarterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are nulled; no listeners are set here, so none need removing.
    target.info = null;
    target.message = null;
    target.priceTv = null;
    target.supply = null;
    target.selectIv = null;
    target.rule = null;
    target.toolbar = null;
  }
}
