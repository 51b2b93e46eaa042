/*
 * Binds the Toolbar with id toolbar to LuckyDrawRuleActivity.mToolbar, using either a given root
 * view or the activity's decor view, and clears that field on unbind. No click handlers are set.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class LuckyDrawRuleActivity_ViewBinding implements Unbinder {
  private LuckyDrawRuleActivity bindingTarget;

  @UiThread
  public LuckyDrawRuleActivity_ViewBinding(LuckyDrawRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckyDrawRuleActivity_ViewBinding(LuckyDrawRuleActivity target, View source) {
    bindingTarget = target;
    // Throws if the id is missing or the view found there is not an androidx Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyDrawRuleActivity target = bindingTarget;
    // A second unbind throws because bindingTarget is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    bindingTarget = null;

    target.mToolbar = null;
  }
}
