/*
 * Connects ApplyInvoiceSuccessActivity to its layout. The constructor looks up the button and
 * toolbar by id, assigns them to the activity's fields and routes button clicks to onViewClicked.
 * unbind drops those references and the click listener. Each lookup requires the view to exist
 * with the expected type, so the layout must already be set.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ApplyInvoiceSuccessActivity_ViewBinding implements Unbinder {
  private ApplyInvoiceSuccessActivity target;

  private View btnShowOderView;

  @UiThread
  public ApplyInvoiceSuccessActivity_ViewBinding(ApplyInvoiceSuccessActivity target) {
    // With no source view given, the activity window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyInvoiceSuccessActivity_ViewBinding(final ApplyInvoiceSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_show_oder, "field 'btnShowOder' and method 'onViewClicked'");
    target.btnShowOder = Utils.castView(view, R.id.btn_show_oder, "field 'btnShowOder'", Button.class);
    // Kept so unbind can remove the click listener from this exact view.
    btnShowOderView = view;
    // Debounced, so rapid repeated taps do not each call onViewClicked.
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
    ApplyInvoiceSuccessActivity target = this.target;
    // A second unbind throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnShowOder = null;
    target.toolbar = null;

    btnShowOderView.setOnClickListener(null);
    btnShowOderView = null;
  }
}
