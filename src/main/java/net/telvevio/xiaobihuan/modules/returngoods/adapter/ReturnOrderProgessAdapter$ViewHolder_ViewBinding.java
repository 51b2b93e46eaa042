/*
 * Looks up the light image, state name and date views of a ReturnOrderProgessAdapter row holder by
 * id, and nulls them again on unbind.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ReturnOrderProgessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReturnOrderProgessAdapter.ViewHolder holder;

  @UiThread
  public ReturnOrderProgessAdapter$ViewHolder_ViewBinding(ReturnOrderProgessAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    // Each lookup is required, so a layout lacking one of these ids fails here with an error
    // naming the field.
    target.imgLight = Utils.findRequiredViewAsType(source, R.id.img_light, "field 'imgLight'", ImageView.class);
    target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tv_state_name, "field 'tvStateName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnOrderProgessAdapter.ViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference first makes a second unbind throw at the check above.
    this.holder = null;

    target.imgLight = null;
    target.tvStateName = null;
    target.tvDate = null;
  }
}
