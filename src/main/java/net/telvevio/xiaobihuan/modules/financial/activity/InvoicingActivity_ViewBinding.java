/*
 * Assigns InvoicingActivity's six annotated view fields by looking each id up under the given root
 * and casting it, and clears them again on unbind. There are no click bindings, so unbind only
 * nulls the fields. ButterKnife's findRequiredViewAsType throws when an id is missing or its view
 * has another type. Each id here must therefore exist in the activity's content with the matching
 * class.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;

public class InvoicingActivity_ViewBinding implements Unbinder {
  private InvoicingActivity target;

  @UiThread
  public InvoicingActivity_ViewBinding(InvoicingActivity target) {
    // Searches from the window's decor view, so it has to run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoicingActivity_ViewBinding(InvoicingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.invoiceOrderAmountTv = Utils.findRequiredViewAsType(source, R.id.invoiceOrderAmountTv, "field 'invoiceOrderAmountTv'", TextView.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.invoiceCountTv = Utils.findRequiredViewAsType(source, R.id.invoiceCountTv, "field 'invoiceCountTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mainRecycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicingActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.invoiceOrderAmountTv = null;
    target.tv_invoice = null;
    target.invoiceCountTv = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
