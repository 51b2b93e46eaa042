/*
 * Butter Knife Unbinder for CarYearFragment. The constructor looks up three views under source and
 * stores them on the target. unbind releases them, and only once.
 */
package valvaria.library.selectcarstyle.ui.select_car_style.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvaria.library.selectcarstyle.R;

/**
 * Fills the fragment's search field and its year and model lists from the root view, and unbind
 * clears them again.
 */
public class CarYearFragment_ViewBinding implements Unbinder {
    private CarYearFragment target;

    @UiThread
    public CarYearFragment_ViewBinding(CarYearFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is of another class.
        // The quoted field name goes into that error's message.
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'searchEdit'", EditText.class);
        target.yearRecycler = Utils.findRequiredViewAsType(source, R.id.yearRecyclerView, "field 'yearRecycler'", RecyclerView.class);
        target.modelRecycler = Utils.findRequiredViewAsType(source, R.id.mainRecyclerView, "field 'modelRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarYearFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so this binding stops holding the fragment.
        this.target = null;

        target.searchEdit = null;
        target.yearRecycler = null;
        target.modelRecycler = null;
    }
}
