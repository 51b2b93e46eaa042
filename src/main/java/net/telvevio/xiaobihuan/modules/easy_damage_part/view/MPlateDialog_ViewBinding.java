/*
 * Connects MPlateDialog's fields to views in its layout. Debounced listeners forward clicks on the
 * cancel and confirm views to onCancleClicked and onConfirmClicked. The one-argument constructor
 * searches the window decor view. unbind clears the three fields and both listeners, and throws if
 * it is called a second time.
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

public class MPlateDialog_ViewBinding implements Unbinder {
  private MPlateDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public MPlateDialog_ViewBinding(MPlateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MPlateDialog_ViewBinding(final MPlateDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field and method if the id is absent from the
    // layout, so a layout edit that drops tv_cancle breaks binding at once.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onCancleClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancleClicked();
      }
    });
    target.et_plate = Utils.findRequiredViewAsType(source, R.id.et_plate, "field 'et_plate'", EditText.class);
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
    MPlateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancle = null;
    target.et_plate = null;
    target.tv_confirm = null;

    // Detaching the listeners stops the views from calling into a dialog whose fields are now
    // null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
