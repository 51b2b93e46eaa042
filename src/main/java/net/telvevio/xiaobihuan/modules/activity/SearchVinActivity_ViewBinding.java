/*
 * Binds the @BindView fields of SearchVinActivity by finding each id under a root view and casting
 * it to the field's type. It also attaches debounced click listeners that route the search text to
 * onSearchClicked and the clean text to onViewClicked. unbind sets every bound field to null and
 * detaches both listeners, and it may be called only once per binding.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SearchVinActivity_ViewBinding implements Unbinder {
  private SearchVinActivity target;

  private View searchTvView;

  private View tvCleanView;

  @UiThread
  public SearchVinActivity_ViewBinding(SearchVinActivity target) {
    // The decor view covers the whole window, so every id is searched in the activity's full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchVinActivity_ViewBinding(final SearchVinActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source; the quoted text names the field or
    // method in that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", EditText.class);
    // The search text is both a field and a click source, so the view is found once, then cast for
    // the field and kept in searchTvView for unbind.
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onSearchClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vinLayout = Utils.findRequiredViewAsType(source, R.id.vin_layout, "field 'vinLayout'", LinearLayout.class);
    target.vinListView = Utils.findRequiredViewAsType(source, R.id.vin_listView, "field 'vinListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onViewClicked'");
    target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
    tvCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cartypeLayout = Utils.findRequiredViewAsType(source, R.id.cartype_layout, "field 'cartypeLayout'", LinearLayout.class);
    target.cartypeListView = Utils.findRequiredViewAsType(source, R.id.cartype_listView, "field 'cartypeListView'", ListView.class);
    target.sv_root_view = Utils.findRequiredViewAsType(source, R.id.sv_root_view, "field 'sv_root_view'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null; a
    // repeat call finds null and throws.
    SearchVinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.mSearchView = null;
    target.searchTv = null;
    target.toolbar = null;
    target.vinLayout = null;
    target.vinListView = null;
    target.tvClean = null;
    target.cartypeLayout = null;
    target.cartypeListView = null;
    target.sv_root_view = null;

    // The anonymous listeners hold the activity, so they are removed along with the stored views.
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
  }
}
