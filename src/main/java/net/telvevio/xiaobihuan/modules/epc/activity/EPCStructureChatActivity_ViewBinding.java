/*
 * Connects an EPCStructureChatActivity to its layout with ButterKnife: the constructor looks up
 * each required view under a root view, stores it in the activity's fields and wires three click
 * handlers, and unbind reverses all of it. The image-replace view is both stored in a field and
 * clickable, and its click goes to the activity's no-argument onViewClicked. The clean and confirm
 * views are only clickable and pass themselves to onViewClicked(View), so the activity can branch
 * on the id. The constructor needs the activity's content view to be set already, and unbind may
 * run only once.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.telvevio.xiaobihuan.R;

public class EPCStructureChatActivity_ViewBinding implements Unbinder {
  private EPCStructureChatActivity target;

  /**
   * Clickable views are held here only so unbind can detach their listeners; the clean and confirm
   * views are never given to the activity as fields.
   */
  private View imgReplaceView;

  private View cleanView;

  private View confirmView;

  @UiThread
  public EPCStructureChatActivity_ViewBinding(EPCStructureChatActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EPCStructureChatActivity_ViewBinding(final EPCStructureChatActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mainVp = Utils.findRequiredViewAsType(source, R.id.mainVp, "field 'mainVp'", ViewPager.class);
    // A missing id or a view of the wrong type makes the Utils lookups throw, with the field or
    // method named in the message, rather than leaving a null field.
    View view = Utils.findRequiredView(source, R.id.img_replace, "field 'imgReplace' and method 'onViewClicked'");
    target.imgReplace = Utils.castView(view, R.id.img_replace, "field 'imgReplace'", ImageView.class);
    imgReplaceView = view;
    // The debounced listener makes a rapid double tap run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mainImg = Utils.findRequiredViewAsType(source, R.id.main_img, "field 'mainImg'", ImageView.class);
    target.brandNameTv = Utils.findRequiredViewAsType(source, R.id.brand_name_tv, "field 'brandNameTv'", TextView.class);
    target.yearSeriesTv = Utils.findRequiredViewAsType(source, R.id.tv_series_year, "field 'yearSeriesTv'", TextView.class);
    target.areadSelectedPart = Utils.findRequiredViewAsType(source, R.id.aread_selected_part, "field 'areadSelectedPart'", TextView.class);
    target.non_part = Utils.findRequiredViewAsType(source, R.id.non_part, "field 'non_part'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onViewClicked'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EPCStructureChatActivity target = this.target;
    // A second unbind fails fast instead of clearing state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTablayout = null;
    target.mainVp = null;
    target.imgReplace = null;
    target.mainImg = null;
    target.brandNameTv = null;
    target.yearSeriesTv = null;
    target.areadSelectedPart = null;
    target.non_part = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    imgReplaceView.setOnClickListener(null);
    imgReplaceView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
