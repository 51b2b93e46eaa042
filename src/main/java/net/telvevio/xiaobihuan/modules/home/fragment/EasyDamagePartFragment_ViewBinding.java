/*
 * Binds mClassifiRecycleView to the view with id recycle_view_classified through ButterKnife's
 * Utils.findRequiredViewAsType, which fails if the view is missing or not a RecyclerView. unbind
 * clears the field and the stored fragment.
 */
package net.telvevio.xiaobihuan.modules.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EasyDamagePartFragment_ViewBinding implements Unbinder {
  private EasyDamagePartFragment target;

  @UiThread
  public EasyDamagePartFragment_ViewBinding(EasyDamagePartFragment target, View source) {
    this.target = target;

    target.mClassifiRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view_classified, "field 'mClassifiRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyDamagePartFragment target = this.target;
    // Guards against a second unbind: the first call nulls target, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassifiRecycleView = null;
  }
}
