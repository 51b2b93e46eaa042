/*
 * Binds the four views of a NewInvoiceAdapter.ViewHolder to their ids in the item view, and sets
 * them back to null on unbind.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class NewInvoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewInvoiceAdapter.ViewHolder target;

    @UiThread
    public NewInvoiceAdapter$ViewHolder_ViewBinding(NewInvoiceAdapter.ViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws with the field's name if the id is absent from source or the view has
        // another type.
        target.tv_invoice_title = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tv_invoice_title'", TextView.class);
        target.tvDelece = Utils.findRequiredViewAsType(source, R.id.tv_delece, "field 'tvDelece'", TextView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewInvoiceAdapter.ViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_invoice_title = null;
        target.tvDelece = null;
        target.tvEdit = null;
        target.checkBox = null;
    }
}
