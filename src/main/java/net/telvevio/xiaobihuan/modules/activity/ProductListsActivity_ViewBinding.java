/*
 * Wires a ProductListsActivity to its layout: it fills its search box, buttons and container
 * fields, and attaches click handlers on the back and cart views that call back() and shopCar().
 * Only into_tyre is required. The other fields may stay null, and each click handler is attached
 * only when its view is found. unbind nulls every field and detaches the listeners this object
 * attached.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.ImageTextButton;

public class ProductListsActivity_ViewBinding implements Unbinder {
  private ProductListsActivity target;

  /**
   * Held so unbind can remove the listener; stays null when the layout has no back view, and
   * unbind then skips it.
   */
  private View backView;
  private View shopCarView;

  @UiThread
  public ProductListsActivity_ViewBinding(ProductListsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListsActivity_ViewBinding(final ProductListsActivity target, View source) {
    this.target = target;

    // Optional lookups leave the field null instead of failing when the layout lacks the id, so
    // the activity must cope with null for these four.
    target.homesearch = Utils.findOptionalViewAsType(source, R.id.ed_search, "field 'homesearch'", EditText.class);
    target.hot_btn = Utils.findOptionalViewAsType(source, R.id.hot_btn, "field 'hot_btn'", Button.class);
    target.price_btn = Utils.findOptionalViewAsType(source, R.id.price_btn, "field 'price_btn'", ImageTextButton.class);
    target.filter_btn = Utils.findOptionalViewAsType(source, R.id.filter_btn, "field 'filter_btn'", ImageTextButton.class);
    // Required lookup: a missing into_tyre view or one of the wrong type fails here, unlike the
    // optional ones above.
    target.into_tyre = Utils.findRequiredViewAsType(source, R.id.into_tyre, "field 'into_tyre'", LinearLayout.class);
    View view;
    view = source.findViewById(R.id.back);
    if (view != null) {
      backView = view;
      // A debouncing listener, so a rapid second tap does not call back() again before the first
      // has been handled.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListsActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homesearch = null;
    target.hot_btn = null;
    target.price_btn = null;
    target.filter_btn = null;
    target.into_tyre = null;

    // Only views found at bind time got a listener, so only those are detached here.
    if (backView != null) {
      backView.setOnClickListener(null);
      backView = null;
    }
    if (shopCarView != null) {
      shopCarView.setOnClickListener(null);
      shopCarView = null;
    }
  }
}
