/*
 * Binds the five views of a SubAssemblyPartAdapter.TopViewHolder from a part row: three TextViews,
 * an ImageView and a SnappingStepper. It releases them all on unbind.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.snappingstepper.SnappingStepper;

import net.telvevio.xiaobihuan.R;

public class SubAssemblyPartAdapter$TopViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind tests it and then clears it.
   */
  private SubAssemblyPartAdapter.TopViewHolder boundHolder;

  @UiThread
  public SubAssemblyPartAdapter$TopViewHolder_ViewBinding(SubAssemblyPartAdapter.TopViewHolder target,
      View source) {
    boundHolder = target;

    target.NameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'NameTv'", TextView.class);
    // locationCodeIV and oemIV are looked up as TextView, matching their declared field types.
    target.locationCodeIV = Utils.findRequiredViewAsType(source, R.id.location_code, "field 'locationCodeIV'", TextView.class);
    target.oemIV = Utils.findRequiredViewAsType(source, R.id.tv_oem, "field 'oemIV'", TextView.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", ImageView.class);
    // The stepper is typed as SnappingStepper, so the row layout must hold that widget under
    // part_num.
    target.partNum = Utils.findRequiredViewAsType(source, R.id.part_num, "field 'partNum'", SnappingStepper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAssemblyPartAdapter.TopViewHolder target = boundHolder;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundHolder = null;

    target.NameTv = null;
    target.locationCodeIV = null;
    target.oemIV = null;
    target.addImg = null;
    target.partNum = null;
  }
}
