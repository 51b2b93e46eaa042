/*
 * Binds SearchOrderActivity's search view and pull-to-refresh list by id, and routes clicks on the
 * back image to onViewClicked; unbind clears those fields and the click listener.
 */
package net.telvevio.xiaobihuan.modules.order;

import android.view.View;
import android.widget.SearchView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.R;

public class SearchOrderActivity_ViewBinding implements Unbinder {
  private SearchOrderActivity target;

  /**
   * Kept so that unbind can detach the click listener installed on it.
   */
  private View backButtonView;

  @UiThread
  public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
    // With no explicit root, the lookups search the window's whole decor view, so every id must be
    // present in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.pullToListview = Utils.findRequiredViewAsType(source, R.id.pull_to_listview, "field 'pullToListview'", PullToRefreshListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_page_back, "method 'onViewClicked'");
    backButtonView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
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
    SearchOrderActivity target = this.target;
    // A second unbind call throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.pullToListview = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
