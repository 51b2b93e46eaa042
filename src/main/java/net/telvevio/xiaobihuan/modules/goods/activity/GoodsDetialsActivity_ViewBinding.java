/*
 * Wires a goods detail activity to its layout. The constructor finds each required view under a
 * root, stores it in the activity's fields and attaches debounced click listeners that forward to
 * the activity's handler methods. Six clickable views are also kept in this object so unbind can
 * remove their listeners. unbind clears every field and listener set here and may run only once,
 * and the activity must not use the bound fields after it.
 */
package net.telvevio.xiaobihuan.modules.goods.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevo.view.TableView;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.common.view.MyScrollView;

public class GoodsDetialsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private GoodsDetialsActivity target;

  /**
   * Kept only so unbind can detach the listener, which holds a reference to the activity.
   */
  private View contactShopView;

  private View goodsNumberView;

  private View subtractionView;

  private View additionView;

  private View addShopCartsView;

  private View buyNowView;

  @UiThread
  public GoodsDetialsActivity_ViewBinding(GoodsDetialsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetialsActivity_ViewBinding(final GoodsDetialsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent or the view has another type, and the
    // quoted text names the field or method in that error.
    target.llBottonLayout = Utils.findRequiredViewAsType(source, R.id.i_details_btn, "field 'llBottonLayout'", RelativeLayout.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_contactshop, "field 'contactshop' and method 'onViewClickedll_contactshop'");
    target.contactshop = Utils.castView(view, R.id.ll_contactshop, "field 'contactshop'", TextView.class);
    contactShopView = view;
    // DebouncingOnClickListener ignores clicks that follow too soon after one it has delivered, so
    // a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedll_contactshop();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mLLOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'mLLOne'", LinearLayout.class);
    target.mLLTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'mLLTwo'", LinearLayout.class);
    target.mLLThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'mLLThree'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", MyScrollView.class);
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", Banner.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.dispatchDescription1Tv = Utils.findRequiredViewAsType(source, R.id.dispatchDescription1Tv, "field 'dispatchDescription1Tv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'goodNameTv'", TextView.class);
    target.goodPriceTv = Utils.findRequiredViewAsType(source, R.id.good_price_tv, "field 'goodPriceTv'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detailTv'", TextView.class);
    target.prefix_price = Utils.findRequiredViewAsType(source, R.id.prefix_price, "field 'prefix_price'", TextView.class);
    target.tvPromtionPrice = Utils.findRequiredViewAsType(source, R.id.good_obsolete_price_tv, "field 'tvPromtionPrice'", TextView.class);
    target.tableView = Utils.findRequiredViewAsType(source, R.id.table, "field 'tableView'", TableView.class);
    target.applyCarTypeListView = Utils.findRequiredViewAsType(source, R.id.applyCarTypeLv, "field 'applyCarTypeListView'", MyListView.class);
    // The quantity view is likewise both a bound TextView field and a click target that calls
    // editNumer.
    view = Utils.findRequiredView(source, R.id.ed_goods_number, "field 'tvNumber' and method 'editNumer'");
    target.tvNumber = Utils.castView(view, R.id.ed_goods_number, "field 'tvNumber'", TextView.class);
    goodsNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editNumer();
      }
    });
    // The subtraction, addition, add-to-cart and buy-now views are click targets only; the
    // activity gets no field for them, so they are held solely here.
    view = Utils.findRequiredView(source, R.id.ll_subtraction, "method 'onViewClickedll_subtraction'");
    subtractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedll_subtraction();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addtion, "method 'onViewClickedll_addtion'");
    additionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedll_addtion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_shop_carts, "method 'onViewClickedlll_add_shop_carts'");
    addShopCartsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedlll_add_shop_carts();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_now, "method 'onViewClickedllll_buy_now'");
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedllll_buy_now();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetialsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding drops its hold on the activity; the remaining steps work
    // through the local copy.
    this.target = null;

    // Nulling the activity's fields lets the views be released even while the activity object
    // lives on.
    target.llBottonLayout = null;
    target.contactshop = null;
    target.toolbar = null;
    target.mTablayout = null;
    target.mLLOne = null;
    target.mLLTwo = null;
    target.mLLThree = null;
    target.mScrollView = null;
    target.bannerHome = null;
    target.buy = null;
    target.dispatchDescription1Tv = null;
    target.webView = null;
    target.goodNameTv = null;
    target.goodPriceTv = null;
    target.detailTv = null;
    target.prefix_price = null;
    target.tvPromtionPrice = null;
    target.tableView = null;
    target.applyCarTypeListView = null;
    target.tvNumber = null;

    // The listeners are anonymous classes that capture the activity, so they are detached before
    // the stored views are dropped.
    contactShopView.setOnClickListener(null);
    contactShopView = null;
    goodsNumberView.setOnClickListener(null);
    goodsNumberView = null;
    subtractionView.setOnClickListener(null);
    subtractionView = null;
    additionView.setOnClickListener(null);
    additionView = null;
    addShopCartsView.setOnClickListener(null);
    addShopCartsView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
  }
}
