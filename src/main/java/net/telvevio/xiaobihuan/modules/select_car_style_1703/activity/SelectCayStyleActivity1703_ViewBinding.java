/*
 * Binds the activity's toolbar field to the view with id R.id.toolbar and clears it again on
 * unbind. The one-argument constructor searches the window's decor view. unbind nulls both the
 * field and its own target reference, so a second call throws IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.select_car_style_1703.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SelectCayStyleActivity1703_ViewBinding implements Unbinder {
  private SelectCayStyleActivity1703 target;

  @UiThread
  public SelectCayStyleActivity1703_ViewBinding(SelectCayStyleActivity1703 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCayStyleActivity1703_ViewBinding(SelectCayStyleActivity1703 target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCayStyleActivity1703 target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
