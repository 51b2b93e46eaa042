/*
 * Connects VinSearchResultActivity's annotated fields and its purchase-button handler to views in
 * a layout, and undoes that wiring on unbind. The constructors look up each required view by id
 * and store it in the activity's fields. The button gets a click listener that calls
 * onPartsPurchase. unbind nulls the same fields and detaches that listener.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.vinsearch.view.ScrollByViewPager;

public class VinSearchResultActivity_ViewBinding implements Unbinder {
    private VinSearchResultActivity target;

    private View viewGoPartsPurchase;

    @UiThread
    public VinSearchResultActivity_ViewBinding(VinSearchResultActivity target) {
        // The single-argument form uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VinSearchResultActivity_ViewBinding(final VinSearchResultActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes the lookup fail with a message naming the
        // field, so each of these views must exist in the layout.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'tvResultCount'", TextView.class);
        target.rvResultTab = Utils.findRequiredViewAsType(source, R.id.rv_result_tab, "field 'rvResultTab'", RecyclerView.class);
        target.vpResultDetail = Utils.findRequiredViewAsType(source, R.id.vp_result_detail, "field 'vpResultDetail'", ScrollByViewPager.class);
        target.tvNonePrompt = Utils.findRequiredViewAsType(source, R.id.tv_none_prompt, "field 'tvNonePrompt'", TextView.class);
        target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_go_parts_purchase, "method 'onPartsPurchase'");
        // The button is kept so that unbind can remove its listener later.
        viewGoPartsPurchase = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap starts
        // purchasing only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPartsPurchase();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VinSearchResultActivity target = this.target;
        // unbind may run once only; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvResultCount = null;
        target.rvResultTab = null;
        target.vpResultDetail = null;
        target.tvNonePrompt = null;
        target.llSearchResult = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        viewGoPartsPurchase.setOnClickListener(null);
        viewGoPartsPurchase = null;
    }
}
