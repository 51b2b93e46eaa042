/*
 * Connects FilterDialog's annotated view fields and its submit and reset click handlers to views
 * found under a source view. unbind later clears those fields and detaches the listeners.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class FilterDialog_ViewBinding implements Unbinder {
  private FilterDialog target;

  private View viewSubmit;

  private View viewReset;

  @UiThread
  public FilterDialog_ViewBinding(FilterDialog target) {
    // Uses the dialog window's decor view as the root to search, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterDialog_ViewBinding(final FilterDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and names
    // the field in the message.
    target.rcFilterDialog = Utils.findRequiredViewAsType(source, R.id.rc_filter_dialog, "field 'rcFilterDialog'", RecyclerView.class);
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The submit and reset views are kept here so unbind can detach their listeners after the
    // target's fields are nulled.
    viewSubmit = view;
    // DebouncingOnClickListener filters out repeated clicks arriving in quick succession, so a
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onResetClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcFilterDialog = null;
    target.tvCountPrice = null;
    target.tvSubmit = null;
    target.tvReset = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
