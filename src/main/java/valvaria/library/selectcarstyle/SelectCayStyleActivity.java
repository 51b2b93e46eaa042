package valvaria.library.selectcarstyle;

import valvaria.library.selectcarstyle.base.BaseActivity;

/**
 * Container of the car-style picker, opened by CarStyleNavigator. isForResult tells whether the
 * choice goes back to the caller.
 */
public class SelectCayStyleActivity extends BaseActivity {
    private boolean isForResult;

    @Override
    protected void initEventAndData() {
        isForResult = getIntent().getBooleanExtra("isForResult", false);
    }

    @Override
    protected int getLayout() {
        return R.layout.select_car_style_activity_select_car_style;
    }
}
