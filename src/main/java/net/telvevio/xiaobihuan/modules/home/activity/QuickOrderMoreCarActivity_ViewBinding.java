/*
 * Binds the toolbar, the list and the goods name label of QuickOrderMoreCarActivity by id, and
 * sets those fields back to null on unbind.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

/**
 *
 * 描    述：更多车型
 */
public class QuickOrderMoreCarActivity_ViewBinding implements Unbinder {
  private QuickOrderMoreCarActivity target;

  @UiThread
  public QuickOrderMoreCarActivity_ViewBinding(QuickOrderMoreCarActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickOrderMoreCarActivity_ViewBinding(QuickOrderMoreCarActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcGoods = Utils.findRequiredViewAsType(source, R.id.rc_goods, "field 'rcGoods'", RecyclerView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goodsNameTv, "field 'goodsNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickOrderMoreCarActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rcGoods = null;
    target.goodsNameTv = null;

  }
}
