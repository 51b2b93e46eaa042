/*
 * Connects BrandFilterDialog's annotated fields and click methods to the views of a given root,
 * and undoes that in unbind. BrandFilterDialog.onCreate reaches the two-argument constructor
 * through ButterKnife.bind with the inflated root; the one-argument form uses the window's decor
 * view instead. Reset and submit each get a debouncing listener that calls onResetClicked or
 * onViewClicked on the dialog.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class BrandFilterDialog_ViewBinding implements Unbinder {
  private BrandFilterDialog target;

  private View submitView;

  private View resetView;

  @UiThread
  public BrandFilterDialog_ViewBinding(BrandFilterDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandFilterDialog_ViewBinding(final BrandFilterDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is missing from the layout or has the wrong view
    // type, so a layout change fails at bind time rather than later.
    target.rvBrandFilter = Utils.findRequiredViewAsType(source, R.id.rv_brand_filter, "field 'rvBrandFilter'", RecyclerView.class);
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onResetClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFilterDialog target = this.target;
    // Unbinding twice throws. After the first call the dialog's view fields are null and both
    // buttons have no click listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBrandFilter = null;
    target.tvCountPrice = null;
    target.tvReset = null;
    target.tvSubmit = null;

    resetView.setOnClickListener(null);
    resetView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
