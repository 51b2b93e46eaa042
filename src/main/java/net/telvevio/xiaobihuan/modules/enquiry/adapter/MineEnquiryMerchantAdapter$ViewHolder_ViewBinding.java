/*
 * Binds and releases the five views of a MineEnquiryMerchantAdapter row holder. There is one
 * TextView for the merchant name and four ImageViews for the image, telephone, report status and
 * check marks. The constructor looks each up by id in the row, and unbind nulls them all exactly
 * once.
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

public class MineEnquiryMerchantAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineEnquiryMerchantAdapter.ViewHolder target;

  @UiThread
  public MineEnquiryMerchantAdapter$ViewHolder_ViewBinding(MineEnquiryMerchantAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.merchanImage = Utils.findRequiredViewAsType(source, R.id.merchanImage, "field 'merchanImage'", ImageView.class);
    target.merchanNameTV = Utils.findRequiredViewAsType(source, R.id.merchanNameTV, "field 'merchanNameTV'", TextView.class);
    // telephoneLl is typed and checked as an ImageView, so the telephoneLl view in the layout must
    // be an ImageView or this lookup throws.
    target.telephoneLl = Utils.findRequiredViewAsType(source, R.id.telephoneLl, "field 'telephoneLl'", ImageView.class);
    target.reportStatus = Utils.findRequiredViewAsType(source, R.id.reportStatus, "field 'reportStatus'", ImageView.class);
    target.havecheak = Utils.findRequiredViewAsType(source, R.id.havecheak, "field 'havecheak'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineEnquiryMerchantAdapter.ViewHolder target = this.target;
    // Throws on a repeated call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchanImage = null;
    target.merchanNameTV = null;
    target.telephoneLl = null;
    target.reportStatus = null;
    target.havecheak = null;
  }
}
