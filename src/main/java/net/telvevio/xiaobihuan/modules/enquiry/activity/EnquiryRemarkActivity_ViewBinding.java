/*
 * Binds EnquiryRemarkActivity's remark text, image grid and toolbar fields by id from its view
 * hierarchy, and unbind clears them again.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EnquiryRemarkActivity_ViewBinding implements Unbinder {
    private EnquiryRemarkActivity target;

    @UiThread
    public EnquiryRemarkActivity_ViewBinding(EnquiryRemarkActivity target) {
        // Uses the window's decor view as the root, so it must run after the activity's content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnquiryRemarkActivity_ViewBinding(EnquiryRemarkActivity target, View source) {
        this.target = target;

        // These lookups are required: a missing id fails at bind time with an exception naming the
        // field.
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.rcRemarkImgs = Utils.findRequiredViewAsType(source, R.id.rc_remark_imgs, "field 'rcRemarkImgs'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnquiryRemarkActivity target = this.target;
        // Guards against a second unbind; target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRemark = null;
        target.rcRemarkImgs = null;
        target.toolbar = null;
    }
}
