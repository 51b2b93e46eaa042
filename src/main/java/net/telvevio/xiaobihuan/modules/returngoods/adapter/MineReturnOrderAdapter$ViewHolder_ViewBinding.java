/*
 * Fills the fourteen view fields of a MineReturnOrderAdapter row holder by id from its row view
 * and nulls them again on unbind. Each lookup is required, so a layout missing any of these ids
 * fails in the constructor with a message naming the field. That failure comes at once, instead of
 * as a null later when the row is filled. unbind may run only once.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.MyListView;

public class MineReturnOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineReturnOrderAdapter.ViewHolder holder;

  @UiThread
  public MineReturnOrderAdapter$ViewHolder_ViewBinding(MineReturnOrderAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.storeNameTv, "field 'storeNameTv'", TextView.class);
    // goodListLv is the app's MyListView, which MineReturnOrderAdapter fills with a
    // ReturnOrderGoodsAdapter for each order.
    target.goodListLv = Utils.findRequiredViewAsType(source, R.id.goodListLv, "field 'goodListLv'", MyListView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
    target.tishi1 = Utils.findRequiredViewAsType(source, R.id.tishi1, "field 'tishi1'", TextView.class);
    target.total1 = Utils.findRequiredViewAsType(source, R.id.total1, "field 'total1'", TextView.class);
    target.tishi2 = Utils.findRequiredViewAsType(source, R.id.tishi2, "field 'tishi2'", TextView.class);
    target.total2 = Utils.findRequiredViewAsType(source, R.id.total2, "field 'total2'", TextView.class);
    target.orderStateTv = Utils.findRequiredViewAsType(source, R.id.orderStateTv, "field 'orderStateTv'", TextView.class);
    target.orderSn_Tv = Utils.findRequiredViewAsType(source, R.id.orderSn_Tv, "field 'orderSn_Tv'", TextView.class);
    target.addTimeTv = Utils.findRequiredViewAsType(source, R.id.addTimeTv, "field 'addTimeTv'", TextView.class);
    target.orderStateInfoTv = Utils.findRequiredViewAsType(source, R.id.orderStateInfoTv, "field 'orderStateInfoTv'", TextView.class);
    target.writeSendMessageTv = Utils.findRequiredViewAsType(source, R.id.writeSendMessageTv, "field 'writeSendMessageTv'", TextView.class);
    // orderStateLl is the layout whose clicks MineReturnOrderAdapter passes on as the row
    // position.
    target.orderStateLl = Utils.findRequiredViewAsType(source, R.id.orderStateLl, "field 'orderStateLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineReturnOrderAdapter.ViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder reference before nulling its fields is what makes a second unbind fail
    // at the check above.
    this.holder = null;

    target.orderIdTv = null;
    target.storeNameTv = null;
    target.goodListLv = null;
    target.totalTv = null;
    target.tishi1 = null;
    target.total1 = null;
    target.tishi2 = null;
    target.total2 = null;
    target.orderStateTv = null;
    target.orderSn_Tv = null;
    target.addTimeTv = null;
    target.orderStateInfoTv = null;
    target.writeSendMessageTv = null;
    target.orderStateLl = null;
  }
}
