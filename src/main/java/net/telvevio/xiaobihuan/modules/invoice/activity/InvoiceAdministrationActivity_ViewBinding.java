/*
 * Wires InvoiceAdministrationActivity's toolbar and its four clickable text views from the layout,
 * and undoes that in unbind. Each clickable view is assigned to its activity field and kept in a
 * field here, so its listener can be removed later. All four listeners call the same onClick with
 * the clicked view, and the activity tells them apart by id.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class InvoiceAdministrationActivity_ViewBinding implements Unbinder {
  private InvoiceAdministrationActivity target;

  private View claimView;

  private View invoiceListView;

  private View informationView;

  private View addressView;

  @UiThread
  public InvoiceAdministrationActivity_ViewBinding(InvoiceAdministrationActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceAdministrationActivity_ViewBinding(final InvoiceAdministrationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView fails with a message naming the field and onClick if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.claim, "field 'claim' and method 'onClick'");
    target.claim = Utils.castView(view, R.id.claim, "field 'claim'", TextView.class);
    claimView = view;
    // Passing p0 through is what lets onClick switch on view.getId(). The debouncing listener
    // ignores rapid repeat taps, so a double tap on this view makes one address request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_list, "field 'invoice_list' and method 'onClick'");
    target.invoice_list = Utils.castView(view, R.id.invoice_list, "field 'invoice_list'", TextView.class);
    invoiceListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information, "field 'information' and method 'onClick'");
    target.information = Utils.castView(view, R.id.information, "field 'information'", TextView.class);
    informationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onClick'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceAdministrationActivity target = this.target;
    // A second unbind call throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.claim = null;
    target.invoice_list = null;
    target.information = null;
    target.address = null;

    // Detaching the listeners breaks the views' references back to the activity through the
    // anonymous classes.
    claimView.setOnClickListener(null);
    claimView = null;
    invoiceListView.setOnClickListener(null);
    invoiceListView = null;
    informationView.setOnClickListener(null);
    informationView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
