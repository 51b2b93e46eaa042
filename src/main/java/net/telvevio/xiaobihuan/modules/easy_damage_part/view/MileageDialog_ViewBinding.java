/*
 * Binds MileageDialog's cancel, number and confirm views. Debounced clicks on the two buttons are
 * routed to onCancleClicked and onConfirmClicked. unbind undoes every assignment and listener, and
 * refuses to run twice.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class MileageDialog_ViewBinding implements Unbinder {
  private MileageDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public MileageDialog_ViewBinding(MileageDialog target) {
    // Looking up from the decor view means the dialog's content view has to be set, as
    // MileageDialog.onCreate does, before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MileageDialog_ViewBinding(final MileageDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onCancleClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a rapid double tap on cancel gives one onCancleClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancleClicked();
      }
    });
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onConfirmClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MileageDialog target = this.target;
    // The null check makes a repeated unbind throw rather than dereference released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancle = null;
    target.et_number = null;
    target.tv_confirm = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
