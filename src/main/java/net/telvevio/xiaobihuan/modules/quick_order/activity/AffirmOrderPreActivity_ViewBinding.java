/*
 * Binds the receiver, payment, remark, invoice, price and submit views of AffirmOrderPreActivity
 * into the activity's fields, and undoes that binding in unbind. The constructor finds each
 * required view by id under a root view, checks its type and stores it on the activity. The three
 * payment radio buttons and the submit text send clicks to onViewClicked, and the address row
 * sends clicks to onAddressClick. The binding keeps its own references to these five clickable
 * views so that unbind can detach their listeners. unbind may run only once per binding, and it
 * nulls every bound field.
 */
package net.telvevio.xiaobihuan.modules.quick_order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class AffirmOrderPreActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields. unbind sets it to null, which marks this
   * binding as already cleared.
   */
  private AffirmOrderPreActivity activity;

  /**
   * Kept only for unbind, which removes this view's click listener. The other View fields below
   * serve the same role for their views.
   */
  private View rbGuazhangView;

  private View rbWechatView;

  private View rbZhifubaoView;

  private View tvSubmitView;

  private View llAddressView;

  @UiThread
  public AffirmOrderPreActivity_ViewBinding(AffirmOrderPreActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffirmOrderPreActivity_ViewBinding(AffirmOrderPreActivity target, View source) {
    this.activity = target;

    // Each findRequiredViewAsType throws IllegalStateException, naming the field, if the id is
    // missing under source or the view has another class. A layout change that drops or retypes a
    // view therefore fails here rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvCellphone = Utils.findRequiredViewAsType(source, R.id.tv_cellphone, "field 'tvCellphone'", TextView.class);
    target.tvReceiveAdress = Utils.findRequiredViewAsType(source, R.id.tv_receive_adress, "field 'tvReceiveAdress'", TextView.class);
    // The view is first fetched as a plain View because it serves both a field and a click method.
    // castView then checks its type for the field.
    View view = Utils.findRequiredView(source, R.id.rb_guazhang, "field 'rbGuazhang' and method 'onViewClicked'");
    target.rbGuazhang = Utils.castView(view, R.id.rb_guazhang, "field 'rbGuazhang'", RadioButton.class);
    rbGuazhangView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself after
    // the last one. The activity tells the buttons apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wechat, "field 'rbWechat' and method 'onViewClicked'");
    target.rbWechat = Utils.castView(view, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    rbWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_zhifubao, "field 'rbZhifubao' and method 'onViewClicked'");
    target.rbZhifubao = Utils.castView(view, R.id.rb_zhifubao, "field 'rbZhifubao'", RadioButton.class);
    rbZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcEnquiryStore = Utils.findRequiredViewAsType(source, R.id.rc_enquiry_store, "field 'rcEnquiryStore'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
    target.taxesTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.taxesTotalPriceTv, "field 'taxesTotalPriceTv'", TextView.class);
    target.tvDeliveryMode = Utils.findRequiredViewAsType(source, R.id.tv_delivery_mode, "field 'tvDeliveryMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcPayWay = Utils.findRequiredViewAsType(source, R.id.rc_pay_way, "field 'rcPayWay'", RecyclerView.class);
    target.switchinvoice = Utils.findRequiredViewAsType(source, R.id.switch_invoice, "field 'switchinvoice'", Switch.class);
    // This row is bound only for its click, so no activity field is set and no cast is made.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onAddressClick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AffirmOrderPreActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails the check above.
    this.activity = null;

    target.toolbar = null;
    target.tvReceiver = null;
    target.tvCellphone = null;
    target.tvReceiveAdress = null;
    target.rbGuazhang = null;
    target.rbWechat = null;
    target.rbZhifubao = null;
    target.rcEnquiryStore = null;
    target.etRemark = null;
    target.tvInvoiceTitle = null;
    target.tvTotalPrice = null;
    target.tvFreight = null;
    target.tvDiscount = null;
    target.tvCountPrice = null;
    target.taxesTotalPriceTv = null;
    target.tvDeliveryMode = null;
    target.tvSubmit = null;
    target.rcPayWay = null;
    target.switchinvoice = null;

    // Removing the listeners releases the anonymous classes' hold on target, so these views no
    // longer keep the activity reachable.
    rbGuazhangView.setOnClickListener(null);
    rbGuazhangView = null;
    rbWechatView.setOnClickListener(null);
    rbWechatView = null;
    rbZhifubaoView.setOnClickListener(null);
    rbZhifubaoView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
  }
}
