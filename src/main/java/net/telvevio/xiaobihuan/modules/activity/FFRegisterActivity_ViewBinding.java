/*
 * Assigns FFRegisterActivity's eight annotated view fields by looking up their ids under a root
 * view, and clears them again in unbind. It installs no click listeners; the activity registers
 * itself as the listener for close, register and get_obtain_code in initEventAndData.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class FFRegisterActivity_ViewBinding implements Unbinder {
  private FFRegisterActivity target;

  @UiThread
  public FFRegisterActivity_ViewBinding(FFRegisterActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FFRegisterActivity_ViewBinding(FFRegisterActivity target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.userName_edit = Utils.findRequiredViewAsType(source, R.id.userName_edit, "field 'userName_edit'", EditText.class);
    // code_edit is looked up by R.id.email_edit, so the layout's email_edit view is the one read
    // as the verification code.
    target.code_edit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'code_edit'", EditText.class);
    target.get_obtain_code = Utils.findRequiredViewAsType(source, R.id.get_obtain_code, "field 'get_obtain_code'", TextView.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.pwd_again = Utils.findRequiredViewAsType(source, R.id.pwd_again, "field 'pwd_again'", EditText.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", TextView.class);
    target.inviteCodeEt = Utils.findRequiredViewAsType(source, R.id.invite_code_et, "field 'inviteCodeEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast on the check above.
    this.target = null;

    target.close = null;
    target.userName_edit = null;
    target.code_edit = null;
    target.get_obtain_code = null;
    target.pwd = null;
    target.pwd_again = null;
    target.register = null;
    target.inviteCodeEt = null;
  }
}
