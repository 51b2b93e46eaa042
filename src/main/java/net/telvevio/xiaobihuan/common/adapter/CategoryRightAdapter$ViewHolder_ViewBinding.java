/*
 * Butter Knife view binding for CategoryRightAdapter.ViewHolder. The constructor finds three views
 * by id and stores them in the holder's fields, and throws if a required view is missing. unbind
 * clears those fields and its own target reference.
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

public class CategoryRightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryRightAdapter.ViewHolder target;

  @UiThread
  public CategoryRightAdapter$ViewHolder_ViewBinding(CategoryRightAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.m_leftView = Utils.findRequiredView(source, R.id.id_leftView_style, "field 'm_leftView'");
    target.iv_title_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'iv_title_name'", TextView.class);
    target.relayOut = Utils.findRequiredViewAsType(source, R.id.re_lay_backview, "field 'relayOut'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryRightAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_leftView = null;
    target.iv_title_name = null;
    target.relayOut = null;
  }
}
