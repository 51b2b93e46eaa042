/*
 * Binds the four views of a SelectServiceAdapter row holder by looking up each id in the row view,
 * and sets them back to null on unbind. The constructor must run first, and unbind may run only
 * once for each binding.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SelectServiceAdapter$SelectViewHolder_ViewBinding implements Unbinder {
  private SelectServiceAdapter.SelectViewHolder target;

  @UiThread
  public SelectServiceAdapter$SelectViewHolder_ViewBinding(SelectServiceAdapter.SelectViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type. A row layout without any one of these ids therefore fails when the holder is
    // created.
    target.tv_appname = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tv_appname'", TextView.class);
    target.tv_usertruename = Utils.findRequiredViewAsType(source, R.id.tv_usertruename, "field 'tv_usertruename'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_imageicon = Utils.findRequiredViewAsType(source, R.id.iv_imageicon, "field 'iv_imageicon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectServiceAdapter.SelectViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_appname = null;
    target.tv_usertruename = null;
    target.tv_user_name = null;
    target.iv_imageicon = null;
  }
}
