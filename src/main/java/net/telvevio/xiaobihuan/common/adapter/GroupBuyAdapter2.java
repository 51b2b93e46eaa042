/*
 * Lists package banners, one image row per entry, loading each picture through xUtils BitmapUtils
 * with a default drawable on failure. Tapping a row whose link type is 8 opens GroupBuyActivity
 * for that entry; other link types do nothing on tap.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CommonEntity3;
import net.telvevio.xiaobihuan.modules.activity.GroupBuyActivity;

/**
 * 组合套装
 */
public class GroupBuyAdapter2 extends BaseAdapter {

	private Context mContext; 
	private List<CommonEntity3> lstPackage;

	private LayoutInflater mInflater;

	public GroupBuyAdapter2(Context context, List<CommonEntity3> lstPackage) {
		this.mContext = context;
		this.lstPackage = lstPackage;
		mInflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return lstPackage.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder h = null;
		if (convertView == null) {
			h = new ViewHolder();
			convertView = mInflater.inflate(R.layout.uqionline_mall_package_item,
					null);
			h.mImage = (ImageView) convertView.findViewById(R.id.img_horizontal_list);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		final CommonEntity3 pe = lstPackage.get(position);
		// A new config and BitmapUtils are built on every bind; the failure drawable is what the
		// row shows when the banner cannot be loaded.
		BitmapDisplayConfig config = new BitmapDisplayConfig(); 
		  config.setShowOriginal(false);
		  config.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default));
		  BitmapUtils mBitmapUtils = new BitmapUtils(mContext);
		mBitmapUtils.display(h.mImage, pe.getPicBanner(),config);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String type = pe.getLinkUrlType();
				if(TextUtils.equals("8", type)){
					String special_id = pe.getId(); 
					Intent it = new Intent(mContext, GroupBuyActivity.class);
					// The opened screen gets the entry id as special_id, its title, and a fixed
					// item name.
					it.putExtra("special_id", special_id);
					it.putExtra("title", pe.getTitle());
					// FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
					// Activity, and EXCLUDE_FROM_RECENTS keeps a task started this way out of the
					// recent apps list.
					it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					it.putExtra("itemName", "组合套装");
					mContext.startActivity(it);
				}
				

			}
		});

		return convertView;
	}

	private static class ViewHolder { 
		private ImageView mImage;
	}

}
