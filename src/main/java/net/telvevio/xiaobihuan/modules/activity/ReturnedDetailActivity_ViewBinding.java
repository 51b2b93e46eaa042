/*
 * Binds ReturnedDetailActivity's annotated views in the ButterKnife way. The constructor finds
 * each required view under the source root, casts it into the matching target field, and hooks two
 * debounced click listeners to the touch_tv and returnLogisticsTraceTv methods. unbind nulls those
 * fields and listeners and can run only once.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ReturnedDetailActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the bound/unbound flag; unbind sets it to null.
   */
  private ReturnedDetailActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View touchTvView;

  private View returnLogisticsTraceTvView;

  @UiThread
  public ReturnedDetailActivity_ViewBinding(ReturnedDetailActivity target) {
    // Uses the window's decor view as the root that every id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnedDetailActivity_ViewBinding(final ReturnedDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error that findRequiredView throws when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.touch_tv, "field 'touchTv' and method 'onClick'");
    target.touchTv = Utils.castView(view, R.id.touch_tv, "field 'touchTv'", TextView.class);
    touchTvView = view;
    // ButterKnife's debouncing listener drops further clicks until it re-enables itself, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.addReturnInfoTv = Utils.findRequiredViewAsType(source, R.id.addReturnInfoTv, "field 'addReturnInfoTv'", Button.class);
    view = Utils.findRequiredView(source, R.id.returnLogisticsTraceTv, "field 'returnLogisticsTraceTv' and method 'returnLogisticsTraceTv'");
    target.returnLogisticsTraceTv = Utils.castView(view, R.id.returnLogisticsTraceTv, "field 'returnLogisticsTraceTv'", TextView.class);
    returnLogisticsTraceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnLogisticsTraceTv();
      }
    });
    target.logisticsCompanyTv = Utils.findRequiredViewAsType(source, R.id.logisticsCompanyTv, "field 'logisticsCompanyTv'", TextView.class);
    target.logisticsPersonNameTv = Utils.findRequiredViewAsType(source, R.id.logisticsPersonNameTv, "field 'logisticsPersonNameTv'", TextView.class);
    target.logisticsPhoneTv = Utils.findRequiredViewAsType(source, R.id.logisticsPhoneTv, "field 'logisticsPhoneTv'", TextView.class);
    target.logisticsImageGv = Utils.findRequiredViewAsType(source, R.id.logisticsImageGv, "field 'logisticsImageGv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnedDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.touchTv = null;
    target.addReturnInfoTv = null;
    target.returnLogisticsTraceTv = null;
    target.logisticsCompanyTv = null;
    target.logisticsPersonNameTv = null;
    target.logisticsPhoneTv = null;
    target.logisticsImageGv = null;

    // Removing the listeners drops their references to the activity.
    touchTvView.setOnClickListener(null);
    touchTvView = null;
    returnLogisticsTraceTvView.setOnClickListener(null);
    returnLogisticsTraceTvView = null;
  }
}
