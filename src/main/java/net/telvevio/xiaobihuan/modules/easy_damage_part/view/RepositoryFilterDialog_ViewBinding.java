/*
 * Binds the repository dialog's three text views and sends a click on each to the dialog's
 * onViewClicked; unbind reverses this. Each view is looked up once and stored both in the dialog's
 * field and in a field here, so that unbind can detach its click listener.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class RepositoryFilterDialog_ViewBinding implements Unbinder {
  private RepositoryFilterDialog target;

  private View allView;
  private View selfView;
  private View supplierView;

  /**
   * Uses the window's decor view as the search root, so the dialog's content must already be set.
   */
  @UiThread
  public RepositoryFilterDialog_ViewBinding(RepositoryFilterDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepositoryFilterDialog_ViewBinding(final RepositoryFilterDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_repository_all, "field 'tvRepositoryAll' and method 'onViewClicked'");
    target.tvRepositoryAll = Utils.castView(view, R.id.tv_repository_all, "field 'tvRepositoryAll'", TextView.class);
    allView = view;
    // The debouncing listener drops rapid repeat clicks and passes on the clicked view, so the
    // dialog can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repository_self, "field 'tvRepositorySelf' and method 'onViewClicked'");
    target.tvRepositorySelf = Utils.castView(view, R.id.tv_repository_self, "field 'tvRepositorySelf'", TextView.class);
    selfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repository_supplier, "field 'tvRepositorySupplier' and method 'onViewClicked'");
    target.tvRepositorySupplier = Utils.castView(view, R.id.tv_repository_supplier, "field 'tvRepositorySupplier'", TextView.class);
    supplierView = view;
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
    RepositoryFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRepositoryAll = null;
    target.tvRepositorySelf = null;
    target.tvRepositorySupplier = null;

    allView.setOnClickListener(null);
    allView = null;
    selfView.setOnClickListener(null);
    selfView = null;
    supplierView.setOnClickListener(null);
    supplierView = null;
  }
}
