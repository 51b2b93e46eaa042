/*
 * Connects a ShopDetailsActivity to its layout: constructing this object finds the sell-count
 * TextView and stores it in the activity's field, and unbind clears that field again; the
 * one-argument form searches the whole window.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
    private ShopDetailsActivity target;

    @UiThread
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
        // Needs the content view to be set first, since the lookup runs against the window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target, View source) {
        this.target = target;

        target.tvSellGoodAcount = Utils.findRequiredViewAsType(source, R.id.tv_sell_good_acount, "field 'tvSellGoodAcount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopDetailsActivity target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSellGoodAcount = null;
    }
}
