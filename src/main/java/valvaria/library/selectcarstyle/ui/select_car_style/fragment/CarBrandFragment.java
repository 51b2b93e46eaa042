package valvaria.library.selectcarstyle.ui.select_car_style.fragment;

import valvaria.library.selectcarstyle.R;
import valvaria.library.selectcarstyle.base.BaseFragment;

/**
 * The brand step of the car-style picker. BrandExpandableListAdapter holds its item click
 * listener.
 */
public class CarBrandFragment extends BaseFragment {

    @Override
    protected int getLayout() {
        return R.layout.select_car_style_fragment_car_brand;
    }

    @Override
    protected void initData() {
    }

    /**
     * 品牌被点击时触发接口
     */
    public interface BrandItemClickListener {
    }
}
