/*
 * Connects the login screen's views to the fields and click handlers of a LoginActivity2, and
 * later disconnects them. The constructor looks up each view by resource id in the given root and
 * casts the views that back a typed field. Each clicked view gets a DebouncingOnClickListener that
 * forwards the click to a method on the target. The binding keeps the target and the clicked views
 * in its own fields so that unbind can null the target's fields and remove every listener it set.
 * Because of this, unbind works only once after construction.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class LoginActivity2_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private LoginActivity2 bindingTarget;

  /**
   * Each of these View fields keeps a clicked view only so that unbind can remove its listener.
   * Views that only fill target fields are not kept here.
   */
  private View confirmBtnView;

  private View getBackPwdView;

  private View selectedView;

  private View privaryView;

  private View userProtocalView;

  private View visitorLoginView;

  private View btnLoginRegisterView;

  @UiThread
  public LoginActivity2_ViewBinding(LoginActivity2 target) {
    // The window's decor view is the root, so every id must resolve somewhere in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity2_ViewBinding(final LoginActivity2 target, View source) {
    bindingTarget = target;
    View view;
    // findRequiredView throws if the id is missing. The quoted text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.de_login_sign, "field 'confirmBtn' and method 'de_login_sign'");
    // castView throws if the view found under this id is not a Button.
    target.confirmBtn = Utils.castView(view, R.id.de_login_sign, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    // The debouncing listener ignores a click that follows another before the main thread has
    // reset it, so a quick double tap calls de_login_sign once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.de_login_sign();
      }
    });
    // These three views are bound to fields only. They have no click handler and get no entry in
    // this binding's fields.
    target.deLoginName = Utils.findRequiredViewAsType(source, R.id.de_login_name, "field 'deLoginName'", EditText.class);
    target.deLoginPassword = Utils.findRequiredViewAsType(source, R.id.de_login_password, "field 'deLoginPassword'", EditText.class);
    target.change_login_btn = Utils.findRequiredViewAsType(source, R.id.change_login_btn, "field 'change_login_btn'", Button.class);
    view = Utils.findRequiredView(source, R.id.get_back_pwd, "field 'get_back_pwd' and method 'get_back_pwd'");
    target.get_back_pwd = Utils.castView(view, R.id.get_back_pwd, "field 'get_back_pwd'", Button.class);
    getBackPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.get_back_pwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.selected, "field 'selected' and method 'changeSelctedStatus'");
    target.selected = Utils.castView(view, R.id.selected, "field 'selected'", ImageView.class);
    selectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSelctedStatus();
      }
    });
    // The privary, user_protocal, visitor_login and btn_login_register views bind only a method.
    // Each view is kept here for unbind but never assigned to the target.
    view = Utils.findRequiredView(source, R.id.privary, "method 'privary'");
    privaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privary();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_protocal, "method 'user_protocal'");
    userProtocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_protocal();
      }
    });
    view = Utils.findRequiredView(source, R.id.visitor_login, "method 'visitorLogin'");
    visitorLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visitorLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_register, "method 'btn_login_register'");
    btnLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_login_register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity2 target = bindingTarget;
    // A second unbind fails here with a clear message instead of failing on null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above trips on any later call.
    bindingTarget = null;

    // Nulling the target's view fields drops the activity's references to the views.
    target.confirmBtn = null;
    target.deLoginName = null;
    target.deLoginPassword = null;
    target.change_login_btn = null;
    target.get_back_pwd = null;
    target.selected = null;

    // Each listener holds the target, so removing it breaks the link from the view back to the
    // activity.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    getBackPwdView.setOnClickListener(null);
    getBackPwdView = null;
    selectedView.setOnClickListener(null);
    selectedView = null;
    privaryView.setOnClickListener(null);
    privaryView = null;
    userProtocalView.setOnClickListener(null);
    userProtocalView = null;
    visitorLoginView.setOnClickListener(null);
    visitorLoginView = null;
    btnLoginRegisterView.setOnClickListener(null);
    btnLoginRegisterView = null;
  }
}
