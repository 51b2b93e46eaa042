/*
 * Connects ReportPriceActivity's annotated view fields and its click handler to the views under a
 * given root. The constructor looks up each required view by id and stores it in the activity.
 * Clicks on the continue and receive views go through a debouncing listener to the activity's
 * onClick. Those two views are also kept here so that unbind can detach their listeners.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ReportPriceActivity_ViewBinding implements Unbinder {
    private ReportPriceActivity target;
    /**
     * Kept only so that unbind can clear their click listeners.
     */
    private View continueView;
    private View receiveView;

    @UiThread
    public ReportPriceActivity_ViewBinding(ReportPriceActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportPriceActivity_ViewBinding(ReportPriceActivity target, View source) {
        this.target = target;

        target.tvCarmoudle = Utils.findRequiredViewAsType(source, R.id.tv_carmoudle, "field 'tvCarmoudle'", TextView.class);
        target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onClick'");
        target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
        continueView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onClick'");
        target.tvReceive = Utils.castView(view, R.id.tv_receive, "field 'tvReceive'", TextView.class);
        receiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportPriceActivity target = this.target;
        // Clearing target marks the binding as released, so calling unbind a second time throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvCarmoudle = null;
            target.tvVin = null;
            target.tvTotalMoney = null;
            target.llBottom = null;
            target.tvContinue = null;
            target.tvReceive = null;
            continueView.setOnClickListener(null);
            continueView = null;
            receiveView.setOnClickListener(null);
            receiveView = null;
        }
    }
}
