/*
 * Fills the view fields of a ReturnShopConfirmAdapter2.TopViewHolder from an inflated row and
 * empties them again. The constructor finds each view by its resource id inside the given source
 * view and stores it in the matching holder field. unbind later sets those same fields back to
 * null. The holder's own constructor reaches this class through ButterKnife.bind, so the fields
 * are ready as soon as the holder exists, and unbind may only follow a finished constructor.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ReturnShopConfirmAdapter2$TopViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It stays set until unbind runs, and null afterwards marks the bindings
   * as cleared.
   */
  private ReturnShopConfirmAdapter2.TopViewHolder target;

  /**
   * Must run on the UI thread. Each findRequiredViewAsType call throws if the id is absent from
   * source or the view is not of the requested class, and its message names the field. So a row
   * layout missing any of these ids fails here rather than later with a null field.
   */
  @UiThread
  public ReturnShopConfirmAdapter2$TopViewHolder_ViewBinding(ReturnShopConfirmAdapter2.TopViewHolder target,
      View source) {
    this.target = target;

    target.shopName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'shopName'", TextView.class);
    target.checkbox_title = Utils.findRequiredViewAsType(source, R.id.checkbox_title, "field 'checkbox_title'", CheckBox.class);
    target.tv_return_mony = Utils.findRequiredViewAsType(source, R.id.tv_return_mony, "field 'tv_return_mony'", TextView.class);
    target.tv_return_goods = Utils.findRequiredViewAsType(source, R.id.tv_return_goods, "field 'tv_return_goods'", TextView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.goods_wuliuback = Utils.findRequiredViewAsType(source, R.id.goods_wuliuback, "field 'goods_wuliuback'", LinearLayout.class);
    target.radioGroup_gender = Utils.findRequiredViewAsType(source, R.id.radioGroup_gender, "field 'radioGroup_gender'", RadioGroup.class);
    // The id and field names differ here: the view with id radioButton_male goes into radioNot,
    // and the one with radioButton_female goes into radioHav, matching the @BindView annotations
    // on the holder.
    target.radioNot = Utils.findRequiredViewAsType(source, R.id.radioButton_male, "field 'radioNot'", RadioButton.class);
    target.radioHav = Utils.findRequiredViewAsType(source, R.id.radioButton_female, "field 'radioHav'", RadioButton.class);
    target.good_pic_back = Utils.findRequiredViewAsType(source, R.id.good_pic_back, "field 'good_pic_back'", LinearLayout.class);
    target.price_edit = Utils.findRequiredViewAsType(source, R.id.price_edit, "field 'price_edit'", TextView.class);
    target.address_back = Utils.findRequiredViewAsType(source, R.id.address_back, "field 'address_back'", RelativeLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressdetil = Utils.findRequiredViewAsType(source, R.id.addressdetil, "field 'addressdetil'", TextView.class);
    target.return_reson_back = Utils.findRequiredViewAsType(source, R.id.return_reson_back, "field 'return_reson_back'", LinearLayout.class);
    target.reseon_select = Utils.findRequiredViewAsType(source, R.id.reseon_select, "field 'reseon_select'", RelativeLayout.class);
    target.reson_detail = Utils.findRequiredViewAsType(source, R.id.reson_detail, "field 'reson_detail'", TextView.class);
    target.order_remark = Utils.findRequiredViewAsType(source, R.id.order_remark, "field 'order_remark'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_iv1, "field 'imageView1'", ImageView.class);
    target.deleteImageView1 = Utils.findRequiredViewAsType(source, R.id.delete_tv1, "field 'deleteImageView1'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image_iv2, "field 'imageView2'", ImageView.class);
    target.deleteImageView2 = Utils.findRequiredViewAsType(source, R.id.delete_tv2, "field 'deleteImageView2'", TextView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.image_iv3, "field 'imageView3'", ImageView.class);
    target.deleteImageView3 = Utils.findRequiredViewAsType(source, R.id.delete_tv3, "field 'deleteImageView3'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  /**
   * Drops the holder's references to the row's views so the holder no longer keeps them reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReturnShopConfirmAdapter2.TopViewHolder target = this.target;
    // The target is copied to a local and then cleared. A second unbind call therefore finds null
    // and throws instead of quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopName = null;
    target.checkbox_title = null;
    target.tv_return_mony = null;
    target.tv_return_goods = null;
    target.tv_change = null;
    target.goods_wuliuback = null;
    target.radioGroup_gender = null;
    target.radioNot = null;
    target.radioHav = null;
    target.good_pic_back = null;
    target.price_edit = null;
    target.address_back = null;
    target.address = null;
    target.addressdetil = null;
    target.return_reson_back = null;
    target.reseon_select = null;
    target.reson_detail = null;
    target.order_remark = null;
    target.imageView1 = null;
    target.deleteImageView1 = null;
    target.imageView2 = null;
    target.deleteImageView2 = null;
    target.imageView3 = null;
    target.deleteImageView3 = null;
    target.recycleView = null;
  }
}
