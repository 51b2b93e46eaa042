/*
 * Binds the single title TextView of a QualitySourceAdapter row holder and releases it again.
 * findRequiredViewAsType throws when the id is missing or is not a TextView, and unbind throws
 * IllegalStateException if called twice.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class QualitySourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QualitySourceAdapter.ViewHolder holder;

  @UiThread
  public QualitySourceAdapter$ViewHolder_ViewBinding(QualitySourceAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualitySourceAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.title = null;
  }
}
