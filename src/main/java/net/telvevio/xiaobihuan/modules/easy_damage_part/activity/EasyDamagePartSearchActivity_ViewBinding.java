/*
 * Binds the views of EasyDamagePartSearchActivity's layout to the activity's fields and attaches
 * debounced click listeners that call its handlers, using ButterKnife's lookup helpers. The
 * constructor does every lookup, failing fast on a missing or wrongly typed id, and stores the
 * clickable views locally. unbind() reverses this once: it nulls the activity's fields and
 * detaches every listener it added.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.telvevio.xiaobihuan.R;

/**
 * The target is non-null exactly while the binding is active; unbind() uses a null target to
 * reject a second call.
 */
public class EasyDamagePartSearchActivity_ViewBinding implements Unbinder {
    private EasyDamagePartSearchActivity target;

    /**
     * These references exist only for unbind(); none of these views is exposed to the activity
     * through this class.
     */
    private View micView;
    private View carTypeView;
    private View classifyView;
    private View brandView;
    private View cancelView;
    private View storeNumberView;
    private View confirmView;
    private View parameterView;

    /**
     * Uses the window's decor view as the lookup root, so setContentView must have run before this
     * constructor.
     */
    @UiThread
    public EasyDamagePartSearchActivity_ViewBinding(EasyDamagePartSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Field lookups come first and click bindings second. Any missing id throws
     * IllegalStateException before a single listener is attached.
     */
    @UiThread
    public EasyDamagePartSearchActivity_ViewBinding(final EasyDamagePartSearchActivity target, View source) {
        this.target = target;
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dlMenu, "field 'mDrawerLayout'", DrawerLayout.class);
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tableLayout'", TabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // goodsRv and rvSelected are both RecyclerViews bound by distinct ids, so swapping the ids
        // in the layout would silently exchange which list each field holds.
        target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goodsRv, "field 'goodsRv'", RecyclerView.class);
        target.rvSelected = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'rvSelected'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvSxCarTypeName = Utils.findRequiredViewAsType(source, R.id.tv_sx_car_type_name, "field 'tvSxCarTypeName'", TextView.class);
        target.tvSxClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_sx_classify_name, "field 'tvSxClassifyName'", TextView.class);
        target.tvSxBrandName = Utils.findRequiredViewAsType(source, R.id.tv_sx_brand_name, "field 'tvSxBrandName'", TextView.class);
        target.tvSxStockName = Utils.findRequiredViewAsType(source, R.id.tv_sx_store_number, "field 'tvSxStockName'", TextView.class);
        target.tvSxParameter = Utils.findRequiredViewAsType(source, R.id.tv_sx_parameter, "field 'tvSxParameter'", TextView.class);
        // The mic button only triggers onMicClicked() and gets no field on the activity, hence the
        // untyped lookup. The debouncing listener drops a quick repeat tap.
        View view = Utils.findRequiredView(source, R.id.iv_mic_icon, "method 'onMicClicked'");
        micView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMicClicked();
            }
        });
        // Seven views from here on (car type, classification, brand, store number, parameter,
        // cancel and confirm) share one handler. It receives the clicked view as its only way to
        // know which filter row or button was pressed.
        view = Utils.findRequiredView(source, R.id.ll_sx_car_type_name, "method 'onFirstPageFilltterClicked'");
        carTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFirstPageFilltterClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sx_classify_name, "method 'onFirstPageFilltterClicked'");
        classifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFirstPageFilltterClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sx_brand_name, "method 'onFirstPageFilltterClicked'");
        brandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFirstPageFilltterClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sx_store_number, "method 'onFirstPageFilltterClicked'");
        storeNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFirstPageFilltterClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sx_parameter, "method 'onFirstPageFilltterClicked'");
        parameterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFirstPageFilltterClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sx_cancle, "method 'onFirstPageFilltterClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFirstPageFilltterClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sx_confirm, "method 'onFirstPageFilltterClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFirstPageFilltterClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EasyDamagePartSearchActivity target = this.target;
        // Guards against double unbinding: the first call nulls target, so a second call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields become null, and activity code running after unbind must
        // check for that before using them.
        target.mDrawerLayout = null;
        target.tableLayout = null;
        target.toolbar = null;
        target.goodsRv = null;
        target.rvSelected = null;
        target.etSearch = null;
        target.tvSxCarTypeName = null;
        target.tvSxClassifyName = null;
        target.tvSxBrandName = null;
        target.tvSxStockName = null;
        target.tvSxParameter = null;

        // Listeners are removed because each one holds the activity through the captured target.
        // Leaving them would let later clicks still call the activity's handlers.
        micView.setOnClickListener(null);
        micView = null;
        carTypeView.setOnClickListener(null);
        carTypeView = null;
        classifyView.setOnClickListener(null);
        classifyView = null;
        brandView.setOnClickListener(null);
        brandView = null;
        storeNumberView.setOnClickListener(null);
        storeNumberView = null;
        parameterView.setOnClickListener(null);
        parameterView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
