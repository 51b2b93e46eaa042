/*
 * Connects the toolbar, list view and bottom button fields of CouponListActivity to views by id,
 * and clears them on unbind. The one-argument constructor searches from the activity's decor view.
 * Utils.findRequiredViewAsType throws if a view is missing or has another type.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CouponListActivity_ViewBinding implements Unbinder {
    private CouponListActivity target;

    @UiThread
    public CouponListActivity_ViewBinding(CouponListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.couponListView = Utils.findRequiredViewAsType(source, R.id.listview_personal_couponList, "field 'couponListView'", ListView.class);
        target.buttomBtn = Utils.findRequiredViewAsType(source, R.id.btn_confirm_receipt, "field 'buttomBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponListActivity target = this.target;
        // target is set to null on the first call, so unbinding twice throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.couponListView = null;
        target.buttomBtn = null;
    }
}
