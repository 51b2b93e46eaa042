/*
 * Binds and releases the single view field of CarMoudleRecyclerAdapter.MyViewHolder: the
 * constructor looks up carYearTv in the item view, and unbind clears it together with the stored
 * target.
 */
package net.telvevio.xiaobihuan.modules.car_select.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CarMoudleRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CarMoudleRecyclerAdapter.MyViewHolder target;

  @UiThread
  public CarMoudleRecyclerAdapter$MyViewHolder_ViewBinding(CarMoudleRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a TextView; the quoted text
    // names the field in that error.
    target.carYearTv = Utils.findRequiredViewAsType(source, R.id.carYearTv, "field 'carYearTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMoudleRecyclerAdapter.MyViewHolder target = this.target;
    // unbind works only once; a second call throws because the first one has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carYearTv = null;
  }
}
