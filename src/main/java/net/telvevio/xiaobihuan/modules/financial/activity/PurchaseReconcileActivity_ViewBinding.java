/*
 * Looks up the six views of PurchaseReconcileActivity by id in a view tree and stores each one,
 * cast to its field's type, into the activity's fields; unbind sets them back to null.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;

public class PurchaseReconcileActivity_ViewBinding implements Unbinder {
    private PurchaseReconcileActivity target;

    @UiThread
    public PurchaseReconcileActivity_ViewBinding(PurchaseReconcileActivity target) {
        // The one-argument form searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseReconcileActivity_ViewBinding(PurchaseReconcileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error that names the field when the id is absent or
        // the view has another type, so the layout must contain all six ids.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.invoiceOrderAmountTv = Utils.findRequiredViewAsType(source, R.id.invoiceOrderAmountTv, "field 'invoiceOrderAmountTv'", TextView.class);
        target.invoiceCountTv = Utils.findRequiredViewAsType(source, R.id.invoiceCountTv, "field 'invoiceCountTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mainRecycleView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbind works only once: target is cleared first, so a second call finds null and throws.
        PurchaseReconcileActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to the views after unbinding.
        target.toolbar = null;
        target.invoiceOrderAmountTv = null;
        target.invoiceCountTv = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.tv_invoice = null;
    }
}
