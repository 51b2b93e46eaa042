/*
 * Binds the toolbar and web view fields of AISearchActivity to views found by id under a given
 * root, and clears them again on unbind; the one-argument constructor uses the activity window's
 * decor view as that root.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class AISearchActivity_ViewBinding implements Unbinder {
  private AISearchActivity target;

  @UiThread
  public AISearchActivity_ViewBinding(AISearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AISearchActivity_ViewBinding(AISearchActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AISearchActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
  }
}
