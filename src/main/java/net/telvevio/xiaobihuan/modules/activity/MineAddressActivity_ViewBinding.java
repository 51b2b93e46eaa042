/*
 * Connects MineAddressActivity's toolbar, list and add-address button to views found under a root
 * view, and releases them again. The one-argument constructor passes the window's decor view to
 * the two-argument one. That one fills the activity's fields and routes button clicks to
 * btn_addAdress. Call unbind only once; a second call throws because target is already null.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class MineAddressActivity_ViewBinding implements Unbinder {
  private MineAddressActivity target;

  /**
   * Held only so unbind can detach the click listener, because the activity keeps no field for
   * this button.
   */
  private View viewBtnAddAdress;

  @UiThread
  public MineAddressActivity_ViewBinding(MineAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAddressActivity_ViewBinding(MineAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_recylerView, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_addAdress, "method 'btn_addAdress'");
    viewBtnAddAdress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_addAdress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecycleView = null;

    // Clearing the listener stops a click arriving after unbind from reaching the activity.
    viewBtnAddAdress.setOnClickListener(null);
    viewBtnAddAdress = null;
  }
}
