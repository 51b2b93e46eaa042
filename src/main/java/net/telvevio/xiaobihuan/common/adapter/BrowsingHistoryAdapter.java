/*
 * Binds browsing-history entries to list rows that show goods name, current price, struck-through
 * market price, store name and sales count, and opens the goods detail page when a row is tapped.
 * Rows are recycled through a ViewHolder kept in the view tag. The strike-through flag and the
 * hidden arrow are set once at inflation and carry over to reused rows. Entries whose entity or
 * goods info is null are not bound. Text fields are set only for non-empty values, so a recycled
 * row keeps the previous row's text for any empty field.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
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
import net.telvevio.xiaobihuan.common.entity.BrowsingHistoryEntity;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

public class BrowsingHistoryAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	Context mContext;
	List<BrowsingHistoryEntity> mList;
	/**
	 * The context is cast to Activity when a row is tapped, so it has to be an Activity.
	 */
	public BrowsingHistoryAdapter(Context context,List<BrowsingHistoryEntity> mLists) {
		mInflater = LayoutInflater.from(context);
		this.mContext=context;
		this.mList=mLists;

	}

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// With a null parent, the layout params declared on the row's root in the XML are not
			// applied.
			convertView = mInflater.inflate(R.layout.browsing_history_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvName = (TextView)convertView.findViewById(R.id.rl_history_tv_name);
			viewHolder.img= (ImageView)convertView.findViewById(R.id.rl_history_iv);
			viewHolder.tvMoney= (TextView) convertView.findViewById(R.id.rl_history_tv_mny);
			viewHolder.tvMoneys= (TextView) convertView.findViewById(R.id.rl_history_tv_mnys);
			// OR-ing STRIKE_THRU_TEXT_FLAG into the current flags keeps the existing paint flags
			// while drawing a line through the market price.
			viewHolder.tvMoneys.getPaint().setFlags(viewHolder.tvMoneys.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG );
			viewHolder.tvCompName= (TextView) convertView.findViewById(R.id.rl_company_class);
			viewHolder.tvSale= (TextView) convertView.findViewById(R.id.ll_his_sale_num);
			convertView.findViewById(R.id.rl_arrowright_img).setVisibility(View.GONE);
			viewHolder.overstockedMarkIv= (ImageView) convertView.findViewById(R.id.overstockedMarkIv);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// With an empty list nothing is bound, and the row view is returned as it is.
		if(mList.size()>0){
			final BrowsingHistoryEntity mEntity=mList.get(position);

			if(mEntity!=null) {
				BrowsingHistoryEntity.GoodsInfoEntity mGoodsInfoEntity = mEntity.getGoods_info();
				if (mGoodsInfoEntity != null) {
					if(!TextUtils.isEmpty(mEntity.getGoods_info().getGoods_name())){
						viewHolder.tvName.setText(mEntity.getGoods_info().getGoods_name());
					}
					// 现价   金额  市场价格 销量
					String type=mEntity.getGoods_info().getGoods_promotion_type();
					// The promotion price shows only when the promotion type is "2" and the lower
					// limit is "1". Every other case, type "1" included, shows the regular goods
					// price. For example, type "2" with lower limit "3" falls to the last branch.
					if(TextUtils.equals(type,"2") && TextUtils.equals(mEntity.getGoods_info().getLower_limit(),"1")){
						viewHolder.tvMoney.setText(mEntity.getGoods_info().getGoods_promotion_price());
					}else if(TextUtils.equals(type,"1")){
						viewHolder.tvMoney.setText(mEntity.getGoods_info().getGoods_price());
					}else{
						viewHolder.tvMoney.setText(mEntity.getGoods_info().getGoods_price());
					}
					if(!TextUtils.isEmpty(mEntity.getGoods_info().getGoods_marketprice())){
						viewHolder.tvMoneys.setText(mEntity.getGoods_info().getGoods_marketprice());
					}
					// A new display config and BitmapUtils are built on each bind. The failed-load
					// drawable is the small default icon, so a URL that cannot be loaded still
					// shows a placeholder.
					BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();
					bitmapDisplayConfig.setShowOriginal(false);
					bitmapDisplayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
					BitmapUtils bitmapUtils = new BitmapUtils(mContext);
					bitmapUtils.display(viewHolder.img, mList.get(position).getGoods_info().getGoods_image_url(), bitmapDisplayConfig);
					mGoodsInfoEntity.getIs_overstocked();

					if(!TextUtils.isEmpty(mEntity.getGoods_info().getStore_name())){
						viewHolder.tvCompName.setText(mEntity.getGoods_info().getStore_name());
					}
					if(!TextUtils.isEmpty(mEntity.getGoods_info().getGoods_salenum())){
						viewHolder.tvSale.setText(mEntity.getGoods_info().getGoods_salenum());
					}

					// The listener is set again on each bind and captures this position's entity,
					// so the tap opens the goods id of the entry the row now shows.
					convertView.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							String goods_id = mEntity.getGoods_id();
							Navigator.openGoodsDetails((Activity)mContext,goods_id, GoodsDetialsActivity.PageType.NORMAL);
						}
					});
				}
			}
		}
		return convertView;
	}
	private static class ViewHolder {
		TextView tvName;
		ImageView img;
		TextView tvMoney;
		TextView tvMoneys;
		TextView tvCompName;
		TextView tvSale;
		ImageView comopanyImg;
		ImageView overstockedMarkIv;
	}


}
