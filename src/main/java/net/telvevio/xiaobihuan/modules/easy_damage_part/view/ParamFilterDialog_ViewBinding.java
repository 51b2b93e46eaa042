/*
 * Assigns ParamFilterDialog's four view fields from its layout. Debounced clicks on reset and
 * submit are routed to onResetClicked and onTv_submitClicked. Binding must happen before
 * initRecyclerView touches rvParamFilter, which is why the dialog binds right after
 * setContentView. unbind nulls the fields, detaches both listeners, and throws on a second call.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ParamFilterDialog_ViewBinding implements Unbinder {
  private ParamFilterDialog target;

  private View resetView;

  private View submitView;

  @UiThread
  public ParamFilterDialog_ViewBinding(ParamFilterDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParamFilterDialog_ViewBinding(final ParamFilterDialog target, View source) {
    this.target = target;

    View view;
    target.rvParamFilter = Utils.findRequiredViewAsType(source, R.id.rv_param_filter, "field 'rvParamFilter'", RecyclerView.class);
    // tvCountPrice is also required, so removing tv_count_price from dialog_filter_param makes
    // binding throw.
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onResetClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    // resetView and submitView are kept only so that unbind can clear their listeners.
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTv_submitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTv_submitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParamFilterDialog target = this.target;
    // Clearing target before the fields makes a second unbind throw here rather than work on
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvParamFilter = null;
    target.tvCountPrice = null;
    target.tvReset = null;
    target.tvSubmit = null;

    resetView.setOnClickListener(null);
    resetView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
