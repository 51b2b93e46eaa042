/*
 * Connects MineLoanOrderActivity's four header text views, search field and search-cancel button
 * to views found under a root view, by default the window's decor view. A click on the cancel
 * button is forwarded to the activity's onClick. The toolbar and the pull-to-refresh list are not
 * bound here, because the activity looks them up itself. unbind nulls the six fields and detaches
 * the listener, and a second call throws.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class MineLoanOrderActivity_ViewBinding implements Unbinder {
  private MineLoanOrderActivity target;

  private View viewSearchCancle;

  @UiThread
  public MineLoanOrderActivity_ViewBinding(MineLoanOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineLoanOrderActivity_ViewBinding(MineLoanOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvCreditLmt = Utils.findRequiredViewAsType(source, R.id.tv_credit_lmt, "field 'tvCreditLmt'", TextView.class);
    target.tvFreezeFunds = Utils.findRequiredViewAsType(source, R.id.tv_freeze_funds, "field 'tvFreezeFunds'", TextView.class);
    target.tvAvailableBal = Utils.findRequiredViewAsType(source, R.id.tv_available_bal, "field 'tvAvailableBal'", TextView.class);
    target.tvTotalSpending = Utils.findRequiredViewAsType(source, R.id.tv_total_spending, "field 'tvTotalSpending'", TextView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    // One lookup serves both the tvSearchCancle field and the click method, so the view is cast to
    // TextView only after it has been found.
    view = Utils.findRequiredView(source, R.id.tv_search_cancle, "field 'tvSearchCancle' and method 'onClick'");
    target.tvSearchCancle = Utils.castView(view, R.id.tv_search_cancle, "field 'tvSearchCancle'", TextView.class);
    // Kept because unbind must clear the listener from this view after target.tvSearchCancle has
    // been nulled.
    viewSearchCancle = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of clicks triggers a single
    // reload.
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
    MineLoanOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreditLmt = null;
    target.tvFreezeFunds = null;
    target.tvAvailableBal = null;
    target.tvTotalSpending = null;
    target.edSearch = null;
    target.tvSearchCancle = null;

    // Detaching the listener stops a late click from calling onClick on an unbound activity.
    viewSearchCancle.setOnClickListener(null);
    viewSearchCancle = null;
  }
}
