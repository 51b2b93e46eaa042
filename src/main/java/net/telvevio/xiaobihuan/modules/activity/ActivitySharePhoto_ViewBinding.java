/*
 * Connects ActivitySharePhoto to its layout. The constructor finds each required view by id and
 * assigns it to the activity's fields. It also wires the save row and the close icon to the
 * activity's onClick and iv_photo_close through debouncing listeners. unbind reverses this by
 * clearing the fields and both click listeners, and it can run only once.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.ViewPagerEx;

public class ActivitySharePhoto_ViewBinding implements Unbinder {
  private ActivitySharePhoto target;

  private View llSaveView;

  private View closeView;

  @UiThread
  public ActivitySharePhoto_ViewBinding(ActivitySharePhoto target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySharePhoto_ViewBinding(final ActivitySharePhoto target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field or method in that error.
    target.vp_photos = Utils.findRequiredViewAsType(source, R.id.vp_photos, "field 'vp_photos'", ViewPagerEx.class);
    target.tv_photo_index = Utils.findRequiredViewAsType(source, R.id.tv_photo_index, "field 'tv_photo_index'", TextView.class);
    target.tv_photo_count = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tv_photo_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onClick'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    // Kept so unbind can detach its listener; closeView is kept for the same reason.
    llSaveView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap starts
    // only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.nums = Utils.findRequiredViewAsType(source, R.id.nums, "field 'nums'", LinearLayout.class);
    target.number_of_image = Utils.findRequiredViewAsType(source, R.id.number_of_image, "field 'number_of_image'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo_close, "method 'iv_photo_close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_photo_close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySharePhoto target = this.target;
    // A second call finds target already null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_photos = null;
    target.tv_photo_index = null;
    target.tv_photo_count = null;
    target.llSave = null;
    target.nums = null;
    target.number_of_image = null;

    llSaveView.setOnClickListener(null);
    llSaveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
