/*
 * Looks up each view the goods row holder needs from the inflated row by resource id, casts it to
 * the declared widget type and stores it in the holder's fields. unbind later sets those fields
 * back to null. The constructor has to run before the holder's fields are read, and unbind can
 * succeed only once per binding.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.AmountView;

public class EasyDamageGoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind clears it, so null means this
   * binding is already unbound.
   */
  private EasyDamageGoodsAdapter.GoodsViewHolder holder;

  /**
   * Each lookup fails at once if the id is absent from source or the view is not of the given
   * type. The quoted field name only labels that failure message.
   */
  @UiThread
  public EasyDamageGoodsAdapter$GoodsViewHolder_ViewBinding(
      EasyDamageGoodsAdapter.GoodsViewHolder target, View source) {
    this.holder = target;

    target.main_Img = Utils.findRequiredViewAsType(source, R.id.main_img, "field 'main_Img'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'goodsPriceTv'", TextView.class);
    target.tv_series_year = Utils.findRequiredViewAsType(source, R.id.tv_series_year, "field 'tv_series_year'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amountView, "field 'amountView'", AmountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyDamageGoodsAdapter.GoodsViewHolder target = this.holder;
    // A second call finds holder already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.main_Img = null;
    target.nameTV = null;
    target.mFlowLayout = null;
    target.goodsPriceTv = null;
    target.tv_series_year = null;
    target.amountView = null;
  }
}
