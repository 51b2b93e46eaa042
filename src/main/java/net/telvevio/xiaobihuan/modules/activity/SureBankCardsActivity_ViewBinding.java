package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SureBankCardsActivity_ViewBinding implements Unbinder {
  private SureBankCardsActivity target;

  @UiThread
  public SureBankCardsActivity_ViewBinding(SureBankCardsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SureBankCardsActivity_ViewBinding(SureBankCardsActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no toolbar id or that view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SureBankCardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
