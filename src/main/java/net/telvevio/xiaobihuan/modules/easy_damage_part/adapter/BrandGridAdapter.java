/*
 * Feeds a grid of brand cells from a list of BandListByInitialBean, one cell per element, each
 * showing the brand name and a loaded image. A cell's layout is inflated once and its two child
 * views are cached in a holder kept in the view's tag. A reused view skips the lookups and getView
 * only rebinds the text and the image.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListByInitialBean;

public class BrandGridAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Held by reference, not copied, and getCount, getItem and getView all read it directly, so
	 * changes to the caller's list show after notifyDataSetChanged.
	 */
	private List<BandListByInitialBean> brands;
	private Context activity;
	private Context appContext;

	public BrandGridAdapter(Context activity, List<BandListByInitialBean> lst) {
		this.inflater = LayoutInflater.from(activity.getApplicationContext());
		this.brands = lst;
		this.activity = activity;
		appContext = activity.getApplicationContext();
	}

	@Override
	public int getCount() {
		return brands.size();
	}

	@Override
	public Object getItem(int position) {
		return brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BrandItemHolder viewHolder = null;
		// A fresh view is inflated only when the grid has none to reuse; otherwise the holder
		// stored in its tag is read back.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.brand_gride_view, parent, false);
			viewHolder = new BrandItemHolder();
			viewHolder.brandImage = convertView.findViewById(R.id.img_car2);
			viewHolder.brandName = convertView.findViewById(R.id.tv_car_name2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BrandItemHolder) convertView.getTag();
		}
		// Text and image are rebound on every call, because a reused cell still shows the brand it
		// was last bound to.
		BandListByInitialBean brandBean = brands.get(position);
		viewHolder.brandName.setText(brandBean.getBrand_name());
		ImageLoaderUtil.load(activity, false, brandBean.getBrand_img(),viewHolder.brandImage);
		return convertView;
	}

	/**
	 * Caches the cell's two child views so recycled cells skip findViewById.
	 */
	private final class BrandItemHolder {
		TextView brandName;
		ImageView brandImage;

	}
}
