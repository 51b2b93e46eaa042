/*
 * Connects PersonalFragment to its inflated layout. The constructor looks up each required view by
 * id and assigns it to a fragment field, and it wires ten views to no-argument click handlers on
 * the fragment through debounced listeners. Some views are both a field and a click target; others
 * are click-only, and the fragment never sees them. Every clicked view is also kept in a field of
 * this class so that unbind can remove its listener after clearing the fragment's fields. unbind
 * works once only; a second call throws because target is already null.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.CircleImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  /**
   * Each view* field holds one clicked view for unbind, whether or not the fragment also has a
   * field for it.
   */
  private View viewLlMyEnquiry;

  private View viewButtonMineCoin;

  private View viewBarterInfo;

  private View viewLlMyAvatar;

  private View viewLlToPersonalInfo;

  private View viewButtonMineCoupon;

  private View viewButtonMineGiftList;

  private View viewRlMyBill;

  private View viewRlMyReturngoods;

  private View viewRlShare;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    target.allChargeMoney = Utils.findRequiredViewAsType(source, R.id.allChargeMoney, "field 'allChargeMoney'", TextView.class);
    target.barterTarget = Utils.findRequiredViewAsType(source, R.id.barter_target, "field 'barterTarget'", TextView.class);
    target.barterPeriod = Utils.findRequiredViewAsType(source, R.id.barter_period, "field 'barterPeriod'", TextView.class);
    target.Avatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'Avatar'", CircleImageView.class);
    target.barter_info = Utils.findRequiredViewAsType(source, R.id.barter_info, "field 'barter_info'", RelativeLayout.class);
    // For views that are both a field and a click target, the view is looked up once and then cast
    // for the field; the cast fails with the field's name if the type doesn't match.
    view = Utils.findRequiredView(source, R.id.ll_my_enquiry, "field 'llMyEnquiry' and method 'onClick'");
    target.llMyEnquiry = Utils.castView(view, R.id.ll_my_enquiry, "field 'llMyEnquiry'", RelativeLayout.class);
    viewLlMyEnquiry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The layout id and the handler name differ here: a tap on ll_my_enquiry calls onClick.
        target.onClick();
      }
    });
    target.couponNumberTextView = Utils.findRequiredViewAsType(source, R.id.textView_mine_couponNumber, "field 'couponNumberTextView'", TextView.class);
    target.giftListNumberTextView = Utils.findRequiredViewAsType(source, R.id.textView_mine_giftListNumber, "field 'giftListNumberTextView'", TextView.class);
    target.shareImageV = Utils.findRequiredViewAsType(source, R.id.shareImageV, "field 'shareImageV'", ImageView.class);
    target.mine_coin_tv = Utils.findRequiredViewAsType(source, R.id.textView_mine_coin, "field 'mine_coin_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_mine_coin, "field 'button_mine_coin' and method 'myCoin'");
    target.button_mine_coin = Utils.castView(view, R.id.button_mine_coin, "field 'button_mine_coin'", LinearLayout.class);
    viewButtonMineCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCoin();
      }
    });
    // view_barter_info is both the field name and the handler name on the fragment.
    view = Utils.findRequiredView(source, R.id.view_barter_info, "field 'view_barter_info' and method 'view_barter_info'");
    target.view_barter_info = Utils.castView(view, R.id.view_barter_info, "field 'view_barter_info'", ImageView.class);
    viewBarterInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.view_barter_info();
      }
    });
    target.expire_date_tv = Utils.findRequiredViewAsType(source, R.id.expire_date_tv, "field 'expire_date_tv'", TextView.class);
    // From here on the views are click-only; the fragment keeps no reference to them.
    view = Utils.findRequiredView(source, R.id.ll_my_avatar, "method 'll_my_avatar'");
    viewLlMyAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_my_avatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_personal_info, "method 'll_to_personal_info'");
    viewLlToPersonalInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_to_personal_info();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mine_coupon, "method 'mineCouponButtonClick'");
    viewButtonMineCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineCouponButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mine_giftList, "method 'mineGiftListButtonClick'");
    viewButtonMineGiftList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineGiftListButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_bill, "method 'rl_my_bill'");
    viewRlMyBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_my_bill();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_returngoods, "method 'rl_my_returngoods'");
    viewRlMyReturngoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_my_returngoods();
      }
    });
    // rl_share calls onViewClicked with no arguments, so the tapped view is not passed on.
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
    viewRlShare = view;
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
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any fields are touched, so a repeated unbind fails the check above.
    this.target = null;

    target.allChargeMoney = null;
    target.barterTarget = null;
    target.barterPeriod = null;
    target.Avatar = null;
    target.barter_info = null;
    target.llMyEnquiry = null;
    target.couponNumberTextView = null;
    target.giftListNumberTextView = null;
    target.shareImageV = null;
    target.mine_coin_tv = null;
    target.button_mine_coin = null;
    target.view_barter_info = null;
    target.expire_date_tv = null;

    // The listeners are removed through the views cached here, which stay valid after the
    // fragment's fields have been nulled.
    viewLlMyEnquiry.setOnClickListener(null);
    viewLlMyEnquiry = null;
    viewButtonMineCoin.setOnClickListener(null);
    viewButtonMineCoin = null;
    viewBarterInfo.setOnClickListener(null);
    viewBarterInfo = null;
    viewLlMyAvatar.setOnClickListener(null);
    viewLlMyAvatar = null;
    viewLlToPersonalInfo.setOnClickListener(null);
    viewLlToPersonalInfo = null;
    viewButtonMineCoupon.setOnClickListener(null);
    viewButtonMineCoupon = null;
    viewButtonMineGiftList.setOnClickListener(null);
    viewButtonMineGiftList = null;
    viewRlMyBill.setOnClickListener(null);
    viewRlMyBill = null;
    viewRlMyReturngoods.setOnClickListener(null);
    viewRlMyReturngoods = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
  }
}
