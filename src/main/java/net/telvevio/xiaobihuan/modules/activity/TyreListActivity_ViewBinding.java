/*
 * Connects TyreListActivity to its layout: the constructor looks up views, stores them in the
 * activity's fields and attaches click listeners that forward to the activity's handler methods,
 * and unbind undoes all of that. Lookups marked required throw when the id is missing from the
 * layout, while the optional ones leave the field null or skip the listener. The binding must be
 * created once, after the layout is in place, and unbind may be called only once; a second call
 * throws. The private View fields keep each clicked view so unbind can detach its listener.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.ImageTextButton;

public class TyreListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared, which is what the guard
   * in unbind tests.
   */
  private TyreListActivity target;

  /**
   * Stays null when the layout has no back view, because that listener is attached only if
   * findViewById finds one.
   */
  private View backView;

  private View shopCarView;

  private View optionalSpecView;

  private View rlCarTypeView;

  private View hideSelectedView;

  private View reselectedView;

  @UiThread
  public TyreListActivity_ViewBinding(TyreListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TyreListActivity_ViewBinding(final TyreListActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookup: returns null when the id is absent, so homesearch, price_btn and filter_btn
    // may be null in the activity.
    target.homesearch = Utils.findOptionalViewAsType(source, R.id.ed_search, "field 'homesearch'", EditText.class);
    // Required lookup: a missing id throws an exception whose message names the field given here.
    target.keyword_btn = Utils.findRequiredViewAsType(source, R.id.keyword_btn, "field 'keyword_btn'", TextView.class);
    target.price_btn = Utils.findOptionalViewAsType(source, R.id.price_btn, "field 'price_btn'", ImageTextButton.class);
    target.filter_btn = Utils.findOptionalViewAsType(source, R.id.filter_btn, "field 'filter_btn'", ImageTextButton.class);
    target.selected_car_tyre = Utils.findRequiredViewAsType(source, R.id.selected_car_tyre, "field 'selected_car_tyre'", RelativeLayout.class);
    target.tyreInfo = Utils.findRequiredViewAsType(source, R.id.tyreInfo, "field 'tyreInfo'", TextView.class);
    target.tyre_btn = Utils.findRequiredViewAsType(source, R.id.tyre_btn, "field 'tyre_btn'", LinearLayout.class);
    target.optional_car = Utils.findRequiredViewAsType(source, R.id.optional_car, "field 'optional_car'", LinearLayout.class);
    target.front_spec = Utils.findRequiredViewAsType(source, R.id.front_spec, "field 'front_spec'", TextView.class);
    target.rear_spec = Utils.findRequiredViewAsType(source, R.id.rear_spec, "field 'rear_spec'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Plain lookup with no failure; a missing back view just leaves no click handler.
    view = source.findViewById(R.id.back);
    if (view != null) {
      backView = view;
      // The debouncing listener suppresses rapid repeat clicks, so back() is not run twice for one
      // double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
    }
    view = source.findViewById(R.id.shop_car);
    if (view != null) {
      shopCarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.shopCar();
        }
      });
    }
    // These four clickable views are required, so the constructor fails if any is missing, and
    // unbind can then skip null checks for them.
    view = Utils.findRequiredView(source, R.id.optional_spec, "method 'selectPara'");
    optionalSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPara();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_type, "method 'selectCarModel'");
    rlCarTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCarModel();
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_selected, "method 'hide_selected'");
    hideSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hide_selected();
      }
    });
    view = Utils.findRequiredView(source, R.id.reselected, "method 'reselected'");
    reselectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reselected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TyreListActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields of an activity already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so they no longer point at views after unbind.
    target.homesearch = null;
    target.keyword_btn = null;
    target.price_btn = null;
    target.filter_btn = null;
    target.selected_car_tyre = null;
    target.tyreInfo = null;
    target.tyre_btn = null;
    target.optional_car = null;
    target.front_spec = null;
    target.rear_spec = null;
    target.refreshLayout = null;

    // The two optional views are null-checked here, matching their conditional binding in the
    // constructor.
    if (backView != null) {
      backView.setOnClickListener(null);
      backView = null;
    }
    if (shopCarView != null) {
      shopCarView.setOnClickListener(null);
      shopCarView = null;
    }
    optionalSpecView.setOnClickListener(null);
    optionalSpecView = null;
    rlCarTypeView.setOnClickListener(null);
    rlCarTypeView = null;
    hideSelectedView.setOnClickListener(null);
    hideSelectedView = null;
    reselectedView.setOnClickListener(null);
    reselectedView = null;
  }
}
