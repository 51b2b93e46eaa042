/*
 * Binds the activity's annotated view fields to views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as root. Each
 * lookup is required and typed, so a missing id or a view of the wrong class fails at bind time.
 * unbind works once: it nulls the stored target and every bound field, and a second call throws
 * IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.R;

public class InvoiceClaimActivity_ViewBinding implements Unbinder {
  private InvoiceClaimActivity target;

  @UiThread
  public InvoiceClaimActivity_ViewBinding(InvoiceClaimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceClaimActivity_ViewBinding(InvoiceClaimActivity target, View source) {
    this.target = target;

    // Each description string names the field in the error raised when its id is absent or the
    // view has another class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBtn_claim = Utils.findRequiredViewAsType(source, R.id.btn_claim, "field 'mBtn_claim'", Button.class);
    target.mTextname = Utils.findRequiredViewAsType(source, R.id.textname, "field 'mTextname'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.pulltoRefresh_ListView, "field 'mListView'", PullToRefreshListView.class);
    target.check_all = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'check_all'", RadioButton.class);
    target.invoice_money = Utils.findRequiredViewAsType(source, R.id.invoice_money, "field 'invoice_money'", TextView.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceClaimActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBtn_claim = null;
    target.mTextname = null;
    target.mListView = null;
    target.check_all = null;
    target.invoice_money = null;
    target.order_number = null;
  }
}
