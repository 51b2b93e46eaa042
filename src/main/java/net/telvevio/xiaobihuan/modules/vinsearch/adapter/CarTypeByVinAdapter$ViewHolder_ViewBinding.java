/*
 * Looks up the four row views of a CarTypeByVinAdapter.ViewHolder by id inside the inflated row
 * and stores them in the holder's fields. Unbind nulls those same four fields once and rejects any
 * repeated call.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CarTypeByVinAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarTypeByVinAdapter.ViewHolder target;

  @UiThread
  public CarTypeByVinAdapter$ViewHolder_ViewBinding(CarTypeByVinAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row layout or the view is not
    // of the given class, and the message names the field.
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvTitleBrand = Utils.findRequiredViewAsType(source, R.id.tv_title_brand, "field 'tvTitleBrand'", TextView.class);
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitleType'", TextView.class);
    target.tvCarDetail = Utils.findRequiredViewAsType(source, R.id.tv_car_detail, "field 'tvCarDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeByVinAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails on the check above.
    this.target = null;

    target.ivCar = null;
    target.tvTitleBrand = null;
    target.tvTitleType = null;
    target.tvCarDetail = null;
  }
}
