/*
 * Finds the fragment's list and refresh layout in the inflated view by id and stores them in its
 * fields; unbind sets both back to null. Because target is cleared on the first unbind, a second
 * call throws.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;

public class MineCouponFragment_ViewBinding implements Unbinder {
  private MineCouponFragment target;

  @UiThread
  public MineCouponFragment_ViewBinding(MineCouponFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
