/*
 * Wires CodeXunjiaActivity to its layout through ButterKnife: the constructor looks up each view
 * id under a root view, casts it into the matching field of the activity, and for clickable views
 * attaches a debouncing listener that calls a method on the activity. Lookups are required, so an
 * id missing from the layout or a view of another type stops binding. unbind reverses this. It
 * clears the activity's fields, removes every listener it attached and drops its own view
 * references. It can run only once per binding.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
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

public class CodeXunjiaActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so it doubles as the flag that tells unbind
   * whether bindings are still live.
   */
  private CodeXunjiaActivity target;

  /**
   * Each view* field keeps a view that received a click listener only so unbind can detach it;
   * viewPlatformService is the sole reference to that view because the activity has no field for
   * it.
   */
  private View viewLlAddByName;

  private View viewLlAddPart;

  private View viewBtnPublish;

  private View viewTvSupplier;

  private View viewTvVoiceAddPart;

  private View viewTvEpcAddPart;

  private View viewTvPicAddPart;

  private View viewTvArea;

  private View viewPlatformService;

  @UiThread
  public CodeXunjiaActivity_ViewBinding(CodeXunjiaActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeXunjiaActivity_ViewBinding(final CodeXunjiaActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field and handler in the error raised when the id is absent
    // or the view has another type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // kept in a local for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.ll_add_by_name, "field 'llAddByName' and method 'onNameClicked'");
    target.llAddByName = Utils.castView(view, R.id.ll_add_by_name, "field 'llAddByName'", LinearLayout.class);
    viewLlAddByName = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its re-enable step has
    // posted on the main thread; that flag is shared by every such listener, so a tap here briefly
    // blocks taps on the other bound views too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_part, "field 'llAddPart' and method 'onAddPartClicked'");
    target.llAddPart = Utils.castView(view, R.id.ll_add_part, "field 'llAddPart'", LinearLayout.class);
    viewLlAddPart = view;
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
        // Unlike the name and add-part handlers, onPublishClicked receives the clicked view.
        target.onPublishClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supplier, "field 'tvSupplier' and method 'onViewClicked'");
    target.tvSupplier = Utils.castView(view, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    viewTvSupplier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The supplier view calls the no-argument onViewClicked while the voice and EPC views call
        // the overload taking a View, so the activity needs both overloads.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_add_part, "field 'tvVoiceAddPart' and method 'onViewClicked'");
    target.tvVoiceAddPart = Utils.castView(view, R.id.tv_voice_add_part, "field 'tvVoiceAddPart'", TextView.class);
    viewTvVoiceAddPart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view lets one handler tell tv_voice_add_part and tv_epc_add_part apart by
        // id.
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
    // The two switches and wenti are bound as fields only; no listener is attached to them here.
    target.invoiceSwitch = Utils.findRequiredViewAsType(source, R.id.invoiceSwitch, "field 'invoiceSwitch'", Switch.class);
    target.invoiceSwitch1 = Utils.findRequiredViewAsType(source, R.id.invoiceSwitch1, "field 'invoiceSwitch1'", Switch.class);
    target.wenti = Utils.findRequiredViewAsType(source, R.id.wenti, "field 'wenti'", ImageView.class);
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
    CodeXunjiaActivity target = this.target;
    // A second unbind throws instead of silently running, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.scrollView = null;
    target.toolbar = null;
    target.llAddByName = null;
    target.llAddPart = null;
    target.rcParts = null;
    target.btnPublish = null;
    target.tvSupplier = null;
    target.tvVoiceAddPart = null;
    target.tvEpcAddPart = null;
    target.tvPicAddPart = null;
    target.tvArea = null;
    target.invoiceSwitch = null;
    target.invoiceSwitch1 = null;
    target.wenti = null;

    // Each listener is an anonymous class holding the activity, so it is removed before the view
    // reference is dropped.
    viewLlAddByName.setOnClickListener(null);
    viewLlAddByName = null;
    viewLlAddPart.setOnClickListener(null);
    viewLlAddPart = null;
    viewBtnPublish.setOnClickListener(null);
    viewBtnPublish = null;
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
