/*
 * Connects BacklogListActivity's view fields to layout views by id and sends taps on the
 * review-status spinner and the brand button to its onClick; unbind undoes both.
 * Utils.findRequiredView throws an error naming the field when an id is missing from the layout.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.ImageTextButton;

import org.angmarch.views.NiceSpinner;

public class BacklogListActivity_ViewBinding implements Unbinder {
  private BacklogListActivity target;

  /**
   * Views that have click listeners are kept so that unbind can remove those listeners.
   */
  private View viewBrandNameTv;

  private View viewReviewStatusTv;

  @UiThread
  public BacklogListActivity_ViewBinding(BacklogListActivity target) {
    // The single-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BacklogListActivity_ViewBinding(final BacklogListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.review_status_tv, "field 'reviewStatusTv' and method 'onClick'");
    // The view found once is both cast into the field and given the listener, so one lookup serves
    // both.
    target.reviewStatusTv = Utils.castView(view, R.id.review_status_tv, "field 'reviewStatusTv'", NiceSpinner.class);
    viewReviewStatusTv = view;
    // DebouncingOnClickListener drops quick repeat taps before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_name_tv, "field 'brandNameTv' and method 'onClick'");
    target.brandNameTv = Utils.castView(view, R.id.brand_name_tv, "field 'brandNameTv'", ImageTextButton.class);
    viewBrandNameTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.saleStatusTv = Utils.findRequiredViewAsType(source, R.id.sale_status_tv, "field 'saleStatusTv'", NiceSpinner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BacklogListActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.reviewStatusTv = null;
    target.brandNameTv = null;
    target.listView = null;
    target.saleStatusTv = null;
    target.refreshLayout = null;

    // Listeners are removed so the views no longer call back into the activity.
    viewReviewStatusTv.setOnClickListener(null);
    viewReviewStatusTv = null;
    viewBrandNameTv.setOnClickListener(null);
    viewBrandNameTv = null;
  }
}
