/*
 * Assigns the five view fields of SelectInvoiceActivity by their ids and clears them again on
 * unbind. The one-argument constructor looks the views up under the activity window's decor view.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SelectInvoiceActivity_ViewBinding implements Unbinder {
  private SelectInvoiceActivity target;

  @UiThread
  public SelectInvoiceActivity_ViewBinding(SelectInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectInvoiceActivity_ViewBinding(SelectInvoiceActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the id is absent from the
    // layout or the view has a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSelectListView = Utils.findRequiredViewAsType(source, R.id.ptl_select_invoice, "field 'mSelectListView'", ListView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.rl_nullbackground = Utils.findRequiredViewAsType(source, R.id.rl_nullbackground, "field 'rl_nullbackground'", RelativeLayout.class);
    target.ll_List_item = Utils.findRequiredViewAsType(source, R.id.ll_List_item, "field 'll_List_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInvoiceActivity target = this.target;
    // Because target is set to null on the first call, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSelectListView = null;
    target.mSearchView = null;
    target.rl_nullbackground = null;
    target.ll_List_item = null;
  }
}
