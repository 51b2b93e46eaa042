/*
 * Connects EPCSecondLevelActivity to its layout. The constructor looks up three views by id and
 * stores them in the activity's fields, then wires the clean and confirm buttons to onViewClicked
 * through debouncing listeners. unbind reverses all of this and may be called only once.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EPCSecondLevelActivity_ViewBinding implements Unbinder {
  private EPCSecondLevelActivity target;

  private View clearView;

  private View confirmView;

  @UiThread
  public EPCSecondLevelActivity_ViewBinding(EPCSecondLevelActivity target) {
    // This form binds against the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EPCSecondLevelActivity_ViewBinding(final EPCSecondLevelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or its view has another type, so the layout
    // must keep these ids and types.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainRv = Utils.findRequiredViewAsType(source, R.id.mainRv, "field 'mainRv'", RecyclerView.class);
    target.areadSelectedPart = Utils.findRequiredViewAsType(source, R.id.aread_selected_part, "field 'areadSelectedPart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onViewClicked'");
    // The button views are kept so that unbind can detach their listeners.
    clearView = view;
    // Both buttons share one handler, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EPCSecondLevelActivity target = this.target;
    // A second call fails at once, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mainRv = null;
    target.areadSelectedPart = null;

    clearView.setOnClickListener(null);
    clearView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
