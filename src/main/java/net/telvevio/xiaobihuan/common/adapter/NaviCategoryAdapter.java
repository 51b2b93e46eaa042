/*
 * Shows navigation categories as rows with a name and a remote image loaded through xUtils
 * BitmapUtils, using the uqionline_mall_category_item layout. A tap routes on the entry's gc_id. A
 * non-empty id other than "0" opens ProductListsActivity, passing the id as "brand" or as "gc_id"
 * depending on the adapter's name. An id of "0" dispatches on the item name to the brand, car
 * type, classify or navigation screens. Any other item name with id "0" only shows a toast, and an
 * empty id does nothing. Every launch uses FLAG_ACTIVITY_NEW_TASK, so the context given need not
 * be an Activity.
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

public class NaviCategoryAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	private List<NaviEntity> lst;
	private Context aCtx;
	/**
	 * The adapter-wide label: if it contains "品牌", product-list launches send the id as "brand",
	 * otherwise as "gc_id".
	 */
	private String name;

	public NaviCategoryAdapter(Context context, List<NaviEntity> lstSpecial, String name) {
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
		// The position doubles as the id, so ids are stable only while the list is not reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflating with the parent but attachToRoot false takes the parent's layout params
			// without adding the view twice.
			convertView = mInflater.inflate(R.layout.uqionline_mall_category_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.quick_buy);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img_quick_buy);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final NaviEntity mCategoryEntity = lst.get(position);
		viewHolder.tvName.setText(mCategoryEntity.getGc_name());

		// A new config and BitmapUtils are created on each bind. icon_default_small is shown when
		// the image URL fails to load.
		BitmapDisplayConfig mBitmapDisplayConfig = new BitmapDisplayConfig();
		mBitmapDisplayConfig.setShowOriginal(false);
		mBitmapDisplayConfig.setLoadFailedDrawable(aCtx.getResources().getDrawable(R.drawable.icon_default_small));
		BitmapUtils mBitmapUtils = new BitmapUtils(aCtx);
		mBitmapUtils.display(viewHolder.img, mCategoryEntity.getGc_pic(), mBitmapDisplayConfig);

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// getView always tags the row with its holder, so this check only stops clicks on
				// a view that was never bound here.
				ViewHolder holder = (ViewHolder) v.getTag();
				if (holder == null) {
					return;
				}

				String gcId = mCategoryEntity.getGc_id();
				String itemName = mCategoryEntity.getGc_name();
				// Example: gcId "15" with an adapter name containing "品牌" sends brand="15" and
				// gc_id="". With any other name it sends brand="" and gc_id="15".
				if (!TextUtils.isEmpty(gcId) && !"0".equals(gcId)) {
					Intent intent = new Intent(aCtx, ProductListsActivity.class);
					Log.i("afa", "CategoryInfos:" + mCategoryEntity.toString());
					// The city id is read from SpUtil under Constant.CITYID, falling back to
					// CommDatas.CITYID when nothing is stored.
					intent.putExtra("city_id", SpUtil.getString(aCtx, Constant.CITYID, CommDatas.CITYID));
					// Starting an Activity from a non-Activity context requires
					// FLAG_ACTIVITY_NEW_TASK.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					if (name.contains("品牌")){
						intent.putExtra("brand", gcId);
						intent.putExtra("gc_id", "");
					}else {
						intent.putExtra("brand", "");
						intent.putExtra("gc_id", gcId);
					}
					// car_id is always sent empty, so the product list always receives all five
					// extras.
					intent.putExtra("car_id", "");
					intent.putExtra("itemName", itemName);
					aCtx.startActivity(intent);
				}
				// This chain is a separate if, but it needs gcId "0" while the branch above needs
				// an id other than "0", so a tap launches at most one screen. Example: gcId "0"
				// with itemName "车型" opens CarTypesActivity.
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
