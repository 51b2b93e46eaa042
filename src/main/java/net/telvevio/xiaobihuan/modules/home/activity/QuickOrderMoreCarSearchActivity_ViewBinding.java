/*
 * Binds the search screen's views by id and attaches click handlers for the back button, the
 * search box and the mic icon. The views that carry handlers are also kept in fields, so unbind
 * can detach their listeners. unbind sets every bound field on the activity to null, removes the
 * three listeners and throws if called twice.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

/**
 *
 * 描    述：更多车型搜索
 */
public class QuickOrderMoreCarSearchActivity_ViewBinding implements Unbinder {
  private QuickOrderMoreCarSearchActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View imgPageBackView;

  private View searchViewView;

  private View micIconView;

  @UiThread
  public QuickOrderMoreCarSearchActivity_ViewBinding(QuickOrderMoreCarSearchActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickOrderMoreCarSearchActivity_ViewBinding(final QuickOrderMoreCarSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing. The description names both the field and the method,
    // for the error message.
    view = Utils.findRequiredView(source, R.id.img_page_back, "field 'imgPageBack' and method 'onBackClick'");
    target.imgPageBack = Utils.castView(view, R.id.img_page_back, "field 'imgPageBack'", ImageView.class);
    imgPageBackView = view;
    // The debouncing listener drops rapid repeat clicks before it calls the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_view, "field 'searchView' and method 'onViewClicked'");
    target.searchView = Utils.castView(view, R.id.search_view, "field 'searchView'", SearchView.class);
    searchViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mic_icon, "field 'ivMicIcon' and method 'onMicClicked'");
    target.ivMicIcon = Utils.castView(view, R.id.iv_mic_icon, "field 'ivMicIcon'", ImageView.class);
    micIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicClicked();
      }
    });
    // Views without handlers are looked up and type-checked in one step.
    target.rcGoods = Utils.findRequiredViewAsType(source, R.id.rc_goods, "field 'rcGoods'", RecyclerView.class);
    target.no_car_image = Utils.findRequiredViewAsType(source, R.id.no_car_image, "field 'no_car_image'", ImageView.class);
    target.no_car_title = Utils.findRequiredViewAsType(source, R.id.no_car_title, "field 'no_car_title'", TextView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goodsNameTv, "field 'goodsNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickOrderMoreCarSearchActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPageBack = null;
    target.searchView = null;
    target.ivMicIcon = null;
    target.rcGoods = null;
    target.no_car_image = null;
    target.no_car_title = null;
    target.goodsNameTv = null;

    // Removing the listeners stops these views from calling handlers on the unbound activity.
    imgPageBackView.setOnClickListener(null);
    imgPageBackView = null;
    searchViewView.setOnClickListener(null);
    searchViewView = null;
    micIconView.setOnClickListener(null);
    micIconView = null;
  }
}
