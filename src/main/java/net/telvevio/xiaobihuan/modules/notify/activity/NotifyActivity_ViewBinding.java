/*
 * Binds each @BindView field of NotifyActivity by looking up its view id under a root view, and
 * unbind later sets all these fields to null.
 */
package net.telvevio.xiaobihuan.modules.notify.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;

public class NotifyActivity_ViewBinding implements Unbinder {
	private NotifyActivity target;

	@UiThread public NotifyActivity_ViewBinding(NotifyActivity target) {
		// With no root given, lookups start from the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread public NotifyActivity_ViewBinding(NotifyActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view is not of the field's type, naming
		// the field in the message.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.select_backview = Utils.findRequiredViewAsType(source, R.id.select_backview, "field 'select_backview'",
			LinearLayout.class);
		target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
		target.allselect = Utils.findRequiredViewAsType(source, R.id.allselect, "field 'allselect'", TextView.class);
		target.biaoji = Utils.findRequiredViewAsType(source, R.id.biaoji, "field 'biaoji'", TextView.class);
		target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'",
			RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
			SmartRefreshLayout.class);
	}

	@Override @CallSuper public void unbind() {
		NotifyActivity target = this.target;
		// A second unbind throws; the target is cleared before its fields are nulled.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.select_backview = null;
		target.message = null;
		target.allselect = null;
		target.biaoji = null;
		target.mRecycleView = null;
		target.refreshLayout = null;
	}
}
