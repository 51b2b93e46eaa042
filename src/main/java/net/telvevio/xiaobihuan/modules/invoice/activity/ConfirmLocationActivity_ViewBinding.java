/*
 * Binds ConfirmLocationActivity's seven annotated fields to views in its layout and routes clicks
 * on the claim button to onViewClicked. unbind clears those fields and the button's listener, and
 * it throws if called twice.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ConfirmLocationActivity_ViewBinding implements Unbinder {
    private ConfirmLocationActivity target;

    private View claimView;

  @UiThread
  public ConfirmLocationActivity_ViewBinding(ConfirmLocationActivity target) {
    // Views are looked up under the window's decor view, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmLocationActivity_ViewBinding(ConfirmLocationActivity target, View source) {
    this.target = target;

        // A required lookup fails with an error naming the quoted field when the id is missing or
        // of another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_claim, "field 'mBtn_claim' and method 'onViewClicked'");
        target.mBtn_claim = Utils.castView(view, R.id.btn_claim, "field 'mBtn_claim'", Button.class);
        // Kept so that unbind can detach the click listener.
        claimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });

        target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
        target.tvReceivePerson = Utils.findRequiredViewAsType(source, R.id.tv_receive_person, "field 'tvReceivePerson'", TextView.class);
        target.tvReceiveAdress = Utils.findRequiredViewAsType(source, R.id.tv_receive_adress, "field 'tvReceiveAdress'", TextView.class);
        target.tvReceiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_receive_number, "field 'tvReceiveNumber'", TextView.class);
        target.invoiceItem = Utils.findRequiredViewAsType(source, R.id.invoice_item, "field 'invoiceItem'", TextView.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmLocationActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws here.
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

        target.mToolbar = null;
        target.mBtn_claim = null;
        target.tvInvoiceTitle = null;
        target.tvReceivePerson = null;
        target.tvReceiveAdress = null;
        target.tvReceiveNumber = null;
        target.invoiceItem = null;

        // Removing the listener drops its captured reference to the activity.
        claimView.setOnClickListener(null);
        claimView = null;

    }
}
