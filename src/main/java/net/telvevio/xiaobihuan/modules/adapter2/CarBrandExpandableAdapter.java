/*
 * Shows car brands grouped under header keys in an expandable list: firstKeys supplies one header
 * per group, and the list at the same index in brandLists supplies that group's brands. Each group
 * has a single child row that holds a grid. getChildView builds a fresh BrandGridViewAdapter over
 * the group's brands each time that row is drawn. A tap in the grid is looked up as a
 * BrandListBean by group and grid position and passed to the listener set through
 * setBrandClickListener, if one is set. Both lists are read together by index, so they must stay
 * the same length and order.
 */
package net.telvevio.xiaobihuan.modules.adapter2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.BrandGridViewAdapter;
import net.telvevio.xiaobihuan.common.entity.BrandListBean;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.modules.select_car_style_1703.fragment.CarBrandFragment1703;

public class CarBrandExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Used only as the context for inflating the group and child layouts and for building each
	 * grid adapter.
	 */
	private Activity activity;
	private List<String> firstKeys;
	/**
	 * Indexed in step with firstKeys: brandLists.get(i) holds the brands shown under
	 * firstKeys.get(i).
	 */
	private List<List<BrandListBean>> brandLists;

	/**
	 * Optional; while it is null, taps in the grid do nothing.
	 */
	private CarBrandFragment1703.BrandClickListener brandClickListener;

	public CarBrandFragment1703.BrandClickListener getBrandClickListener() {
		return brandClickListener;
	}

	public void setBrandClickListener(CarBrandFragment1703.BrandClickListener brandClickListener) {
		this.brandClickListener = brandClickListener;
	}

	public CarBrandExpandableAdapter(Activity activity, List<String> firstKeys, List<List<BrandListBean>> brandLists) {
		this.activity = activity;
		this.firstKeys = firstKeys;
		this.brandLists = brandLists;
	}

	/**
	 * Swaps both lists without notifying the list view, so the caller must call
	 * notifyDataSetChanged for the new data to appear.
	 */
	public void updateData(List<String> firstKeys, List<List<BrandListBean>> brandLists) {
		this.firstKeys = firstKeys;
		this.brandLists = brandLists;
	}

	@Override
	public int getGroupCount() {
		// A null key list gives zero groups; otherwise there is one group per key.
		return firstKeys == null || firstKeys.size() == 0 ? 0 : firstKeys.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// each group shows all its brands in a single grid child
		if(brandLists !=null){
			// The count is 1 even when a group's brand list is empty, so an empty grid row is
			// still drawn.
			return 1;
		}

		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return firstKeys.get(groupPosition);
	}

	@Override
	public BrandListBean getChild(int groupPosition, int childPosition) {
			// Indexes the group's brand list by childPosition, so with one child per group this
			// returns the group's first brand.
			List<BrandListBean> brandListBeen = brandLists.get(groupPosition);
		return brandListBeen.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.common_textview, null);
			// The shared text layout serves as a header here: the title container is shown and the
			// image is hidden.
			convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			// A recycled header keeps its holder in the tag, so only the text is rebound.
			holder = (GroupViewHolder) convertView.getTag();
		}
		holder.nameView.setText(firstKeys.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		ChildViewHolder childHolder;
		if (view == null) {
			childHolder = new ChildViewHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.expandablelist_item, null);
			childHolder.gridView = (MyGridView) view.findViewById(R.id.carBrand_gridview);
			view.setTag(childHolder);
		} else {
			childHolder = (ChildViewHolder) view.getTag();
		}
		// A new grid adapter is built on every bind, including for recycled rows, so the grid
		// reflects brandLists as it is at that moment.
		BrandGridViewAdapter gridViewAdapter = new BrandGridViewAdapter(activity, brandLists.get(groupPosition));
		childHolder.gridView.setAdapter(gridViewAdapter);

		// The listener captures groupPosition and is replaced on each bind, so a recycled row
		// always reports taps for the group it last showed.
		childHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Looks up the brand by grid position in the same list the grid adapter was built
				// from.
				BrandListBean brandListBean = brandLists.get(groupPosition).get(position);
				if (null != brandClickListener) {
					brandClickListener.onBrandClick(brandListBean, position);
				}
			}
		});
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Header views are cached in the convert view's tag so that recycled rows skip findViewById.
	 */
	static final class GroupViewHolder {
		TextView nameView;
		TextView extraView;
	}

	static final class ChildViewHolder {
		MyGridView gridView;
	}

}
