/*
 * Connects ExchangeCoinSuccessActivity's annotated view fields and its click handler to views
 * found under a root view, and detaches them again in unbind. The one-argument constructor uses
 * the window's decor view as that root, and each lookup throws if a required id is absent or has
 * the wrong type.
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

public class ExchangeCoinSuccessActivity_ViewBinding implements Unbinder {
  private ExchangeCoinSuccessActivity target;

  /**
   * Kept so unbind can remove the click listener installed in the constructor.
   */
  private View checkExchangeRecordView;

  @UiThread
  public ExchangeCoinSuccessActivity_ViewBinding(ExchangeCoinSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCoinSuccessActivity_ViewBinding(ExchangeCoinSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.goodsInfo = Utils.findRequiredViewAsType(source, R.id.goods_info, "field 'goodsInfo'", TextView.class);
    target.coinCount = Utils.findRequiredViewAsType(source, R.id.coin_count, "field 'coinCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkExchangeRecord, "method 'onViewClicked'");
    checkExchangeRecordView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap calls
    // onViewClicked only once.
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
    ExchangeCoinSuccessActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.goodsInfo = null;
    target.coinCount = null;

    checkExchangeRecordView.setOnClickListener(null);
    checkExchangeRecordView = null;
  }
}
