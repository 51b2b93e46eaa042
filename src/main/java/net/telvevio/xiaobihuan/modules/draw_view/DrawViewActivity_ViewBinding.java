/*
 * Connects DrawViewActivity's fields to their views by id and routes clicks on the editor, save
 * and cancel buttons to onViewClicked through debouncing listeners. The constructor does the
 * binding against a root view, and unbind undoes it by nulling the activity's fields and removing
 * the three click listeners; a second unbind throws.
 */
package net.telvevio.xiaobihuan.modules.draw_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.byox.drawview.views.DrawView;

import net.telvevio.xiaobihuan.R;

public class DrawViewActivity_ViewBinding implements Unbinder {
    private DrawViewActivity target;

    /**
     * The clicked views are kept so unbind can remove their listeners after the activity's fields
     * are nulled.
     */
    private View tvEditorClickView;
    private View tvSaveClickView;
    private View tvCancelClickView;

    @UiThread
    public DrawViewActivity_ViewBinding(DrawViewActivity target) {
        // Binds against the window's decor view, which contains the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrawViewActivity_ViewBinding(final DrawViewActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, naming the field in the message.
        target.drawView = Utils.findRequiredViewAsType(source, R.id.draw_view, "field 'drawView'", DrawView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_editor, "field 'tvEditor' and method 'onViewClicked'");
        target.tvEditor = Utils.castView(view, R.id.tv_editor, "field 'tvEditor'", TextView.class);
        tvEditorClickView = view;
        // The debouncing listener ignores rapid repeat clicks before passing the click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DrawViewActivity target = this.target;
        // A null target means unbind has already run; calling it again throws instead of failing
        // on the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawView = null;
        target.tvEditor = null;

        target.back = null;
        target.tvSave = null;
        target.tvCancel = null;


        tvEditorClickView.setOnClickListener(null);
        tvEditorClickView = null;
        tvSaveClickView.setOnClickListener(null);
        tvSaveClickView = null;
        tvCancelClickView.setOnClickListener(null);
        tvCancelClickView = null;
    }
}
