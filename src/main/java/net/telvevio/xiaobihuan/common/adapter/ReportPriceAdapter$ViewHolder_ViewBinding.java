/*
 * Binds the seven TextView fields of a ReportPriceAdapter.ViewHolder to views found by resource id
 * in a row view, and sets them back to null on unbind. The constructor does all the lookups at
 * once. unbind can run only once, because it clears the stored target and a second call then
 * fails.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ReportPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. unbind sets this to null, and that null is how a
     * repeated unbind is detected.
     */
    private ReportPriceAdapter.ViewHolder target;

    @UiThread
    public ReportPriceAdapter$ViewHolder_ViewBinding(ReportPriceAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view is not a
        // TextView. The quoted string names the field in that error.
        target.tvGoodname = Utils.findRequiredViewAsType(source, R.id.tv_goodname, "field 'tvGoodname'", TextView.class);
        target.tvGoodnumber = Utils.findRequiredViewAsType(source, R.id.tv_goodnumber, "field 'tvGoodnumber'", TextView.class);
        target.tvGoodprice = Utils.findRequiredViewAsType(source, R.id.tv_goodprice, "field 'tvGoodprice'", TextView.class);
        target.tvQafrom = Utils.findRequiredViewAsType(source, R.id.tv_qafrom, "field 'tvQafrom'", TextView.class);
        target.tvArrivetime = Utils.findRequiredViewAsType(source, R.id.tv_arrivetime, "field 'tvArrivetime'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvOE = Utils.findRequiredViewAsType(source, R.id.tv_oe, "field 'tvOE'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportPriceAdapter.ViewHolder target = this.target;
        // The first unbind nulls target, so any later call throws here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoodname = null;
        target.tvGoodnumber = null;
        target.tvGoodprice = null;
        target.tvQafrom = null;
        target.tvArrivetime = null;
        target.tvRemark = null;
        target.tvOE = null;
    }
}
