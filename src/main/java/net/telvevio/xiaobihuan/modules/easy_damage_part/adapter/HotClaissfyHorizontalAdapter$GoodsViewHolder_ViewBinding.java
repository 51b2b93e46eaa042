/*
 * Finds the name TextView and the main ImageView in a horizontal hot-classify row, stores them in
 * HotClaissfyHorizontalAdapter.GoodsViewHolder, and clears them again on unbind.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class HotClaissfyHorizontalAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private HotClaissfyHorizontalAdapter.GoodsViewHolder b;

  @UiThread
  public HotClaissfyHorizontalAdapter$GoodsViewHolder_ViewBinding(
      HotClaissfyHorizontalAdapter.GoodsViewHolder target, View source) {
    b = target;

    // Both views must be in the row layout with these ids and types, otherwise
    // IllegalStateException is thrown naming the field.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
    target.mainIv = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mainIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotClaissfyHorizontalAdapter.GoodsViewHolder target = b;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // b is cleared before the fields, so unbind works once and a second call throws.
    b = null;

    target.nameTV = null;
    target.mainIv = null;
  }
}
