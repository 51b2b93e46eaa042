/*
 * Binds the toolbar and RecyclerView of the quality list layout into QualityListActivity's fields,
 * with no click handlers. unbind() nulls both fields, and calling it a second time throws.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class QualityListActivity_ViewBinding implements Unbinder {
  private QualityListActivity target;

  @UiThread
  public QualityListActivity_ViewBinding(QualityListActivity target) {
    // The default root is the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityListActivity_ViewBinding(QualityListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcEnquiry = Utils.findRequiredViewAsType(source, R.id.rc_enquiry, "field 'rcEnquiry'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityListActivity target = this.target;
    // target doubles as the "still bound" flag, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rcEnquiry = null;
  }
}
