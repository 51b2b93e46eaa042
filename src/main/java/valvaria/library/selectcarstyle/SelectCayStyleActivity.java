/*
 * Hosts the three steps of choosing a car (brand, series and model year) as fragments stacked in
 * one frame and switched with hide and show. Each step has a label that also works as a tab. A
 * brand event fills brandName and moves to the series step, onConfirm stores seriesName and moves
 * to the years, and carModelSelect ends the flow. The activity registers on EventBus in
 * initEventAndData and unregisters in onDestroy.
 */
package valvaria.library.selectcarstyle;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import valvaria.library.selectcarstyle.base.BaseActivity;
import valvaria.library.selectcarstyle.callback.OnConfirmListener;
import valvaria.library.selectcarstyle.listener.select.car.CarModelSelectListener;
import valvaria.library.selectcarstyle.model.bean.CarBean;
import valvaria.library.selectcarstyle.selection.BrandInfo;
import valvaria.library.selectcarstyle.selection.CarSeriesSelectedEvent;
import valvaria.library.selectcarstyle.selection.SelectedBrand;
import valvaria.library.selectcarstyle.ui.select_car_style.fragment.CarBrandFragment;
import valvaria.library.selectcarstyle.ui.select_car_style.fragment.CarSeriesFragment;
import valvaria.library.selectcarstyle.ui.select_car_style.fragment.CarYearFragment;

/**
 * Container of the car-style picker, opened by CarStyleNavigator (and the route "/select/carstyle").
 * Its brand, series and year fragments share one frame and move on by EventBus: a brand
 * (SelectedBrand) sends its BrandInfo to the series, a series (onConfirm) its CarSeriesSelectedEvent
 * to the years. isForResult tells whether the chosen model goes back to the caller, as a CarBean
 * under "carBean".
 */
@Route(path = "/select/carstyle")
public class SelectCayStyleActivity extends BaseActivity implements OnConfirmListener, CarModelSelectListener {
    /**
     * Read from the intent extra, defaulting to false. It is passed on to the year step and
     * decides whether carModelSelect returns a result and finishes.
     */
    private boolean isForResult;
    private Fragment brandFragment;
    private Fragment seriesFragment;
    private Fragment yearFragment;
    private TextView brandSwitch;
    private TextView seriesSwitch;
    private TextView modelSwitch;
    private String brandName;
    private String seriesName;

    @Override
    protected void initEventAndData() {
        isForResult = getIntent().getBooleanExtra("isForResult", false);
        // After a recreation the fragment manager has restored the tagged fragments, so they are
        // reused rather than added again; only when one is missing are all three created.
        brandFragment = getSupportFragmentManager().findFragmentByTag("brand");
        seriesFragment = getSupportFragmentManager().findFragmentByTag("series");
        yearFragment = getSupportFragmentManager().findFragmentByTag("year");
        if (brandFragment == null || seriesFragment == null || yearFragment == null) {
            brandFragment = new CarBrandFragment();
            seriesFragment = new CarSeriesFragment();
            yearFragment = new CarYearFragment();
            // commitNow runs the add at once, so the hide and show transactions in switchTab find
            // the fragments added; the brand fragment starts visible and the other two hidden.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameLayout, brandFragment, "brand")
                    .add(R.id.frameLayout, seriesFragment, "series").hide(seriesFragment)
                    .add(R.id.frameLayout, yearFragment, "year").hide(yearFragment)
                    .commitNow();
        }
        brandSwitch = (TextView) findViewById(R.id.tv_brand_switch);
        seriesSwitch = (TextView) findViewById(R.id.tv_series_switch);
        modelSwitch = (TextView) findViewById(R.id.tv_modle_switch);
        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves all three labels; the view id picks the fragment.
                switchTab(v.getId());
            }
        };
        brandSwitch.setOnClickListener(tabListener);
        seriesSwitch.setOnClickListener(tabListener);
        modelSwitch.setOnClickListener(tabListener);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.select_car_style_activity_select_car_style;
    }

    /** Shows the fragment of the tab label's id and hides the other two. */
    private void switchTab(int id) {
        // Any id other than the brand and series labels shows the year fragment.
        getSupportFragmentManager().beginTransaction()
                .hide(brandFragment).hide(seriesFragment).hide(yearFragment)
                .show(id == R.id.tv_brand_switch ? brandFragment : id == R.id.tv_series_switch ? seriesFragment : yearFragment)
                .commit();
    }

    @Subscribe
    public void onSelectedBrand(SelectedBrand selectedBrand) {
        // brandName is kept for the CarBean built in carModelSelect.
        brandName = selectedBrand.getBrand().getBrandName();
        brandSwitch.setText(brandName);
        switchTab(R.id.tv_series_switch);
        BrandInfo brandInfo = new BrandInfo(selectedBrand.getBrand().getBrandId());
        brandInfo.setBrandName(brandName);
        // This activity has no subscriber for BrandInfo, so the post reaches only other
        // subscribers, the series step among them.
        EventBus.getDefault().post(brandInfo);
    }

    /** A series of a maker (seriesId is the maker's id, which the model search takes as brand_id). */
    @Override
    public void onConfirm(String seriesId, String seriesName) {
        this.seriesName = seriesName;
        seriesSwitch.setText(seriesName);
        switchTab(R.id.tv_modle_switch);
        CarSeriesSelectedEvent event = new CarSeriesSelectedEvent();
        event.setBrandId(seriesId);
        event.setSeriesName(seriesName);
        // The year step gets isForResult along with the maker id and the series name.
        event.setForResult(isForResult);
        EventBus.getDefault().post(event);
    }

    @Override
    public void carModelSelect(int position, String model, String tid) {
        modelSwitch.setText(model);
        // Without isForResult, only the label is updated and the screen stays open.
        if (isForResult) {
            CarBean carBean = new CarBean();
            carBean.setTid(tid);
            carBean.setBrandName(brandName);
            carBean.setSeriesName(seriesName);
            carBean.setYearStyle(model);
            // The returned CarBean carries the tid, the brand and series names, and the model as
            // yearStyle.
            setResult(RESULT_OK, new Intent().putExtra("carBean", carBean));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so events posted afterwards no longer reach this
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
