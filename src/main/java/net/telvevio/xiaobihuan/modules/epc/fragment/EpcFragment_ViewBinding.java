/*
 * Binds EpcFragment's list and its no-data layout to their views when constructed, and nulls both
 * fields on unbind. The binding keeps a reference to the fragment only until unbind runs.
 */
package net.telvevio.xiaobihuan.modules.epc.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.RecyclerViewEmptySupport;

public class EpcFragment_ViewBinding implements Unbinder {
  private EpcFragment target;

  @UiThread
  public EpcFragment_ViewBinding(EpcFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks that id or holds a view of another
    // type. Both views must be present.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerViewEmptySupport.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpcFragment target = this.target;
    // Clearing target right after this check means a repeated unbind throws instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.layout_no_data = null;
  }
}
