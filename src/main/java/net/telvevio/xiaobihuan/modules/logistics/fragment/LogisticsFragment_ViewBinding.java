/*
 * Binds the fragment's list and refresh-layout fields to views in the inflated layout, and clears
 * them again on unbind. Each binding instance can be unbound only once.
 */
package net.telvevio.xiaobihuan.modules.logistics.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;

public class LogisticsFragment_ViewBinding implements Unbinder {
  private LogisticsFragment target;

  @UiThread
  public LogisticsFragment_ViewBinding(LogisticsFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view has the wrong type. The quoted
    // text names the field in that error.
    target.rc_logistics = Utils.findRequiredViewAsType(source, R.id.rc_logistics, "field 'rc_logistics'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsFragment target = this.target;
    // A second unbind on the same instance throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fields are null, which is why finishRefresh checks refreshLayout before use.
    target.rc_logistics = null;
    target.refreshLayout = null;
  }
}
