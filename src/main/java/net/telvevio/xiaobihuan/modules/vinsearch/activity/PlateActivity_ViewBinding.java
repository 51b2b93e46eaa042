/*
 * Finds the plate screen's input view and connects the cancel and confirm views to
 * PlateActivity.onViewClicked. It keeps references to those two views so that unbind can detach
 * their listeners.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.parkingwang.vehiclekeyboard.view.InputView;

import net.telvevio.xiaobihuan.R;

public class PlateActivity_ViewBinding implements Unbinder {
  private PlateActivity target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public PlateActivity_ViewBinding(PlateActivity target) {
    // With no source given, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlateActivity_ViewBinding(final PlateActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or is not an InputView, rather than leaving the field null.
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'mInputView'", InputView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    cancelView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap runs onViewClicked once.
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
    PlateActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
