/*
 * Binds PublishSuccessActivity's toolbar, store-count text and order button from the layout into
 * the activity, and routes taps on the button to onViewClicked through a debouncing listener.
 * unbind clears those fields and the listener, and throws if it is called a second time.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class PublishSuccessActivity_ViewBinding implements Unbinder {
  private PublishSuccessActivity target;

  private View viewBtnShowOder;

  @UiThread
  public PublishSuccessActivity_ViewBinding(PublishSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSuccessActivity_ViewBinding(final PublishSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_store_num, "field 'tvStoreNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_show_oder, "field 'btnShowOder' and method 'onViewClicked'");
    target.btnShowOder = Utils.castView(view, R.id.btn_show_oder, "field 'btnShowOder'", Button.class);
    viewBtnShowOder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for clearing its fields after target is nulled,
    // which marks the binding as cleared.
    PublishSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreNum = null;
    target.btnShowOder = null;
    target.toolbar = null;

    // Removing the listener drops its hold on the activity; the saved view is needed because
    // btnShowOder was just nulled.
    viewBtnShowOder.setOnClickListener(null);
    viewBtnShowOder = null;
  }
}
