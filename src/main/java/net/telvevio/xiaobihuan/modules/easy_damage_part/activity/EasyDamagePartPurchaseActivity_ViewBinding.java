/*
 * Connects EasyDamagePartPurchaseActivity's view fields to views by id, and routes clicks on seven
 * views to the activity's handler methods. Each clickable view is kept in a field of this binder
 * so that unbind can detach its listener. Five of the clickable views also go into activity
 * fields. The replace-car-style and to-pay views only get click handlers and have no field.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;

public class EasyDamagePartPurchaseActivity_ViewBinding implements Unbinder {
    private EasyDamagePartPurchaseActivity target;

    /**
     * Views that carry click listeners. They are held only so unbind can remove those listeners.
     */
    private View mileageView;
    private View brandFilterView;
    private View repositoryFilterView;
    private View paramFilterView;
    private View shopCarView;
    private View replaceCarStyleView;
    private View toPayView;

    @UiThread
    public EasyDamagePartPurchaseActivity_ViewBinding(EasyDamagePartPurchaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EasyDamagePartPurchaseActivity_ViewBinding(EasyDamagePartPurchaseActivity target, View source) {
        // Every lookup here is required, so a layout that lacks any of these ids fails in the
        // constructor.
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", LinearLayout.class);
        target.factoryNameTV = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'factoryNameTV'", TextView.class);
        target.seriesYearTV = Utils.findRequiredViewAsType(source, R.id.tv_series_year, "field 'seriesYearTV'", TextView.class);
        target.shopCircleView = Utils.findRequiredViewAsType(source, R.id.shopNum_view, "field 'shopCircleView'", ShopCircleView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        // The view is looked up once and used both for the field cast and for the click listener.
        // The description string covers the field and the method, so an error names both.
        View view = Utils.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage' and method 'onMileageClicked'");
        target.tvMileage = Utils.castView(view, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
        mileageView = view;
        // The debouncing listener filters rapid repeat clicks before calling the handler. The
        // handler runs on the activity captured as target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMileageClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tvBrandFilter' and method 'onBrandFilter'");
        target.tvBrandFilter = Utils.castView(view, R.id.tv_brand, "field 'tvBrandFilter'", TextView.class);
        brandFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBrandFilter();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_repository, "field 'tvRepositoryFilter' and method 'onRepositoryFilter'");
        target.tvRepositoryFilter = Utils.castView(view, R.id.tv_repository, "field 'tvRepositoryFilter'", TextView.class);
        repositoryFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRepositoryFilter();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onParamFilter'");
        target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        paramFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onParamFilter();
            }
        });
        // The shop car icon's handler is the generic onViewClicked method.
        view = Utils.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar' and method 'onViewClicked'");
        target.ivShopCar = Utils.castView(view, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
        shopCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvShopCatTips = Utils.findRequiredViewAsType(source, R.id.tv_shop_cat_tips, "field 'tvShopCatTips'", TextView.class);
        // A separate variable for the views that have only a method binding and no field.
        View view1 = Utils.findRequiredView(source, R.id.tv_replace_car_style, "method 'replace_car_styleClicked'");
        replaceCarStyleView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.replace_car_styleClicked();
            }
        });
        view1 = Utils.findRequiredView(source, R.id.tv_topay, "method 'onTopaylicked'");
        toPayView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTopaylicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EasyDamagePartPurchaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the activity from using views after unbind.
        target.mRootLayout = null;
        target.factoryNameTV = null;
        target.seriesYearTV = null;
        target.shopCircleView = null;
        target.toolbar = null;
        target.mListView = null;
        target.mRecycleView = null;
        target.tvMileage = null;
        target.tvBrandFilter = null;
        target.tvRepositoryFilter = null;
        target.tvFilter = null;
        target.ivShopCar = null;
        target.llBottom = null;
        target.tvPrice = null;
        target.tvShopCatTips = null;

        // The listeners capture the activity. Detaching them stops the views from keeping it
        // reachable, and nulling the fields lets the views go.
        mileageView.setOnClickListener(null);
        mileageView = null;
        brandFilterView.setOnClickListener(null);
        brandFilterView = null;
        repositoryFilterView.setOnClickListener(null);
        repositoryFilterView = null;
        paramFilterView.setOnClickListener(null);
        paramFilterView = null;
        shopCarView.setOnClickListener(null);
        shopCarView = null;
        replaceCarStyleView.setOnClickListener(null);
        replaceCarStyleView = null;
        toPayView.setOnClickListener(null);
        toPayView = null;
    }
}
