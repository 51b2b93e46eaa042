/*
 * Connects CarDetailActivity to its layout: the constructor finds the toolbar, car image and
 * purchase button by id, stores them in the activity's fields, and gives the button a debounced
 * listener that calls onViewClicked. unbind undoes this once, clearing the fields and the
 * listener.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CarDetailActivity_ViewBinding implements Unbinder {
    private CarDetailActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View purchaseView;

    @UiThread
    public CarDetailActivity_ViewBinding(CarDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarDetailActivity_ViewBinding(CarDetailActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivCarImg = Utils.findRequiredViewAsType(source, R.id.iv_car_img, "field 'ivCarImg'", ImageView.class);
        // One lookup feeds both the field and the click listener.
        View view = Utils.findRequiredView(source, R.id.btn_go_parts_purchase, "field 'btnGoPartsPurchase' and method 'onViewClicked'");
        target.btnGoPartsPurchase = Utils.castView(view, R.id.btn_go_parts_purchase, "field 'btnGoPartsPurchase'", Button.class);
        purchaseView = view;
        // Debouncing drops taps that follow another too quickly before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarDetailActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ivCarImg = null;
        target.btnGoPartsPurchase = null;

        purchaseView.setOnClickListener(null);
        purchaseView = null;
    }
}
