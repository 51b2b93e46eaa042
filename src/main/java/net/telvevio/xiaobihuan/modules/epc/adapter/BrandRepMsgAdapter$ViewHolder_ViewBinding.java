/*
 * Connects a BrandRepMsgAdapter.ViewHolder to its row layout: the constructor looks up four
 * TextViews by id inside the source view and stores them in the holder's fields, and unbind nulls
 * those fields again. Each instance serves one holder and can be unbound only once.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class BrandRepMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it.
   */
  private BrandRepMsgAdapter.ViewHolder boundHolder;

  @UiThread
  public BrandRepMsgAdapter$ViewHolder_ViewBinding(BrandRepMsgAdapter.ViewHolder target,
      View source) {
    boundHolder = target;

    // Each lookup fails with an error naming the field if the id is absent from the source view.
    target.s4PriceTv = Utils.findRequiredViewAsType(source, R.id.tv_4s_price, "field 's4PriceTv'", TextView.class);
    target.oeTv = Utils.findRequiredViewAsType(source, R.id.tv_oe, "field 'oeTv'", TextView.class);
    target.factoryNameTv = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'factoryNameTv'", TextView.class);
    target.brandNameTv = Utils.findRequiredViewAsType(source, R.id.brand_name_tv, "field 'brandNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandRepMsgAdapter.ViewHolder target = boundHolder;
    // A second call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundHolder = null;

    target.s4PriceTv = null;
    target.oeTv = null;
    target.factoryNameTv = null;
    target.brandNameTv = null;
  }
}
