/*
 * Butter Knife binding for GoodsQueryActivity: it looks up the toolbar and three text views in a
 * view tree, stores them in the activity's fields, and forwards each text view's clicks to the
 * activity method of the same name. unbind clears those fields and listeners, and only one unbind
 * is allowed.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class GoodsQueryActivity_ViewBinding implements Unbinder {
    private GoodsQueryActivity target;

    private View modelTvView;
    private View scanTvView;
    private View typeTvView;

    @UiThread
    public GoodsQueryActivity_ViewBinding(GoodsQueryActivity target) {
        // Uses the activity window's decor view as the tree to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsQueryActivity_ViewBinding(final GoodsQueryActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.modelTv, "field 'modelTv' and method 'modelTv'");
        target.modelTv = Utils.castView(view, R.id.modelTv, "field 'modelTv'", TextView.class);
        modelTvView = view;
        // Butter Knife's debouncing listener filters rapid repeat clicks before calling the
        // activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modelTv();
            }
        });
        view = Utils.findRequiredView(source, R.id.scanTv, "field 'scanTv' and method 'scanTv'");
        target.scanTv = Utils.castView(view, R.id.scanTv, "field 'scanTv'", TextView.class);
        scanTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scanTv();
            }
        });
        view = Utils.findRequiredView(source, R.id.typeTv, "field 'typeTv' and method 'typeTv'");
        target.typeTv = Utils.castView(view, R.id.typeTv, "field 'typeTv'", TextView.class);
        typeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.typeTv();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsQueryActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.modelTv = null;
        target.scanTv = null;
        target.typeTv = null;

        modelTvView.setOnClickListener(null);
        modelTvView = null;
        scanTvView.setOnClickListener(null);
        scanTvView = null;
        typeTvView.setOnClickListener(null);
        typeTvView = null;
    }
}
