/*
 * Connects RemarkActivity to its layout through ButterKnife. The constructor looks up seven views
 * by id in the source view, stores them in the activity's fields, and attaches debounced click
 * listeners to the save button and the mic icon. Those listeners call onViewClicked and
 * onMicClicked. unbind reverses the binding by nulling the fields and detaching both listeners,
 * and it can succeed only once per binding.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class RemarkActivity_ViewBinding implements Unbinder {
  private RemarkActivity target;

  /**
   * Kept separately from target.btnSave so unbind can still detach the listener after the
   * activity's field has been nulled.
   */
  private View viewBtnSave;

  private View viewIvMicIcon;

  @UiThread
  public RemarkActivity_ViewBinding(RemarkActivity target) {
    // With no explicit source, views are searched in the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarkActivity_ViewBinding(final RemarkActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcQualitySource = Utils.findRequiredViewAsType(source, R.id.rc_quality_source, "field 'rcQualitySource'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rcUploadImg = Utils.findRequiredViewAsType(source, R.id.rc_upload_img, "field 'rcUploadImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a quick double tap on save
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mic_icon, "field 'ivMicIcon' and method 'onMicClicked'");
    target.ivMicIcon = Utils.castView(view, R.id.iv_mic_icon, "field 'ivMicIcon'", ImageView.class);
    viewIvMicIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicClicked();
      }
    });
    target.description_tv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'description_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rcQualitySource = null;
    target.etRemark = null;
    target.rcUploadImg = null;
    target.btnSave = null;
    target.ivMicIcon = null;
    target.description_tv = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewIvMicIcon.setOnClickListener(null);
    viewIvMicIcon = null;
  }
}
