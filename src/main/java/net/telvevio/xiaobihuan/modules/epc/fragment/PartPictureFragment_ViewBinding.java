/*
 * Binds PartPictureFragment's imageIv field to the imageIv view at construction and clears that
 * field on unbind, holding the fragment only in between.
 */
package net.telvevio.xiaobihuan.modules.epc.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class PartPictureFragment_ViewBinding implements Unbinder {
  private PartPictureFragment target;

  @UiThread
  public PartPictureFragment_ViewBinding(PartPictureFragment target, View source) {
    this.target = target;

    // Throws, naming imageIv, if the layout has no such id or the view is not an ImageView.
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.imageIv, "field 'imageIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartPictureFragment target = this.target;
    // The null check and the reset that follows allow a single unbind per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIv = null;
  }
}
