/*
 * Binds BackPwdActivity's six view fields to their layout ids, throwing if a required view is
 * missing or of another type, and sets them all to null in unbind. After unbind, tv is null, so
 * the countdown timer's null check in BackPwdActivity skips updating the button.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class BackPwdActivity_ViewBinding implements Unbinder {
  private BackPwdActivity target;

  @UiThread
  public BackPwdActivity_ViewBinding(BackPwdActivity target) {
    // Binding from the decor view needs the activity's content layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackPwdActivity_ViewBinding(BackPwdActivity target, View source) {
    this.target = target;

    // The obtain-code button is stored in the field named tv and must be a Button, matching the
    // field's declared type.
    target.tv = Utils.findRequiredViewAsType(source, R.id.btn_obtain_code, "field 'tv'", Button.class);
    target.et_duplicate_password = Utils.findRequiredViewAsType(source, R.id.et_duplicate_password, "field 'et_duplicate_password'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.ePwd = Utils.findRequiredViewAsType(source, R.id.password, "field 'ePwd'", EditText.class);
    target.eUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'eUserName'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackPwdActivity target = this.target;
    // target is nulled first, so a repeated unbind throws instead of clearing the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.et_duplicate_password = null;
    target.et_code = null;
    target.ePwd = null;
    target.eUserName = null;
    target.mToolbar = null;
  }
}
