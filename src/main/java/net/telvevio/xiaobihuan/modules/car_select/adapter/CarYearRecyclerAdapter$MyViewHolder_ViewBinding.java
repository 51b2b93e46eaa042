/*
 * Wires the three views of CarYearRecyclerAdapter.MyViewHolder: the constructor finds the year
 * TextView, the ImageView and the root LinearLayout in the item view and assigns them to the
 * target, and unbind clears all three and drops the target.
 */
package net.telvevio.xiaobihuan.modules.car_select.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CarYearRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CarYearRecyclerAdapter.MyViewHolder target;

  @UiThread
  public CarYearRecyclerAdapter$MyViewHolder_ViewBinding(CarYearRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted text names the field in that error.
    target.carYearTv = Utils.findRequiredViewAsType(source, R.id.carYearTv, "field 'carYearTv'", TextView.class);
    target.carYearIv = Utils.findRequiredViewAsType(source, R.id.carYearIv, "field 'carYearIv'", ImageView.class);
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.rootLl, "field 'rootLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarYearRecyclerAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the holder stops referring to the item views after unbinding.
    target.carYearTv = null;
    target.carYearIv = null;
    target.rootLl = null;
  }
}
