/*
 * Binds EasyDamageClassifyFilterDialog2's list field and routes both the cancel and submit views
 * to its single onViewClicked method, then detaches them in unbind. Only rvClassify is a field on
 * the dialog; the two buttons are kept here so unbind can clear their listeners.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EasyDamageClassifyFilterDialog2_ViewBinding implements Unbinder {
  private EasyDamageClassifyFilterDialog2 target;

  private View cancelView;

  private View submitView;

  @UiThread
  public EasyDamageClassifyFilterDialog2_ViewBinding(EasyDamageClassifyFilterDialog2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyDamageClassifyFilterDialog2_ViewBinding(final EasyDamageClassifyFilterDialog2 target,
      View source) {
    this.target = target;

    View view;
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    cancelView = view;
    // The clicked view is passed through so onViewClicked can tell cancel from submit by id. The
    // debouncing listener drops repeat taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyDamageClassifyFilterDialog2 target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassify = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
