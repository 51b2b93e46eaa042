/*
 * Binds the views of the enquiry detail layout into NewMineEnquiryDetailActivity's fields, and
 * sends taps on btn_conforim to the activity's btn_conforim() method. The one-argument constructor
 * searches under the window's decor view, while the two-argument form accepts any root view.
 * unbind() reverses the work: it nulls every bound field and detaches the click listener, and the
 * binding cannot be used again afterwards.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class NewMineEnquiryDetailActivity_ViewBinding implements Unbinder {
  private NewMineEnquiryDetailActivity target;

  /**
   * Kept only so unbind() can remove the click listener, because the activity has no field for
   * this button.
   */
  private View btnConforimView;

  @UiThread
  public NewMineEnquiryDetailActivity_ViewBinding(NewMineEnquiryDetailActivity target) {
    // Lookups succeed only if the activity's layout is already inflated into its window, so this
    // must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMineEnquiryDetailActivity_ViewBinding(final NewMineEnquiryDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvEnquiryId = Utils.findRequiredViewAsType(source, R.id.tv_enquiry_id, "field 'tvEnquiryId'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvModelInfo = Utils.findRequiredViewAsType(source, R.id.tv_model_info, "field 'tvModelInfo'", TextView.class);
    target.tv_vin_code = Utils.findRequiredViewAsType(source, R.id.tv_vin_code, "field 'tv_vin_code'", TextView.class);
    target.rcEnquiry = Utils.findRequiredViewAsType(source, R.id.rc_enquiry, "field 'rcEnquiry'", RecyclerView.class);
    target.iv_car_icon = Utils.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'iv_car_icon'", ImageView.class);
    // The confirm button is looked up only to attach the click handler; a missing view fails here
    // instead of later on a tap.
    view = Utils.findRequiredView(source, R.id.btn_conforim, "method 'btn_conforim'");
    btnConforimView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap does not run
    // btn_conforim() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_conforim();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMineEnquiryDetailActivity target = this.target;
    // The first call clears target, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvEnquiryId = null;
    target.tvBrandName = null;
    target.tvModelInfo = null;
    target.tv_vin_code = null;
    target.rcEnquiry = null;
    target.iv_car_icon = null;

    // The listener is detached through the saved view, so the button no longer points back at the
    // activity.
    btnConforimView.setOnClickListener(null);
    btnConforimView = null;
  }
}
