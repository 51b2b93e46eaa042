/*
 * Links SearchQuickOrderActivity's view fields and click handlers to views in its layout, and
 * undoes that link. The constructor looks up each required view by id, casts it into the
 * activity's field, and attaches a DebouncingOnClickListener to the four clickable views. Both
 * search_view and tv_submit call onViewClicked with the clicked view, so that method tells them
 * apart by id. unbind clears the fields and listeners, and a second call throws.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SearchQuickOrderActivity_ViewBinding implements Unbinder {
  private SearchQuickOrderActivity target;

  /**
   * Only views that get click listeners are kept, so unbind can detach those listeners afterwards.
   */
  private View viewImgPageBack;

  private View viewSearchView;

  private View viewIvMicIcon;

  private View viewTvSubmit;

  @UiThread
  public SearchQuickOrderActivity_ViewBinding(SearchQuickOrderActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchQuickOrderActivity_ViewBinding(final SearchQuickOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_page_back, "field 'imgPageBack' and method 'onBackClick'");
    target.imgPageBack = Utils.castView(view, R.id.img_page_back, "field 'imgPageBack'", ImageView.class);
    this.viewImgPageBack = view;
    // The debouncing listener suppresses rapid repeat clicks before onBackClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_view, "field 'searchView' and method 'onViewClicked'");
    target.searchView = Utils.castView(view, R.id.search_view, "field 'searchView'", SearchView.class);
    this.viewSearchView = view;
    // Passes the clicked view on, since onViewClicked picks its case by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mic_icon, "field 'ivMicIcon' and method 'onMicClicked'");
    target.ivMicIcon = Utils.castView(view, R.id.iv_mic_icon, "field 'ivMicIcon'", ImageView.class);
    this.viewIvMicIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicClicked();
      }
    });
    // Views with no click handler are only found and cast, not retained by the binding.
    target.rcGoods = Utils.findRequiredViewAsType(source, R.id.rc_goods, "field 'rcGoods'", RecyclerView.class);
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    this.viewTvSubmit = view;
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
    SearchQuickOrderActivity target = this.target;
    // Makes a second unbind fail loudly rather than clear fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPageBack = null;
    target.searchView = null;
    target.ivMicIcon = null;
    target.rcGoods = null;
    target.tvCountPrice = null;
    target.tvSubmit = null;

    // Removing the listeners stops clicks from reaching an activity whose fields are now null.
    viewImgPageBack.setOnClickListener(null);
    this.viewImgPageBack = null;
    viewSearchView.setOnClickListener(null);
    this.viewSearchView = null;
    viewIvMicIcon.setOnClickListener(null);
    this.viewIvMicIcon = null;
    viewTvSubmit.setOnClickListener(null);
    this.viewTvSubmit = null;
  }
}
