package valvaria.library.selectcarstyle.ui.select_car_style.fragment;

import android.widget.EditText;
import android.widget.ExpandableListView;

import valvaria.library.selectcarstyle.R;
import valvaria.library.selectcarstyle.base.BaseFragment;

/**
 * The series step of the car-style picker: a search field over an expandable series list, both
 * bound by CarSeriesFragment_ViewBinding.
 */
public class CarSeriesFragment extends BaseFragment {
    EditText autoSearch;
    ExpandableListView mainElv;

    @Override
    protected int getLayout() {
        return R.layout.select_car_style_fragment_car_series;
    }

    @Override
    protected void initData() {
    }
}
