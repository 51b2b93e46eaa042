/*
 * Connects the views of one store row in the order preview list to the holder's fields, and later
 * releases them. The constructor is reached through ButterKnife.bind in the holder's constructor.
 * It looks up each view under the row's root by its resource id and casts it to the field's type,
 * failing when an id is missing or the view has another type. unbind hands the holder back exactly
 * once: it drops the stored target before clearing every field, so a second call finds null and
 * throws.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CreateOrderPreAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It becomes null after unbind, and that null is how a
   * repeated unbind is detected.
   */
  private CreateOrderPreAdapter.ViewHolder target;

  @UiThread
  public CreateOrderPreAdapter$ViewHolder_ViewBinding(CreateOrderPreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names its field in the failure message, so a missing view points straight to the
    // holder field that needed it.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.rcEnquiryParts = Utils.findRequiredViewAsType(source, R.id.rc_enquiry_parts, "field 'rcEnquiryParts'", RecyclerView.class);
    target.switchinvoice = Utils.findRequiredViewAsType(source, R.id.switch_invoice, "field 'switchinvoice'", Switch.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvDeliveryMode = Utils.findRequiredViewAsType(source, R.id.tv_delivery_mode, "field 'tvDeliveryMode'", TextView.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.freightTv = Utils.findRequiredViewAsType(source, R.id.freightTv, "field 'freightTv'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.taxesTotalTv = Utils.findRequiredViewAsType(source, R.id.taxesTotalTv, "field 'taxesTotalTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderPreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.rcEnquiryParts = null;
    target.switchinvoice = null;
    target.etRemark = null;
    target.tvDeliveryMode = null;
    target.tvInvoiceTitle = null;
    target.tvTotalPrice = null;
    target.freightTv = null;
    target.tvTotalNum = null;
    target.taxesTotalTv = null;
  }
}
