/*
 * Binds the fragment's pull-to-refresh list from the inflated layout, failing if lv_order_item is
 * missing or of another type, and clears the field again on unbind.
 */
package net.telvevio.xiaobihuan.modules.returngoods.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.R;

public class ApplyReturnGoodsFragment_ViewBinding implements Unbinder {

	private ApplyReturnGoodsFragment target;

	@UiThread
	public ApplyReturnGoodsFragment_ViewBinding(ApplyReturnGoodsFragment target, View source) {
		this.target = target;

		target.mPullToListView = Utils.findRequiredViewAsType(source, R.id.lv_order_item, "field 'mPullToListView'", PullToRefreshListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ApplyReturnGoodsFragment target = this.target;
		// A second unbind throws, since target was nulled by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPullToListView = null;
	}
}
