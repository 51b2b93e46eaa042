/*
 * Wires PartsPurchasingActivity's views from a layout into the activity's fields and connects its
 * clickable views to activity methods, then undoes all of it on unbind. The one-argument
 * constructor uses the activity window's decor view as the root and hands off to the two-argument
 * one. That constructor looks up each id, casts it and stores it on the target. For each clickable
 * view it also keeps a private reference so unbind can detach the listener later. unbind may run
 * only once; a second call throws because target is already null.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class PartsPurchasingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PartsPurchasingActivity target;

  /**
   * Keeps the row behind llAddPart so its click listener can still be removed in unbind after the
   * activity's field has been cleared.
   */
  private View viewLlAddPart;

  private View viewBtnPublish;

  private View viewLlReplace;

  private View viewPlatformService;

  private View viewTvEpcAddPart;

  private View viewTvPicAddPart;

  private View viewTvArea;

  private View viewTvVoiceAddPart;

  private View viewTvSupplier;

  /**
   * Uses the whole window as the lookup root, so the activity's content view must already be set
   * before this runs.
   */
  @UiThread
  public PartsPurchasingActivity_ViewBinding(PartsPurchasingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartsPurchasingActivity_ViewBinding(final PartsPurchasingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitleBrand = Utils.findRequiredViewAsType(source, R.id.tv_title_brand, "field 'tvTitleBrand'", TextView.class);
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitleType'", TextView.class);
    target.tvCarDetail = Utils.findRequiredViewAsType(source, R.id.tv_car_detail, "field 'tvCarDetail'", TextView.class);
    target.arrow_right = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'arrow_right'", ImageView.class);
    target.have_pic_pot = Utils.findRequiredViewAsType(source, R.id.have_pic_pot, "field 'have_pic_pot'", ImageView.class);
    // Clickable views are first found as plain View and then cast for the field, so one lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_add_part, "field 'llAddPart' and method 'onAddPartClicked'");
    target.llAddPart = Utils.castView(view, R.id.ll_add_part, "field 'llAddPart'", LinearLayout.class);
    viewLlAddPart = view;
    // The debouncing listener drops a click that arrives before the previous one has finished
    // dispatching, so a fast double tap runs onAddPartClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPartClicked();
      }
    });
    target.rcParts = Utils.findRequiredViewAsType(source, R.id.rc_parts, "field 'rcParts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onPublishClicked'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", Button.class);
    viewBtnPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on only to handlers that take a View argument;
        // onAddPartClicked, onReplaceClicked and onAreaClicked take none.
        target.onPublishClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_replace, "field 'llReplace' and method 'onReplaceClicked'");
    target.llReplace = Utils.castView(view, R.id.ll_replace, "field 'llReplace'", LinearLayout.class);
    viewLlReplace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplaceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supplier, "field 'tvSupplier' and method 'onViewClicked'");
    target.tvSupplier = Utils.castView(view, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    viewTvSupplier = view;
    // Supplier taps call the no-argument onViewClicked, while the voice and EPC views below pass
    // the clicked view to the one-argument overload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_add_part, "field 'tvVoiceAddPart' and method 'onViewClicked'");
    target.tvVoiceAddPart = Utils.castView(view, R.id.tv_voice_add_part, "field 'tvVoiceAddPart'", TextView.class);
    viewTvVoiceAddPart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_epc_add_part, "field 'tvEpcAddPart' and method 'onViewClicked'");
    target.tvEpcAddPart = Utils.castView(view, R.id.tv_epc_add_part, "field 'tvEpcAddPart'", TextView.class);
    viewTvEpcAddPart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The handler here is the activity method literally named tv_pic_add_part, which receives the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.tv_pic_add_part, "field 'tvPicAddPart' and method 'tv_pic_add_part'");
    target.tvPicAddPart = Utils.castView(view, R.id.tv_pic_add_part, "field 'tvPicAddPart'", TextView.class);
    viewTvPicAddPart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_pic_add_part(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onAreaClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    viewTvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreaClicked();
      }
    });
    target.center_ll = Utils.findRequiredViewAsType(source, R.id.center_ll, "field 'center_ll'", LinearLayout.class);
    target.add_new_part = Utils.findRequiredViewAsType(source, R.id.add_new_part, "field 'add_new_part'", TextView.class);
    // platform_service is bound only for its click handler and gets no field on the activity, so
    // unbind can reach it only through viewPlatformService.
    view = Utils.findRequiredView(source, R.id.platform_service, "method 'chat'");
    viewPlatformService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field so the activity's fields can still be
    // cleared below.
    PartsPurchasingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views once unbinding is done.
    target.scrollView = null;
    target.toolbar = null;
    target.tvTitleBrand = null;
    target.tvTitleType = null;
    target.tvCarDetail = null;
    target.arrow_right = null;
    target.have_pic_pot = null;
    target.llAddPart = null;
    target.rcParts = null;
    target.btnPublish = null;
    target.llReplace = null;
    target.tvSupplier = null;
    target.tvVoiceAddPart = null;
    target.tvEpcAddPart = null;
    target.tvPicAddPart = null;
    target.tvArea = null;
    target.center_ll = null;
    target.add_new_part = null;

    // Detaching each listener removes the anonymous listener's reference to the activity, and then
    // the stored view reference is dropped too.
    viewLlAddPart.setOnClickListener(null);
    viewLlAddPart = null;
    viewBtnPublish.setOnClickListener(null);
    viewBtnPublish = null;
    viewLlReplace.setOnClickListener(null);
    viewLlReplace = null;
    viewTvSupplier.setOnClickListener(null);
    viewTvSupplier = null;
    viewTvVoiceAddPart.setOnClickListener(null);
    viewTvVoiceAddPart = null;
    viewTvEpcAddPart.setOnClickListener(null);
    viewTvEpcAddPart = null;
    viewTvPicAddPart.setOnClickListener(null);
    viewTvPicAddPart = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewPlatformService.setOnClickListener(null);
    viewPlatformService = null;
  }
}
