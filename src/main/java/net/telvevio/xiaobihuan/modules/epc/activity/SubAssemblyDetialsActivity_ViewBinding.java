/*
 * Connects a SubAssemblyDetialsActivity to its layout with ButterKnife: the constructor finds six
 * required views and stores them in the activity's fields, then attaches debounced click listeners
 * to three more, and unbind undoes both. The clean and confirm views pass themselves to
 * onViewClicked(View), which branches on the view id, while the big-image view calls the
 * no-argument onViewClicked. The three clickable views are held only in this object so their
 * listeners can be removed later.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SubAssemblyDetialsActivity_ViewBinding implements Unbinder {
  private SubAssemblyDetialsActivity target;

  private View cleanView;

  private View confirmView;

  private View bigImgView;

  @UiThread
  public SubAssemblyDetialsActivity_ViewBinding(SubAssemblyDetialsActivity target) {
    // Searches from the window's decor view, so each bound id may sit anywhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubAssemblyDetialsActivity_ViewBinding(final SubAssemblyDetialsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the activity never gets a null or mistyped field.
    target.img_main = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'img_main'", ImageView.class);
    target.photoViewPager = Utils.findRequiredViewAsType(source, R.id.photoViewPager, "field 'photoViewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.picName = Utils.findRequiredViewAsType(source, R.id.pic_name, "field 'picName'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.areadSelectedPart = Utils.findRequiredViewAsType(source, R.id.aread_selected_part, "field 'areadSelectedPart'", TextView.class);
    // tv_clean and tv_confirm share one handler; because the clicked view is passed in, the
    // activity tells them apart by id.
    View view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onViewClicked'");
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
    // show_big_img routes to the other overload, which takes no view.
    view = Utils.findRequiredView(source, R.id.show_big_img, "method 'onViewClicked'");
    bigImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAssemblyDetialsActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_main = null;
    target.photoViewPager = null;
    target.toolbar = null;
    target.picName = null;
    target.mRecycleView = null;
    target.areadSelectedPart = null;

    // Listeners are cleared before the references are dropped, so no view keeps a path back to the
    // activity.
    cleanView.setOnClickListener(null);
    cleanView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    bigImgView.setOnClickListener(null);
    bigImgView = null;
  }
}
