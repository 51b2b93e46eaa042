/*
 * Binds the key and value text views of a SubReplaceGoodAdapter.TopViewHolder from its item view
 * by id, and clears them again on unbind.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SubReplaceGoodAdapter$TopViewHolder_ViewBinding implements Unbinder {

  private SubReplaceGoodAdapter.TopViewHolder target;

  @UiThread
  public SubReplaceGoodAdapter$TopViewHolder_ViewBinding(SubReplaceGoodAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is missing from source or is not a TextView; the quoted field name is
    // used in that error message.
    target.keyTv = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'keyTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubReplaceGoodAdapter.TopViewHolder target = this.target;
    // A second unbind throws. Otherwise target is cleared first and then its fields, so the
    // binding no longer reaches the holder or its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyTv = null;
    target.valueTv = null;
  }
}
