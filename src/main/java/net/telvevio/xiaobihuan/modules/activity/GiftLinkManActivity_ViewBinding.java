/*
 * Binds GiftLinkManActivity's toolbar, number field and confirm button from the view tree and
 * forwards confirm clicks to linkManTelConfirmButtonClick. The search root is the decor view
 * unless a root is passed. The confirm view is kept so that unbind can remove its listener. Unbind
 * clears the activity fields and may run only once.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class GiftLinkManActivity_ViewBinding implements Unbinder {
  private GiftLinkManActivity target;

  /**
   * Confirm button held so that unbind can detach its click listener.
   */
  private View telConfirmView;

  @UiThread
  public GiftLinkManActivity_ViewBinding(GiftLinkManActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftLinkManActivity_ViewBinding(final GiftLinkManActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and type-checks a view in one step; it is used for the views
    // that have no click handler.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.telNumberEditText = Utils.findRequiredViewAsType(source, R.id.editText_linkMan_telNumber, "field 'telNumberEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_linkMan_telConfirm, "field 'telConfirmButton' and method 'linkManTelConfirmButtonClick'");
    target.telConfirmButton = Utils.castView(view, R.id.button_linkMan_telConfirm, "field 'telConfirmButton'", Button.class);
    telConfirmView = view;
    // The click is forwarded without the view because the target method takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.linkManTelConfirmButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftLinkManActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.telNumberEditText = null;
    target.telConfirmButton = null;

    telConfirmView.setOnClickListener(null);
    telConfirmView = null;
  }
}
