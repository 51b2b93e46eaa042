/*
 * Connects MineClassifyFragment's view fields to the views in its layout by id, and unbind clears
 * them again. Each lookup is required, so a missing view, or one of the wrong type, fails at bind
 * time with the field name in the message.
 */
package net.telvevio.xiaobihuan.modules.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.telvevio.xiaobihuan.R;

public class MineClassifyFragment_ViewBinding implements Unbinder {
  private MineClassifyFragment target;

  @UiThread
  public MineClassifyFragment_ViewBinding(MineClassifyFragment target, View source) {
    this.target = target;

    target.mainTl = Utils.findRequiredViewAsType(source, R.id.mainTl, "field 'mainTl'", TabLayout.class);
    target.mainVp = Utils.findRequiredViewAsType(source, R.id.mainVp, "field 'mainVp'", ViewPager.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_title_top, "field 'rvTop'", RecyclerView.class);
    target.m_leftRe = Utils.findRequiredViewAsType(source, R.id.rv_title_left, "field 'm_leftRe'", RecyclerView.class);
    target.chooseCategory = Utils.findRequiredViewAsType(source, R.id.text_choose_category, "field 'chooseCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineClassifyFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the fragment can tell that its view is gone, as its handler
    // does with chooseCategory.
    target.mainTl = null;
    target.mainVp = null;
    target.rvTop = null;
    target.m_leftRe = null;
    target.chooseCategory = null;
  }
}
