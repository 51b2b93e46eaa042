/*
 * Binds the twelve views of a return-confirm item row to the fields of
 * ReturnShopConfirmChildAdapter.TopViewHolder, and releases them again. The constructor looks each
 * view up by id under the row's root view and keeps the holder. unbind nulls the holder's fields.
 * unbind may run only once after construction, because a second call throws.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ReturnShopConfirmChildAdapter$TopViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It is set to null by unbind, which is how a repeated unbind is detected.
     */
    private ReturnShopConfirmChildAdapter.TopViewHolder target;

    @UiThread
    public ReturnShopConfirmChildAdapter$TopViewHolder_ViewBinding(ReturnShopConfirmChildAdapter.TopViewHolder target, View source) {
        this.target = target;

        // Each lookup searches source's view tree for the id and casts the view to the given
        // class. A missing view or a wrong type fails here with an exception naming the quoted
        // field, so the row layout must contain every id below.
        target.goodsImage = Utils.findRequiredViewAsType(source, R.id.img_hot_sales, "field 'goodsImage'", ImageView.class);
        // Ids do not follow field names: goodsName comes from R.id.quick_buy, goodprice from
        // R.id.quick_buy_type and goodcount from R.id.tishi. Any layout change must keep these
        // ids.
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.quick_buy, "field 'goodsName'", TextView.class);
        target.bandName = Utils.findRequiredViewAsType(source, R.id.tv_band_name, "field 'bandName'", TextView.class);
        target.oeName = Utils.findRequiredViewAsType(source, R.id.tv_oe_name, "field 'oeName'", TextView.class);
        target.codeName = Utils.findRequiredViewAsType(source, R.id.tv_self_name, "field 'codeName'", TextView.class);
        target.goodprice = Utils.findRequiredViewAsType(source, R.id.quick_buy_type, "field 'goodprice'", TextView.class);
        target.goodcount = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'goodcount'", TextView.class);
        target.reson = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'reson'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remark'", TextView.class);
        target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
        target.check_box = Utils.findRequiredViewAsType(source, R.id.checkbox_title_child, "field 'check_box'", CheckBox.class);
        target.jgg_recycler_view = Utils.findRequiredViewAsType(source, R.id.jgg_recycler_view, "field 'jgg_recycler_view'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnShopConfirmChildAdapter.TopViewHolder target = this.target;
        // Clearing target before the fields makes a second call fail at once instead of nulling an
        // already released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the row's view tree be released even while the holder
        // object stays reachable.
        target.goodsImage = null;
        target.goodsName = null;
        target.bandName = null;
        target.oeName = null;
        target.codeName = null;
        target.goodprice = null;
        target.goodcount = null;
        target.reson = null;
        target.remark = null;
        target.tv_order_name = null;
        target.check_box = null;
        target.jgg_recycler_view = null;
    }
}
