/*
 * Binds order goods to rows that show name, price, quantity, car model, OE code, ERP goods code
 * and an image, and opens OrderDetailActivity for the item's order id when a row is tapped. Each
 * getView call inflates a fresh row and ignores convertView. The public view fields are
 * overwritten on every call, so after binding they point only at the most recently built row. The
 * launch intent carries FLAG_ACTIVITY_NEW_TASK, so the context does not have to be an Activity.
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
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.modules.activity.OrderDetailActivity;

public class OrderItemLvAdapter extends BaseAdapter {

	Context mContext;
	List<OrdersEntity.OrderGoods> mGoodsList;
	/**
	 * These fields are shared by all rows and reassigned on every getView, so outside code that
	 * reads them gets the last bound row's views.
	 */
	public TextView mtvGoodName, tv_band_name, tv_oe_name, tv_cu_number,
			mtvGoodPrice, mtvGoodNumber;
	public ImageView mgoodImage, overstockedMarkIv;

	public OrderItemLvAdapter(Context context,
			List<OrdersEntity.OrderGoods> list) {
		mContext = context;
		mGoodsList = list;
	}

	@Override
	public int getCount() {
		// A null list throws here, because the size is read with no null check.
		return mGoodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null root means the layout's own root layout_ attributes are not resolved against a
		// parent, and the ListView applies its default row params.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.order_list_item, null);

		mtvGoodName = (TextView) view.findViewById(R.id.tv_good_name);
		tv_band_name = (TextView) view.findViewById(R.id.tv_band_name);
		tv_oe_name = (TextView) view.findViewById(R.id.tv_oe_name);
		tv_cu_number = (TextView) view.findViewById(R.id.tv_cu_number);
		mtvGoodPrice = (TextView) view.findViewById(R.id.tv_good_price);
		mtvGoodNumber = (TextView) view.findViewById(R.id.tv_good_number);
		mgoodImage = (ImageView) view.findViewById(R.id.iv_good_image);
		overstockedMarkIv = (ImageView) view
				.findViewById(R.id.overstockedMarkIv);
		OrdersEntity.OrderGoods entity = mGoodsList.get(position);
		mtvGoodName.setText(entity.getGoods_name());
		mtvGoodPrice.setText("￥" + entity.getGoods_price());
		mtvGoodNumber.setText("x" + entity.getGoods_num());
		// A null or empty car model leaves the label with nothing after it, so "null" never
		// appears. The OE and ERP code lines below follow the same rule.
		tv_band_name.setText("车型:"
				+ (TextUtils.isEmpty(entity.getCarModel()) ? "" : entity
						.getCarModel()));
		tv_oe_name.setText("OE:"
				+ (TextUtils.isEmpty(entity.getGoods_factory_oe()) ? ""
				: entity.getGoods_factory_oe()));
		tv_cu_number.setText("自编码:"
				+ (!TextUtils.isEmpty(entity.getErp_good_code()) ? entity
				.getErp_good_code() : ""));

		BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
		displayConfig.setShowOriginal(false);
		displayConfig.setLoadFailedDrawable(mContext.getResources()
				.getDrawable(R.drawable.icon_default_small));
		BitmapUtils bitUtils = new BitmapUtils(mContext);
		bitUtils.display(mgoodImage, entity.getGoods_image_url(), displayConfig);

		// The listener captures the entity bound at inflate time. Since every row is inflated
		// fresh, the entity always matches the row.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// NEW_TASK lets a non-Activity context start the screen. EXCLUDE_FROM_RECENTS
				// keeps a task created this way out of the recent-apps list.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				// The order id is passed under the "order_id" extra key.
				intent.putExtra("order_id", entity.getOrder_id());
				intent.setClass(mContext, OrderDetailActivity.class);
				mContext.startActivity(intent);
			}
		});

		return view;
	}
}
