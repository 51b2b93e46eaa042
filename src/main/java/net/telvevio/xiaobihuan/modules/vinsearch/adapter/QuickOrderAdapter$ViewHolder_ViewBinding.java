/*
 * Fills the six view fields of a QuickOrderAdapter.ViewHolder (name, price, fit text, quantity
 * stepper, checkbox and more-cars link) from the row by id. Unbind sets all six back to null and
 * fails if it already ran.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.snappingstepper.SnappingStepper;

import net.telvevio.xiaobihuan.R;

public class QuickOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuickOrderAdapter.ViewHolder target;

  @UiThread
  public QuickOrderAdapter$ViewHolder_ViewBinding(QuickOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_shipei = Utils.findRequiredViewAsType(source, R.id.tv_shipei, "field 'tv_shipei'", TextView.class);
    // The stepper is looked up as a SnappingStepper, so the layout must hold that view type at
    // this id.
    target.ssPlusSub = Utils.findRequiredViewAsType(source, R.id.ss_plus_sub, "field 'ssPlusSub'", SnappingStepper.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.tv_more_goods = Utils.findRequiredViewAsType(source, R.id.tv_more_goods, "field 'tv_more_goods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw on the check above.
    this.target = null;

    target.tvGoodName = null;
    target.tvPrice = null;
    target.tv_shipei = null;
    target.ssPlusSub = null;
    target.cbSelect = null;
    target.tv_more_goods = null;
  }
}
