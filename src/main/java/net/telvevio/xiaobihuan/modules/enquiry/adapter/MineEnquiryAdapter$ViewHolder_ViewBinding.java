/*
 * Binds and releases the six views of a MineEnquiryAdapter row holder: two ImageViews and four
 * TextViews. The constructor looks each one up by id in the row and assigns it to the holder.
 * unbind nulls them all once, and a second call throws.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class MineEnquiryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineEnquiryAdapter.ViewHolder target;

  @UiThread
  public MineEnquiryAdapter$ViewHolder_ViewBinding(MineEnquiryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field imgMainview is filled from iv_car_icon, so its name and its id differ; a layout
    // change must keep that id.
    target.imgMainview = Utils.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'imgMainview'", ImageView.class);
    target.brandNameTv = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'brandNameTv'", TextView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.stateIv, "field 'stateIv'", ImageView.class);
    // tvCarInfor comes from tv_model_info, another field whose name differs from its layout id.
    target.tvCarInfor = Utils.findRequiredViewAsType(source, R.id.tv_model_info, "field 'tvCarInfor'", TextView.class);
    target.partsInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_parts_info, "field 'partsInfoTv'", TextView.class);
    target.tvCtime = Utils.findRequiredViewAsType(source, R.id.tv_ctime, "field 'tvCtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineEnquiryAdapter.ViewHolder target = this.target;
    // Guards against clearing twice: the first call sets target to null, so the next one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMainview = null;
    target.brandNameTv = null;
    target.stateIv = null;
    target.tvCarInfor = null;
    target.partsInfoTv = null;
    target.tvCtime = null;
  }
}
