/*
 * Binds the toolbar, two page containers and eleven text views of ExcellentLoanActivity by looking
 * up their ids in a view tree and storing each one into the matching activity field. unbind later
 * sets those same fields back to null. The one-argument constructor passes the window's decor view
 * as the root to the two-argument constructor. A binding is made once and can be unbound only
 * once.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ExcellentLoanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null means the bindings were already
   * cleared.
   */
  private ExcellentLoanActivity boundActivity;

  @UiThread
  public ExcellentLoanActivity_ViewBinding(ExcellentLoanActivity target) {
    // Searching from the decor view covers the whole window, toolbar included, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExcellentLoanActivity_ViewBinding(ExcellentLoanActivity target, View source) {
    this.boundActivity = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlErrorPage = Utils.findRequiredViewAsType(source, R.id.rl_error_page, "field 'rlErrorPage'", RelativeLayout.class);
    // Although the field is named like a RelativeLayout, it is bound as a ScrollView, so
    // rl_true_page in the layout must be a ScrollView.
    target.rlTruePage = Utils.findRequiredViewAsType(source, R.id.rl_true_page, "field 'rlTruePage'", ScrollView.class);
    target.creditBalanceTV = Utils.findRequiredViewAsType(source, R.id.credit_balanceTV, "field 'creditBalanceTV'", TextView.class);
    target.creditTV = Utils.findRequiredViewAsType(source, R.id.creditTV, "field 'creditTV'", TextView.class);
    target.creditFreezeTV = Utils.findRequiredViewAsType(source, R.id.credit_freezeTV, "field 'creditFreezeTV'", TextView.class);
    target.noRepayTv = Utils.findRequiredViewAsType(source, R.id.no_repay_tv, "field 'noRepayTv'", TextView.class);
    target.dueAmountTV = Utils.findRequiredViewAsType(source, R.id.due_amountTV, "field 'dueAmountTV'", TextView.class);
    target.totalLoanTv = Utils.findRequiredViewAsType(source, R.id.total_loan_tv, "field 'totalLoanTv'", TextView.class);
    target.totalLoanAmountTV = Utils.findRequiredViewAsType(source, R.id.total_loan_amountTV, "field 'totalLoanAmountTV'", TextView.class);
    target.creditTimeTV = Utils.findRequiredViewAsType(source, R.id.credit_timeTV, "field 'creditTimeTV'", TextView.class);
    target.freezeTv = Utils.findRequiredViewAsType(source, R.id.freeze_tv, "field 'freezeTv'", TextView.class);
    target.isFreezingTV = Utils.findRequiredViewAsType(source, R.id.is_freezingTV, "field 'isFreezingTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcellentLoanActivity target = this.boundActivity;
    // A second unbind fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference before the fields are cleared, so it no longer refers to the
    // activity once unbind finishes.
    this.boundActivity = null;

    // Nulling each field releases the views, so the old layout can be collected after the activity
    // is gone.
    target.toolbar = null;
    target.rlErrorPage = null;
    target.rlTruePage = null;
    target.creditBalanceTV = null;
    target.creditTV = null;
    target.creditFreezeTV = null;
    target.noRepayTv = null;
    target.dueAmountTV = null;
    target.totalLoanTv = null;
    target.totalLoanAmountTV = null;
    target.creditTimeTV = null;
    target.freezeTv = null;
    target.isFreezingTV = null;
  }
}
