/*
 * Binds a MessageFragment to its layout: the constructor finds four views by id and stores them in
 * the fragment's fields, then wires two clickable containers to fragment methods through debounced
 * listeners. The containers are kept in fields so unbind can detach their listeners, and unbind
 * may run only once per binding.
 */
package net.telvevio.xiaobihuan.modules.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View llNotifyView;

  private View noticeLlView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has another type, the lookup throws an error that quotes the
    // given description.
    target.ShopCircleView = Utils.findRequiredViewAsType(source, R.id.ShopCircleView, "field 'ShopCircleView'", ShopCircleView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    // The local view is reused for each clickable view, so each one is also saved in its own field
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_notify, "method 'notifyOnClick'");
    llNotifyView = view;
    // The debouncing listener ignores rapid repeat taps, so notifyOnClick is not fired twice by
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notifyOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_ll, "method 'enterNoticeList'");
    noticeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterNoticeList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // The target is nulled below, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ShopCircleView = null;
    target.toolbar = null;
    target.tv_msg = null;
    target.tv_notice = null;

    // Clearing the listeners drops the anonymous listeners' hold on the fragment.
    llNotifyView.setOnClickListener(null);
    llNotifyView = null;
    noticeLlView.setOnClickListener(null);
    noticeLlView = null;
  }
}
