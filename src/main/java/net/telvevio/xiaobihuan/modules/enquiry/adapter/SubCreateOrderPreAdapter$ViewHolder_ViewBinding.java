/*
 * Binds the six views of a pre-submit order row onto a SubCreateOrderPreAdapter.ViewHolder and
 * clears them again. The constructor looks each view up by id and casts it, with the remark field
 * cast as an EditText. unbind nulls all six fields and may be called only once. The holder's
 * remarkWatcher field is left untouched by both.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SubCreateOrderPreAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null marks the bindings as cleared.
   */
  private SubCreateOrderPreAdapter.ViewHolder viewHolder;

  @UiThread
  public SubCreateOrderPreAdapter$ViewHolder_ViewBinding(SubCreateOrderPreAdapter.ViewHolder target, View source) {
    this.viewHolder = target;
    target.ivPartIcon = Utils.findRequiredViewAsType(source, R.id.iv_part_icon, "field \'ivPartIcon\'", ImageView.class);
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field \'tvPartName\'", TextView.class);
    target.tvGoodOe = Utils.findRequiredViewAsType(source, R.id.tv_good_oe, "field \'tvGoodOe\'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field \'tvGoodPrice\'", TextView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field \'tvGoodNum\'", TextView.class);
    // The remark view must be an EditText in the layout, otherwise lookup fails at bind time.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field \'tvRemark\'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCreateOrderPreAdapter.ViewHolder target = this.viewHolder;
    // Repeated unbind throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    this.viewHolder = null;
    target.ivPartIcon = null;
    target.tvPartName = null;
    target.tvGoodOe = null;
    target.tvGoodPrice = null;
    target.tvGoodNum = null;
    target.tvRemark = null;
  }
}
