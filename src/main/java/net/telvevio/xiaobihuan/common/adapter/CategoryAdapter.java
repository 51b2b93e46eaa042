/*
 * Binds a list of CategoryEntity items to rows that show a name and a picture, and sends a tap to
 * a screen chosen from the item's gcId and name. getView reuses rows through a ViewHolder kept in
 * the view tag, and it builds a new image loader for each bind. A gcId other than "0" opens the
 * product list, filtered by a city id read from preferences. A gcId of exactly "0" picks a screen
 * by matching the item name against fixed labels, and shows a toast when nothing matches. An empty
 * or null gcId does nothing.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CategoryEntity;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.activity.BrandListsActivity;
import net.telvevio.xiaobihuan.modules.activity.CarTypesActivity;
import net.telvevio.xiaobihuan.modules.activity.ClassifyActivity;
import net.telvevio.xiaobihuan.modules.activity.NavigationActivity;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;

public class CategoryAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	private List<CategoryEntity> lst;
	/**
	 * With the Activity constructor this holds the application context, not the Activity.
	 * Activities started through it therefore need FLAG_ACTIVITY_NEW_TASK.
	 */
	private Context aCtx;
	/**
	 * Only the Activity constructor sets this. It stays null when the Context constructor is used.
	 */
	private Activity activity;

	public CategoryAdapter(Activity ctx, List<CategoryEntity> lstSpecial) {
		mInflater = LayoutInflater.from(ctx.getApplicationContext());
		this.lst = lstSpecial;
		this.aCtx = ctx.getApplicationContext();
		this.activity = ctx;
	}

	public CategoryAdapter(Context ctx, List<CategoryEntity> lstSpecial) {
		mInflater = LayoutInflater.from(ctx);
		this.lst = lstSpecial;
		this.aCtx = ctx;
	}

	@Override
	public int getCount() {
		// lst must not be null. A null list throws here and in getView.
		return lst.size();
	}

	@Override
	public Object getItem(int position) {
		return lst.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, so ids change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflate and look up child views only when no recycled row is offered. A recycled row
		// brings its holder back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.uqionline_mall_category_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.quick_buy);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img_quick_buy);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final CategoryEntity mCategoryEntity = lst.get(position);
		viewHolder.tvName.setText(mCategoryEntity.getName());
		// A fresh config is made on each bind. If loading the gcPic URL fails, the default small
		// icon is shown.
		BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
		displayConfig.setShowOriginal(false);
		displayConfig.setLoadFailedDrawable(aCtx.getResources().getDrawable(R.drawable.icon_default_small));
		BitmapUtils bitmapUtils = new BitmapUtils(aCtx);
		bitmapUtils.display(viewHolder.img, mCategoryEntity.getGcPic(), displayConfig);
		// The listener is set again on every bind so that it captures this row's entity. Otherwise
		// a recycled row would open the item it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rows inflated in getView always carry the ViewHolder tag, so this guard only
				// stops views without one.
				ViewHolder vh = (ViewHolder) v.getTag();
				if (vh == null) {
					return;
				}
				String gcId = mCategoryEntity.getGcId();
				String itemName = mCategoryEntity.getName();
				// Example: gcId "12" opens the product list with that id, while gcId "0" skips
				// this branch and is handled by the name checks below.
				if (!TextUtils.isEmpty(gcId) && !TextUtils.equals("0", gcId)) {
					Intent intent = new Intent(aCtx, ProductListsActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					// If no city id is saved, CommDatas.CITYID is used instead. The empty keyword,
					// car and brand extras send no other filters.
					intent.putExtra("city_id", SpUtil.getString(aCtx, Constant.CITYID, CommDatas.CITYID));
					intent.putExtra("gc_id", mCategoryEntity.getGcId());
					intent.putExtra("itemName", itemName);
					intent.putExtra("keyword", "");
					intent.putExtra("car_id", "");
					intent.putExtra("brand", "");

					aCtx.startActivity(intent);
				}

				// These branches only run when gcId is exactly "0". Example: gcId "0" with name
				// "车型" opens CarTypesActivity.
				if (!TextUtils.isEmpty(gcId) && TextUtils.equals("0", gcId) && TextUtils.equals("品牌", itemName)) {
					Intent intent = new Intent(aCtx, BrandListsActivity.class);
					intent.putExtra("itemName", itemName);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					aCtx.startActivity(intent);
				} else if (!TextUtils.isEmpty(gcId) && TextUtils.equals("0", gcId) && TextUtils.equals("车型", itemName)) {
					Intent intent = new Intent(aCtx, CarTypesActivity.class);
					intent.putExtra("itemName", itemName);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					aCtx.startActivity(intent);
				} else if (!TextUtils.isEmpty(gcId) && TextUtils.equals("0", gcId) && TextUtils.equals("分类", itemName)) {
					Intent intent = new Intent(aCtx, ClassifyActivity.class);
					intent.putExtra("itemName", itemName);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					aCtx.startActivity(intent);

				} else if (!TextUtils.isEmpty(gcId) && TextUtils.equals("0", gcId) && TextUtils.equals("导航", itemName)) {
					Intent intent = new Intent(aCtx, NavigationActivity.class);
					intent.putExtra("itemName", itemName);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					aCtx.startActivity(intent);

				} else if (!TextUtils.isEmpty(gcId) && TextUtils.equals("0", gcId)) {
					// A gcId of "0" whose name matches none of the four labels only shows the name
					// as a toast.
					ToastUtil.show(aCtx, itemName);
				}
			}
		});

		return convertView;
	}

	/**
	 * Caches the two child views so they are looked up once per inflated row.
	 */
	private final class ViewHolder {
		ImageView img;
		TextView tvName;
	}
}
