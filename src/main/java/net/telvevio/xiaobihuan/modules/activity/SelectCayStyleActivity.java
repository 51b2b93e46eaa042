/*
 * Hosts three car-selection fragments (brand, series and model) in one container and moves between
 * them by hiding and showing them rather than replacing them. Tab clicks call switchTab directly,
 * and EventBus events drive the normal flow. A selected brand shows the series tab and posts
 * SendBrandIdEvent. A selected series shows the model tab and posts SelectedMoudleEvent. The model
 * fragment reports the chosen name back through ModelNameListener. The activity registers with
 * EventBus in initContent and unregisters in onDestroy. An optional "brandId" extra makes the
 * first onStart jump straight to that brand's series.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.event.SelectedBrandEvent;
import net.telvevio.xiaobihuan.common.event.SelectedMoudleEvent;
import net.telvevio.xiaobihuan.common.event.SelectedSeriesEvent;
import net.telvevio.xiaobihuan.common.event.SendBrandIdEvent;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.fragment.CarBrandFragment;
import net.telvevio.xiaobihuan.modules.fragment.CarModleFragment;
import net.telvevio.xiaobihuan.modules.fragment.CarSeriesFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity容器，承载三个fragment实现无缝快速化切换
 */
public class SelectCayStyleActivity extends BaseActivity {
    Toolbar toolbar;

    /**
     * Together with transaction, used only in initFragments for the initial add; switchTab opens
     * its own transaction each time.
     */
    private FragmentManager fragmentManager = null;
    FragmentTransaction transaction = null;
    private static final String TAG = "SelectCayStyleActivity";
    /**
     * The three fragments are added under the tags "brand", "series" and "module", which
     * initContent uses to find copies left from a previous instance.
     */
    private CarBrandFragment brandFragment; //品牌
    private CarSeriesFragment seriesFragment;//系列
    private CarModleFragment modelFragment;//型号

    private TextView brandSwitch;
    private TextView seriesSwitch;
    private TextView modelSwitch;
    private FrameLayout fragmentContainer;
    /**
     * Brand id passed by the caller. It is cleared after its first use in onStart so that later
     * onStart calls, such as returning to this screen, do not select the brand again.
     */
    private String brandId;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Registration must come before any event is posted to this activity; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        brandId = intent.getStringExtra("brandId");
        setContentView(R.layout.select_carstyle_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // When the activity is recreated, the fragment manager restores fragments previously added
        // under these tags. They are removed here so that initFragments can add a fresh set
        // without stacking duplicates in the same container.
        brandFragment = (CarBrandFragment) getFragmentManager().findFragmentByTag("brand");
        seriesFragment = (CarSeriesFragment) getFragmentManager().findFragmentByTag("series");
        modelFragment = (CarModleFragment) getFragmentManager().findFragmentByTag("module");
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
        // Runs only when a non-empty brand id was passed in. switchTab shows the brand tab, and
        // selectBrand then switches to the series tab, so the series list ends up visible.
        if(!StringUtils.isEmpty(brandId)){
            switchTab(R.id.tv_brand_switch);
            selectBrand(brandId);
            brandId = null;
        }
    }


    /**
     * 初始化三个fragment和切换标签
     */
    private void initFragments() {

        brandFragment = new CarBrandFragment();
        seriesFragment = new CarSeriesFragment();
        modelFragment = new CarModleFragment();
        // The listener is attached before the model fragment is added, so the model tab label can
        // follow the chosen model name.
        modelFragment.setClickUpdateListener(new ModelNameListener());
        fragmentManager = getContext().getFragmentManager();
        // All three fragments are added to one container in a single transaction; only the brand
        // list starts visible.
        transaction = fragmentManager.beginTransaction();
        // 品牌列表
        transaction.add(R.id.frameLayout, brandFragment, "brand").show(brandFragment); // 开始启动，显示品牌列表
        // 系列列表
        transaction.add(R.id.frameLayout, seriesFragment, "series").hide(seriesFragment);
        // 车型列表
        transaction.add(R.id.frameLayout, modelFragment, "module").hide(modelFragment);
        transaction.commit();

        brandSwitch = (TextView) this.findViewById(R.id.tv_brand_switch);
        brandSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(R.id.tv_brand_switch);
            }
        });
        seriesSwitch = (TextView) this.findViewById(R.id.tv_series_switch);
        seriesSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(R.id.tv_series_switch);
            }
        });
        modelSwitch = (TextView) this.findViewById(R.id.tv_modle_switch);
        modelSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(R.id.tv_modle_switch);
            }
        });

        fragmentContainer = (FrameLayout) this.findViewById(R.id.frameLayout);

    }

    /**
     * Hides the other two fragments and shows the one for tabId. An id not covered by the switch
     * commits an empty transaction and changes nothing.
     */
    private void switchTab(int tabId) {
        FragmentManager mFragmentManager = getContext().getFragmentManager();
        FragmentTransaction tmpTransaction = mFragmentManager.beginTransaction();

        switch (tabId) {
            case R.id.tv_brand_switch:
                tmpTransaction.hide(modelFragment).hide(seriesFragment).show(brandFragment);
                break;
            case R.id.tv_series_switch:
                tmpTransaction.hide(modelFragment).hide(brandFragment).show(seriesFragment);
                break;
            case R.id.tv_modle_switch:
                tmpTransaction.hide(seriesFragment).hide(brandFragment).show(modelFragment);
                break;
        }
        tmpTransaction.commit();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the toolbar's up button set up through setSupportActionBar; it
        // closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

//通过事件，根据品牌id查询车系
    @Subscribe
    public void onSelectedBrandEvent(SelectedBrandEvent selectedBrandEvent) {
        String brandId = selectedBrandEvent.getBrandListBean().getId();
        String brandName = selectedBrandEvent.getBrandListBean().getName();
        selectBrand(brandId);
        brandSwitch.setText(brandName);

    }

    /**
     * Shows the series tab and broadcasts the brand id as a SendBrandIdEvent for whichever
     * subscriber loads that brand's series.
     */
    private void selectBrand(String brandId) {
        switchTab(R.id.tv_series_switch);
        EventBus.getDefault().post(new SendBrandIdEvent(brandId));
        // Logs the current time in milliseconds.
        long l = System.currentTimeMillis();
        Log.e("TAG", l + "================");
    }

    /**
     * Called when a series is picked. It switches to the model tab and forwards the series id and
     * brand id as a SelectedMoudleEvent.
     */
    @Subscribe
    public void SelectedSeriesEvent(SelectedSeriesEvent selectedSeriesEvent) {
        String seriesId = selectedSeriesEvent.getSeriesId();
        String brandId = selectedSeriesEvent.getBrandId();
        Log.e("TAG", "Activity 2=" + brandId);
        switchTab(R.id.tv_modle_switch);
        // Thread.sleep blocks the thread running this handler for 500 ms. With @Subscribe's
        // default mode that is the thread that posted the event. The model event is posted only
        // after the wait.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new SelectedMoudleEvent(seriesId, brandId));
        // The series tab is relabelled after the model event has been posted.
        seriesSwitch.setText(selectedSeriesEvent.getSeriesName());
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering events to this
        // activity once it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Callback handed to the model fragment. An empty or null name is ignored, so the model tab
     * keeps its previous label.
     */
    private class ModelNameListener implements CarModleFragment.ClickUpdateListener {
        @Override
        public void onModelSelected(String carModleName) {//设置车型子title的名称
            if (!TextUtils.isEmpty(carModleName)) {
                modelSwitch.setText(carModleName);
            }
        }
    }

}
