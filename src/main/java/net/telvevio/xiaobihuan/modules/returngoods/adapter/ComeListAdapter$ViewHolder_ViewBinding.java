/*
 * Looks up the single name TextView of a ComeListAdapter row holder from its row view and clears
 * that field again on unbind, which may run only once.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ComeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComeListAdapter.ViewHolder holder;

  @UiThread
  public ComeListAdapter$ViewHolder_ViewBinding(ComeListAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    target.platformNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'platformNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComeListAdapter.ViewHolder target = this.holder;
    // Because the holder reference is nulled just below, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.platformNameTv = null;
  }
}
