/*
 * Binds the view fields of a PartsAdapter row holder to views in the inflated row, and releases
 * them later. The constructor finds each id under the row's root with ButterKnife's
 * findRequiredViewAsType, which throws if a view is missing or has the wrong type, and keeps the
 * holder. unbind nulls the same ten fields and drops the holder, so construction must come first
 * and unbind works only once.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.snappingstepper.SnappingStepper;

import net.telvevio.xiaobihuan.R;

public class PartsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null after that marks the bindings as cleared.
   */
  private PartsAdapter.ViewHolder holder;

  @UiThread
  public PartsAdapter$ViewHolder_ViewBinding(PartsAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // The quoted field name only labels the exception thrown when the id is absent from the
    // layout.
    holder.tv_part_num = Utils.findRequiredViewAsType(source, R.id.tv_part_num, "field 'tv_part_num'", TextView.class);
    holder.iv_del_part = Utils.findRequiredViewAsType(source, R.id.iv_del_part, "field 'iv_del_part'", ImageView.class);
    // Bound as EditText, unlike the read-only tv_part_name2, so the layout view behind this id
    // must be an EditText.
    holder.tv_part_name = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tv_part_name'", EditText.class);
    holder.tv_part_name2 = Utils.findRequiredViewAsType(source, R.id.tv_part_name2, "field 'tv_part_name2'", TextView.class);
    holder.tv_oe_code = Utils.findRequiredViewAsType(source, R.id.tv_oe_code, "field 'tv_oe_code'", TextView.class);
    holder.tv_4s_price = Utils.findRequiredViewAsType(source, R.id.tv_4s_price, "field 'tv_4s_price'", TextView.class);
    holder.tv_part_quality = Utils.findRequiredViewAsType(source, R.id.tv_part_quality, "field 'tv_part_quality'", TextView.class);
    holder.tv_default = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tv_default'", TextView.class);
    holder.ss_plus_sub = Utils.findRequiredViewAsType(source, R.id.ss_plus_sub, "field 'ss_plus_sub'", SnappingStepper.class);
    holder.part_image = Utils.findRequiredViewAsType(source, R.id.part_image, "field 'part_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartsAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated unbind reaches the exception above and does not
    // null the fields a second time.
    this.holder = null;

    holder.tv_part_num = null;
    holder.iv_del_part = null;
    holder.tv_part_name = null;
    holder.tv_part_name2 = null;
    holder.tv_oe_code = null;
    holder.tv_4s_price = null;
    holder.tv_part_quality = null;
    holder.tv_default = null;
    holder.ss_plus_sub = null;
    holder.part_image = null;
  }
}
