/*
 * Binds and releases the three TextView fields of a PartsNameAdapter row holder. The constructor
 * resolves each id in the row with findRequiredViewAsType, which throws when a view is missing or
 * is not a TextView. unbind nulls the fields and the holder, so a second call throws
 * IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class PartsNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PartsNameAdapter.ViewHolder holder;

  @UiThread
  public PartsNameAdapter$ViewHolder_ViewBinding(PartsNameAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tvProverb = Utils.findRequiredViewAsType(source, R.id.tv_proverb, "field 'tvProverb'", TextView.class);
    holder.tvOfficialName = Utils.findRequiredViewAsType(source, R.id.tv_official_name, "field 'tvOfficialName'", TextView.class);
    holder.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartsNameAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so that any later unbind stops at the check above.
    this.holder = null;

    holder.tvProverb = null;
    holder.tvOfficialName = null;
    holder.price = null;
  }
}
