/*
 * Fills the four @BindView fields of PersonalInfoActivity by looking up each id in a source view,
 * by default the window's decor view, and clears them in unbind. findRequiredViewAsType fails when
 * a view is missing or of the wrong type, naming the field in its message.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.business_license = Utils.findRequiredViewAsType(source, R.id.business_license, "field 'business_license'", ImageView.class);
    target.delete_license = Utils.findRequiredViewAsType(source, R.id.delete_license, "field 'delete_license'", ImageView.class);
    target.save_btn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'save_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.business_license = null;
    target.delete_license = null;
    target.save_btn = null;
  }
}
