/*
 * Finds the frame-number text and its surrounding tab layout of a ResultTabAdapter.ViewHolder by
 * id and stores them in the holder. Unbind sets both back to null and throws if called twice.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ResultTabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ResultTabAdapter.ViewHolder target;

  @UiThread
  public ResultTabAdapter$ViewHolder_ViewBinding(ResultTabAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_car_frame_num = Utils.findRequiredViewAsType(source, R.id.tv_car_frame_num, "field 'tv_car_frame_num'", TextView.class);
    // The tab container is bound as a LinearLayout so that onBindViewHolder can toggle its
    // selected state.
    target.ll_result_tab = Utils.findRequiredViewAsType(source, R.id.ll_result_tab, "field 'll_result_tab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultTabAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_car_frame_num = null;
    target.ll_result_tab = null;
  }
}
