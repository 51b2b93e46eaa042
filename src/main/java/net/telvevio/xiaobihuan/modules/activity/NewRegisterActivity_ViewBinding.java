/*
 * Connects NewRegisterActivity's annotated fields and click methods to its layout. The constructor
 * looks up each required view by id, casts it to the field type and stores it on the activity.
 * Four views also get click listeners that call the matching activity method, and those views are
 * kept so unbind can detach them. unbind clears the activity's view fields and listeners and
 * throws if it is called a second time.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class NewRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private NewRegisterActivity target;

  /**
   * These four references exist only so unbind can remove the listeners it attached.
   */
  private View platformNameView;

  private View btnObtainCodeView;

  private View llAddressView;

  private View btnConfirmView;

  @UiThread
  public NewRegisterActivity_ViewBinding(NewRegisterActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRegisterActivity_ViewBinding(final NewRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // platformNameRl is both a field and a click target, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.platformNameRl, "field 'platformNameRl' and method 'platformNameRl'");
    target.platformNameRl = Utils.castView(view, R.id.platformNameRl, "field 'platformNameRl'", RelativeLayout.class);
    platformNameView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.platformNameRl();
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.tv_platform_name = Utils.findRequiredViewAsType(source, R.id.tv_platform_name, "field 'tv_platform_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_obtain_code, "field 'btn_obtain_code' and method 'btn_obtain_code'");
    target.btn_obtain_code = Utils.castView(view, R.id.btn_obtain_code, "field 'btn_obtain_code'", Button.class);
    btnObtainCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_obtain_code();
      }
    });
    target.tv_select_address = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tv_select_address'", TextView.class);
    target.et_detail_address = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'et_detail_address'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_companyname = Utils.findRequiredViewAsType(source, R.id.et_companyname, "field 'et_companyname'", EditText.class);
    // ll_address and btn_conforim are bound only as click targets, so no activity field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'll_address'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_address();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_conforim, "method 'btn_conforim'");
    btnConfirmView = view;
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
    NewRegisterActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.platformNameRl = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_password = null;
    target.tv_platform_name = null;
    target.btn_obtain_code = null;
    target.tv_select_address = null;
    target.et_detail_address = null;
    target.et_name = null;
    target.et_companyname = null;

    // Removing each listener drops the view's reference to the activity's click methods before the
    // view references are cleared.
    platformNameView.setOnClickListener(null);
    platformNameView = null;
    btnObtainCodeView.setOnClickListener(null);
    btnObtainCodeView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
