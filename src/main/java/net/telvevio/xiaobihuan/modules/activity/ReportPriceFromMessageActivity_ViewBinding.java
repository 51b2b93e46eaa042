/*
 * Binds the views and click handler of ReportPriceFromMessageActivity, then clears them in unbind.
 * The one-argument constructor uses the window's decor view as the root, and the two-argument one
 * looks up each view by id there. It stores those views in the activity's fields and sends
 * debounced clicks on the touch view to target.onClick.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ReportPriceFromMessageActivity_ViewBinding implements Unbinder {
  private ReportPriceFromMessageActivity target;

  private View touchView;

  @UiThread
  public ReportPriceFromMessageActivity_ViewBinding(ReportPriceFromMessageActivity target) {
    // Binding against the decor view means every id is searched in the whole window content, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportPriceFromMessageActivity_ViewBinding(final ReportPriceFromMessageActivity target, View source) {
    this.target = target;

    target.tvCarmoudle = Utils.findRequiredViewAsType(source, R.id.tv_carmoudle, "field 'tvCarmoudle'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.touch_tv, "field 'touchTv' and method 'onClick'");
    target.touchTv = Utils.castView(view, R.id.touch_tv, "field 'touchTv'", TextView.class);
    // The clicked view is kept here as well as in target.touchTv, so unbind can still remove the
    // listener after it has nulled the activity's fields.
    touchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportPriceFromMessageActivity target = this.target;
    // Clearing this.target before anything else makes a second unbind call throw here instead of
    // acting on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarmoudle = null;
    target.tvVin = null;
    target.touchTv = null;

    touchView.setOnClickListener(null);
    touchView = null;
  }
}
