/*
 * Binds AddOrUpdateAdressActivity's annotated fields to the views in its layout. Clicks on the
 * save text go to onViewClicked, and clicks on the region row go to onSelectedClicked. The binding
 * holds the activity and the two clickable views until unbind, which clears the fields and
 * listeners and may run only once.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class AddOrUpdateAdressActivity_ViewBinding implements Unbinder {
    private AddOrUpdateAdressActivity target;

    private View saveView;
    private View selectedAdressView;

  @UiThread
  public AddOrUpdateAdressActivity_ViewBinding(AddOrUpdateAdressActivity target) {
    // With only the activity given, views are looked up under its window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrUpdateAdressActivity_ViewBinding(AddOrUpdateAdressActivity target, View source) {
    this.target = target;

        // Each required lookup fails with an error naming the quoted field if the id is absent or
        // has the wrong type. A layout that drops one of these ids therefore breaks binding
        // straight away.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        // Clickable views are kept so that unbind can detach their listeners.
        saveView = view;
        // The debouncing listener filters rapid repeat clicks before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });

        view = Utils.findRequiredView(source, R.id.ll_selected_adress, "field 'llSelectedAdress' and method 'onSelectedClicked'");
        target.llSelectedAdress = Utils.castView(view, R.id.ll_selected_adress, "field 'llSelectedAdress'", LinearLayout.class);
        selectedAdressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectedClicked();
      }
    });

        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.edAreaInfo = Utils.findRequiredViewAsType(source, R.id.ed_area_info, "field 'edAreaInfo'", EditText.class);
        target.phoneEd = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEd'", EditText.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", EditText.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    AddOrUpdateAdressActivity target = this.target;
    // A second unbind finds target already null and throws, because target is cleared before the
    // fields are.
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

        target.toolbar = null;
        target.tvSave = null;
        target.llSelectedAdress = null;
        target.tvAddress = null;
        target.edAreaInfo = null;
        target.phoneEd = null;
        target.nameTv = null;

        // Removing the listeners drops the anonymous listeners' captured reference to the
        // activity.
        saveView.setOnClickListener(null);
        saveView = null;
        selectedAdressView.setOnClickListener(null);
        selectedAdressView = null;

    }
}
