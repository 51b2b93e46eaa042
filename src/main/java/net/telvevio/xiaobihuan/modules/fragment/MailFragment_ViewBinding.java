/*
 * Links MailFragment's list and empty-layout fields to views found by id in the inflated layout,
 * throwing if either id is missing, and unbind nulls both fields.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.R;

public class MailFragment_ViewBinding implements Unbinder {
  private MailFragment target;

  @UiThread
  public MailFragment_ViewBinding(MailFragment target, View source) {
    this.target = target;

    target.mPullToListView = Utils.findRequiredViewAsType(source, R.id.lv_mail, "field 'mPullToListView'", PullToRefreshListView.class);
    target.orderss = Utils.findRequiredViewAsType(source, R.id.orderss, "field 'orderss'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailFragment target = this.target;
    // Clearing target on the first call makes any later unbind throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToListView = null;
    target.orderss = null;
  }
}
