/*
 * Binds and releases the two views of a CategoryTopAdapter row holder. The constructor looks up
 * each view by id in the inflated row and stores it on the holder, and unbind clears both so the
 * holder stops referencing the row.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CategoryTopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryTopAdapter.ViewHolder target;

  @UiThread
  public CategoryTopAdapter$ViewHolder_ViewBinding(CategoryTopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_title_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'iv_title_name'", TextView.class);
    target.relayOut = Utils.findRequiredViewAsType(source, R.id.re_lay_backview, "field 'relayOut'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTopAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_name = null;
    target.relayOut = null;
  }
}
