/*
 * Lays out brands by initial letter in an ExpandableListView: firstKeys holds the group headings
 * and brandLists holds, at the same index, the brands under each heading. While brandLists is set,
 * each group has one child row, a MyGridView that gets a new BrandGridAdapter over that group's
 * brands on every bind, so all of the group's brands appear as a grid inside that single child. A
 * tap on a grid cell goes to the optional OnBrandClickListener with the bean and its index inside
 * the group. updateBrands swaps both lists together, and they must keep the same length and order.
 */
package net.telvevio.xiaobihuan.modules.car_select.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.modules.car_select.activity.CarTypeActivity;

import valvaria.library.selectcarstyle.model.bean.BrandListBean;

/**
 * 品牌适配器
 *
 */
public class CarTypeBrandAdapter extends BaseExpandableListAdapter {

	private Activity activity;
	private List<String> firstKeys;
	private List<List<BrandListBean>> brandLists;
	/**
	 * Read when a cell is tapped, not when the grid is built, so a listener set after binding
	 * still receives taps.
	 */
	private CarTypeActivity.OnBrandClickListener brandClickListener;//品牌条目监听

	public CarTypeActivity.OnBrandClickListener getBrandClickListener() {
		return brandClickListener;
	}

	public void setBrandClickListener(CarTypeActivity.OnBrandClickListener brandOnItemClick) {
		brandClickListener = brandOnItemClick;
	}

	public CarTypeBrandAdapter(Activity mContext, List<String> first_key, List<List<BrandListBean>> brandList) {
		activity = mContext;
		firstKeys = first_key;
		brandLists = brandList;
	}

	/**
	 * Only swaps references; nothing is redrawn here, and the list shows the new data once it is
	 * told of the change.
	 */
	public void updateBrands(List<String> firstKey, List<List<BrandListBean>> brandList) {
		firstKeys = firstKey;
		brandLists = brandList;
	}

	@Override
	public int getGroupCount() {

		// A null or empty key list gives zero groups.
		return (firstKeys != null && firstKeys.size() != 0) ? firstKeys.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// One child per group: that child row is the grid holding all of the group's brands, not
		// one row per brand.
		if (brandLists != null)
			return 1;
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return firstKeys.get(groupPosition);
	}

	@Override
	public BrandListBean getChild(int groupPosition, int childPosition) {
		// brandLists is indexed by group position, so it must run parallel to firstKeys.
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
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {

		GroupViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new GroupViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.select_car_style_common_group, null);
			// Visibility is set only at inflation, since recycled views keep it; GONE means the
			// image takes no space in the heading.
			convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(firstKeys.get(groupPosition));

		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View view, ViewGroup parent) {

		GridViewHolder viewHolder;
		if (view == null) {
			viewHolder = new GridViewHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.category_brand_item4, null);
			viewHolder.gridView = (MyGridView) view.findViewById(R.id.carBrand_gridview2);
			view.setTag(viewHolder);
		} else {
			viewHolder = (GridViewHolder) view.getTag();
		}
		List<BrandListBean> bandListByInitialBeans = brandLists.get(groupPosition);
		// A fresh grid adapter on every bind; for example group 2 with 5 brands gets a 5-cell grid
		// fed from brandLists.get(2).
		BrandGridAdapter gridViewAdapter = new BrandGridAdapter(activity,
				bandListByInitialBeans);
		viewHolder.gridView.setAdapter(gridViewAdapter);
		viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Looks the brand up again at tap time using the captured group and the cell
				// position, so it reflects brandLists as it is then.
				BrandListBean bandListByInitialBean = brandLists.get(groupPosition)
						.get(position);

				if (brandClickListener != null)
					brandClickListener.onBrandClick(bandListByInitialBean, position);
			}
		});
		return view;
	}

	static final class GroupViewHolder {
		TextView nameView;
		TextView titleView;
	}

	static final class GridViewHolder {
		ImageView icon;
		TextView label;
		MyGridView gridView;
	}
}
