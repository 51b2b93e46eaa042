/*
 * Binds and releases the single title view of a MoreCarAdaper.ViewHolder for ButterKnife: the
 * constructor fills the holder's field from the row view, and unbind sets it back to null.
 */
package net.telvevio.xiaobihuan.modules.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class MoreCarAdaper$ViewHolder_ViewBinding implements Unbinder {
    private MoreCarAdaper.ViewHolder target;

    @UiThread
    public MoreCarAdaper$ViewHolder_ViewBinding(MoreCarAdaper.ViewHolder target, View source) {
        this.target = target;

        // Throws if the row has no view with this id or the view is not a TextView. The error
        // message names the field.
        target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goodsNameTv, "field 'goodsNameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreCarAdaper.ViewHolder target = this.target;
        if (target == null) {
            // A second unbind fails here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.goodsNameTv = null;
    }
}
