/*
 * Shows the same goods row as the order list adapter, with an extra view that passes a goods id
 * and quantity to a caller-supplied AddRetureCar callback. A tap elsewhere on the row opens the
 * goods detail page. The callback field is read at click time, so setAddRetureCar may be called
 * before or after the rows are bound. Each getView inflates a new row and overwrites the public
 * view fields, so those fields point only at the last bound row. Row taps cast the context to
 * Activity, so it must be one.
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

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

public class OrderItemLvAdapter2 extends BaseAdapter {

	Context mContext;
	List<OrdersEntity.OrderGoods> mGoodsList;
	public TextView mtvGoodName, tv_band_name, tv_oe_name, tv_cu_number,
			mtvGoodPrice, mtvGoodNumber,tv_add_return_car;
	public ImageView mgoodImage, overstockedMarkIv;
	/**
	 * Stays null until setAddRetureCar is called. Until then, taps on the add view do nothing.
	 */
	private AddRetureCar addRetureCar;
	
	public AddRetureCar getAddRetureCar() {
		return addRetureCar;
	}

	public void setAddRetureCar(AddRetureCar addRetureCar) {
		this.addRetureCar = addRetureCar;
	}

	public OrderItemLvAdapter2(Context context,
			List<OrdersEntity.OrderGoods> list) {
		mContext = context;
		mGoodsList = list;
	}

	@Override
	public int getCount() {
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
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.order_list_item2, null);
		mtvGoodName = (TextView) view.findViewById(R.id.tv_good_name);
		tv_band_name = (TextView) view.findViewById(R.id.tv_band_name);
		tv_oe_name = (TextView) view.findViewById(R.id.tv_oe_name);
		tv_cu_number = (TextView) view.findViewById(R.id.tv_cu_number);
		tv_add_return_car = (TextView) view.findViewById(R.id.tv_add_return_car);
		mtvGoodPrice = (TextView) view.findViewById(R.id.tv_good_price);
		mtvGoodNumber = (TextView) view.findViewById(R.id.tv_good_number);
		mgoodImage = (ImageView) view.findViewById(R.id.iv_good_image);
		overstockedMarkIv = (ImageView) view
				.findViewById(R.id.overstockedMarkIv);
		// Declared final so both anonymous listeners below can capture the entity for this
		// position.
		final OrdersEntity.OrderGoods entity = mGoodsList.get(position);
		mtvGoodName.setText(entity.getGoods_name());
		mtvGoodPrice.setText("￥" + entity.getGoods_price());
		mtvGoodNumber.setText("x" + entity.getGoods_num());
		tv_band_name.setText("车型:"
				+ (TextUtils.isEmpty(entity.getCarModel()) ? "" : entity
				.getCarModel()));
		tv_oe_name.setText("OE:"
				+ (TextUtils.isEmpty(entity.getGoods_factory_oe()) ? ""
				: entity.getGoods_factory_oe()));
		// A null or empty ERP code leaves the label alone, so "null" never appears after it.
		tv_cu_number.setText("自编码:"
				+ (!TextUtils.isEmpty(entity.getErp_good_code()) ? entity
				.getErp_good_code() : ""));

		BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
		displayConfig.setShowOriginal(false);
		displayConfig.setLoadFailedDrawable(mContext.getResources()
				.getDrawable(R.drawable.icon_default_small));
		BitmapUtils bitUtils = new BitmapUtils(mContext);
		bitUtils.display(mgoodImage, entity.getGoods_image_url(), displayConfig);

		entity.getIs_overstocked();

		// This clickable child handles its own taps, so pressing it does not also fire the row
		// listener and open the details page.
		tv_add_return_car.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(addRetureCar!=null){
					// Reads goods_num straight from the field instead of through a getter. Both
					// values reach the callback as strings.
					addRetureCar.confirm(entity.getGoods_id(),entity.goods_num);
				}
			}
		});
		
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String goods_id = entity.getGoods_id();
				// Throws ClassCastException unless mContext is an Activity.
				Navigator.openGoodsDetails(((Activity)mContext), goods_id,
						GoodsDetialsActivity.PageType.NORMAL);
			}
		});
		
		return view;
	}
	/**
	 * The owner implements this to receive the goods id and quantity of the row whose add view was
	 * tapped.
	 */
	public interface AddRetureCar {
		public void confirm(String goodsId,String goodsNum);
	}
}
