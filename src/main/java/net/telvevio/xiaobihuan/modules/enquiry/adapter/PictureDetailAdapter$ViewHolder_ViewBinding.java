/*
 * Connects one PictureDetailAdapter store row to its ViewHolder. The constructor finds the store
 * name, freight text, customer-service icon, nested parts list and area text by id and stores them
 * in the holder. unbind nulls each reference and the held target.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class PictureDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PictureDetailAdapter.ViewHolder viewHolder;

  @UiThread
  public PictureDetailAdapter$ViewHolder_ViewBinding(PictureDetailAdapter.ViewHolder target, View source) {
    viewHolder = target;

    // Each lookup throws an exception naming the field if the id is absent or resolves to another
    // view class. For example, my_recyclerView must be a RecyclerView.
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.freightTv = Utils.findRequiredViewAsType(source, R.id.freightTv, "field 'freightTv'", TextView.class);
    target.iv_customer_service = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'iv_customer_service'", ImageView.class);
    target.my_recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'my_recyclerView'", RecyclerView.class);
    target.tv_shop_area = Utils.findRequiredViewAsType(source, R.id.tv_shop_area, "field 'tv_shop_area'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureDetailAdapter.ViewHolder target = viewHolder;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    viewHolder = null;

    target.tv_store_name = null;
    target.freightTv = null;
    target.iv_customer_service = null;
    target.my_recyclerView = null;
    target.tv_shop_area = null;
  }
}
