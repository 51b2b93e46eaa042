/*
 * Shows a list of categories, each row a title above a grid of its sub-entries. Every bind builds
 * a new ShopMainItemAdapter over that category's entries, passing the Handler and Activity along.
 * Taps inside a grid therefore reach the caller's Handler.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.MainAndBrandsEntity;
import net.telvevio.xiaobihuan.common.view.MyGridView;

public class ShopMainAdapter extends BaseAdapter {

	private Context mContext;
	private MainAndBrandsEntity.MainInfo mList;
	private Handler mHandler;
	private Activity activity;
	public ShopMainAdapter(Activity activity, Handler handler, MainAndBrandsEntity.MainInfo list) {
		// Inflation uses the application context, while the Activity itself is kept and passed to
		// the nested adapter.
		mContext = activity.getApplicationContext();
		mList   = list;
		this.activity = activity;
		mHandler      = handler;

	}

	@Override
	public int getCount() {
		// The count comes from the MainInfo's inner list, so both the MainInfo and that list must
		// be non-null.
		return mList.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.comm_hotsearch_layout, null);
			holder.searchTitle = (TextView) convertView.findViewById(R.id.tv_search_title);
			holder.myGridView  = convertView.findViewById(R.id.gv_search);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        final MainAndBrandsEntity.ShopMain entity = mList.getList().get(position);
        holder.searchTitle.setText(entity.getCategory());
		// A fresh grid adapter is created on each bind, so a recycled row's grid shows the new
		// category's entries.
		ShopMainItemAdapter adapter2 = new ShopMainItemAdapter(mContext, mHandler, entity.getList(),activity);
		holder.myGridView.setAdapter(adapter2);
		return convertView;
	}

	private class ViewHolder {
		private TextView searchTitle;
		private MyGridView myGridView;
	}
}
