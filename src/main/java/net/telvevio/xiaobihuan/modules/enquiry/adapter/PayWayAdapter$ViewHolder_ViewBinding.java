/*
 * Connects one PayWayAdapter row to its ViewHolder. It looks up the payment icon, name text and
 * checkbox by id and stores them in the holder. unbind clears the fields and the held target.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class PayWayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayWayAdapter.ViewHolder viewHolder;

  @UiThread
  public PayWayAdapter$ViewHolder_ViewBinding(PayWayAdapter.ViewHolder target, View source) {
    viewHolder = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not of
    // the given class.
    target.iconPaytype = Utils.findRequiredViewAsType(source, R.id.icon_paytype, "field 'iconPaytype'", ImageView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.ckPaytype = Utils.findRequiredViewAsType(source, R.id.ck_paytype, "field 'ckPaytype'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWayAdapter.ViewHolder target = viewHolder;
    // A repeated unbind throws, because the stored target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    viewHolder = null;

    target.iconPaytype = null;
    target.tvPaytype = null;
    target.ckPaytype = null;
  }
}
