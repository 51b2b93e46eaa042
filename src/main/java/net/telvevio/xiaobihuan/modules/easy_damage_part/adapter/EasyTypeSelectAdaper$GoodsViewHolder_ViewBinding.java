/*
 * Finds the name text and the two image views of a category row by resource id and stores them in
 * the holder. unbind nulls all three and throws IllegalStateException if it is called again.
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

public class EasyTypeSelectAdaper$GoodsViewHolder_ViewBinding implements Unbinder {
  private EasyTypeSelectAdaper.GoodsViewHolder holder;

  @UiThread
  public EasyTypeSelectAdaper$GoodsViewHolder_ViewBinding(
      EasyTypeSelectAdaper.GoodsViewHolder target, View source) {
    this.holder = target;

    // A missing id or a view of another type makes the lookup fail at once. The quoted field name
    // labels that failure.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
    target.mainIv = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mainIv'", ImageView.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyTypeSelectAdaper.GoodsViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.nameTV = null;
    target.mainIv = null;
    target.hot = null;
  }
}
