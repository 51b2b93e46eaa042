/*
 * Looks up the two views CarSeriesFragment uses, the auto_search EditText and the mainELv
 * ExpandableListView, in the source view and stores them in the fragment's fields; unbind later
 * clears them.
 */
package valvaria.library.selectcarstyle.ui.select_car_style.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvaria.library.selectcarstyle.R;

public class CarSeriesFragment_ViewBinding implements Unbinder {
    private CarSeriesFragment target;

    @UiThread
    public CarSeriesFragment_ViewBinding(CarSeriesFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view is absent or of the wrong type, and the field
        // name goes into the message.
        target.autoSearch = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoSearch'", EditText.class);
        target.mainElv = Utils.findRequiredViewAsType(source, R.id.mainELv, "field 'mainElv'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarSeriesFragment target = this.target;
        // unbind works once per binding: a second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.autoSearch = null;
        target.mainElv = null;
    }
}
