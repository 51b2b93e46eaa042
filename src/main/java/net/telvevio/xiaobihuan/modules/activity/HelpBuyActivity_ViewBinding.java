/*
 * Connects HelpBuyActivity's fields to its layout views by resource id and routes clicks on the
 * commit view to the activity's commitTv method; unbind clears those fields and the click listener
 * again.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.MyGridView;

public class HelpBuyActivity_ViewBinding implements Unbinder {
  private HelpBuyActivity activity;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View commitView;

  @UiThread
  public HelpBuyActivity_ViewBinding(HelpBuyActivity target) {
    // Binds against the window's decor view, so every view id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpBuyActivity_ViewBinding(HelpBuyActivity target, View source) {
    this.activity = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.carTypeEt = Utils.findRequiredViewAsType(source, R.id.carTypeEt, "field 'carTypeEt'", EditText.class);
    View view;
    // Fails with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.commitTv, "field 'commitTv' and method 'commitTv'");
    target.commitTv = Utils.castView(view, R.id.commitTv, "field 'commitTv'", TextView.class);
    commitView = view;
    // DebouncingOnClickListener runs doClick for the first click only and ignores quick repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commitTv();
      }
    });
    target.pctureGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'pctureGridView'", MyGridView.class);
    target.sv_root_view = Utils.findRequiredViewAsType(source, R.id.sv_root_view, "field 'sv_root_view'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpBuyActivity target = this.activity;
    // A second unbind throws because activity is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.rootView = null;
    target.carTypeEt = null;
    target.commitTv = null;
    target.pctureGridView = null;
    target.sv_root_view = null;

    // Removing the listener drops the reference to the activity held by the anonymous listener.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
