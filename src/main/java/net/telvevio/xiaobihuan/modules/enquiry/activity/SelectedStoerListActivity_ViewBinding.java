/*
 * Binds SelectedStoerListActivity's toolbar, list view and add button, and sends add-button taps
 * through a debouncing listener to onViewClicked(). The button is also kept in btnAddView, apart
 * from the activity's btnAdd field, so unbind() can still detach its listener after nulling that
 * field.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SelectedStoerListActivity_ViewBinding implements Unbinder {
  private SelectedStoerListActivity target;

  private View btnAddView;

  @UiThread
  public SelectedStoerListActivity_ViewBinding(SelectedStoerListActivity target) {
    // Looks views up under the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedStoerListActivity_ViewBinding(final SelectedStoerListActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.checkedListview = Utils.findRequiredViewAsType(source, R.id.checked_listview, "field 'checkedListview'", ListView.class);
    // A single lookup serves both the field and the click method; castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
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
    SelectedStoerListActivity target = this.target;
    // A second unbind() throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.checkedListview = null;
    target.btnAdd = null;

    // Clearing the listener drops the button's reference to the activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
