/*
 * Finds the name, price and quantity-picker views of a cart row by resource id and stores them in
 * the cart holder. unbind nulls them and throws IllegalStateException if it is called a second
 * time.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.AmountView;

public class EasyDamageShopCarAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private EasyDamageShopCarAdapter.GoodsViewHolder holder;

  @UiThread
  public EasyDamageShopCarAdapter$GoodsViewHolder_ViewBinding(
      EasyDamageShopCarAdapter.GoodsViewHolder target, View source) {
    this.holder = target;

    // Each lookup fails at once if the id is missing from source or the view has another type. The
    // quoted name only labels that error.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'goodsPriceTv'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amountView, "field 'amountView'", AmountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyDamageShopCarAdapter.GoodsViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.nameTV = null;
    target.goodsPriceTv = null;
    target.amountView = null;
  }
}
