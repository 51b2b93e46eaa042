/*
 * Binds the fragment's pull-to-refresh list from the inflated layout, failing if
 * mainPullToRefreshListView is absent or of another type. unbind nulls the field, and the
 * fragment's request callback checks that field to notice a torn-down view.
 */
package net.telvevio.xiaobihuan.modules.returngoods.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.R;

public class MineReturnOrderFragment_ViewBinding implements Unbinder {
	private MineReturnOrderFragment target;

	@UiThread
	public MineReturnOrderFragment_ViewBinding(MineReturnOrderFragment target, View source) {
		this.target = target;

		target.mainPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.mainPullToRefreshListView, "field 'mainPullToRefreshListView'", PullToRefreshListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MineReturnOrderFragment target = this.target;
		// A second unbind throws, since target was nulled by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mainPullToRefreshListView = null;
	}
}
