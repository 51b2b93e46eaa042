/*
 * Fills MineCouponListActivity's toolbar, tab bar and pager fields from views found under a root
 * view, by default the window's decor view, and clears them in unbind. No listeners are attached,
 * so unbinding only nulls the three fields. A second unbind throws because target is already null.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.telvevio.xiaobihuan.R;

public class MineCouponListActivity_ViewBinding implements Unbinder {
  private MineCouponListActivity target;

  @UiThread
  public MineCouponListActivity_ViewBinding(MineCouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCouponListActivity_ViewBinding(MineCouponListActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent or the view has another type, and the quoted
    // field name appears in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainTl = Utils.findRequiredViewAsType(source, R.id.mainTl, "field 'mainTl'", TabLayout.class);
    target.mainVp = Utils.findRequiredViewAsType(source, R.id.mainVp, "field 'mainVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCouponListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mainTl = null;
    target.mainVp = null;
  }
}
