/*
 * Fills OrderDetailActivity's text and layout fields from the views with matching ids, and routes
 * clicks on the logistics record row to target.onClick(). Each lookup is a required one, so a
 * layout that lacks one of these ids fails while binding. unbind() nulls every field and detaches
 * the click listener, and it can run only once per binding.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Kept so that unbind() can remove the click listener that was attached to this view.
   */
  private View logisticsRecordView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    target.tvLookLogisticsInfor = Utils.findRequiredViewAsType(source, R.id.tv_look_logistics_infor, "field 'tvLookLogisticsInfor'", TextView.class);
    target.isInvoiceTv = Utils.findRequiredViewAsType(source, R.id.isInvoiceTv, "field 'isInvoiceTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.common_title_name, "field 'titleTv'", TextView.class);
    target.receivablePaymentLayout = Utils.findRequiredViewAsType(source, R.id.receivablePaymentLayout, "field 'receivablePaymentLayout'", RelativeLayout.class);
    target.taxesTv = Utils.findRequiredViewAsType(source, R.id.taxesTv, "field 'taxesTv'", TextView.class);
    target.receivablePaymentTv = Utils.findRequiredViewAsType(source, R.id.receivablePaymentTv, "field 'receivablePaymentTv'", TextView.class);
    target.platform_service = Utils.findRequiredViewAsType(source, R.id.platform_service, "field 'platform_service'", TextView.class);
    target.shopDiscount = Utils.findRequiredViewAsType(source, R.id.shopDiscount, "field 'shopDiscount'", TextView.class);
    target.logisticsInfo = Utils.findRequiredViewAsType(source, R.id.logistics_info, "field 'logisticsInfo'", TextView.class);
    target.logisticsDate = Utils.findRequiredViewAsType(source, R.id.logistics_date, "field 'logisticsDate'", TextView.class);
    // logistics_record is both a bound field and a click target, so it is found once as a plain
    // View and then cast for the field.
    View view = Utils.findRequiredView(source, R.id.logistics_record, "field 'logisticsRecord' and method 'onClick'");
    target.logisticsRecord = Utils.castView(view, R.id.logistics_record, "field 'logisticsRecord'", RelativeLayout.class);
    logisticsRecordView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so onClick() runs once per burst of
    // taps.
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
    OrderDetailActivity target = this.target;
    // A second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLookLogisticsInfor = null;
    target.isInvoiceTv = null;
    target.titleTv = null;
    target.receivablePaymentLayout = null;
    target.taxesTv = null;
    target.receivablePaymentTv = null;
    target.platform_service = null;
    target.shopDiscount = null;
    target.logisticsInfo = null;
    target.logisticsDate = null;
    target.logisticsRecord = null;

    // Removing the listener stops the view from keeping a reference to the cleared target through
    // the anonymous listener.
    logisticsRecordView.setOnClickListener(null);
    logisticsRecordView = null;
  }
}
