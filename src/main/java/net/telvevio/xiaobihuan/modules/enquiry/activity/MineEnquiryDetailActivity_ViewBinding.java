/*
 * Looks up each required view by id under the source view, stores it in the target activity's
 * fields, and wraps click handlers in DebouncingOnClickListener. Views that take clicks are also
 * kept in this object's own fields, because unbind needs them to detach listeners after the
 * activity's fields are cleared. The one-argument constructor uses the activity window's decor
 * view as the source, so the activity's layout must already be set when it runs.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

/**
 * Binds MineEnquiryDetailActivity's views and its clicks, as butterknife generates it for the
 * activity's @BindView fields and @OnClick methods. unbind() reverses this and may run only once.
 */
public class MineEnquiryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a second call.
   */
  private MineEnquiryDetailActivity target;

  private View viewLlQuality;

  private View viewLlSupplier;

  private View viewRlEnquiryImgStr;

  private View viewTvSubmit;

  private View viewIvInvisible;

  private View viewTvListTitle;

  private View viewCloseButton;

  /**
   * The reorder view is bound only for its click, so this is the only reference kept to it; the
   * target has no field for it.
   */
  private View viewReorderTv;

  @UiThread
  public MineEnquiryDetailActivity_ViewBinding(MineEnquiryDetailActivity target) {
    // getDecorView is the window's root, so every view in the activity content can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineEnquiryDetailActivity_ViewBinding(final MineEnquiryDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the view has another type, so a layout change that drops or retypes one of these
    // views fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvEnquiryId = Utils.findRequiredViewAsType(source, R.id.tv_enquiry_id, "field 'tvEnquiryId'", TextView.class);
    target.tvModelInfo = Utils.findRequiredViewAsType(source, R.id.tv_model_info, "field 'tvModelInfo'", TextView.class);
    target.tvCtime = Utils.findRequiredViewAsType(source, R.id.tv_ctime, "field 'tvCtime'", TextView.class);
    target.byPartLl = Utils.findRequiredViewAsType(source, R.id.byPartLl, "field 'byPartLl'", LinearLayout.class);
    target.tvPartsInfo = Utils.findRequiredViewAsType(source, R.id.tv_parts_info, "field 'tvPartsInfo'", TextView.class);
    target.rcEnquiry = Utils.findRequiredViewAsType(source, R.id.rc_enquiry, "field 'rcEnquiry'", RecyclerView.class);
    target.qualityTV = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'qualityTV'", TextView.class);
    target.rcEnquiryParts = Utils.findRequiredViewAsType(source, R.id.rc_enquiry_parts, "field 'rcEnquiryParts'", RecyclerView.class);
    target.supplierTV = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'supplierTV'", TextView.class);
    target.tvQuoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_quote_title, "field 'tvQuoteTitle'", TextView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.stateIv, "field 'stateIv'", ImageView.class);
    target.ll_out_quality = Utils.findRequiredViewAsType(source, R.id.ll_out_quality, "field 'll_out_quality'", LinearLayout.class);
    target.floatingButton = Utils.findRequiredViewAsType(source, R.id.platform_service, "field 'floatingButton'", LinearLayout.class);
    target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
    target.freightRv = Utils.findRequiredViewAsType(source, R.id.freightRv, "field 'freightRv'", RecyclerView.class);
    target.image_recycle_view = Utils.findRequiredViewAsType(source, R.id.image_recycle_view, "field 'image_recycle_view'", RecyclerView.class);
    target.llEnquiryHint = Utils.findRequiredViewAsType(source, R.id.ll_enquiry_hint, "field 'llEnquiryHint'", LinearLayout.class);
    target.rc_enquiry_picture = Utils.findRequiredViewAsType(source, R.id.rc_enquiry_picture, "field 'rc_enquiry_picture'", RecyclerView.class);
    // Clickable views are first found as plain View and then cast, so the same object gets both
    // the field and the listener; the message names both for the missing-view error.
    view = Utils.findRequiredView(source, R.id.ll_quality, "field 'llQuality' and method 'onViewClickd'");
    target.llQuality = Utils.castView(view, R.id.ll_quality, "field 'llQuality'", LinearLayout.class);
    viewLlQuality = view;
    // The debouncing base disables all debounced clicks until a runnable posted to the main thread
    // re-enables them, so a second tap in that window is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClickd receives the clicked view, so the activity tells ll_quality and ll_supplier
        // apart by its id.
        target.onViewClickd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_supplier, "field 'llSupplier' and method 'onViewClickd'");
    target.llSupplier = Utils.castView(view, R.id.ll_supplier, "field 'llSupplier'", LinearLayout.class);
    viewLlSupplier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_enquiry_img_str, "field 'rl_enquiry_img_str' and method 'rl_enquiry_img_str'");
    target.rl_enquiry_img_str = Utils.castView(view, R.id.rl_enquiry_img_str, "field 'rl_enquiry_img_str'", RelativeLayout.class);
    viewRlEnquiryImgStr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no argument, so the clicked view is not passed on.
        target.rl_enquiry_img_str();
      }
    });
    // tv_submit and close_button likewise call no-argument methods, so each of these views has its
    // own handler.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'tv_submit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invisible, "field 'ivInvisible' and method 'onViewClicked'");
    target.ivInvisible = Utils.castView(view, R.id.iv_invisible, "field 'ivInvisible'", ImageView.class);
    viewIvInvisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Shared with tv_list_title below; the activity separates the two by the view passed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list_title, "field 'tvListTitle' and method 'onViewClicked'");
    target.tvListTitle = Utils.castView(view, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    viewTvListTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "field 'close_button' and method 'close_button'");
    target.close_button = Utils.castView(view, R.id.close_button, "field 'close_button'", TextView.class);
    viewCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_button();
      }
    });
    // Required like the rest, but only its click is bound; the description names no field.
    view = Utils.findRequiredView(source, R.id.reorderTv, "method 'reorderTv'");
    viewReorderTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reorderTv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and nulls the field before clearing, so a second call hits the
    // null check and throws.
    MineEnquiryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views; code running after
    // unbind must not use them.
    target.toolbar = null;
    target.tvEnquiryId = null;
    target.tvModelInfo = null;
    target.tvCtime = null;
    target.byPartLl = null;
    target.tvPartsInfo = null;
    target.rcEnquiry = null;
    target.qualityTV = null;
    target.rcEnquiryParts = null;
    target.supplierTV = null;
    target.tvQuoteTitle = null;
    target.stateIv = null;
    target.ll_out_quality = null;
    target.floatingButton = null;
    target.ll_submit = null;
    target.tvCountPrice = null;
    target.freightRv = null;
    target.image_recycle_view = null;
    target.llEnquiryHint = null;
    target.rc_enquiry_picture = null;
    target.llQuality = null;
    target.llSupplier = null;
    target.rl_enquiry_img_str = null;
    target.tvSubmit = null;
    target.ivInvisible = null;
    target.tvListTitle = null;
    target.close_button = null;

    // Removing each listener breaks the link from the view to the anonymous class, which holds the
    // target activity; these fields are non-null here because the constructor set every one.
    viewLlQuality.setOnClickListener(null);
    viewLlQuality = null;
    viewLlSupplier.setOnClickListener(null);
    viewLlSupplier = null;
    viewRlEnquiryImgStr.setOnClickListener(null);
    viewRlEnquiryImgStr = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvInvisible.setOnClickListener(null);
    viewIvInvisible = null;
    viewTvListTitle.setOnClickListener(null);
    viewTvListTitle = null;
    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
    viewReorderTv.setOnClickListener(null);
    viewReorderTv = null;
  }
}
