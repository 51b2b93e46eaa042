/*
 * Connects a HomepageFragment's view fields to the views inside an inflated layout and later
 * undoes that link. The constructor finds each view by id, writes it into the fragment's
 * package-visible fields, and wires clicks on the shop-car container to the fragment's shopCarRl
 * method. unbind nulls every field and removes that click listener, so the fragment no longer
 * holds the views.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;

public class HomepageFragment_ViewBinding implements Unbinder {
  private HomepageFragment target;

  /**
   * Kept only so unbind can remove the click listener from the shop-car view.
   */
  private View shopCarView;

  @UiThread
  public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has the wrong type, so the layout must hold every id below.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", TextView.class);
    target.llHomeSearch = Utils.findRequiredViewAsType(source, R.id.ll_home_search, "field 'llHomeSearch'", LinearLayout.class);
    target.shopcar = Utils.findRequiredViewAsType(source, R.id.shopcar, "field 'shopcar'", ImageView.class);
    target.commonNumShop = Utils.findRequiredViewAsType(source, R.id.common_num_shop, "field 'commonNumShop'", ShopCircleView.class);
    // The shop-car view is found once and reused both for the field cast and for the click
    // listener, with a description naming both the field and the method.
    View view = Utils.findRequiredView(source, R.id.shopCarRl, "field 'shopCarRl' and method 'shopCarRl'");
    target.shopCarRl = Utils.castView(view, R.id.shopCarRl, "field 'shopCarRl'", RelativeLayout.class);
    shopCarView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread next runs its
    // queue, so a double tap calls shopCarRl once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopCarRl();
      }
    });
    target.topLl = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'topLl'", LinearLayout.class);
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", Banner.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
    target.barterBtn = Utils.findRequiredViewAsType(source, R.id.barter_btn, "field 'barterBtn'", TextView.class);
    target.bannerBarter = Utils.findRequiredViewAsType(source, R.id.banner_barter, "field 'bannerBarter'", Banner.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", ImageView.class);
    target.moreGoods = Utils.findRequiredViewAsType(source, R.id.moreGoods, "field 'moreGoods'", TextView.class);
    target.goodgoodsRc = Utils.findRequiredViewAsType(source, R.id.goodgoodsRc, "field 'goodgoodsRc'", RecyclerView.class);
    target.hideBinding = Utils.findRequiredViewAsType(source, R.id.hide_binding, "field 'hideBinding'", ImageView.class);
    target.binding = Utils.findRequiredViewAsType(source, R.id.binding, "field 'binding'", TextView.class);
    target.rlBindingGzh = Utils.findRequiredViewAsType(source, R.id.rl_binding_gzh, "field 'rlBindingGzh'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageFragment target = this.target;
    // A second unbind call throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchText = null;
    target.llHomeSearch = null;
    target.shopcar = null;
    target.commonNumShop = null;
    target.shopCarRl = null;
    target.topLl = null;
    target.bannerHome = null;
    target.rvTitle = null;
    target.icon1 = null;
    target.barterBtn = null;
    target.bannerBarter = null;
    target.icon2 = null;
    target.moreGoods = null;
    target.goodgoodsRc = null;
    target.hideBinding = null;
    target.binding = null;
    target.rlBindingGzh = null;
    target.refreshLayout = null;

    // The listener captures target, so it is detached here to drop that reference.
    shopCarView.setOnClickListener(null);
    shopCarView = null;
  }
}
