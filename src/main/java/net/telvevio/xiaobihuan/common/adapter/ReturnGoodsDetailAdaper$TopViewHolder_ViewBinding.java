/*
 * Binds fourteen fields of a ReturnGoodsDetailAdaper.TopViewHolder to views found by id in an item
 * view: one ImageView, eleven TextViews, one LinearLayout and one RecyclerView. It sets them all
 * back to null on unbind. Binding runs once, in the constructor, and unbind can run only once
 * after it.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ReturnGoodsDetailAdaper$TopViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It becomes null after unbind, which marks the bindings as cleared.
     */
    private ReturnGoodsDetailAdaper.TopViewHolder target;

    @UiThread
    public ReturnGoodsDetailAdaper$TopViewHolder_ViewBinding(ReturnGoodsDetailAdaper.TopViewHolder target, View source) {
        this.target = target;

        // Field names do not follow the ids: goodsImage reads img_hot_sales, goodsName reads
        // quick_buy, goodprice reads quick_buy_type and goodcount reads tishi. Each lookup throws
        // if the id is absent or the view has another type.
        target.goodsImage = Utils.findRequiredViewAsType(source, R.id.img_hot_sales, "field 'goodsImage'", ImageView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.quick_buy, "field 'goodsName'", TextView.class);
        target.bandName = Utils.findRequiredViewAsType(source, R.id.tv_band_name, "field 'bandName'", TextView.class);
        target.oeName = Utils.findRequiredViewAsType(source, R.id.tv_oe_name, "field 'oeName'", TextView.class);
        target.codeName = Utils.findRequiredViewAsType(source, R.id.tv_self_name, "field 'codeName'", TextView.class);
        target.goodprice = Utils.findRequiredViewAsType(source, R.id.quick_buy_type, "field 'goodprice'", TextView.class);
        target.goodprice1 = Utils.findRequiredViewAsType(source, R.id.quick_buy_type1, "field 'goodprice1'", TextView.class);
        target.goodcount = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'goodcount'", TextView.class);
        target.tishi11 = Utils.findRequiredViewAsType(source, R.id.tishi11, "field 'tishi11'", TextView.class);
        // Looked up as a LinearLayout, so the view under xxxxxx must be a LinearLayout or one of
        // its subclasses.
        target.tishi11XXXXX = Utils.findRequiredViewAsType(source, R.id.xxxxxx, "field 'tishi11XXXXX'", LinearLayout.class);
        target.reson = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'reson'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remark'", TextView.class);
        target.odrer_sn = Utils.findRequiredViewAsType(source, R.id.odrer_sn, "field 'odrer_sn'", TextView.class);
        // The picture grid, which the adapter fills on every bind.
        target.jgg_recycler_view = Utils.findRequiredViewAsType(source, R.id.jgg_recycler_view, "field 'jgg_recycler_view'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnGoodsDetailAdaper.TopViewHolder target = this.target;
        // The first unbind nulls target, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the item's views.
        target.goodsImage = null;
        target.goodsName = null;
        target.bandName = null;
        target.oeName = null;
        target.codeName = null;
        target.goodprice = null;
        target.goodprice1 = null;
        target.goodcount = null;
        target.tishi11 = null;
        target.tishi11XXXXX = null;
        target.reson = null;
        target.remark = null;
        target.odrer_sn = null;
        target.jgg_recycler_view = null;
    }
}
