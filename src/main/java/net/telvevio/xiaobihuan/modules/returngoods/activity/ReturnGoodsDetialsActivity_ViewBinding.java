package net.telvevio.xiaobihuan.modules.returngoods.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

/**
 * Binds ReturnGoodsDetialsActivity's views and its click, as butterknife generates it for the
 * activity's @BindView fields and @OnClick method. unbind() reverses this and may run only once.
 */
public class ReturnGoodsDetialsActivity_ViewBinding implements Unbinder {
  private ReturnGoodsDetialsActivity target;

  private View viewLlLogs;

  @UiThread
  public ReturnGoodsDetialsActivity_ViewBinding(ReturnGoodsDetialsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnGoodsDetialsActivity_ViewBinding(final ReturnGoodsDetialsActivity target, View source) {
    this.target = target;

    View view;
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.cotanct_people = Utils.findRequiredViewAsType(source, R.id.cotanct_people, "field 'cotanct_people'", TextView.class);
    target.cotanct_phone = Utils.findRequiredViewAsType(source, R.id.cotanct_phone, "field 'cotanct_phone'", TextView.class);
    target.order_count_tv = Utils.findRequiredViewAsType(source, R.id.order_count_tv, "field 'order_count_tv'", TextView.class);
    target.order_count_tv2 = Utils.findRequiredViewAsType(source, R.id.order_count_tv2, "field 'order_count_tv2'", TextView.class);
    target.goods_info = Utils.findRequiredViewAsType(source, R.id.goods_info, "field 'goods_info'", TextView.class);
    target.receiverShop = Utils.findRequiredViewAsType(source, R.id.receiver_shop, "field 'receiverShop'", TextView.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiverAddress'", TextView.class);
    target.wuliu_type_tv = Utils.findRequiredViewAsType(source, R.id.wuliu_type_tv, "field 'wuliu_type_tv'", TextView.class);
    target.wuliu_name_tv = Utils.findRequiredViewAsType(source, R.id.wuliu_name_tv, "field 'wuliu_name_tv'", EditText.class);
    target.wuliuback = Utils.findRequiredViewAsType(source, R.id.wuliuback, "field 'wuliuback'", LinearLayout.class);
    target.wuliutype = Utils.findRequiredViewAsType(source, R.id.wuliu_type, "field 'wuliutype'", RelativeLayout.class);
    target.wuliu_name = Utils.findRequiredViewAsType(source, R.id.wuliu_name, "field 'wuliu_name'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mGoodsRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mGoodsRecycleView'", RecyclerView.class);
    target.textOrder = Utils.findRequiredViewAsType(source, R.id.text_order, "field 'textOrder'", TextView.class);
    target.sendOrder = Utils.findRequiredViewAsType(source, R.id.sendOrder, "field 'sendOrder'", TextView.class);
    target.tv_cancel_order = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tv_cancel_order'", TextView.class);
    target.saveNameTv = Utils.findRequiredViewAsType(source, R.id.saveNameTv, "field 'saveNameTv'", TextView.class);
    target.savePhoneTv = Utils.findRequiredViewAsType(source, R.id.savePhoneTv, "field 'savePhoneTv'", TextView.class);
    target.logisticsPhoneTv = Utils.findRequiredViewAsType(source, R.id.logisticsPhoneTv, "field 'logisticsPhoneTv'", EditText.class);
    target.reason_title_tv = Utils.findRequiredViewAsType(source, R.id.reason_title_tv, "field 'reason_title_tv'", TextView.class);
    target.tv_remark_title_tv = Utils.findRequiredViewAsType(source, R.id.tv_remark_title_tv, "field 'tv_remark_title_tv'", TextView.class);
    target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
    target.tvReturnState = Utils.findRequiredViewAsType(source, R.id.tv_return_state, "field 'tvReturnState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_logs, "field 'llLogs' and method 'onViewClicked'");
    target.llLogs = Utils.castView(view, R.id.ll_logs, "field 'llLogs'", LinearLayout.class);
    viewLlLogs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.image_iv1 = Utils.findRequiredViewAsType(source, R.id.image_iv1, "field 'image_iv1'", ImageView.class);
    target.image_iv2 = Utils.findRequiredViewAsType(source, R.id.image_iv2, "field 'image_iv2'", ImageView.class);
    target.image_iv3 = Utils.findRequiredViewAsType(source, R.id.image_iv3, "field 'image_iv3'", ImageView.class);
    target.deleteImageView4 = Utils.findRequiredViewAsType(source, R.id.delete_tv4, "field 'deleteImageView4'", TextView.class);
    target.deleteImageView5 = Utils.findRequiredViewAsType(source, R.id.delete_tv5, "field 'deleteImageView5'", TextView.class);
    target.deleteImageView6 = Utils.findRequiredViewAsType(source, R.id.delete_tv6, "field 'deleteImageView6'", TextView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.image_iv4, "field 'imageView4'", ImageView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.image_iv5, "field 'imageView5'", ImageView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.image_iv6, "field 'imageView6'", ImageView.class);
    target.down1 = Utils.findRequiredViewAsType(source, R.id.down1, "field 'down1'", ImageView.class);
    target.down2 = Utils.findRequiredViewAsType(source, R.id.down2, "field 'down2'", ImageView.class);
    target.tishi111 = Utils.findRequiredViewAsType(source, R.id.tishi111, "field 'tishi111'", TextView.class);
    target.eeeee = Utils.findRequiredViewAsType(source, R.id.eeeee, "field 'eeeee'", TextView.class);
    target.wwwwww = Utils.findRequiredViewAsType(source, R.id.wwwwww, "field 'wwwwww'", TextView.class);
    target.xxxx = Utils.findRequiredViewAsType(source, R.id.xxxx, "field 'xxxx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsDetialsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_name = null;
    target.cotanct_people = null;
    target.cotanct_phone = null;
    target.order_count_tv = null;
    target.order_count_tv2 = null;
    target.goods_info = null;
    target.receiverShop = null;
    target.receiverName = null;
    target.receiverAddress = null;
    target.wuliu_type_tv = null;
    target.wuliu_name_tv = null;
    target.wuliuback = null;
    target.wuliutype = null;
    target.wuliu_name = null;
    target.mToolbar = null;
    target.mRecycleView = null;
    target.mGoodsRecycleView = null;
    target.textOrder = null;
    target.sendOrder = null;
    target.tv_cancel_order = null;
    target.saveNameTv = null;
    target.savePhoneTv = null;
    target.logisticsPhoneTv = null;
    target.reason_title_tv = null;
    target.tv_remark_title_tv = null;
    target.tvCurrentProgress = null;
    target.tvReturnState = null;
    target.llLogs = null;
    target.image_iv1 = null;
    target.image_iv2 = null;
    target.image_iv3 = null;
    target.deleteImageView4 = null;
    target.deleteImageView5 = null;
    target.deleteImageView6 = null;
    target.imageView4 = null;
    target.imageView5 = null;
    target.imageView6 = null;
    target.down1 = null;
    target.down2 = null;
    target.tishi111 = null;
    target.eeeee = null;
    target.wwwwww = null;
    target.xxxx = null;

    viewLlLogs.setOnClickListener(null);
    viewLlLogs = null;
  }
}
