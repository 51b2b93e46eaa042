/*
 * Binds the toolbar, an address container, an image view and ten text views of
 * ExchangeCoinRecordActivity by id from a view tree into its fields. unbind sets them back to
 * null. The one-argument constructor uses the window's decor view as the root, so the content view
 * has to exist first.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ExchangeCoinRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. null means the bindings were already cleared.
   */
  private ExchangeCoinRecordActivity boundActivity;

  @UiThread
  public ExchangeCoinRecordActivity_ViewBinding(ExchangeCoinRecordActivity target) {
    // Looking up from the decor view reaches views anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCoinRecordActivity_ViewBinding(ExchangeCoinRecordActivity target, View source) {
    this.boundActivity = target;

    // Each lookup throws if its id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiverAddress'", TextView.class);
    // The address info is bound as a LinearLayout, so the layout element with that id must be one.
    target.returnOrderAddressInfo = Utils.findRequiredViewAsType(source, R.id.return_order_address_info, "field 'returnOrderAddressInfo'", LinearLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.iconGood = Utils.findRequiredViewAsType(source, R.id.icon_good, "field 'iconGood'", ImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goodsNameTv, "field 'goodsNameTv'", TextView.class);
    target.coinNumber = Utils.findRequiredViewAsType(source, R.id.coin_number, "field 'coinNumber'", TextView.class);
    target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", TextView.class);
    target.tvExchangeCode = Utils.findRequiredViewAsType(source, R.id.tv_exchange_code, "field 'tvExchangeCode'", TextView.class);
    target.tvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time, "field 'tvExchangeTime'", TextView.class);
    target.tvTotalCoin = Utils.findRequiredViewAsType(source, R.id.tv_total_coin, "field 'tvTotalCoin'", TextView.class);
    target.tvActulCoin = Utils.findRequiredViewAsType(source, R.id.tv_actul_coin, "field 'tvActulCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCoinRecordActivity target = this.boundActivity;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundActivity = null;

    // Nulling each field releases its view so the old layout can be collected.
    target.toolbar = null;
    target.receiverName = null;
    target.receiverAddress = null;
    target.returnOrderAddressInfo = null;
    target.tvOrderStatus = null;
    target.iconGood = null;
    target.goodsNameTv = null;
    target.coinNumber = null;
    target.goodsNumber = null;
    target.tvExchangeCode = null;
    target.tvExchangeTime = null;
    target.tvTotalCoin = null;
    target.tvActulCoin = null;
  }
}
