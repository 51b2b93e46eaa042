/*
 * Fills VinHistoryActivity's view fields from a source view and wires the delete and search icons
 * to onDeleteClicked and onSearchClicked. Only those two views are kept here, because they are the
 * only ones with listeners that unbind has to remove. unbind sets every bound field to null and
 * may run only once per binding.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class VinHistoryActivity_ViewBinding implements Unbinder {
  private VinHistoryActivity target;

  private View deleteIconView;

  private View searchIconView;

  @UiThread
  public VinHistoryActivity_ViewBinding(VinHistoryActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VinHistoryActivity_ViewBinding(final VinHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so a layout without
    // any of these ids fails at binding time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivCameraIcon = Utils.findRequiredViewAsType(source, R.id.iv_camera_icon, "field 'ivCameraIcon'", ImageView.class);
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", EditText.class);
    target.ivMicIcon = Utils.findRequiredViewAsType(source, R.id.iv_mic_icon, "field 'ivMicIcon'", ImageView.class);
    View view;
    // The delete icon is looked up once and used both for the ivDeleteIcon field, after a
    // type-checked cast, and for its click listener.
    view = Utils.findRequiredView(source, R.id.iv_delete_icon, "field 'ivDeleteIcon' and method 'onDeleteClicked'");
    target.ivDeleteIcon = Utils.castView(view, R.id.iv_delete_icon, "field 'ivDeleteIcon'", ImageView.class);
    deleteIconView = view;
    // Debouncing drops rapid repeat taps, so onDeleteClicked runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_icon, "field 'ivSearchIcon' and method 'onSearchClicked'");
    target.ivSearchIcon = Utils.castView(view, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
    target.rcSearchRecord = Utils.findRequiredViewAsType(source, R.id.rc_search_record, "field 'rcSearchRecord'", RecyclerView.class);
    target.llVinRecord = Utils.findRequiredViewAsType(source, R.id.ll_vin_record, "field 'llVinRecord'", LinearLayout.class);
    target.svRootView = Utils.findRequiredViewAsType(source, R.id.sv_root_view, "field 'svRootView'", ScrollView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VinHistoryActivity target = this.target;
    // A second call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivCameraIcon = null;
    target.etSearchInput = null;
    target.ivMicIcon = null;
    target.ivDeleteIcon = null;
    target.ivSearchIcon = null;
    target.tvClean = null;
    target.rcSearchRecord = null;
    target.llVinRecord = null;
    target.svRootView = null;
    target.rootLayout = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    deleteIconView.setOnClickListener(null);
    deleteIconView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
  }
}
