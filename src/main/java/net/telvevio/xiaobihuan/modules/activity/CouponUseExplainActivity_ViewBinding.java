/*
 * Connects CouponUseExplainActivity's toolbar and rule text fields to views by id, and clears them
 * on unbind. The one-argument constructor searches the activity's decor view.
 * Utils.findRequiredViewAsType throws if a view is missing or has another type.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CouponUseExplainActivity_ViewBinding implements Unbinder {
    private CouponUseExplainActivity target;

    @UiThread
    public CouponUseExplainActivity_ViewBinding(CouponUseExplainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponUseExplainActivity_ViewBinding(CouponUseExplainActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponUseExplainActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.introduce = null;
    }
}
