/*
 * Looks up the views with ids rc_enquiry and refreshLayout inside the given root and assigns them
 * to MineEnquiryFragment's fields. The lookup fails if either view is missing or has another type.
 * unbind sets both fields back to null.
 */
package net.telvevio.xiaobihuan.modules.enquiry.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;

public class MineEnquiryFragment_ViewBinding implements Unbinder {
  private MineEnquiryFragment target;

  @UiThread
  public MineEnquiryFragment_ViewBinding(MineEnquiryFragment target, View source) {
    this.target = target;

    target.rcEnquiry = Utils.findRequiredViewAsType(source, R.id.rc_enquiry, "field 'rcEnquiry'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineEnquiryFragment target = this.target;
    // Because the target is cleared on the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcEnquiry = null;
    target.refreshLayout = null;
  }
}
