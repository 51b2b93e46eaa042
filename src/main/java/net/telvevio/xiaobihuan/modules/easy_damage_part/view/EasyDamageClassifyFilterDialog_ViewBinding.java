/*
 * Wires EasyDamageClassifyFilterDialog to its layout. The constructor looks up the classify
 * RecyclerView and attaches debounced click listeners to the cancel and submit views, and unbind
 * reverses that. Both buttons route to the same onViewClicked(View), so the dialog tells them
 * apart by the view it receives. Binding must come before unbind, and unbind may run only once.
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

public class EasyDamageClassifyFilterDialog_ViewBinding implements Unbinder {
  private EasyDamageClassifyFilterDialog target;

  /**
   * Kept so that unbind can detach the listener attached here.
   */
  private View cancelView;

  private View submitView;

  @UiThread
  public EasyDamageClassifyFilterDialog_ViewBinding(EasyDamageClassifyFilterDialog target) {
    // Searches the dialog's whole window decor view, so the layout must already be set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyDamageClassifyFilterDialog_ViewBinding(final EasyDamageClassifyFilterDialog target,
      View source) {
    this.target = target;

    View view;
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    cancelView = view;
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
    EasyDamageClassifyFilterDialog target = this.target;
    // Clearing target first makes a second unbind fail fast with this exception instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassify = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
