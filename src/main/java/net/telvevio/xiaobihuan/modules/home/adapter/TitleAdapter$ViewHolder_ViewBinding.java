/*
 * Links the three fields of a TitleAdapter.ViewHolder (title text, icon and background layout) to
 * views in its row, and clears them again on unbind.
 */
package net.telvevio.xiaobihuan.modules.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class TitleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TitleAdapter.ViewHolder target;

    @UiThread
    public TitleAdapter$ViewHolder_ViewBinding(TitleAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has a different type, so the row
        // layout must contain all three views.
        target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
        target.iv_title_icon = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'iv_title_icon'", ImageView.class);
        // The layoutBg field is bound to the view with id line_layout_checkStyle; the field name
        // and the id differ.
        target.layoutBg = Utils.findRequiredViewAsType(source, R.id.line_layout_checkStyle, "field 'layoutBg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleAdapter.ViewHolder target = this.target;
        // Unbinding twice fails, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title_name = null;
        target.iv_title_icon = null;
        target.layoutBg = null;
    }
}
