/*
 * Fills TopViewHolder's tv_Posi from the row view when ButterKnife.bind runs in the holder's
 * constructor, and sets the field back to null on unbind. The instance keeps its target until
 * unbind, and a second unbind throws.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class PlatformNameAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private PlatformNameAdapter.TopViewHolder target;

  @UiThread
  public PlatformNameAdapter$TopViewHolder_ViewBinding(PlatformNameAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no tv_Posi or the view is not a TextView. The quoted field name
    // appears in the error message.
    target.tv_Posi = Utils.findRequiredViewAsType(source, R.id.tv_Posi, "field 'tv_Posi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformNameAdapter.TopViewHolder target = this.target;
    // Clearing target first means a repeated unbind fails loudly instead of silently nulling the
    // field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Posi = null;
  }
}
