/*
 * Binds the two TextViews of ApplyForInvoiceTitleAdapter.ViewHolder to their views by id and
 * releases them again. The constructor fills tv_invice_title and tv_number from the source view
 * and fails if either id is missing or has another type. unbind nulls both fields and can run only
 * once; a second call throws IllegalStateException.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ApplyForInvoiceTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplyForInvoiceTitleAdapter.ViewHolder target;

  @UiThread
  public ApplyForInvoiceTitleAdapter$ViewHolder_ViewBinding(ApplyForInvoiceTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_invice_title = Utils.findRequiredViewAsType(source, R.id.tv_invice_title, "field 'tv_invice_title'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForInvoiceTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_invice_title = null;
    target.tv_number = null;
  }
}
