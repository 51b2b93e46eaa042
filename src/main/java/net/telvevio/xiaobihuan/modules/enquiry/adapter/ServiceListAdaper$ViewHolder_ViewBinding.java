/*
 * Connects the three views of a service-list row to a ServiceListAdaper.ViewHolder and releases
 * them again. The constructor stores each view it finds on the holder, and unbind nulls them;
 * unbind is allowed only once.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ServiceListAdaper$ViewHolder_ViewBinding implements Unbinder {
  private ServiceListAdaper.ViewHolder viewHolder;

  @UiThread
  public ServiceListAdaper$ViewHolder_ViewBinding(ServiceListAdaper.ViewHolder target, View source) {
    this.viewHolder = target;
    // Lookup fails at once if an id is missing from the row layout or belongs to a view of another
    // type.
    target.merchanImage = Utils.findRequiredViewAsType(source, R.id.merchanImage, "field \'merchanImage\'", ImageView.class);
    target.merchanNameTV = Utils.findRequiredViewAsType(source, R.id.merchanNameTV, "field \'merchanNameTV\'", TextView.class);
    target.merchanDetailTV = Utils.findRequiredViewAsType(source, R.id.merchanDetailTV, "field \'merchanDetailTV\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListAdaper.ViewHolder target = this.viewHolder;
    // A repeated unbind throws instead of being ignored.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    this.viewHolder = null;
    target.merchanImage = null;
    target.merchanNameTV = null;
    target.merchanDetailTV = null;
  }
}
