/*
 * Looks up the name, date and amount text views of a CreditAmountDetailsListAdapter row by id and
 * stores them in its ViewHolder; unbind clears them again.
 */
package net.telvevio.xiaobihuan.modules.financial.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CreditAmountDetailsListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CreditAmountDetailsListAdapter.ViewHolder target;

    @UiThread
    public CreditAmountDetailsListAdapter$ViewHolder_ViewBinding(CreditAmountDetailsListAdapter.ViewHolder target, View source) {
        // source is the row view that the holder passes to ButterKnife.bind; each of the three ids
        // must exist in it as a TextView, or the lookup fails with an error naming the field.
        this.target = target;

        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
        target.amountTv = Utils.findRequiredViewAsType(source, R.id.amountTv, "field 'amountTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the target reference is cleared on the first call.
        CreditAmountDetailsListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.nameTv = null;
        target.dateTv = null;
        target.amountTv = null;
    }
}
