/*
 * Looks up the toolbar, mainTl and mainVp views inside the given root and assigns them to
 * MineEnquiryListFragment's fields. The lookup fails if a view is missing or has the wrong type.
 * unbind clears all three fields again.
 */
package net.telvevio.xiaobihuan.modules.enquiry.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.telvevio.xiaobihuan.R;

public class MineEnquiryListFragment_ViewBinding implements Unbinder {
  private MineEnquiryListFragment target;

  @UiThread
  public MineEnquiryListFragment_ViewBinding(MineEnquiryListFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainTl = Utils.findRequiredViewAsType(source, R.id.mainTl, "field 'mainTl'", TabLayout.class);
    target.mainVp = Utils.findRequiredViewAsType(source, R.id.mainVp, "field 'mainVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineEnquiryListFragment target = this.target;
    // The target is cleared on the first unbind, so calling it a second time throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mainTl = null;
    target.mainVp = null;
  }
}
