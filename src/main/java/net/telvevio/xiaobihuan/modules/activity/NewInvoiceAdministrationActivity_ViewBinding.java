/*
 * Butter Knife binding for the invoice management screen. It finds the recycler view, toolbar and
 * refresh layout by id and assigns them to the activity's fields, and it routes clicks on the
 * add-invoice button to btn_invoice. unbind clears these references and removes the click
 * listener.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class NewInvoiceAdministrationActivity_ViewBinding implements Unbinder {
    private NewInvoiceAdministrationActivity target;

    private View btnInvoiceView;

    @UiThread
    public NewInvoiceAdministrationActivity_ViewBinding(NewInvoiceAdministrationActivity target) {
        // Uses the window's decor view as the root for looking up every bound view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewInvoiceAdministrationActivity_ViewBinding(final NewInvoiceAdministrationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // layout change fails fast at bind time.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_invoice, "method 'btn_invoice'");
        btnInvoiceView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not open the add
        // form twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_invoice();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewInvoiceAdministrationActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
        target.mToolbar = null;
        target.swipeRefresh = null;

        btnInvoiceView.setOnClickListener(null);
        btnInvoiceView = null;
    }
}
