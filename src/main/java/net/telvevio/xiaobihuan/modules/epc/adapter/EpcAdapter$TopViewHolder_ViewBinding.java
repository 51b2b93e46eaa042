/*
 * Binds the single name_tv TextView of an EpcAdapter.TopViewHolder and clears it again on unbind.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EpcAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private EpcAdapter.TopViewHolder boundHolder;

  @UiThread
  public EpcAdapter$TopViewHolder_ViewBinding(EpcAdapter.TopViewHolder target, View source) {
    boundHolder = target;

    // Fails with an error naming NameTv if the row has no such TextView.
    target.NameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'NameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpcAdapter.TopViewHolder target = boundHolder;
    // Unbinding twice is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundHolder = null;

    target.NameTv = null;
  }
}
