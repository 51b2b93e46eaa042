/*
 * Binds MessageActivity's toolbar, tab strip, pager and three unread-count labels from the layout
 * into the activity's fields, and clears them on unbind. The one-argument constructor searches the
 * window's decor view. The two-argument one looks up each id and casts the view it finds. unbind
 * nulls every field once.
 */
package net.telvevio.xiaobihuan.other.hxim.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.telvevio.xiaobihuan.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // The decor view is the window's root, so the activity's content must already be set or
        // the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is missing from source or the
        // view has another type. The layout must therefore hold all six views.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mainTl = Utils.findRequiredViewAsType(source, R.id.mainTl, "field 'mainTl'", TabLayout.class);
        target.mainVp = Utils.findRequiredViewAsType(source, R.id.mainVp, "field 'mainVp'", ViewPager.class);
        target.unread_msg_numbers = Utils.findRequiredViewAsType(source, R.id.unread_msg_numbers, "field 'unread_msg_numbers'", TextView.class);
        // unreadLabel is bound to id unread_msg_number; the other fields share their id's name.
        target.unreadLabel = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadLabel'", TextView.class);
        target.unread_msg_numberss = Utils.findRequiredViewAsType(source, R.id.unread_msg_numberss, "field 'unread_msg_numberss'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind fail the check above.
        this.target = null;

        target.mToolbar = null;
        target.mainTl = null;
        target.mainVp = null;
        target.unread_msg_numbers = null;
        target.unreadLabel = null;
        target.unread_msg_numberss = null;
    }
}
