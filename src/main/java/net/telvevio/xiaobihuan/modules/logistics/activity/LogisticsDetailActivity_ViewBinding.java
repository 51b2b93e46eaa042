/*
 * Binds LogisticsDetailActivity's annotated fields to views found by id and sends clicks on five
 * of them to onViewClicked. The constructor looks up every view in the given root and assigns it
 * to the target's field, so the layout must contain all of them. unbind reverses this by clearing
 * the fields and detaching the click listeners. The binding keeps its own references to the
 * clickable views so that it can still remove their listeners after the target's fields are null.
 * A binding can be unbound only once.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class LogisticsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private LogisticsDetailActivity target;

  /**
   * These clickable views are held here, apart from the target's fields, so that unbind can still
   * reach them.
   */
  private View btnViewOrderView;
  private View btnDistributionMapView;
  private View btnConfirmReceiptView;
  private View llContactStoreView;
  private View llContactDistributorView;

  @UiThread
  public LogisticsDetailActivity_ViewBinding(LogisticsDetailActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsDetailActivity_ViewBinding(final LogisticsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the root or the view is not of the
    // given class; the description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The lookup takes two steps so that the plain View is kept for the listener while a cast copy
    // goes into the field.
    view = Utils.findRequiredView(source, R.id.btn_view_order, "field 'btnViewOrder' and method 'onViewClicked'");
    target.btnViewOrder = Utils.castView(view, R.id.btn_view_order, "field 'btnViewOrder'", Button.class);
    btnViewOrderView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Passes the clicked view on, so the activity can switch on its id.
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_distribution_map, "field 'btnDistributionMap' and method 'onViewClicked'");
    target.btnDistributionMap = Utils.castView(view, R.id.btn_distribution_map, "field 'btnDistributionMap'", Button.class);
    btnDistributionMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_receipt, "field 'btnConfirmReceipt' and method 'onViewClicked'");
    target.btnConfirmReceipt = Utils.castView(view, R.id.btn_confirm_receipt, "field 'btnConfirmReceipt'", Button.class);
    btnConfirmReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    target.tvConsignor = Utils.findRequiredViewAsType(source, R.id.tv_consignor, "field 'tvConsignor'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvExpectDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_expect_delivery_time, "field 'tvExpectDeliveryTime'", TextView.class);
    target.tvPackageNum = Utils.findRequiredViewAsType(source, R.id.tv_package_num, "field 'tvPackageNum'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_contact_store, "field 'llContactStore' and method 'onViewClicked'");
    target.llContactStore = Utils.castView(view, R.id.ll_contact_store, "field 'llContactStore'", LinearLayout.class);
    llContactStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvLogisticsStore = Utils.findRequiredViewAsType(source, R.id.tv_logistics_store, "field 'tvLogisticsStore'", TextView.class);
    target.tvLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'tvLogisticsNumber'", TextView.class);
    target.tvDistributor = Utils.findRequiredViewAsType(source, R.id.tv_distributor, "field 'tvDistributor'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvRemarkDistribute = Utils.findRequiredViewAsType(source, R.id.tv_remark_distribute, "field 'tvRemarkDistribute'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_contact_distributor, "field 'llContactDistributor' and method 'onViewClicked'");
    target.llContactDistributor = Utils.castView(view, R.id.ll_contact_distributor, "field 'llContactDistributor'", LinearLayout.class);
    llContactDistributorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvDispath = Utils.findRequiredViewAsType(source, R.id.tv_dispath, "field 'tvDispath'", TextView.class);
    target.tvDispathDesc = Utils.findRequiredViewAsType(source, R.id.tv_dispath_desc, "field 'tvDispathDesc'", TextView.class);
    target.tv_add_order = Utils.findRequiredViewAsType(source, R.id.tv_add_order, "field 'tv_add_order'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because target is cleared at the start of the
   * first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    LogisticsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so that the activity holds no view references after unbinding.
    target.toolbar = null;
    target.btnViewOrder = null;
    target.btnDistributionMap = null;
    target.btnConfirmReceipt = null;
    target.tvPartName = null;
    target.tvConsignor = null;
    target.tvDeliveryTime = null;
    target.tvExpectDeliveryTime = null;
    target.tvPackageNum = null;
    target.tvRemark = null;
    target.llContactStore = null;
    target.tvLogisticsStore = null;
    target.tvLogisticsNumber = null;
    target.tvDistributor = null;
    target.tvFreight = null;
    target.tvRemarkDistribute = null;
    target.llContactDistributor = null;
    target.tvDispath = null;
    target.tvDispathDesc = null;
    target.tv_add_order = null;

    // Detaching the listeners releases the anonymous listeners, each of which captures the target
    // activity.
    btnViewOrderView.setOnClickListener(null);
    btnViewOrderView = null;
    btnDistributionMapView.setOnClickListener(null);
    btnDistributionMapView = null;
    btnConfirmReceiptView.setOnClickListener(null);
    btnConfirmReceiptView = null;
    llContactStoreView.setOnClickListener(null);
    llContactStoreView = null;
    llContactDistributorView.setOnClickListener(null);
    llContactDistributorView = null;
  }
}
