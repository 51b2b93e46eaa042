/*
 * Butter Knife binder that finds the toolbar in the activity's view tree, assigns it to the
 * activity's field, and clears that field again on unbind.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class MineClassifyActivity_ViewBinding implements Unbinder {
    private MineClassifyActivity target;

    @UiThread
    public MineClassifyActivity_ViewBinding(MineClassifyActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set before this binder is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineClassifyActivity_ViewBinding(MineClassifyActivity target, View source) {
        this.target = target;

        // Throws if no view with R.id.toolbar exists or it is not a Toolbar; the quoted field name
        // appears in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MineClassifyActivity target = this.target;
        // Each binder can be unbound once, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
