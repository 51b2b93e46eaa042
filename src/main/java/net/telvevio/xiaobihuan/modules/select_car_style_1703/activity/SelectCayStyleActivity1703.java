/*
 * Runs a three-step car picker in one frame, showing one fragment at a time for brand, series and
 * model under matching tab labels. EventBus events drive the flow. A brand choice switches to the
 * series tab and posts the brand id. A series choice switches to the model tab and posts the
 * series. A model choice, arriving through CarModelCallback, either returns a result to the caller
 * or opens the next screen. The fields brandId, isForResult and destination are read from the
 * launching intent and steer that last step. The activity registers on EventBus in
 * initEventAndData and unregisters in onDestroy.
 */
package net.telvevio.xiaobihuan.modules.select_car_style_1703.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarThirdBean1703;
import net.telvevio.xiaobihuan.common.event.SelectedBrandEvent;
import net.telvevio.xiaobihuan.common.event.SelectedMoudleEvent;
import net.telvevio.xiaobihuan.common.event.SelectedSeriesEvent;
import net.telvevio.xiaobihuan.common.event.SendBrandIdEvent;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.HelpBuyActivity;
import net.telvevio.xiaobihuan.modules.car.callback.CarModelCallback;
import net.telvevio.xiaobihuan.modules.select_car_style_1703.fragment.CarBrandFragment1703;
import net.telvevio.xiaobihuan.modules.select_car_style_1703.fragment.CarModleFragment1703;
import net.telvevio.xiaobihuan.modules.select_car_style_1703.fragment.CarSeriesFragment1703;
import net.telvevio.xiaobihuan.navigation.Navigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectCayStyleActivity1703 extends BaseActivityByGushi implements CarModelCallback {
    /**
     * Intent extra key that chooses what a picked model opens when no result is expected; it takes
     * DESTINATION_DEFAULT or DESTINATION_HELP_BUY.
     */
    public static final String EXTRA_DESTINATION = "destination";
    public static final int DESTINATION_DEFAULT = 1;
    public static final int DESTINATION_HELP_BUY = 2;


    private static final String LOG_TAG = SelectCayStyleActivity1703.class
            .getSimpleName();
    private CarBrandFragment1703 brandFragment;
    private CarSeriesFragment1703 seriesFragment;
    private CarModleFragment1703 modelFragment;
    private TextView brandSwitch;
    private TextView seriesSwitch;
    private TextView modelSwitch;
    private FrameLayout frameLayout;
    /**
     * Starts from the "brandId" extra and is replaced on each SelectedBrandEvent;
     * onCarModelSelected refuses to go on while it is null.
     */
    private String brandId;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * When true, a picked model is handed back through setResult and the activity finishes instead
     * of opening another screen.
     */
    boolean isForResult = false;
    int destination = DESTINATION_DEFAULT;
    private FragmentManager fragmentManager = null;
    FragmentTransaction fragmentTransaction = null;

    @Override
    protected int getLayout() {
        return R.layout.select_carstyle_activity;
    }

    @Override
    protected void initEventAndData() {
        String MSG = "initEventAndData()";
        // Paired with unregister in onDestroy, so the @Subscribe methods below receive events only
        // while this activity exists.
        EventBus.getDefault().register(this);
        brandId = getIntent().getStringExtra("brandId");
        destination = getIntent().getIntExtra(EXTRA_DESTINATION, DESTINATION_DEFAULT);
        Log.i(LOG_TAG, MSG + " destination = " + destination );
        isForResult = getIntent().getBooleanExtra("isForResult", false);
        Log.i(LOG_TAG, MSG + " isForResult = " + isForResult);
        setToolBar(toolbar, "选择车型");
        // Fragments that the framework restores under these tags are removed first, so the fresh
        // ones added by initFragments never share a tag with an old copy.
        brandFragment = (CarBrandFragment1703) getFragmentManager().findFragmentByTag("brand");
        seriesFragment = (CarSeriesFragment1703) getFragmentManager().findFragmentByTag("series");
        modelFragment = (CarModleFragment1703) getFragmentManager().findFragmentByTag("module");
        if (brandFragment != null) {
            getFragmentManager().beginTransaction().remove(brandFragment).commit();
        }
        if (seriesFragment != null) {
            getFragmentManager().beginTransaction().remove(seriesFragment).commit();
        }
        if (modelFragment != null) {
            getFragmentManager().beginTransaction().remove(modelFragment).commit();
        }
        initFragments();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, including a return from a screen opened below, and it reuses
        // the latest brandId. A non-empty id moves straight to the series tab and posts the id
        // again.
        if (!StringUtils.isEmpty(brandId)) {
            switchTab(R.id.tv_brand_switch);
            showSeriesForBrand(brandId);
        }

    }

    /**
     * Adds all three fragments in one transaction with only the brand list visible, then wires
     * each tab label to switchTab.
     */
    private void initFragments() {
        brandFragment = new CarBrandFragment1703();
        seriesFragment = new CarSeriesFragment1703();
        modelFragment = new CarModleFragment1703();
        // Lets the model fragment write a model name into the model tab label.
        modelFragment.setClickUpdateListener(new ModelNameSetter());
        fragmentManager = getContext().getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frameLayout, brandFragment, "brand")
                .show(brandFragment);
        fragmentTransaction.add(R.id.frameLayout, seriesFragment ,"series")
                .hide(seriesFragment);
        fragmentTransaction.add(R.id.frameLayout, modelFragment, "module")
                .hide(modelFragment);
        fragmentTransaction.commit();
        brandSwitch = (TextView) findViewById(R.id.tv_brand_switch);
        brandSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(R.id.tv_brand_switch);
            }
        });
        seriesSwitch = (TextView) findViewById(R.id.tv_series_switch);
        seriesSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(R.id.tv_series_switch);
            }
        });
        modelSwitch = (TextView) findViewById(R.id.tv_modle_switch);
        modelSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(R.id.tv_modle_switch);
            }
        });
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);

    }

    /**
     * Hides two fragments and shows the one for the given tab id in a single commit; an unknown id
     * commits an empty transaction.
     */
    private void switchTab(int i) {
        FragmentManager mFragmentManager = getContext()
                .getFragmentManager();
        FragmentTransaction tmpTransaction = mFragmentManager
                .beginTransaction();
        switch (i) {
            case R.id.tv_brand_switch: // 品牌
                tmpTransaction.hide(modelFragment).hide(seriesFragment)
                        .show(brandFragment);
                break;

            case R.id.tv_series_switch: // 车系

                tmpTransaction.hide(modelFragment).hide(brandFragment)
                        .show(seriesFragment);
                break;

            case R.id.tv_modle_switch: // 车型
                tmpTransaction.hide(seriesFragment).hide(brandFragment)
                        .show(modelFragment);
                break;

            default:
                break;
        }
        tmpTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Subscribe
    public void onSelectedBrandEvent(SelectedBrandEvent selectedBrandEvent) {
        // Stored in the field so that the final model step can pass it on or check it.
        brandId = selectedBrandEvent.getBrandListBean().getId();
        String brandName = selectedBrandEvent.getBrandListBean().getName();
        showSeriesForBrand(brandId);
        brandSwitch.setText(brandName);
    }

    /**
     * The parameter shadows the field. The series tab is made visible before the id is posted, so
     * the series fragment is showing when it receives SendBrandIdEvent.
     */
    private void showSeriesForBrand(final String brandId) {
        switchTab(R.id.tv_series_switch);
        EventBus.getDefault().post(new SendBrandIdEvent(brandId));
        long l = System.currentTimeMillis();
        Log.e(LOG_TAG, l + "================");
    }


    @Subscribe
    public void SelectedSeriesEvent(SelectedSeriesEvent selectedSeriesEvent) {
        String MSG = "SelectedSeriesEvent()";
        String seriesId = selectedSeriesEvent.getSeriesId();

        String brandId = selectedSeriesEvent.getBrandId();
        Log.e(LOG_TAG, MSG + " brandId = " + brandId);
        switchTab(R.id.tv_modle_switch);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new SelectedMoudleEvent(seriesId, brandId, isForResult));
        seriesSwitch.setText(selectedSeriesEvent.getSeriesName());
    }

    @Override
    protected void onDestroy() {

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCarModelSelected(CarThirdBean1703.CarModelListBean carModelBean) {
        // carModleName is the display name and uqi_checode the model code; both are passed on
        // unchecked apart from the name label test.
        String carModleName = carModelBean.getUqiCheCodeNameNew();
        String uqi_checode = carModelBean.getUqi_checode();

        // Only null is rejected; an empty brand id still goes on.
        if (null != brandId) {
            // 更新到topbar ..
            if(!TextUtils.isEmpty(carModleName)){
                modelSwitch.setText(carModleName);
            }
            // The caller reads the result extras "uqiName", "brandId" and "car_id".
            if(isForResult){
                Intent intent = new Intent();
                intent.putExtra("uqiName", carModleName);
                intent.putExtra("brandId", brandId);
                intent.putExtra("car_id", uqi_checode);
                Log.e("TAG", "carmodleFragment=" + brandId);
                getContext().setResult(Activity.RESULT_OK,intent);
                finish();
            } else {
                Log.e("TAG", "carmodleFragment=" + brandId);
                // A destination other than the two constants does nothing beyond updating the
                // label.
                if (DESTINATION_DEFAULT == destination) {
                    Navigator.openGoodsQuery(getContext(), carModleName, brandId, "",
                            uqi_checode, "");
                } else if (DESTINATION_HELP_BUY == destination) {
                    if(!TextUtils.isEmpty(carModleName)){
                        modelSwitch.setText(carModleName);
                    }
                    // This intent carries only the name and brand id, with no "car_id" extra.
                    Intent intent = new Intent(getContext(), HelpBuyActivity.class);
                    intent.putExtra("uqiName", carModleName);
                    intent.putExtra("brandId", brandId);
                    Log.e("TAG", "carmodleFragment=" + brandId);
                    startActivity(intent);
                }
            }
        } else {
            ToastUtil.show(getContext(), "车型品牌ID为空");
        }

    }

    /**
     * Ignores null or empty names, so the label keeps its previous text.
     */
    private class ModelNameSetter implements CarModleFragment1703.ModelClickUpdateListener {

        @Override
        public void onUpdate(String modelName) {
            if (!TextUtils.isEmpty(modelName)) {
                modelSwitch.setText(modelName);
            }
        }
    }
}
