/*
 * Binds the stock dialog's list, price text and two buttons. The reset button goes to
 * onResetClicked and the submit button to onViewClicked, and unbind reverses this. Only the two
 * clickable views are kept here, because unbind must detach their listeners.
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

public class StockFilterDialog_ViewBinding implements Unbinder {
  private StockFilterDialog target;

  private View resetView;
  private View submitView;

  @UiThread
  public StockFilterDialog_ViewBinding(StockFilterDialog target) {
    // Searches from the window's decor view, so the dialog's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockFilterDialog_ViewBinding(final StockFilterDialog target, View source) {
    this.target = target;

    View view;
    // Looks up and type-checks in one step, for the views that have no click handler.
    target.rvBrandFilter = Utils.findRequiredViewAsType(source, R.id.rv_brand_filter, "field 'rvBrandFilter'", RecyclerView.class);
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onResetClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    resetView = view;
    // Debounced, so rapid repeat taps on a button trigger its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBrandFilter = null;
    target.tvCountPrice = null;
    target.tvReset = null;
    target.tvSubmit = null;

    resetView.setOnClickListener(null);
    resetView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
