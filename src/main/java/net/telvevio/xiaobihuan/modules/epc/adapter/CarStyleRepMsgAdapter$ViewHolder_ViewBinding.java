/*
 * Binds the two TextViews of a CarStyleRepMsgAdapter.ViewHolder, series_name and part_infor, from
 * a row view, and clears them on unbind.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CarStyleRepMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null state marks the binding as already released.
   */
  private CarStyleRepMsgAdapter.ViewHolder boundHolder;

  @UiThread
  public CarStyleRepMsgAdapter$ViewHolder_ViewBinding(CarStyleRepMsgAdapter.ViewHolder target,
      View source) {
    boundHolder = target;

    // The lookup fails with an error naming the field when the id is absent.
    target.seriesNameTv = Utils.findRequiredViewAsType(source, R.id.series_name, "field 'seriesNameTv'", TextView.class);
    target.partInforTv = Utils.findRequiredViewAsType(source, R.id.part_infor, "field 'partInforTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarStyleRepMsgAdapter.ViewHolder target = boundHolder;
    // Guards against unbinding twice, which would otherwise go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundHolder = null;

    target.seriesNameTv = null;
    target.partInforTv = null;
  }
}
