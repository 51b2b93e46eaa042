/*
 * Supplies CarSecondBean suggestions to an auto-complete view, showing each bean's name in a
 * serach_brand_item row. getFilter hands out one lazily created ArrayFilter. Its first run copies
 * mList into mUnfilteredData, and each query is then matched against that copy on the filter's
 * worker thread. publishResults swaps mList for the result list on the UI thread and logs it, so
 * the count, items and rows follow the latest query.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarSecondBean;

/**
 * AutoCompleteTextVew产品选择筛选适配器
 */
public class AutoSeriesAdater extends BaseAdapter implements Filterable {

	private Context context;
	private List<CarSecondBean> mList;

	public AutoSeriesAdater(Activity mActivity, List<CarSecondBean> mList) {
		this.context = mActivity;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows.
		return null == mList ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.serach_brand_item,
					null);
			holder = new ViewHolder();
			holder.brandName = (TextView) convertView
					.findViewById(R.id.brand_name_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CarSecondBean seriesBean = mList.get(position);
		holder.brandName.setText("" + seriesBean.getName());

		return convertView;

	}

	/**
	 * The original entries, copied once before the first query replaces mList; all later filtering
	 * reads from here.
	 */
	private ArrayList<CarSecondBean> mUnfilteredData;
	private ArrayFilter mFilter;

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new ArrayFilter();
		}
		return mFilter;
	}

	static class ViewHolder {
		public TextView brandName;
	}

	private class ArrayFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			if (mUnfilteredData == null) {
				mUnfilteredData = new ArrayList<CarSecondBean>(mList);
			}

			// Empty or null input returns the full original list, undoing any earlier narrowing.
			if (prefix == null || prefix.length() == 0) {
				ArrayList<CarSecondBean> list = mUnfilteredData;
				results.values = list;
				results.count = list.size();
			} else {
				String prefixString = prefix.toString();

				final ArrayList<CarSecondBean> unfilteredValues = mUnfilteredData;
				int count = unfilteredValues.size();

				final ArrayList<CarSecondBean> newValues = new ArrayList<CarSecondBean>(
						count);

				for (int i = 0; i < count; i++) {

					CarSecondBean pc = unfilteredValues.get(i);
					// Null beans and beans without a name never match.
					if (pc != null && pc.getName() != null) {
						String tempName = pc.getName().toLowerCase();
						String tempPrefix = prefixString.toLowerCase();
						 // Each compared entry is logged at error level under the tag "TAG", once
						 // per entry for every query.
						 Log.e("TAG", " prefixString = " + prefixString +
						 ",  Name = " + pc.getName());
						 Log.e("TAG", " tempName = " + tempName +
						 ",  tempPrefix = " + tempPrefix);
						// A case-insensitive substring match. For example, typing "ab" keeps a
						// name "CAB 2" because "cab 2" contains "ab".
						if (pc.getName().contains(prefixString)
								|| tempName.contains(tempPrefix)) {
							newValues.add(pc);
						}
					}
				}

				results.values = newValues;
				results.count = newValues.size();
			}

			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// The cast holds because performFiltering only stores ArrayList values.
			mList = (List<CarSecondBean>) results.values;
			 Log.e("TAG", "" + mList.toString());
			 
			// Zero matches mark the data invalid; any match only announces a change.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}
}
