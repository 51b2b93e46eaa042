/*
 * Binds BrandReplaceMsgFragment's RecyclerView field to the view with id rv_save when constructed,
 * and clears that field again on unbind.
 */
package net.telvevio.xiaobihuan.modules.epc.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class BrandReplaceMsgFragment_ViewBinding implements Unbinder {
  private BrandReplaceMsgFragment target;

  @UiThread
  public BrandReplaceMsgFragment_ViewBinding(BrandReplaceMsgFragment target, View source) {
    this.target = target;

    // Butter Knife throws here, naming mRecyclerView, if the layout has no rv_save view or it is
    // not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_save, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandReplaceMsgFragment target = this.target;
    // Nulling target first makes a second unbind fail rather than silently clear fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
