/*
 * Connects ExchangeCoinAddressActivity's fields to their views and routes clicks on the address
 * text view to its tv_address method. unbind clears the fields and removes that click listener.
 * The address view needs both a field and a click handler, so it is looked up once and then cast.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ExchangeCoinAddressActivity_ViewBinding implements Unbinder {
  private ExchangeCoinAddressActivity boundActivity;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View tvAddressView;

  @UiThread
  public ExchangeCoinAddressActivity_ViewBinding(ExchangeCoinAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCoinAddressActivity_ViewBinding(final ExchangeCoinAddressActivity target,
      View source) {
    this.boundActivity = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    View view;
    // The lookup is split from the cast so one view instance serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'tv_address'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    this.tvAddressView = view;
	  // Butter Knife's debouncing listener drops clicks that arrive before it re-enables itself
	  // after the previous one, so a double tap opens the picker once.
	  view.setOnClickListener(new DebouncingOnClickListener() {
		@Override
		public void doClick(View p0) {
		 target.tv_address();
		}
	  });
    target.etXxaddress = Utils.findRequiredViewAsType(source, R.id.et_xxaddress, "field 'etXxaddress'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCoinAddressActivity target = this.boundActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundActivity = null;

    target.toolbar = null;
    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.etXxaddress = null;
    target.btnSave = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    this.tvAddressView.setOnClickListener(null);
    this.tvAddressView = null;
  }
}
