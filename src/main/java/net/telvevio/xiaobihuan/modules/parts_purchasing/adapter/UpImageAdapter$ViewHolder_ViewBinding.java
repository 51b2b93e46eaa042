/*
 * Connects one inflated item layout to an UpImageAdapter.ViewHolder. The constructor looks up each
 * required child view by id and stores it in the holder's fields. It routes clicks on the photo,
 * add and delete views to the holder's methods of the same names. The clicked views are also kept
 * here so that unbind can detach their listeners; unbind may run only once.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.SquareRelativeLayout;

public class UpImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private UpImageAdapter.ViewHolder holder;

  private View ivDisPlayItemPhotoView;

  private View ivAddPhotoView;

  private View ivDeleteView;

  @UiThread
  public UpImageAdapter$ViewHolder_ViewBinding(final UpImageAdapter.ViewHolder target, View source) {
    this.holder = target;

    // findRequiredView fails with this description text when the id is absent, so every id looked
    // up here must exist in the item layout.
    View view = Utils.findRequiredView(source, R.id.ivDisPlayItemPhoto, "field 'ivDisPlayItemPhoto' and method 'ivDisPlayItemPhoto'");
    target.ivDisPlayItemPhoto = Utils.castView(view, R.id.ivDisPlayItemPhoto, "field 'ivDisPlayItemPhoto'", ImageView.class);
    ivDisPlayItemPhotoView = view;
    // Butter Knife's debouncing listener forwards the click to the holder method; the view
    // reference kept above lets unbind remove the listener later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivDisPlayItemPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddPhoto, "field 'ivAddPhoto' and method 'ivAddPhoto'");
    target.ivAddPhoto = Utils.castView(view, R.id.ivAddPhoto, "field 'ivAddPhoto'", ImageView.class);
    ivAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivAddPhoto();
      }
    });
    // tvPhotoCount and rootView get holder fields but no click handler, so no view reference is
    // kept for them.
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'ivDelete'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivDelete();
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", SquareRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpImageAdapter.ViewHolder target = holder;
    // A repeat call fails here before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.ivDisPlayItemPhoto = null;
    target.ivAddPhoto = null;
    target.tvPhotoCount = null;
    target.ivDelete = null;
    target.rootView = null;

    ivDisPlayItemPhotoView.setOnClickListener(null);
    ivDisPlayItemPhotoView = null;
    ivAddPhotoView.setOnClickListener(null);
    ivAddPhotoView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
