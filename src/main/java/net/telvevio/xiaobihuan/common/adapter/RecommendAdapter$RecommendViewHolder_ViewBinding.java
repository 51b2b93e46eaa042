/*
 * Fills RecommendViewHolder's ivRecommandIcon from the row view when ButterKnife.bind runs in the
 * holder's constructor, and sets it back to null on unbind. The target is kept until unbind, and a
 * second unbind throws.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class RecommendAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.RecommendViewHolder target;

  @UiThread
  public RecommendAdapter$RecommendViewHolder_ViewBinding(RecommendAdapter.RecommendViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no iv_recommand_icon or it is not an ImageView. The quoted field
    // name appears in the error.
    target.ivRecommandIcon = Utils.findRequiredViewAsType(source, R.id.iv_recommand_icon, "field 'ivRecommandIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.RecommendViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecommandIcon = null;
  }
}
