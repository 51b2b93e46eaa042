/*
 * Connects the activity's fields to its layout views and sends taps on the save view to
 * onViewClicked; unbind undoes both. The one-argument constructor looks views up from the window's
 * decor view. Each lookup by id throws if the view is absent or of the wrong type, so the layout
 * must contain all four ids.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EPCEnquirySelectedAdressActivity_ViewBinding implements Unbinder {
    private EPCEnquirySelectedAdressActivity target;

    /**
     * Kept separately so unbind can remove the click listener after the target's fields are
     * cleared.
     */
    private View saveView;

    @UiThread
    public EPCEnquirySelectedAdressActivity_ViewBinding(EPCEnquirySelectedAdressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EPCEnquirySelectedAdressActivity_ViewBinding(final EPCEnquirySelectedAdressActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.expandListview = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'expandListview'", ExpandableListView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        saveView = view;
        // Debounced so a rapid second tap is ignored rather than starting another save request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EPCEnquirySelectedAdressActivity target = this.target;
        // A second unbind fails here because target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.expandListview = null;
        target.tvTotalNum = null;
        target.tvSave = null;

        saveView.setOnClickListener(null);
        saveView = null;
    }
}
