/*
 * Connects AddReturnsLogisticsInfoActivity's annotated view fields to the views in its layout and
 * routes submit-button clicks to commitTv(); unbind() reverses both.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class AddReturnsLogisticsInfoActivity_ViewBinding implements Unbinder {
  private AddReturnsLogisticsInfoActivity target;

  private View commitTvView;

  @UiThread
  public AddReturnsLogisticsInfoActivity_ViewBinding(AddReturnsLogisticsInfoActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddReturnsLogisticsInfoActivity_ViewBinding(final AddReturnsLogisticsInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is absent or the view
    // has another type, so the layout must keep these ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.logisticsNameEt = Utils.findRequiredViewAsType(source, R.id.logisticsNameEt, "field 'logisticsNameEt'", EditText.class);
    target.sendPersonEt = Utils.findRequiredViewAsType(source, R.id.sendPersonEt, "field 'sendPersonEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.pctureGridView = Utils.findRequiredViewAsType(source, R.id.uploadGridView, "field 'pctureGridView'", GridView.class);
    // The view is also kept in commitTvView so unbind can detach its click listener.
    view = Utils.findRequiredView(source, R.id.commitTv, "field 'commitTv' and method 'commitTv'");
    target.commitTv = Utils.castView(view, R.id.commitTv, "field 'commitTv'", TextView.class);
    commitTvView = view;
    // DebouncingOnClickListener drops clicks arriving right after another, in addition to the
    // activity's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitTv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddReturnsLogisticsInfoActivity target = this.target;
    // A second unbind throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.toolbar = null;
    target.logisticsNameEt = null;
    target.sendPersonEt = null;
    target.phoneEt = null;
    target.pctureGridView = null;
    target.commitTv = null;

    commitTvView.setOnClickListener(null);
    commitTvView = null;
  }
}
