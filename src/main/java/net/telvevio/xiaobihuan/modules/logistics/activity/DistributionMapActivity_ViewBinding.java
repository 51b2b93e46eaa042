/*
 * Assigns the five view fields of DistributionMapActivity and sends clicks on the ll_switch view
 * to onViewClicked, then undoes both on unbind. The one-argument constructor searches the activity
 * window's decor view.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class DistributionMapActivity_ViewBinding implements Unbinder {
  private DistributionMapActivity target;

  private View switchView;

  @UiThread
  public DistributionMapActivity_ViewBinding(DistributionMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionMapActivity_ViewBinding(DistributionMapActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field or method if the id is absent or
    // the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.wvMap = Utils.findRequiredViewAsType(source, R.id.wv_map, "field 'wvMap'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.rcLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.rc_logistics_info, "field 'rcLogisticsInfo'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_switch, "method 'onViewClicked'");
    // switchView is kept so that unbind can later detach the click listener from this same view.
    switchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not toggle
    // the timeline twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionMapActivity target = this.target;
    // Because target is set to null on the first call, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.wvMap = null;
    target.tvTitle = null;
    target.ivSwitch = null;
    target.rcLogisticsInfo = null;

    // Removing the listener means the view no longer holds the anonymous listener, which
    // references the activity.
    switchView.setOnClickListener(null);
    switchView = null;
  }
}
