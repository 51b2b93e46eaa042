/*
 * Connects the activity's view fields to the views in its layout and releases them again. The
 * one-argument constructor uses the window's decor view as the root. The two-argument one looks up
 * each ID under that root and stores it in the matching field. unbind nulls every field and the
 * stored target, so it can succeed only once.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.MyListView;

public class InvoiceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private InvoiceDetailsActivity target;

  @UiThread
  public InvoiceDetailsActivity_ViewBinding(InvoiceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the ID is missing under source or the view
   * has another type, so a layout mismatch fails here at construction rather than at first use.
   */
  @UiThread
  public InvoiceDetailsActivity_ViewBinding(InvoiceDetailsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.invoice_top = Utils.findRequiredViewAsType(source, R.id.invoice_top, "field 'invoice_top'", TextView.class);
    target.invoice_number = Utils.findRequiredViewAsType(source, R.id.invoice_number, "field 'invoice_number'", TextView.class);
    target.invoice_type = Utils.findRequiredViewAsType(source, R.id.invoice_type, "field 'invoice_type'", TextView.class);
    target.apply_time = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'apply_time'", TextView.class);
    target.addressee = Utils.findRequiredViewAsType(source, R.id.addressee, "field 'addressee'", TextView.class);
    target.receive_address = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receive_address'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.express = Utils.findRequiredViewAsType(source, R.id.express, "field 'express'", TextView.class);
    target.courier_number = Utils.findRequiredViewAsType(source, R.id.courier_number, "field 'courier_number'", TextView.class);
    target.relation_listview = Utils.findRequiredViewAsType(source, R.id.relation_listview, "field 'relation_listview'", MyListView.class);
    target.mPts_scrollview = Utils.findRequiredViewAsType(source, R.id.pts_scrollview, "field 'mPts_scrollview'", PullToRefreshScrollView.class);
    target.confirm_sign = Utils.findRequiredViewAsType(source, R.id.confirm_sign, "field 'confirm_sign'", Button.class);
    target.rl_button = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'rl_button'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields means the check above catches every later call.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mToolbar = null;
    target.money = null;
    target.invoice_top = null;
    target.invoice_number = null;
    target.invoice_type = null;
    target.apply_time = null;
    target.addressee = null;
    target.receive_address = null;
    target.phone = null;
    target.express = null;
    target.courier_number = null;
    target.relation_listview = null;
    target.mPts_scrollview = null;
    target.confirm_sign = null;
    target.rl_button = null;
  }
}
