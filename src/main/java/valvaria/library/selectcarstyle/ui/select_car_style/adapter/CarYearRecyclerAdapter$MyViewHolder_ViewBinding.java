/*
 * Looks up the year text, the icon and the root layout of a CarYearRecyclerAdapter row holder when
 * constructed, and nulls all three on unbind.
 */
package valvaria.library.selectcarstyle.ui.select_car_style.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvaria.library.selectcarstyle.R;

public class CarYearRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CarYearRecyclerAdapter.MyViewHolder target;

    @UiThread
    public CarYearRecyclerAdapter$MyViewHolder_ViewBinding(CarYearRecyclerAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the row layout or has another view type, so
        // a layout lacking any of the three fails when the holder is created.
        target.carYearTv = Utils.findRequiredViewAsType(source, R.id.carYearTv, "field 'carYearTv'", TextView.class);
        target.carYearIv = Utils.findRequiredViewAsType(source, R.id.carYearIv, "field 'carYearIv'", ImageView.class);
        target.rootLl = Utils.findRequiredViewAsType(source, R.id.rootLl, "field 'rootLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarYearRecyclerAdapter.MyViewHolder target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carYearTv = null;
        target.carYearIv = null;
        target.rootLl = null;
    }
}
