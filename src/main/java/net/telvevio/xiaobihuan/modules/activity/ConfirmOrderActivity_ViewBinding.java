/*
 * Connects two TextView fields of ConfirmOrderActivity to views by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view.
 * Utils.findRequiredViewAsType throws if a view is missing or has another type.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    private ConfirmOrderActivity target;

    @UiThread
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
        this.target = target;

        target.taxesTotalTv = Utils.findRequiredViewAsType(source, R.id.taxesTotalTv, "field 'taxesTotalTv'", TextView.class);
        target.cupon_text = Utils.findRequiredViewAsType(source, R.id.cupon_text, "field 'cupon_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.taxesTotalTv = null;
        target.cupon_text = null;
    }
}
