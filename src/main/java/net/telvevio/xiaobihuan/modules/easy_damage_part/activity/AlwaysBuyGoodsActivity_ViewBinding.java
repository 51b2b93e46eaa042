/*
 * Fills the four @BindView fields of AlwaysBuyGoodsActivity by looking up their ids in a view
 * tree, and clears them again on unbind. The no-view constructor uses the window's decor view as
 * that tree.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;

public class AlwaysBuyGoodsActivity_ViewBinding implements Unbinder {
  private AlwaysBuyGoodsActivity target;

  @UiThread
  public AlwaysBuyGoodsActivity_ViewBinding(AlwaysBuyGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlwaysBuyGoodsActivity_ViewBinding(AlwaysBuyGoodsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, so a
    // mismatch fails at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainTl = Utils.findRequiredViewAsType(source, R.id.mainTl, "field 'mainTl'", TabLayout.class);
    target.alwaysBuyGoodsRv = Utils.findRequiredViewAsType(source, R.id.alwaysBuyGoodsRv, "field 'alwaysBuyGoodsRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlwaysBuyGoodsActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mainTl = null;
    target.alwaysBuyGoodsRv = null;
    target.refreshLayout = null;
  }
}
