/*
 * Connects PageHomeFragment to its inflated layout. The constructor finds each required view by
 * id, casts it and assigns it to a field on the fragment, then attaches debounced click listeners
 * to the cart area and the more link. The two clickable views are kept here only so unbind can
 * detach their listeners. unbind clears every field the constructor set and may run only once,
 * because target is nulled first.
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

import com.youth.banner.Banner;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;

public class PageHomeFragment_ViewBinding implements Unbinder {
  private PageHomeFragment target;

  /**
   * Kept only so unbind can remove its listener; the fragment has no field for this view.
   */
  private View viewShopCarRl;

  private View viewTvMore;

  @UiThread
  public PageHomeFragment_ViewBinding(final PageHomeFragment target, View source) {
    this.target = target;

    View view;
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", Banner.class);
    target.bannerBarter = Utils.findRequiredViewAsType(source, R.id.banner_barter, "field 'bannerBarter'", Banner.class);
    target.search_text = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'search_text'", TextView.class);
    target.ll_home_search = Utils.findRequiredViewAsType(source, R.id.ll_home_search, "field 'll_home_search'", LinearLayout.class);
    target.rvInquirySheetQuoted = Utils.findRequiredViewAsType(source, R.id.rv_inquiry_sheet_quoted, "field 'rvInquirySheetQuoted'", RecyclerView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
    target.guessGoodsListRv = Utils.findRequiredViewAsType(source, R.id.guessGoodsListRv, "field 'guessGoodsListRv'", RecyclerView.class);
    target.circletextviewShop = Utils.findRequiredViewAsType(source, R.id.common_num_shop, "field 'circletextviewShop'", ShopCircleView.class);
    target.rl_binding_gzh = Utils.findRequiredViewAsType(source, R.id.rl_binding_gzh, "field 'rl_binding_gzh'", RelativeLayout.class);
    target.hide_binding = Utils.findRequiredViewAsType(source, R.id.hide_binding, "field 'hide_binding'", ImageView.class);
    target.binding = Utils.findRequiredViewAsType(source, R.id.binding, "field 'binding'", TextView.class);
    // The description string names the bound method and appears in the error raised if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.shopCarRl, "method 'shopCarRl'");
    viewShopCarRl = view;
    // Debounced so that quick repeat taps don't call shopCarRl several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopCarRl();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    viewTvMore = view;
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
    PageHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so a repeated call fails the check above.
    this.target = null;

    target.bannerHome = null;
    target.bannerBarter = null;
    target.search_text = null;
    target.ll_home_search = null;
    target.rvInquirySheetQuoted = null;
    target.rvTitle = null;
    target.guessGoodsListRv = null;
    target.circletextviewShop = null;
    target.rl_binding_gzh = null;
    target.hide_binding = null;
    target.binding = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment, which the
    // views would otherwise keep holding.
    viewShopCarRl.setOnClickListener(null);
    viewShopCarRl = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
