/*
 * Fills EnquiryDetailSelectMerchantActivity's toolbar and list fields from its view hierarchy by
 * id, and unbind sets them back to null.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EnquiryDetailSelectMerchantActivity_ViewBinding implements Unbinder {
    private EnquiryDetailSelectMerchantActivity target;

    @UiThread
    public EnquiryDetailSelectMerchantActivity_ViewBinding(EnquiryDetailSelectMerchantActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnquiryDetailSelectMerchantActivity_ViewBinding(EnquiryDetailSelectMerchantActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id fails with an exception that names the field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rcEnquiry = Utils.findRequiredViewAsType(source, R.id.rc_enquiry, "field 'rcEnquiry'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnquiryDetailSelectMerchantActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rcEnquiry = null;
    }
}
