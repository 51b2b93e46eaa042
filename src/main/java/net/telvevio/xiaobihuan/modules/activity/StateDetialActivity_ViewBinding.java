/*
 * Connects StateDetialActivity's @BindView fields to the views in its layout and detaches them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * accepts any root. It looks up each id and assigns the view to its field. unbind nulls every
 * field and the stored target.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.VerticalStepView;

public class StateDetialActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; its null value marks the bindings as cleared.
   */
  private StateDetialActivity target;

  @UiThread
  public StateDetialActivity_ViewBinding(StateDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StateDetialActivity_ViewBinding(StateDetialActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if an id is missing under the root or its view is not of
    // the given class, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mytoolbar, "field 'toolbar'", Toolbar.class);
    target.snTv = Utils.findRequiredViewAsType(source, R.id.snTv, "field 'snTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.mSetpview0 = Utils.findRequiredViewAsType(source, R.id.step_view0, "field 'mSetpview0'", VerticalStepView.class);
    target.right1 = Utils.findRequiredViewAsType(source, R.id.right1, "field 'right1'", TextView.class);
    target.right2 = Utils.findRequiredViewAsType(source, R.id.right2, "field 'right2'", TextView.class);
    target.imageIv1 = Utils.findRequiredViewAsType(source, R.id.image_iv1, "field 'imageIv1'", ImageView.class);
    target.imageIv2 = Utils.findRequiredViewAsType(source, R.id.image_iv2, "field 'imageIv2'", ImageView.class);
    target.imageIv3 = Utils.findRequiredViewAsType(source, R.id.image_iv3, "field 'imageIv3'", ImageView.class);
    target.logisticsInfo = Utils.findRequiredViewAsType(source, R.id.logistics_info, "field 'logisticsInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StateDetialActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.snTv = null;
    target.timeTv = null;
    target.mSetpview0 = null;
    target.right1 = null;
    target.right2 = null;
    target.imageIv1 = null;
    target.imageIv2 = null;
    target.imageIv3 = null;
    target.logisticsInfo = null;
  }
}
