/*
 * Builds category rows from the uqionline_mall_category_item2 layout, each showing a name and a
 * remote image loaded through xUtils BitmapUtils. A tap opens ProductListsActivity for a non-empty
 * id other than "0", filing the id under "brand" or "gc_id" according to the adapter's name. For
 * id "0" it picks the brand list, car type, classify or navigation screen by item name, or shows a
 * toast with the name if none matches. An empty or null id makes the tap do nothing. Each launch
 * sets FLAG_ACTIVITY_NEW_TASK, so any Context can be passed in.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import net.telvevio.xiaobihuan.common.entity.NaviEntity;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.activity.BrandListsActivity;
import net.telvevio.xiaobihuan.modules.activity.CarTypesActivity;
import net.telvevio.xiaobihuan.modules.activity.ClassifyActivity;
import net.telvevio.xiaobihuan.modules.activity.NavigationActivity;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;

public class NaviCategoryAdapter2 extends BaseAdapter {
	private LayoutInflater mInflater = null;
	private List<NaviEntity> lst;
	private Context aCtx;
	/**
	 * If this label contains "品牌", the tapped id is passed as "brand"; otherwise it is passed as
	 * "gc_id".
	 */
	private String name;

	public NaviCategoryAdapter2(Context context, List<NaviEntity> lstSpecial, String name) {
		mInflater = LayoutInflater.from(context);
		lst = lstSpecial;
		aCtx = context;
		this.name = name;
	}

	@Override
	public int getCount() {
		return lst.size();
	}

	@Override
	public Object getItem(int position) {
		return lst.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is returned as its id, so ids follow list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// attachToRoot false keeps the parent's layout params while letting the ListView add
			// the row itself.
			convertView = mInflater.inflate(R.layout.uqionline_mall_category_item2, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.quick_buy);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img_quick_buy);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final NaviEntity mCategoryEntity = lst.get(position);
		viewHolder.tvName.setText(mCategoryEntity.getGc_name());

		// A fresh config and loader are built per bind. icon_default_small replaces the image if
		// loading fails.
		BitmapDisplayConfig mBitmapDisplayConfig = new BitmapDisplayConfig();
		mBitmapDisplayConfig.setShowOriginal(false);
		mBitmapDisplayConfig.setLoadFailedDrawable(aCtx.getResources().getDrawable(R.drawable.icon_default_small));
		BitmapUtils mBitmapUtils = new BitmapUtils(aCtx);
		mBitmapUtils.display(viewHolder.img, mCategoryEntity.getGc_pic(), mBitmapDisplayConfig);

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Rows bound here always carry their holder tag, so this early return only guards
				// an untagged view.
				ViewHolder holder = (ViewHolder) v.getTag();
				if (holder == null) {
					return;
				}

				String gcId = mCategoryEntity.getGc_id();
				String itemName = mCategoryEntity.getGc_name();
				// Example: gcId "7" under an adapter name without "品牌" sends gc_id="7" and
				// brand="".
				if (!TextUtils.isEmpty(gcId) && !"0".equals(gcId)) {
					Intent intent = new Intent(aCtx, ProductListsActivity.class);
					Log.i("afa", "CategoryInfos:" + mCategoryEntity.toString());
					// The stored city id is sent, with CommDatas.CITYID as the default when none
					// has been saved.
					intent.putExtra("city_id", SpUtil.getString(aCtx, Constant.CITYID, CommDatas.CITYID));
					// NEW_TASK is required whenever aCtx is an application or other non-Activity
					// context.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					if (name.contains("品牌")){
						intent.putExtra("brand", gcId);
						intent.putExtra("gc_id", "");
					}else {
						intent.putExtra("brand", "");
						intent.putExtra("gc_id", gcId);
					}
					// car_id is always empty, so every product-list launch carries the same five
					// keys.
					intent.putExtra("car_id", "");
					intent.putExtra("itemName", itemName);
					aCtx.startActivity(intent);
				}
				// This if is not chained to the one above, but the "0" and non-"0" tests exclude
				// each other, so only one screen opens per tap. Example: gcId "0" with itemName
				// "导航" opens NavigationActivity.
				if (!TextUtils.isEmpty(gcId) && "0".equals(gcId) && "品牌".equals(itemName)){
					Intent intent = new Intent(aCtx, BrandListsActivity.class);
					intent.putExtra("itemName", itemName);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					aCtx.startActivity(intent);
				}else if (!TextUtils.isEmpty(gcId) && "0".equals(gcId) && "车型".equals(itemName)){
					Intent intent = new Intent(aCtx, CarTypesActivity.class);
					intent.putExtra("itemName", itemName);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					aCtx.startActivity(intent);
				}else if (!TextUtils.isEmpty(gcId) && "0".equals(gcId) && "分类".equals(itemName)){
					Intent intent = new Intent(aCtx, ClassifyActivity.class);
					intent.putExtra("itemName", itemName);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					aCtx.startActivity(intent);
				}else if (!TextUtils.isEmpty(gcId) && "0".equals(gcId) && "导航".equals(itemName)){
					Intent intent = new Intent(aCtx, NavigationActivity.class);
					intent.putExtra("itemName", itemName);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					aCtx.startActivity(intent);
				}else if (!TextUtils.isEmpty(gcId) && "0".equals(gcId)){
					ToastUtil.show(aCtx, itemName);
				}
			}
		});

		return convertView;
	}

	private final class ViewHolder {
		ImageView img;
		TextView tvName;
	}
}
