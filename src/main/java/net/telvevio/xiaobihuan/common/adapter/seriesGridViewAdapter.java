/*
 * Shows car series in a grid, each cell with the series name and its picture. Cells are reused
 * through a ViewHolder kept in the view tag. The picture is loaded through ImageLoaderUtil with
 * the Activity given to the constructor.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarSecondBean;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

public class seriesGridViewAdapter extends BaseAdapter {
	private List<CarSecondBean> brandlst;
	private LayoutInflater mInflater = null;
	private Activity activity;
	private Context aCtx;

	public seriesGridViewAdapter(Activity activity, List<CarSecondBean> lst) {
		super();
		// The inflater is taken from the application context, while image loading below is given
		// the Activity itself.
		this.mInflater = LayoutInflater.from(activity.getApplicationContext());
		this.brandlst = lst;
		this.activity =activity;
		this.aCtx = activity.getApplicationContext();
	}

	@Override
	public int getCount() {
		// The list must be non-null, since its size is read directly.
		return brandlst.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the CarSecondBean at that position, so getItem can be used to fetch the tapped
		// series.
		return brandlst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflating against the parent with attachToRoot false applies the grid's layout
			// params while leaving it to the grid to add the view.
			convertView = mInflater.inflate(R.layout.brand_gride_view2,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.imgBrand = (ImageView) convertView
					.findViewById(R.id.img_car);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_car_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		CarSecondBean brandBean = brandlst.get(position);
		viewHolder.tvTitle.setText(brandBean.getName());
		// Loads the URL from getSeries_pic into the cell's image view, rebinding on every call so
		// a reused cell shows the current series.
		ImageLoaderUtil.load(activity, brandBean.getSeries_pic(), viewHolder.imgBrand);
		return convertView;
	}

	private final class ViewHolder {
		ImageView imgBrand;
		TextView tvTitle;
	}

}
