/*
 * Looks up the views of EasyDamagePartSearchActivity2's layout, stores them in the activity's
 * fields and routes their clicks to its handler methods, using ButterKnife's lookup helpers. All
 * binding happens in the constructor. Each required id is found under the given root, cast to the
 * field's declared type and assigned to the activity. Each clickable view gets a debounced
 * listener that calls back into the activity. The clickable views are also kept in this object's
 * own fields so that unbind() can detach those listeners, and unbind() may run only once.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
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
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.RangeSelectionView;

/**
 * Holds the activity from construction until unbind(); a null target marks the binding as already
 * cleared.
 */
public class EasyDamagePartSearchActivity2_ViewBinding implements Unbinder {
    private EasyDamagePartSearchActivity2 target;

    /**
     * These raw View references are kept here only so unbind() can remove the click listeners
     * attached in the constructor.
     */
    private View micView;
    private View cancelView;
    private View confirmView;
    private View classifyView;
    private View brandView;
    private View storeNumberView;
    private View parameterView;
    private View savedownView;
    private View tvEditView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set;
     * otherwise the required lookups below throw.
     */
    @UiThread
    public EasyDamagePartSearchActivity2_ViewBinding(EasyDamagePartSearchActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws IllegalStateException, quoting the field or method text, when
     * the id is absent from source. The AsType variants also throw when the view is not of the
     * requested class. A layout that drops or retypes one of these ids therefore fails here at
     * bind time rather than later with a null field.
     */
    @UiThread
    public EasyDamagePartSearchActivity2_ViewBinding(final EasyDamagePartSearchActivity2 target, View source) {
        this.target = target;

        target.rsvCommission = Utils.findRequiredViewAsType(source, R.id.rsvCommission, "field 'rsvCommission'", RangeSelectionView.class);
        target.mPts_scrollview = Utils.findRequiredViewAsType(source, R.id.pts_scrollview, "field 'mPts_scrollview'", PullToRefreshScrollView.class);
        target.havegoods = Utils.findRequiredViewAsType(source, R.id.havegoods, "field 'havegoods'", Switch.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dlMenu, "field 'mDrawerLayout'", DrawerLayout.class);
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tableLayout'", TabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvSelected = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'rvSelected'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvSxClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_sx_classify_name, "field 'tvSxClassifyName'", TextView.class);
        target.tvSxBrandName = Utils.findRequiredViewAsType(source, R.id.tv_sx_brand_name, "field 'tvSxBrandName'", TextView.class);
        target.tvSxStockName = Utils.findRequiredViewAsType(source, R.id.tv_sx_store_number, "field 'tvSxStockName'", TextView.class);
        // tv_edit is both a field and a click target, so it is looked up once as a plain View and
        // then cast for the field. The untyped reference is kept for unbind().
        View view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'editText'");
        target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        tvEditView = view;
        // The listener calls the final target parameter, not this.target, so it keeps reaching the
        // activity until unbind() removes it. DebouncingOnClickListener ignores a further click
        // that arrives before clicks are re-enabled after the previous one, so a fast double tap
        // runs editText() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editText();
            }
        });
        target.eeee = Utils.findRequiredViewAsType(source, R.id.eeee, "field 'eeee'", TextView.class);
        target.priceET1 = Utils.findRequiredViewAsType(source, R.id.et_price1, "field 'priceET1'", EditText.class);
        target.priceET = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'priceET'", EditText.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", LinearLayout.class);
        // savedown has no field on the activity, only a click handler, so the view is looked up
        // untyped and kept solely in savedownView.
        view = Utils.findRequiredView(source, R.id.savedown, "method 'savedown'");
        savedownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.savedown();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mic_icon, "method 'onMicClicked'");
        micView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMicClicked();
            }
        });
        // The six filter-panel views from here on (classification, brand, store number, parameter,
        // cancel and confirm) all call the same handler and pass the clicked view.
        // onFirstPageFilltterClicked must therefore tell them apart by the view it receives.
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
        EasyDamagePartSearchActivity2 target = this.target;
        // A second unbind() finds target already null and throws instead of returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that reads these fields gets null, so it must not touch
        // them once unbinding has happened.
        target.rsvCommission = null;
        target.mPts_scrollview = null;
        target.havegoods = null;
        target.mDrawerLayout = null;
        target.tableLayout = null;
        target.toolbar = null;
        target.rvSelected = null;
        target.etSearch = null;
        target.tvSxClassifyName = null;
        target.tvSxBrandName = null;
        target.tvSxStockName = null;
        target.tv_edit = null;
        target.eeee = null;
        target.priceET1 = null;
        target.priceET = null;
        target.rootView = null;

        // Each listener captured the activity, so it is removed first; otherwise a click after
        // unbind would still call into the activity's handlers.
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        savedownView.setOnClickListener(null);
        savedownView = null;
        micView.setOnClickListener(null);
        micView = null;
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
