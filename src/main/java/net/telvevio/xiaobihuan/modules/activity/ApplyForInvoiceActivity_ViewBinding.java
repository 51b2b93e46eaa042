/*
 * Binds the invoice-application screen's views to fields of ApplyForInvoiceActivity and routes
 * clicks on three views to its btn_claim, ll_address and rl_invoice_title methods. The
 * one-argument constructor searches the window's decor view, and the two-argument one looks up
 * each id under the given root. Each lookup throws if a required view is missing or has another
 * type. The three clickable views are kept in this object's own fields so unbind can detach their
 * listeners. unbind can succeed once per binding, and afterwards the target's bound fields are
 * null.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.R;

public class ApplyForInvoiceActivity_ViewBinding implements Unbinder {
  private ApplyForInvoiceActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity has no field for these three
   * views.
   */
  private View btnClaimView;

  private View llAddressView;

  private View rlInvoiceTitleView;

  @UiThread
  public ApplyForInvoiceActivity_ViewBinding(ApplyForInvoiceActivity target) {
    // Uses the whole window content as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForInvoiceActivity_ViewBinding(final ApplyForInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_invoice_title = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tv_invoice_title'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.pulltoRefresh_ListView, "field 'mListView'", PullToRefreshListView.class);
    target.invoice_money = Utils.findRequiredViewAsType(source, R.id.invoice_money, "field 'invoice_money'", TextView.class);
    target.check_all = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'check_all'", RadioButton.class);
    // Clicks go through ButterKnife's debouncing listener before reaching the target method,
    // rather than calling it directly.
    view = Utils.findRequiredView(source, R.id.btn_claim, "method 'btn_claim'");
    btnClaimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_claim();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'll_address'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_address();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invoice_title, "method 'rl_invoice_title'");
    rlInvoiceTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_invoice_title();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForInvoiceActivity target = this.target;
    // A second call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_invoice_title = null;
    target.mListView = null;
    target.invoice_money = null;
    target.check_all = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the activity.
    btnClaimView.setOnClickListener(null);
    btnClaimView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    rlInvoiceTitleView.setOnClickListener(null);
    rlInvoiceTitleView = null;
  }
}
