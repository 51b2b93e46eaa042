/*
 * Binds the single title text view of the section-title row holder from the inflated row and
 * clears it again on unbind, which can succeed only once per binding.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EasyDamageGoodsAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private EasyDamageGoodsAdapter.TitleViewHolder holder;

  @UiThread
  public EasyDamageGoodsAdapter$TitleViewHolder_ViewBinding(
      EasyDamageGoodsAdapter.TitleViewHolder target, View source) {
    this.holder = target;

    // Fails at once if tv_title_name is missing from source or is not a TextView.
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'titleNameTv'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyDamageGoodsAdapter.TitleViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.titleNameTv = null;
  }
}
