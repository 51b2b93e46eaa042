/*
 * Binds a list of order goods to ListView rows that show quantity, name, price and a remote image,
 * and sends a row tap either to a short toast or to the goods detail screen. getView inflates a
 * row only when no recycled view is passed in, keeps its child views in a ViewHolder stored as the
 * view's tag, then refills every field from the entry at that position. The list is kept by
 * reference, so the owner's edits show after notifyDataSetChanged. The context must be an
 * Activity, because the click handler casts it to one.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

public class OrderDetailAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows, load the fallback drawable, show toasts and, cast to Activity, to
	 * navigate.
	 */
	private Context aCtx;

	private List<OrdersEntity.OrderGoods> lst;

	public OrderDetailAdapter(Context ctx,
			List<OrdersEntity.OrderGoods> lstSpecial) {
		lst = lstSpecial;
		aCtx = ctx;
	}

	@Override
	public int getCount() {
		// A null list from the constructor throws here, since the count is read with no null
		// check.
		return lst.size();
	}

	@Override
	public Object getItem(int position) {
		return lst.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot rather than the goods item
		// when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means no row is free for reuse, so a new one is inflated against the
		// parent without attaching it.
		if (convertView == null) {
			convertView = LayoutInflater.from(aCtx)
					.inflate(R.layout.order_detail_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_order_detail_shop_num = (TextView) convertView
					.findViewById(R.id.tv_order_detail_shop_num);
			viewHolder.tv_order_detail_name = (TextView) convertView
					.findViewById(R.id.tv_order_detail_name);
			viewHolder.tv_order_detail_shop_price = (TextView) convertView
					.findViewById(R.id.tv_order_detail_shop_price);
			viewHolder.iv_order_detail_shop_icon = (ImageView) convertView
					.findViewById(R.id.iv_order_detail_shop_icon);
			viewHolder.overstockedMarkIv = (ImageView) convertView
					.findViewById(R.id.overstockedMarkIv);

			// Storing the holder as the tag lets later reuse of this view skip the findViewById
			// lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		OrdersEntity.OrderGoods orderGoods = lst.get(position);
		// With goods_num 3 and goods_price 12.50 the row reads "x3" and "￥12.50". A null getter
		// value prints as "null".
		viewHolder.tv_order_detail_shop_num.setText("x"
				+ lst.get(position).getGoods_num());
		viewHolder.tv_order_detail_name.setText(lst.get(position)
				.getGoods_name());
		viewHolder.tv_order_detail_shop_price.setText("￥"
				+ lst.get(position).getGoods_price());

		// Built on every bind. A failed image load shows icon_default_small instead of leaving the
		// previous row's image.
		BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
		displayConfig.setShowOriginal(false);
		displayConfig.setLoadFailedDrawable(aCtx.getResources()
				.getDrawable(R.drawable.icon_default_small));
		BitmapUtils bitUtils = new BitmapUtils(aCtx);
		bitUtils.display(viewHolder.iv_order_detail_shop_icon,
				lst.get(position).getGoods_image_url(), displayConfig);

		orderGoods.getIs_overstocked();

		// The listener is replaced on each bind, so a recycled view always acts on the position it
		// now shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String goods_isshow = lst.get(position).getGoods_isshow();
				// TextUtils.equals accepts null, so a null goods_isshow takes the navigation
				// branch. Only the exact string "2" blocks opening the details.
				if (TextUtils.equals("2", goods_isshow)) {
					Toast.makeText(aCtx, "该商品信息不完整，暂时不可操作！", Toast.LENGTH_SHORT)
							.show();
				} else {
					String goods_id = lst.get(position).getGoods_id();
					// Throws ClassCastException if the adapter was built with a non-Activity
					// context.
					Navigator.openGoodsDetails(((Activity) aCtx), goods_id,
							GoodsDetialsActivity.PageType.NORMAL);
				}
			}
		});

		return convertView;
	}

	/**
	 * Holds one row's child views so a recycled row can be refilled without searching its
	 * hierarchy again.
	 */
	private final class ViewHolder {

		ImageView iv_order_detail_shop_icon;
		ImageView overstockedMarkIv;
		TextView tv_order_detail_name;
		TextView tv_order_detail_shop_num;
		TextView tv_order_detail_shop_price;

	}
}
