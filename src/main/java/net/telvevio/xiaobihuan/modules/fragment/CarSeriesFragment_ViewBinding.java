/*
 * Butter Knife binding for CarSeriesFragment: the constructor looks up R.id.auto_search in the
 * given root view and assigns it to autoSearch, and unbind sets that field back to null.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CarSeriesFragment_ViewBinding implements Unbinder {
    private CarSeriesFragment target;

    @UiThread
    public CarSeriesFragment_ViewBinding(CarSeriesFragment target, View source) {
        this.target = target;

        target.autoSearch = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoSearch'", AutoCompleteTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarSeriesFragment target = this.target;
        // A second unbind call throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.autoSearch = null;
    }
}
