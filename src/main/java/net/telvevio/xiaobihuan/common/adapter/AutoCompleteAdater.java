/*
 * Supplies brand suggestions for an auto-complete view. getView shows each BrandListBean name, and
 * getFilter returns a single ArrayFilter that narrows the list to the typed text. On the first
 * filtering, the filter copies the current mList into mUnfilteredData, and every later query is
 * matched against that copy. publishResults then replaces mList with the matches, so getCount,
 * getItem and getView afterwards see only the filtered list.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BrandListBean;

public class AutoCompleteAdater extends BaseAdapter implements Filterable {

	private Context context;
	private List<BrandListBean> mList;

	public AutoCompleteAdater(Activity mActivity, List<BrandListBean> mList) {
		this.context = mActivity;
		this.mList = mList;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows.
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
		if(null == convertView){
			convertView = View.inflate(context, R.layout.serach_brand_item, null);
			holder = new ViewHolder();
			holder.brandName = (TextView) convertView.findViewById(R.id.brand_name_tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		BrandListBean brandBean = mList.get(position);
		holder.brandName.setText(""+brandBean.getName());
		return convertView;
	}
	
	
	static class ViewHolder{
		public TextView brandName;
	}

	/**
	 * A snapshot taken on the first filtering and never refreshed afterwards, so it is the source
	 * for every query.
	 */
	private ArrayList<BrandListBean> mUnfilteredData;
	private ArrayFilter mFilter;

	@Override
	public Filter getFilter() {
		// Created once and reused, so all queries share one filter and one snapshot.
		if (mFilter == null) {
			mFilter = new ArrayFilter();
		}
		return mFilter;
	}

	private class ArrayFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			if (mUnfilteredData == null) {
				mUnfilteredData = new ArrayList<BrandListBean>(mList);
			}

			// An empty or null query restores the whole snapshot.
			if (prefix == null || prefix.length() == 0) {
				ArrayList<BrandListBean> list = mUnfilteredData;
				results.values = list;
				results.count = list.size();
			} else {
				String prefixString = prefix.toString();

				final ArrayList<BrandListBean> unfilteredValues = mUnfilteredData;
				int count = unfilteredValues.size();

				final ArrayList<BrandListBean> newValues = new ArrayList<BrandListBean>(
						count);

				for (int i = 0; i < count; i++) {

					BrandListBean pc = unfilteredValues.get(i);
					if (pc != null && pc.getName() != null) {
						String tempName = pc.getName().toLowerCase();
						String tempPrefix = prefixString.toLowerCase();
						// Matches the typed text anywhere in the name, not only at its start, and
						// ignores case. For example, "DI" keeps "Audi" because "audi" contains
						// "di". Entries with a null name are dropped.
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

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			mList = (List<BrandListBean>) results.values;
			// When nothing matches, the data set is invalidated instead of only announcing a
			// change.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}

}
