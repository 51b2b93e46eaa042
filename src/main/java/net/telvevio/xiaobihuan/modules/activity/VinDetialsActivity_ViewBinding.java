/*
 * Connects VinDetialsActivity to its layout: the constructor finds every view by id, stores it in
 * the activity's annotated field and attaches click listeners that forward to onViewClicked and
 * submitClicked. Every lookup is required, so a missing id throws during construction. unbind
 * clears the fields and listeners and must be called only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class VinDetialsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard there throws on a second call.
   */
  private VinDetialsActivity target;

  /**
   * Kept so unbind can detach the listeners from the two clickable views.
   */
  private View rlPartsTypeView;

  private View submitView;

  @UiThread
  public VinDetialsActivity_ViewBinding(VinDetialsActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VinDetialsActivity_ViewBinding(final VinDetialsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, and its message names both if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.rl_parts_type, "field 'rlPartsType' and method 'onViewClicked'");
    // castView checks the found view against the field type and throws with the field name if it
    // does not match.
    target.rlPartsType = Utils.castView(view, R.id.rl_parts_type, "field 'rlPartsType'", RelativeLayout.class);
    rlPartsTypeView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one double tap does not open the
    // part picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'submitClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClicked();
      }
    });
    // The remaining fields have no click handlers and are only assigned.
    target.nextArrow = Utils.findRequiredViewAsType(source, R.id.next_arrow, "field 'nextArrow'", ImageView.class);
    target.selectPartsName = Utils.findRequiredViewAsType(source, R.id.select_parts_name, "field 'selectPartsName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cartypeName = Utils.findRequiredViewAsType(source, R.id.cartype_name, "field 'cartypeName'", TextView.class);
    target.carMoudle = Utils.findRequiredViewAsType(source, R.id.car_moudle, "field 'carMoudle'", TextView.class);
    target.carSeries = Utils.findRequiredViewAsType(source, R.id.car_series, "field 'carSeries'", TextView.class);
    target.carGroup = Utils.findRequiredViewAsType(source, R.id.car_group, "field 'carGroup'", TextView.class);
    target.engineMoudle = Utils.findRequiredViewAsType(source, R.id.engine_moudle, "field 'engineMoudle'", TextView.class);
    target.pl = Utils.findRequiredViewAsType(source, R.id.pl, "field 'pl'", TextView.class);
    target.valveNum = Utils.findRequiredViewAsType(source, R.id.valveNum, "field 'valveNum'", TextView.class);
    target.gearboxName = Utils.findRequiredViewAsType(source, R.id.gearboxName, "field 'gearboxName'", TextView.class);
    target.drivenType = Utils.findRequiredViewAsType(source, R.id.drivenType, "field 'drivenType'", TextView.class);
    target.fuelJetType = Utils.findRequiredViewAsType(source, R.id.fuelJetType, "field 'fuelJetType'", TextView.class);
    target.commontparts = Utils.findRequiredViewAsType(source, R.id.commontparts, "field 'commontparts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VinDetialsActivity target = this.target;
    // Stops a second unbind from running on an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference held by the activity.
    target.rlPartsType = null;
    target.submitTv = null;
    target.nextArrow = null;
    target.selectPartsName = null;
    target.toolbar = null;
    target.cartypeName = null;
    target.carMoudle = null;
    target.carSeries = null;
    target.carGroup = null;
    target.engineMoudle = null;
    target.pl = null;
    target.valveNum = null;
    target.gearboxName = null;
    target.drivenType = null;
    target.fuelJetType = null;
    target.commontparts = null;

    // Both views were bound as required, so they are non-null here on the first unbind.
    rlPartsTypeView.setOnClickListener(null);
    rlPartsTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
