/*
 * Binds the seven TextView fields of a LogisticsAdapter.LogisticsViewHolder to views found by id
 * under a row view, and later clears them. The constructor fills the fields and keeps the holder;
 * unbind nulls the same fields and drops the holder, so each binding can be undone once.
 */
package net.telvevio.xiaobihuan.modules.logistics.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class LogisticsAdapter$LogisticsViewHolder_ViewBinding implements Unbinder {
    private LogisticsAdapter.LogisticsViewHolder holder;

    @UiThread
    public LogisticsAdapter$LogisticsViewHolder_ViewBinding(LogisticsAdapter.LogisticsViewHolder target, View source) {
        this.holder = target;

        // Each lookup uses Butter Knife's required-view helper, which throws with the quoted field
        // description in its message when source holds no view with that id, so construction never
        // finishes with a field left null.
        target.tvPartInfo = Utils.findRequiredViewAsType(source, R.id.tv_part_info, "field 'tvPartInfo'", TextView.class);
        target.orderMoney = Utils.findRequiredViewAsType(source, R.id.tv_orderpay, "field 'orderMoney'", TextView.class);
        target.havePay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'havePay'", TextView.class);
        target.tvDistributionStatus = Utils.findRequiredViewAsType(source, R.id.tv_distribution_status, "field 'tvDistributionStatus'", TextView.class);
        target.tvConsignor = Utils.findRequiredViewAsType(source, R.id.tv_consignor, "field 'tvConsignor'", TextView.class);
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.tvLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'tvLogisticsNumber'", TextView.class);
    }

    /**
     * CallSuper asks any override to call this method so the fields still get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        LogisticsAdapter.LogisticsViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so a second call fails at the check above.
        this.holder = null;

        target.tvPartInfo = null;
        target.orderMoney = null;
        target.havePay = null;
        target.tvDistributionStatus = null;
        target.tvConsignor = null;
        target.tvDeliveryTime = null;
        target.tvLogisticsNumber = null;
    }
}
