/*
 * Fills a grid with one single-line text per MainEntity, each with a rounded background and
 * showing the entity's category. Tapping an item posts message 1605, carrying that category
 * string, to the Handler given at construction. The receiving Handler decides what the tap does.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.MainAndBrandsEntity;

public class ShopMainItemAdapter extends BaseAdapter {

	private Context mContext;
	private List<MainAndBrandsEntity.MainEntity> mList;
	private Handler mHandler;
    private Activity mactivity;

	public ShopMainItemAdapter(Context context, Handler handler, List<MainAndBrandsEntity.MainEntity> list,Activity activity) {
		mContext = context;
		mList   = list;
		this.mactivity=activity;
        mHandler      = handler;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike the sibling adapters, this returns the entity itself, not the position.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    @Override
    @SuppressLint("NewApi")
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.searchacitvity_lvitem, null);
			holder = new ViewHolder();
			holder.textView = (TextView) view.findViewById(R.id.tv_search_item);
			// Single-line mode and the background are set only at creation, because they are the
			// same for every item.
			holder.textView.setSingleLine();
			holder.textView.setBackground(mContext.getResources().getDrawable(R.drawable.tv_circle_rectangle7));
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
    final MainAndBrandsEntity.MainEntity  entity = mList.get(position);
		holder.textView.setText(entity.getCategory());
        // Each bind replaces the listener, so it captures this position's entity.
        view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The message has what 1605 and obj set to the category String. mHandler must not
                // be null.
                mHandler.sendMessage(mHandler.obtainMessage(1605,entity.getCategory()));
			}
		});
		return view;
	}

	class ViewHolder {
		TextView textView;
	}

}
