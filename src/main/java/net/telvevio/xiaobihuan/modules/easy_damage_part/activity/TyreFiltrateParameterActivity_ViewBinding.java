/*
 * Looks up the toolbar, image, three spinners and search button in a root view, stores them in the
 * activity's fields, and routes search button clicks to onSearchBtnClicked. unbind undoes this
 * once, clearing each field and the click listener.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class TyreFiltrateParameterActivity_ViewBinding implements Unbinder {
  private TyreFiltrateParameterActivity target;

  private View searchBtnView;

  @UiThread
  public TyreFiltrateParameterActivity_ViewBinding(TyreFiltrateParameterActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TyreFiltrateParameterActivity_ViewBinding(final TyreFiltrateParameterActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws at once, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.imageIv, "field 'imageIv'", ImageView.class);
    target.widthSpinner = Utils.findRequiredViewAsType(source, R.id.widthSpinner, "field 'widthSpinner'", Spinner.class);
    target.flatnessSpinner = Utils.findRequiredViewAsType(source, R.id.flatnessSpinner, "field 'flatnessSpinner'", Spinner.class);
    target.diameterSpinner = Utils.findRequiredViewAsType(source, R.id.diameterSpinner, "field 'diameterSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'onSearchBtnClicked'");
    target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", Button.class);
    // Kept so unbind can detach the click listener later.
    searchBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps calls
    // onSearchBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TyreFiltrateParameterActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageIv = null;
    target.widthSpinner = null;
    target.flatnessSpinner = null;
    target.diameterSpinner = null;
    target.searchBtn = null;

    // Detaching the listener stops the button from holding a reference to the activity.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
