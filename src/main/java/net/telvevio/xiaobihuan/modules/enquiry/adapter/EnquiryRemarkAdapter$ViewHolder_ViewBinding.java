/*
 * Binds the single image view of a remark thumbnail row to its holder and releases it on unbind. A
 * second unbind throws because the target is already null.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EnquiryRemarkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnquiryRemarkAdapter.ViewHolder target;

  @UiThread
  public EnquiryRemarkAdapter$ViewHolder_ViewBinding(EnquiryRemarkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails if the row layout has no iv_remark_img or if that view is not an ImageView.
    target.ivRemarkImg = Utils.findRequiredViewAsType(source, R.id.iv_remark_img, "field 'ivRemarkImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnquiryRemarkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRemarkImg = null;
  }
}
