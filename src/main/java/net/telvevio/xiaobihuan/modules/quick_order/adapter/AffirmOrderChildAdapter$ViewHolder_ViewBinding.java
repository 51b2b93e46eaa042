/*
 * Binds the icon, name, code, price, count and remark views of one AffirmOrderChildAdapter row
 * into its ViewHolder, and clears them on unbind. Each lookup throws IllegalStateException, naming
 * the field, when the id is missing or the view has the wrong type.
 */
package net.telvevio.xiaobihuan.modules.quick_order.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class AffirmOrderChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AffirmOrderChildAdapter.ViewHolder viewHolder;

  @UiThread
  public AffirmOrderChildAdapter$ViewHolder_ViewBinding(AffirmOrderChildAdapter.ViewHolder target,
      View source) {
    this.viewHolder = target;

    target.ivPartIcon = Utils.findRequiredViewAsType(source, R.id.iv_part_icon, "field 'ivPartIcon'", ImageView.class);
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    target.tvGoodOe = Utils.findRequiredViewAsType(source, R.id.tv_good_oe, "field 'tvGoodOe'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
    // tvRemark is looked up as an EditText, which matches the holder's field type and lets the
    // user type a remark.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AffirmOrderChildAdapter.ViewHolder target = this.viewHolder;
    // Throws on a second unbind, because the holder reference is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    target.ivPartIcon = null;
    target.tvPartName = null;
    target.tvGoodOe = null;
    target.tvGoodPrice = null;
    target.tvGoodNum = null;
    target.tvRemark = null;
  }
}
