/*
 * Binds the eight views of SubPictureDetailAdapter's ViewHolder to one inflated row, and clears
 * them on unbind. The lookups cover text views, two images, the NewAmountView quantity stepper and
 * the nested RecyclerView, and each is cast to its declared type. A missing id or a wrong type
 * makes the constructor throw, so the row layout must contain every id listed. unbind sets the
 * same eight fields back to null and may run only once.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.view.NewAmountView;

public class SubPictureDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubPictureDetailAdapter.ViewHolder target;

  @UiThread
  public SubPictureDetailAdapter$ViewHolder_ViewBinding(SubPictureDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tv_part_name = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tv_part_name'", TextView.class);
    target.tv_part_sn = Utils.findRequiredViewAsType(source, R.id.tv_part_sn, "field 'tv_part_sn'", TextView.class);
    target.nav_part_num = Utils.findRequiredViewAsType(source, R.id.nav_part_num, "field 'nav_part_num'", NewAmountView.class);
    target.my_recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'my_recyclerView'", RecyclerView.class);
    target.iv_part_img = Utils.findRequiredViewAsType(source, R.id.iv_part_img, "field 'iv_part_img'", ImageView.class);
    target.tv_part_inquiry_name = Utils.findRequiredViewAsType(source, R.id.tv_part_inquiry_name, "field 'tv_part_inquiry_name'", TextView.class);
    // The field is named part_imag but is looked up under R.id.part_image. The @BindView
    // annotation in the adapter uses that same id, so a rename must change both places.
    target.part_imag = Utils.findRequiredViewAsType(source, R.id.part_image, "field 'part_imag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubPictureDetailAdapter.ViewHolder target = this.target;
    // The target is nulled by the first unbind, which is what makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_index = null;
    target.tv_part_name = null;
    target.tv_part_sn = null;
    target.nav_part_num = null;
    target.my_recyclerView = null;
    target.iv_part_img = null;
    target.tv_part_inquiry_name = null;
    target.part_imag = null;
  }
}
