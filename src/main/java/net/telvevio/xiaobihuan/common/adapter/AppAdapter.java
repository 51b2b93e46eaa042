/*
 * Feeds a list of APPsEntity items into an adapter-backed list or grid, one row per entity showing
 * its name and a remote picture. getView reuses rows through a ViewHolder kept in the view tag. It
 * loads the picture with xUtils BitmapUtils and puts a click listener on the row. A click opens
 * the scan-capture activity for the one name matched in the listener, and otherwise opens a web
 * view activity with the entity's url and name as extras.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.content.Intent;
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
import net.telvevio.xiaobihuan.common.entity.APPsEntity;
import net.telvevio.xiaobihuan.modules.activity.MipcaActivityCapture;
import net.telvevio.xiaobihuan.modules.activity.WebviewActivity;

public class AppAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	/**
	 * Used as given. getCount and getItem read it directly, so it must not be null.
	 */
	private List<APPsEntity> lst = null;
	private Context aCtx = null;

	public AppAdapter(Context ctx, List<APPsEntity> lstSpecial) {
		this.mInflater = LayoutInflater.from(ctx);
		lst = lstSpecial;
		aCtx = ctx;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only a fresh row is inflated and searched for its views; a recycled row brings its
		// holder in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.uqionline_mall_category_item3, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvName = (TextView) convertView
					.findViewById(R.id.quick_buy);
			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.img_quick_buy);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final APPsEntity mCategoryEntity = lst.get(position);
		viewHolder.tvName.setText(mCategoryEntity.getName());
		// A picture that fails to load shows the small default icon instead.
		BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
		displayConfig.setShowOriginal(false);
		displayConfig.setLoadFailedDrawable(aCtx.getResources().getDrawable(
				R.drawable.icon_default_small));
		BitmapUtils bitmapUtil = new BitmapUtils(aCtx);
		bitmapUtil.display(viewHolder.img, mCategoryEntity.getPic(),
				displayConfig);

		// The listener is set again on every bind, so a recycled row always routes to the entity
		// of its current position, captured in mCategoryEntity.
		convertView.setOnClickListener((v) -> {
				String tmp;
				ViewHolder vh = (ViewHolder)v.getTag();
				if(vh==null)
					return;

				tmp = mCategoryEntity.getName();
				// An exact, case-sensitive match on the name chooses the scanner; every other name
				// goes to the web view with the entity's url.
				if("扫一扫".equals(tmp)){
					Intent intent = new Intent(aCtx, MipcaActivityCapture.class);
					intent.putExtra("titleName", mCategoryEntity.getName());
					aCtx.startActivity(intent);
				}
				else{
					Intent intent = new Intent(aCtx, WebviewActivity.class);
					intent.putExtra("url", mCategoryEntity.getUrl());
					intent.putExtra("titleName", mCategoryEntity.getName());
					aCtx.startActivity(intent);
				}
		});

		return convertView;
	}

	private final class ViewHolder {
		TextView tvName;
		ImageView img;
	}
}
