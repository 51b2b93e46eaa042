/*
 * Connects FiltrateActivity's view fields and click handling to the view tree, and later undoes
 * that. The constructor looks up each view by id under the given root, which is the window's decor
 * view when no root is passed, and assigns it to the activity's field. Each of the five range
 * buttons also gets a DebouncingOnClickListener that forwards the click to onViewClicked. The
 * binding keeps its own reference to each button so that unbind can remove the listeners. Unbind
 * may run once; it clears the activity fields and those references.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class FiltrateActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private FiltrateActivity target;

  /**
   * Button references kept so that unbind can still detach their click listeners after the
   * activity fields are nulled.
   */
  private View weekView;

  private View monthView;

  private View threeMonthView;
  private View yearView;
  private View allView;

  @UiThread
  public FiltrateActivity_ViewBinding(FiltrateActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FiltrateActivity_ViewBinding(final FiltrateActivity target, View source) {
    this.target = target;

    // findRequiredView fails with the quoted description if no view with this id exists under
    // source.
    target.outsideView = Utils.findRequiredView(source, R.id.outside_view, "field 'outsideView'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_week, "field 'btnWeek' and method 'onViewClicked'");
    // castView checks that the found view is a Button before it is stored in the activity field.
    target.btnWeek = Utils.castView(view, R.id.btn_week, "field 'btnWeek'", Button.class);
    weekView = view;
    // The debouncing listener drops clicks that arrive in quick succession and passes the clicked
    // view on; onViewClicked tells the buttons apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_month, "field 'btnMonth' and method 'onViewClicked'");
    target.btnMonth = Utils.castView(view, R.id.btn_month, "field 'btnMonth'", Button.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_three_month, "field 'btnThreeMonth' and method 'onViewClicked'");
    target.btnThreeMonth = Utils.castView(view, R.id.btn_three_month, "field 'btnThreeMonth'", Button.class);
    threeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_year, "field 'btnYear' and method 'onViewClicked'");
    target.btnYear = Utils.castView(view, R.id.btn_year, "field 'btnYear'", Button.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", Button.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltrateActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outsideView = null;
    target.btnWeek = null;
    target.btnMonth = null;
    target.btnThreeMonth = null;
    target.btnYear = null;
    target.btnAll = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling back
    // into the activity.
    weekView.setOnClickListener(null);
    weekView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    threeMonthView.setOnClickListener(null);
    threeMonthView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
