/*
 * Wires the five views of a quality-list row into a QualityListAdapter.ViewHolder and later clears
 * them again. The constructor looks up each view by id in the inflated row and stores it on the
 * holder. unbind nulls those same fields and may run only once after construction.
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

/**
 * ButterKnife.bind finds this class by the holder's binary name plus "_ViewBinding", so renaming
 * either class breaks binding.
 */
public class QualityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QualityListAdapter.ViewHolder viewHolder;

  @UiThread
  public QualityListAdapter$ViewHolder_ViewBinding(QualityListAdapter.ViewHolder target, View source) {
    this.viewHolder = target;
    // findRequiredViewAsType fails at bind time if the id is absent from the row or its view has
    // another class; the quoted field name goes into that error.
    target.merchanImage = Utils.findRequiredViewAsType(source, R.id.merchanImage, "field \'merchanImage\'", ImageView.class);
    target.merchanNameTV = Utils.findRequiredViewAsType(source, R.id.merchanNameTV, "field \'merchanNameTV\'", TextView.class);
    target.telephoneLl = Utils.findRequiredViewAsType(source, R.id.telephoneLl, "field \'telephoneLl\'", ImageView.class);
    target.reportStatus = Utils.findRequiredViewAsType(source, R.id.reportStatus, "field \'reportStatus\'", ImageView.class);
    target.havecheak = Utils.findRequiredViewAsType(source, R.id.havecheak, "field \'havecheak\'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityListAdapter.ViewHolder target = this.viewHolder;
    // A second unbind finds the reference already cleared and throws instead of passing silently.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    this.viewHolder = null;
    target.merchanImage = null;
    target.merchanNameTV = null;
    target.telephoneLl = null;
    target.reportStatus = null;
    target.havecheak = null;
  }
}
