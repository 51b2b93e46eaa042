/*
 * Binds SupplierStoerListActivity's toolbar, pull-to-refresh list, back-to-top image, popup
 * baseline and confirm button, and routes confirm clicks to the activity's onViewClicked. The
 * confirm view is kept in a field so unbind can remove its listener after nulling the activity's
 * fields; a second unbind throws.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.R;

public class SupplierStoerListActivity_ViewBinding implements Unbinder {
  private SupplierStoerListActivity target;

  /**
   * Raw confirm button view, held only so unbind can detach the click listener.
   */
  private View btnConforimView;

  @UiThread
  public SupplierStoerListActivity_ViewBinding(SupplierStoerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierStoerListActivity_ViewBinding(final SupplierStoerListActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.shoplistview, "field 'mListView'", PullToRefreshListView.class);
    target.toTop = Utils.findRequiredViewAsType(source, R.id.to_top, "field 'toTop'", ImageView.class);
    target.popBaseLine = Utils.findRequiredViewAsType(source, R.id.ll_pop_baseline, "field 'popBaseLine'", LinearLayout.class);
    // The button is fetched as a plain View first and then cast, so the same object both fills the
    // field and carries the listener.
    view = Utils.findRequiredView(source, R.id.btn_conforim, "field 'btnConforim' and method 'onViewClicked'");
    target.btnConforim = Utils.castView(view, R.id.btn_conforim, "field 'btnConforim'", Button.class);
    btnConforimView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself after
    // the previous one, so a quick double tap runs onViewClicked once.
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
    SupplierStoerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mListView = null;
    target.toTop = null;
    target.popBaseLine = null;
    target.btnConforim = null;

    btnConforimView.setOnClickListener(null);
    btnConforimView = null;
  }
}
