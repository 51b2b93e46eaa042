/*
 * Binds the year text view of a CarMoudleRecyclerAdapter row holder to the view with id carYearTv,
 * and clears it again on unbind.
 */
package valvaria.library.selectcarstyle.ui.select_car_style.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvaria.library.selectcarstyle.R;

public class CarMoudleRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CarMoudleRecyclerAdapter.MyViewHolder target;

    @UiThread
    public CarMoudleRecyclerAdapter$MyViewHolder_ViewBinding(CarMoudleRecyclerAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Throws if the row layout has no view with this id or it is not a TextView, naming the
        // field in the message.
        target.carYearTv = Utils.findRequiredViewAsType(source, R.id.carYearTv, "field 'carYearTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarMoudleRecyclerAdapter.MyViewHolder target = this.target;
        // A second unbind call fails here, since the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carYearTv = null;
    }
}
