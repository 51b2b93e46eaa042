/*
 * Finds EnquirySearchActivity's search box, toolbar, result list and refresh layout by id and
 * assigns them to its fields; unbind sets them back to null.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;

public class EnquirySearchActivity_ViewBinding implements Unbinder {
    private EnquirySearchActivity target;

    @UiThread
    public EnquirySearchActivity_ViewBinding(EnquirySearchActivity target) {
        // Looks views up from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnquirySearchActivity_ViewBinding(EnquirySearchActivity target, View source) {
        this.target = target;

        // Every lookup is required, so a missing id fails with an exception naming the field.
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rcEnquiry = Utils.findRequiredViewAsType(source, R.id.rc_enquiry, "field 'rcEnquiry'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnquirySearchActivity target = this.target;
        // target is set to null before the fields, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's refreshLayout is null, which resetRefreshState checks before
        // using it.
        target.searchView = null;
        target.toolbar = null;
        target.rcEnquiry = null;
        target.refreshLayout = null;
    }
}
