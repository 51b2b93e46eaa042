/*
 * Binds four TextViews of a PrimaryFactoryRepMsgAdapter.ViewHolder from a row view and nulls them
 * on unbind. The ids are the same as in the brand replacement binding, so both row layouts carry
 * these view ids.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class PrimaryFactoryRepMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding is released.
   */
  private PrimaryFactoryRepMsgAdapter.ViewHolder boundHolder;

  @UiThread
  public PrimaryFactoryRepMsgAdapter$ViewHolder_ViewBinding(
      PrimaryFactoryRepMsgAdapter.ViewHolder target, View source) {
    boundHolder = target;

    // Each lookup requires the view to exist and be a TextView, else an error names the field.
    target.s4PriceTv = Utils.findRequiredViewAsType(source, R.id.tv_4s_price, "field 's4PriceTv'", TextView.class);
    target.oeTv = Utils.findRequiredViewAsType(source, R.id.tv_oe, "field 'oeTv'", TextView.class);
    target.factoryNameTv = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'factoryNameTv'", TextView.class);
    target.brand_name_tv = Utils.findRequiredViewAsType(source, R.id.brand_name_tv, "field 'brand_name_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrimaryFactoryRepMsgAdapter.ViewHolder target = boundHolder;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundHolder = null;

    target.s4PriceTv = null;
    target.oeTv = null;
    target.factoryNameTv = null;
    target.brand_name_tv = null;
  }
}
