/*
 * Puts the toolbar view of a VinSerchInstructions screen into its field and clears that field
 * again on unbind.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class VinSerchInstructions_ViewBinding implements Unbinder {
  private VinSerchInstructions target;

  @UiThread
  public VinSerchInstructions_ViewBinding(VinSerchInstructions target) {
    // The search root is the window's decor view, so the activity's layout must already be set
    // when this runs, or the lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VinSerchInstructions_ViewBinding(VinSerchInstructions target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VinSerchInstructions target = this.target;
    // target is nulled right after this check, so any second unbind throws here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
