/*
 * Shows hot-sale banner images in a list and sends a tapped banner to a screen chosen by its
 * link_url_type. Type 1 opens topic details, type 2 opens goods details, type 3 opens a product
 * list searched by keyword, and type 4 opens a web page. Any other type does nothing. Views are
 * reused through a ViewHolder kept in the view tag.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.HotSaleEntity;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.navigation.Navigator;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;
import net.telvevio.xiaobihuan.modules.activity.TypeHotSalesDetailsActivity;
import net.telvevio.xiaobihuan.modules.activity.WebviewActivity;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;

public class TypeHotSalesAdapter extends BaseAdapter{
	private Context mContext;
	private List<HotSaleEntity> lstPackage;
	private LayoutInflater mInflater;


	public TypeHotSalesAdapter(Context pContext, List<HotSaleEntity> pLstPackage) {
		this.mContext = pContext;
		this.lstPackage = pLstPackage;
		mInflater = (LayoutInflater) pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The list must be non-null, since its size is read directly.
		return lstPackage.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the HotSaleEntity.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.uqionline_mall_package_item, null);
			viewHolder.mImage = (ImageView) convertView.findViewById(R.id.img_horizontal_list);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Final so the click listener below captures this row's entity, which keeps recycled views
		// pointing at the item they currently show.
		final HotSaleEntity pe = lstPackage.get(position);
		BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();
		bitmapDisplayConfig.setShowOriginal(false);
		// Images that fail to load show icon_default.
		bitmapDisplayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default));

		BitmapUtils bitmapUtils = new BitmapUtils(mContext);
		bitmapUtils.display(viewHolder.mImage,pe.getPic_banner(),bitmapDisplayConfig);

		 convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
						int link_url_type = pe.getLink_url_type();

					String dataTitle;
					// A null title becomes "", but only the brand case uses this value; the web
					// case reads getTitle() directly.
					if (pe.getTitle() == null){
						dataTitle = "";
					}else{
						dataTitle= pe.getTitle();
					}

					switch (link_url_type){
						case 1:
							//专题
							String special_id = pe.getId();
							Intent i = new Intent(mContext, TypeHotSalesDetailsActivity.class);
							i.putExtra("special_id", special_id);
							// FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity
							// context, and FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the screen out
							// of the recent-tasks list.
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
							i.putExtra("itemName", "专题");
							CommDatas.salesType="闪购";
							mContext.startActivity(i);
							break;
						case 2:
							//商品
							String goodsId = pe.getGood_ids();
							Navigator.openGoodsDetails((Activity) mContext, goodsId, GoodsDetialsActivity.PageType.NORMAL);
							break;
						case 3:
							//品牌
							i = new Intent(mContext, ProductListsActivity.class);
							i.putExtra("gc_id", "");// 商品分类id
							i.putExtra("car_id", "");// 车型id
							// The link id is sent as the search keyword with category, car and
							// brand left empty. The city id is read through SpUtil, with
							// CommDatas.CITYID passed as the fallback.
							i.putExtra("keyword", pe.getLink_url_id());
							i.putExtra("brand", "");
							i.putExtra("city_id", SpUtil.getString(mContext, Constant.CITYID,CommDatas.CITYID));// 当前城市id
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
							i.putExtra("itemName", dataTitle);
							mContext.startActivity(i);
						break;
						case 4:
							//H5网页
							String url = pe.getLink_url_id();
							// Unlike cases 1 and 3, no NEW_TASK flag is set, so this case relies
							// on mContext being an Activity.
							i = new Intent(mContext, WebviewActivity.class);
							i.putExtra("url", url);
							i.putExtra("titleName", pe.getTitle());
							mContext.startActivity(i);
							break;
					}
				}
			});

		return convertView;
	}

	private static class ViewHolder {
		private ImageView mImage;

	}
}
