/*
 * Connects FinancialActivity's annotated fields and click handlers to views in its layout, and
 * undoes that on unbind. The constructor looks up each view by id, casts it to the field's type
 * and assigns it. ButterKnife's findRequired helpers throw when a view is missing or has another
 * type. The two clickable rows get debounced listeners that call invoiceLl and purchaseLl. Those
 * row views are kept in fields so unbind can detach the listeners.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;

public class FinancialActivity_ViewBinding implements Unbinder {
  private FinancialActivity target;

  private View invoiceLlView;

  private View purchaseLlView;

  @UiThread
  public FinancialActivity_ViewBinding(FinancialActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialActivity_ViewBinding(final FinancialActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.invoiceOrderAmountTv = Utils.findRequiredViewAsType(source, R.id.invoiceOrderAmountTv, "field 'invoiceOrderAmountTv'", TextView.class);
    target.orderMonthAmountTv = Utils.findRequiredViewAsType(source, R.id.orderMonthAmountTv, "field 'orderMonthAmountTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mainRecycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.invoiceLl, "method 'invoiceLl'");
    invoiceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoiceLl();
      }
    });
    view = Utils.findRequiredView(source, R.id.purchaseLl, "method 'purchaseLl'");
    purchaseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.purchaseLl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialActivity target = this.target;
    // A second unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.invoiceOrderAmountTv = null;
    target.orderMonthAmountTv = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    // The anonymous listeners capture target. Detaching them stops the views from keeping the
    // activity reachable after unbind.
    invoiceLlView.setOnClickListener(null);
    invoiceLlView = null;
    purchaseLlView.setOnClickListener(null);
    purchaseLlView = null;
  }
}
