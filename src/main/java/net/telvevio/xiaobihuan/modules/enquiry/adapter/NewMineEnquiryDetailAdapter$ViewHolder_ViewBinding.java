/*
 * Connects one part row of NewMineEnquiryDetailAdapter to its ViewHolder. The constructor finds
 * each required view by id in the row layout and stores it in the matching holder field. unbind
 * drops those references together with the held target.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class NewMineEnquiryDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewMineEnquiryDetailAdapter.ViewHolder viewHolder;

  @UiThread
  public NewMineEnquiryDetailAdapter$ViewHolder_ViewBinding(NewMineEnquiryDetailAdapter.ViewHolder target, View source) {
    viewHolder = target;

    // Each lookup throws an exception that names the field if the id is missing from the layout or
    // the view is not of the requested class, so layout ids and holder field types must agree.
    target.tv_part_name = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tv_part_name'", TextView.class);
    target.tv_part_image = Utils.findRequiredViewAsType(source, R.id.tv_part_image, "field 'tv_part_image'", TextView.class);
    target.tv_part_num = Utils.findRequiredViewAsType(source, R.id.tv_part_num, "field 'tv_part_num'", TextView.class);
    target.my_recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'my_recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMineEnquiryDetailAdapter.ViewHolder target = viewHolder;
    // A second unbind throws, because the first call has already nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    viewHolder = null;

    target.tv_part_name = null;
    target.tv_part_image = null;
    target.tv_part_num = null;
    target.my_recyclerView = null;
  }
}
