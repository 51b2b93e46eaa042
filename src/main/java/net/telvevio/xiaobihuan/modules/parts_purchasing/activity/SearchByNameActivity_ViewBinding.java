/*
 * Binds SearchByNameActivity's search box, result list, confirm label and title label from the
 * source view. The confirm label is wired to onViewClicked through a debounced click listener.
 * unbind clears these four fields and that listener, and throws if it is called a second time.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SearchByNameActivity_ViewBinding implements Unbinder {
  private SearchByNameActivity target;

  /**
   * Holds the confirm view so unbind can remove its listener after the activity's field has been
   * set to null.
   */
  private View viewTvConfirm;

  @UiThread
  public SearchByNameActivity_ViewBinding(SearchByNameActivity target) {
    // Looks the views up in the window's decor view, which requires the layout to have been set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchByNameActivity_ViewBinding(final SearchByNameActivity target, View source) {
    this.target = target;

    View view;
    target.svSearchByName = Utils.findRequiredViewAsType(source, R.id.sv_search_by_name, "field 'svSearchByName'", EditText.class);
    target.rcPartsResult = Utils.findRequiredViewAsType(source, R.id.rc_parts_result, "field 'rcPartsResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ensure_title = Utils.findRequiredViewAsType(source, R.id.ensure_title, "field 'ensure_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchByNameActivity target = this.target;
    // Detects a repeated unbind call and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svSearchByName = null;
    target.rcPartsResult = null;
    target.tv_confirm = null;
    target.ensure_title = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
