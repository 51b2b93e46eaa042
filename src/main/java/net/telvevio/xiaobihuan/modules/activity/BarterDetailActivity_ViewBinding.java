/*
 * Links seven fields of BarterDetailActivity, including the toolbar, both CustomListview lists,
 * the WebView and three TextViews, to the views with matching ids under a root view, and clears
 * them on unbind. The one-argument constructor uses the window's decor view as the root. Each
 * lookup is required, so a missing view or a view of the wrong class throws when binding, before
 * the activity uses any of them. After unbind, the activity's fields are null until it binds
 * again.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.CustomListview;

public class BarterDetailActivity_ViewBinding implements Unbinder {
  private BarterDetailActivity target;

  @UiThread
  public BarterDetailActivity_ViewBinding(BarterDetailActivity target) {
    // The decor view is the whole window's view tree, so every id is searched within the
    // activity's full content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarterDetailActivity_ViewBinding(BarterDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.top_lv = Utils.findRequiredViewAsType(source, R.id.top_lv, "field 'top_lv'", CustomListview.class);
    target.bottom_lv = Utils.findRequiredViewAsType(source, R.id.bottom_lv, "field 'bottom_lv'", CustomListview.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.order_log = Utils.findRequiredViewAsType(source, R.id.order_log, "field 'order_log'", TextView.class);
    target.header2 = Utils.findRequiredViewAsType(source, R.id.header2, "field 'header2'", TextView.class);
    target.description_tv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'description_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarterDetailActivity target = this.target;
    // Unbinding is allowed once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.top_lv = null;
    target.bottom_lv = null;
    target.webView = null;
    target.order_log = null;
    target.header2 = null;
    target.description_tv = null;
  }
}
