/*
 * Wires InvoAdressrManagerActivity's annotated fields and click handlers to views in its layout,
 * and removes that wiring in unbind. The constructor looks up each id under the source view and
 * assigns the typed view to the matching activity field. For the three clickable ids it also keeps
 * the view in a field of its own, so unbind can detach the listener later.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class InvoAdressrManagerActivity_ViewBinding implements Unbinder {
  private InvoAdressrManagerActivity target;

  private View tvDeleceView;

  private View tvAddAdressView;

  private View tvEditView;

  @UiThread
  public InvoAdressrManagerActivity_ViewBinding(InvoAdressrManagerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoAdressrManagerActivity_ViewBinding(final InvoAdressrManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming both the field and the handler if the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_delece, "field 'tvDelece' and method 'onDeleceClicked'");
    target.tvDelece = Utils.castView(view, R.id.tv_delece, "field 'tvDelece'", TextView.class);
    tvDeleceView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // sends only one delete request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleceClicked();
      }
    });
    target.cardViewUpdate = Utils.findRequiredViewAsType(source, R.id.card_view_update, "field 'cardViewUpdate'", CardView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_add_adress, "field 'tvAddAdress' and method 'onViewClicked'");
    target.tvAddAdress = Utils.castView(view, R.id.tv_add_adress, "field 'tvAddAdress'", TextView.class);
    tvAddAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvUpdate' and method 'onUpdateClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tv_edit, "field 'tvUpdate'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoAdressrManagerActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the views and the activity.
    target.tvDelece = null;
    target.cardViewUpdate = null;
    target.toolbar = null;
    target.tvAddAdress = null;
    target.tvUpdate = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.tvAdress = null;

    tvDeleceView.setOnClickListener(null);
    tvDeleceView = null;
    tvAddAdressView.setOnClickListener(null);
    tvAddAdressView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
