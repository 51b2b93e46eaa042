/*
 * Connects WriteInvoiceInforMationActivity's annotated fields and click methods to views in its
 * layout. The constructor looks up each view by id, assigns it to the activity's field, and
 * attaches debouncing click listeners that call btn_default and btn_conforim. unbind reverses this
 * by clearing the fields and detaching both listeners, and it may run only once.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class WriteInvoiceInforMationActivity_ViewBinding implements Unbinder {
    private WriteInvoiceInforMationActivity target;

    private View btnDefaultView;
    private View btnConforimView;

    @UiThread
    public WriteInvoiceInforMationActivity_ViewBinding(WriteInvoiceInforMationActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteInvoiceInforMationActivity_ViewBinding(final WriteInvoiceInforMationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // message names the field it was filling.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.et_companyname = Utils.findRequiredViewAsType(source, R.id.et_companyname, "field 'et_companyname'", EditText.class);
        target.et_taxnumber = Utils.findRequiredViewAsType(source, R.id.et_taxnumber, "field 'et_taxnumber'", EditText.class);
        target.et_companyaddress = Utils.findRequiredViewAsType(source, R.id.et_companyaddress, "field 'et_companyaddress'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_bandname = Utils.findRequiredViewAsType(source, R.id.et_bandname, "field 'et_bandname'", EditText.class);
        target.et_bandnumber = Utils.findRequiredViewAsType(source, R.id.et_bandnumber, "field 'et_bandnumber'", EditText.class);
        // btn_default is both a field and a click target; the view is kept in btnDefaultView so
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_default, "field 'btn_default' and method 'btn_default'");
        target.btn_default = Utils.castView(view, R.id.btn_default, "field 'btn_default'", Button.class);
        btnDefaultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_default();
            }
        });
        target.ll_onlylayout = Utils.findRequiredViewAsType(source, R.id.ll_onlylayout, "field 'll_onlylayout'", LinearLayout.class);
        // The confirm button is bound only as a click target, with no field in the activity.
        view = Utils.findRequiredView(source, R.id.btn_conforim, "method 'btn_conforim'");
        btnConforimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_conforim();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteInvoiceInforMationActivity target = this.target;
        // A second unbind throws instead of doing nothing; clearing target first is what marks the
        // binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.et_companyname = null;
        target.et_taxnumber = null;
        target.et_companyaddress = null;
        target.et_phone = null;
        target.et_bandname = null;
        target.et_bandnumber = null;
        target.btn_default = null;
        target.ll_onlylayout = null;

        // Detaching the listeners stops later clicks from calling into an activity whose view
        // fields are now null.
        btnDefaultView.setOnClickListener(null);
        btnDefaultView = null;
        btnConforimView.setOnClickListener(null);
        btnConforimView = null;
    }
}
