/*
 * Wires each view of a return-goods row to its field on ReturnShopConfirmChildAdapter3.ViewHolder,
 * and clears those fields again on unbind. The constructor looks up every view by id inside the
 * inflated row and assigns it to the holder. The unbind method drops all of these references and
 * may run only once per binding.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ReturnShopConfirmChildAdapter3$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It is set to null by the first unbind, which is how a
     * repeated unbind is detected.
     */
    private ReturnShopConfirmChildAdapter3.ViewHolder target;

    @UiThread
    public ReturnShopConfirmChildAdapter3$ViewHolder_ViewBinding(ReturnShopConfirmChildAdapter3.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted field name is only used in that error message.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_title_child, "field 'checkBox'", CheckBox.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.quick_buy, "field 'title'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.quick_buy_type, "field 'price'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.ed_goods_number, "field 'number'", TextView.class);
        target.tv_band_name = Utils.findRequiredViewAsType(source, R.id.tv_band_name, "field 'tv_band_name'", TextView.class);
        target.tv_oe_name = Utils.findRequiredViewAsType(source, R.id.tv_oe_name3, "field 'tv_oe_name'", TextView.class);
        target.tv_self_name = Utils.findRequiredViewAsType(source, R.id.tv_self_name3, "field 'tv_self_name'", TextView.class);
        target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
        target.retureReson = Utils.findRequiredViewAsType(source, R.id.editText, "field 'retureReson'", TextView.class);
        target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", TextView.class);
        target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", RelativeLayout.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.imgShop = Utils.findRequiredViewAsType(source, R.id.img_hot_sales, "field 'imgShop'", ImageView.class);
        target.imgDel = Utils.findRequiredViewAsType(source, R.id.iv_add_carts, "field 'imgDel'", ImageView.class);
        target.llImgDel = Utils.findRequiredViewAsType(source, R.id.ll_add_carts, "field 'llImgDel'", LinearLayout.class);
        target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_addtion, "field 'llAdd'", LinearLayout.class);
        target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_subtraction, "field 'llSub'", LinearLayout.class);
        // The divider is bound as a plain View, so no type check is made for it.
        target.devider = Utils.findRequiredView(source, R.id.devider_line, "field 'devider'");
        target.jgg_recycler_view = Utils.findRequiredViewAsType(source, R.id.jgg_recycler_view, "field 'jgg_recycler_view'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnShopConfirmChildAdapter3.ViewHolder target = this.target;
        // A second unbind on the same binding fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding no longer refers to the holder
        // once this method returns.
        this.target = null;

        // Nulling every field means the holder no longer keeps the row's view hierarchy reachable
        // after unbind.
        target.checkBox = null;
        target.title = null;
        target.price = null;
        target.number = null;
        target.tv_band_name = null;
        target.tv_oe_name = null;
        target.tv_self_name = null;
        target.tv_order_sn = null;
        target.retureReson = null;
        target.tishi = null;
        target.llState = null;
        target.tvState = null;
        target.imgShop = null;
        target.imgDel = null;
        target.llImgDel = null;
        target.llAdd = null;
        target.llSub = null;
        target.devider = null;
        target.jgg_recycler_view = null;
    }
}
