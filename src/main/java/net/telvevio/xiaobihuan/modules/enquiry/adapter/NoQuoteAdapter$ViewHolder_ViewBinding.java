/*
 * Connects one row of NoQuoteAdapter to its ViewHolder. The constructor looks up the index, name,
 * quality, quantity and OE text views and the part image by id and stores them in the holder.
 * unbind clears those references and the held target.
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

public class NoQuoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoQuoteAdapter.ViewHolder viewHolder;

  @UiThread
  public NoQuoteAdapter$ViewHolder_ViewBinding(NoQuoteAdapter.ViewHolder target, View source) {
    viewHolder = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has the
    // wrong class. For example, tv_quality_oe must resolve to a TextView to fill tvOE.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    target.tvQualitySource = Utils.findRequiredViewAsType(source, R.id.tv_quality_source, "field 'tvQualitySource'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvOE = Utils.findRequiredViewAsType(source, R.id.tv_quality_oe, "field 'tvOE'", TextView.class);
    target.partImage = Utils.findRequiredViewAsType(source, R.id.part_image, "field 'partImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoQuoteAdapter.ViewHolder target = viewHolder;
    // Calling unbind a second time throws, because the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    viewHolder = null;

    target.tvIndex = null;
    target.tvPartName = null;
    target.tvQualitySource = null;
    target.tvNum = null;
    target.tvOE = null;
    target.partImage = null;
  }
}
