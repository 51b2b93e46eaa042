/*
 * Binds BuyByPartsActivity's annotated fields and click handler. The constructor looks up each
 * required view under the source root, casts it and stores it in the activity's field. It routes
 * clicks on both buttons to onViewClicked through debouncing listeners. The two clickable views
 * are kept so that unbind can detach their listeners and clear the activity's fields. unbind may
 * be called only once.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class BuyByPartsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That is how a second unbind is detected.
   */
  private BuyByPartsActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View cartypeClickView;

  private View carCodeClickView;

  @UiThread
  public BuyByPartsActivity_ViewBinding(BuyByPartsActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyByPartsActivity_ViewBinding(final BuyByPartsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description, naming both the field and the method, when the
    // id is not in the layout.
    view = Utils.findRequiredView(source, R.id.btn_select_cartype, "field 'btnSelectCartype' and method 'onViewClicked'");
    target.btnSelectCartype = Utils.castView(view, R.id.btn_select_cartype, "field 'btnSelectCartype'", TextView.class);
    cartypeClickView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so one burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_code_auto, "field 'btnCarCodeAuto' and method 'onViewClicked'");
    target.btnCarCodeAuto = Utils.castView(view, R.id.btn_car_code_auto, "field 'btnCarCodeAuto'", TextView.class);
    carCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyByPartsActivity target = this.target;
    // A second unbind throws here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSelectCartype = null;
    target.btnCarCodeAuto = null;
    target.toolbar = null;

    // The listeners are removed so the views no longer call into the released activity.
    cartypeClickView.setOnClickListener(null);
    cartypeClickView = null;
    carCodeClickView.setOnClickListener(null);
    carCodeClickView = null;
  }
}
