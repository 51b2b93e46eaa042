/*
 * Assigns each annotated view field of FFRegisterSecondStepActivity from its layout id and sets
 * them back to null in unbind. The target reference it holds also guards against a second unbind.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.FixedEditText;

public class FFRegisterSecondStepActivity_ViewBinding implements Unbinder {
  private FFRegisterSecondStepActivity target;

  @UiThread
  public FFRegisterSecondStepActivity_ViewBinding(FFRegisterSecondStepActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FFRegisterSecondStepActivity_ViewBinding(FFRegisterSecondStepActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // error names the field given in the string.
    target.backTop = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'backTop'", ConstraintLayout.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.storeNameEdit = Utils.findRequiredViewAsType(source, R.id.storeName_edit, "field 'storeNameEdit'", FixedEditText.class);
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'cityLayout'", RelativeLayout.class);
    target.left1 = Utils.findRequiredViewAsType(source, R.id.left1, "field 'left1'", TextView.class);
    target.selectCity = Utils.findRequiredViewAsType(source, R.id.select_city, "field 'selectCity'", TextView.class);
    target.shopaddress = Utils.findRequiredViewAsType(source, R.id.shopaddress, "field 'shopaddress'", ImageView.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", EditText.class);
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.userName_edit, "field 'userNameEdit'", FixedEditText.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", TextView.class);
    target.select_brand = Utils.findRequiredViewAsType(source, R.id.select_brand, "field 'select_brand'", TextView.class);
    target.business_license = Utils.findRequiredViewAsType(source, R.id.business_license, "field 'business_license'", ImageView.class);
    target.delete_license = Utils.findRequiredViewAsType(source, R.id.delete_license, "field 'delete_license'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFRegisterSecondStepActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the repeat check work and drops this object's reference to the
    // activity.
    this.target = null;

    target.backTop = null;
    target.close = null;
    target.storeNameEdit = null;
    target.cityLayout = null;
    target.left1 = null;
    target.selectCity = null;
    target.shopaddress = null;
    target.addressDetail = null;
    target.userNameEdit = null;
    target.register = null;
    target.select_brand = null;
    target.business_license = null;
    target.delete_license = null;
  }
}
