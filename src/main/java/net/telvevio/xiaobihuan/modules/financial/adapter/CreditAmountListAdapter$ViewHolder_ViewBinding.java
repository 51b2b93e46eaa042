/*
 * Looks up the name, credit limit and available amount text views of a CreditAmountListAdapter row
 * by id and stores them in its ViewHolder; unbind clears them again.
 */
package net.telvevio.xiaobihuan.modules.financial.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CreditAmountListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CreditAmountListAdapter.ViewHolder target;

    @UiThread
    public CreditAmountListAdapter$ViewHolder_ViewBinding(CreditAmountListAdapter.ViewHolder target, View source) {
        // Each id must exist in the row view as a TextView; otherwise the lookup fails with an
        // error that names the field.
        this.target = target;

        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.creditAmountTv = Utils.findRequiredViewAsType(source, R.id.creditAmountTv, "field 'creditAmountTv'", TextView.class);
        target.availableAmountTv = Utils.findRequiredViewAsType(source, R.id.availableAmountTv, "field 'availableAmountTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Only the first unbind succeeds; after it target is null and a second call throws.
        CreditAmountListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.nameTv = null;
        target.creditAmountTv = null;
        target.availableAmountTv = null;
    }
}
