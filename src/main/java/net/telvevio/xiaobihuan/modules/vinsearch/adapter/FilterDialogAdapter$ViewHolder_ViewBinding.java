/*
 * Looks up the title text and the nested RecyclerView of a FilterDialogAdapter.ViewHolder inside
 * its row. Unbind clears both fields and marks the binding as used, so a second call throws.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class FilterDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterDialogAdapter.ViewHolder target;

  @UiThread
  public FilterDialogAdapter$ViewHolder_ViewBinding(FilterDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // rc_item must be a RecyclerView in the row layout, or this lookup throws and names rcItem.
    target.rcItem = Utils.findRequiredViewAsType(source, R.id.rc_item, "field 'rcItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterDialogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rcItem = null;
  }
}
