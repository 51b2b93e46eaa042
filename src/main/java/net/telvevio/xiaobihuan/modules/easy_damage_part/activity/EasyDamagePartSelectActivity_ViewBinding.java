/*
 * Connects EasyDamagePartSelectActivity to its layout. The constructors look up each required
 * view, under the window's decor view or a given root, store it in the activity's fields, and
 * attach debounced click listeners that call the activity's four header handlers. The views that
 * carry listeners are kept in fields so unbind can detach them. unbind may run once: it clears the
 * activity's view fields and listeners, and a second call throws.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EasyDamagePartSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the guard against a second unbind.
   */
  private EasyDamagePartSelectActivity target;

  /**
   * Holds the alwaysBuyGoodsLl view so unbind can remove its click listener.
   */
  private View view2131296388;

  /**
   * Holds the ll_hot_classifiy view so unbind can remove its click listener.
   */
  private View view2131297314;

  /**
   * Holds the ll_hot_brand view so unbind can remove its click listener.
   */
  private View view2131297312;

  /**
   * Holds the ll_hot_catstyle view so unbind can remove its click listener.
   */
  private View view2131297313;

  @UiThread
  public EasyDamagePartSelectActivity_ViewBinding(EasyDamagePartSelectActivity target) {
    // Uses the activity's decor view as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyDamagePartSelectActivity_ViewBinding(final EasyDamagePartSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
    target.titleRv = Utils.findRequiredViewAsType(source, R.id.titleRv, "field 'titleRv'", RecyclerView.class);
    target.mClassifiRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view_classified, "field 'mClassifiRecycleView'", RecyclerView.class);
    target.mBrandRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view_brand, "field 'mBrandRecycleView'", RecyclerView.class);
    target.carBrandRv = Utils.findRequiredViewAsType(source, R.id.carBrandRv, "field 'carBrandRv'", RecyclerView.class);
    // alwaysBuyGoodsLl is both a field and a click target, so it is found once, cast to
    // LinearLayout, and then given a listener.
    view = Utils.findRequiredView(source, R.id.alwaysBuyGoodsLl, "field 'alwaysBuyGoodsLl' and method 'alwaysBuyGoodsLl'");
    target.alwaysBuyGoodsLl = Utils.castView(view, R.id.alwaysBuyGoodsLl, "field 'alwaysBuyGoodsLl'", LinearLayout.class);
    view2131296388 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap triggers the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alwaysBuyGoodsLl();
      }
    });
    target.alwaysBuyGoodsRv = Utils.findRequiredViewAsType(source, R.id.alwaysBuyGoodsRv, "field 'alwaysBuyGoodsRv'", RecyclerView.class);
    // This row and the two below are only click targets, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.ll_hot_classifiy, "method 'll_hot_classifiy'");
    view2131297314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_hot_classifiy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_brand, "method 'll_hot_brand'");
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_hot_brand();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_catstyle, "method 'll_hot_catstyle'");
    view2131297313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_hot_catstyle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyDamagePartSelectActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleRv = null;
    target.mClassifiRecycleView = null;
    target.mBrandRecycleView = null;
    target.carBrandRv = null;
    target.alwaysBuyGoodsLl = null;
    target.alwaysBuyGoodsRv = null;

    // Removing the listeners drops their references to the activity held by these views.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131297313.setOnClickListener(null);
    view2131297313 = null;
  }
}
