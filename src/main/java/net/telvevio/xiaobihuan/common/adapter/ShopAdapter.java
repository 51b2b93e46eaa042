/*
 * Fills a ListView of shops from ShopEntity2 items: name, address, visit and comment counts, main
 * business, a star image chosen from the average credit, a corner badge chosen from the store
 * type, and a banner. The mode string given to the constructor decides whether a row shows a check
 * box. Only "select_supplierfor_multiple" shows it, and tapping the box flips the entity's checked
 * flag and then tells the ValueChangedListener. Rows are recycled through a ViewHolder kept in the
 * view's tag.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

public class ShopAdapter extends BaseAdapter {
	private Context mContext;
	private List<ShopEntity2> mList;
	/**
	 * The constructor always overwrites this default. getView compares it with equals, so it must
	 * not be null.
	 */
	private String SelectSupplier = "supplierfor_list";

	public ShopAdapter(Context context, List<ShopEntity2> list, String isSelectSupplier) {
		mContext = context;
		mList = list;
		SelectSupplier = isSelectSupplier;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the ShopEntity2.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the root's layout params are not resolved against a
			// parent.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.shoplist_item, null);
			holder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
			holder.shopAddress = (TextView) convertView.findViewById(R.id.shop_address);
			holder.shopType = (ImageView) convertView.findViewById(R.id.shop_type);
			holder.shopImageView = (ImageView) convertView.findViewById(R.id.shop_imageview);
			holder.seekBar = (ImageView) convertView.findViewById(R.id.img_rating_star);
			holder.starNum = (TextView) convertView.findViewById(R.id.tv_star_count);

			holder.shopMsgCount = (TextView) convertView.findViewById(R.id.tv_msg_count);
			holder.shopVisitCount = (TextView) convertView.findViewById(R.id.tv_visitor_count);
			holder.shopManageTypes = (TextView) convertView.findViewById(R.id.shop_main);
			holder.checkBox = convertView.findViewById(R.id.check_box);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ShopEntity2 entity = mList.get(position);
		holder.shopName.setText(entity.getStore_name());
		// trim() requires a non-null address.
		holder.shopAddress.setText(entity.getStore_address().trim());
		holder.shopVisitCount.setText(entity.getStore_view_num());
		holder.shopMsgCount.setText(entity.getStore_comment_num());
		holder.shopManageTypes.setText(entity.getStore_zy());
		String starCount = entity.getStore_averagecredit();

		holder.starNum.setText(starCount + "分");
		// A parsed value from 1 to 5 selects the image with that many stars. Any other value, such
		// as 0 or 6, selects the zero-star image. Every branch sets an image, so a recycled row
		// never keeps the previous shop's stars.
		int count = CHGUtils.parseInt(starCount);
		if (count == 1) {
			holder.seekBar.setImageResource(R.drawable.comment_start_num_1);
		} else if (count == 2) {
			holder.seekBar.setImageResource(R.drawable.comment_start_num_2);
		} else if (count == 3) {
			holder.seekBar.setImageResource(R.drawable.comment_start_num_3);
		} else if (count == 4) {
			holder.seekBar.setImageResource(R.drawable.comment_start_num_4);
		} else if (count == 5) {
			holder.seekBar.setImageResource(R.drawable.comment_start_num_5);
		} else {
			holder.seekBar.setImageResource(R.drawable.comment_start_num_0);
		}
		String type = entity.getStore_type();
		// 复用的行可能之前被隐藏
		holder.shopType.setVisibility(View.VISIBLE);
		// Types "1" to "4" each select a badge image. Any other value, including null, which
		// TextUtils.equals accepts, hides the badge.
		if (TextUtils.equals(type, "1")) {
			holder.shopType.setImageResource(R.drawable.shop_qj);
		} else if (TextUtils.equals(type, "2")) {
			holder.shopType.setImageResource(R.drawable.shop_zm);
		} else if (TextUtils.equals(type, "3")) {
			holder.shopType.setImageResource(R.drawable.shop_zy);
		} else if (TextUtils.equals(type, "4")) {
			holder.shopType.setImageResource(R.drawable.shop_hz);
		} else {
			holder.shopType.setVisibility(View.GONE);
		}
		final String store_banner = entity.getStore_banner();
		ImageLoaderUtil.load(mContext, holder.shopImageView, store_banner, R.drawable.icon_shop_default);
		// Every branch sets the box's visibility, because a recycled row may come from either
		// mode's state.
		if (SelectSupplier.equals("select_supplier_for_single")) {
			holder.checkBox.setVisibility(View.GONE);
		} else if (SelectSupplier.equals("select_supplierfor_multiple")) {
			holder.checkBox.setVisibility(View.VISIBLE);
			// The checked state is restored from the entity on each bind, so the box reflects this
			// shop and not the row's previous one.
			holder.checkBox.setChecked(entity.isChecked());
			// A final copy, so the anonymous listener can reach this row's check box.
			final ViewHolder holder1=holder;
			// Each bind replaces the listener, so a recycled box only acts on the entity it
			// currently shows.
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The entity's flag is the source of truth, not the box. For example, if the
					// flag is false, both box and entity become true, and then the listener is
					// told.
					boolean checked = entity.isChecked();
					holder1.checkBox.setChecked(!checked);
					entity.setChecked(!checked);
					if (mValueChangedListener != null) {
						mValueChangedListener.checkedStateChange();
					}
				}
			});
		} else if (SelectSupplier.equals("supplierfor_list")) {
			// The list mode and any unknown mode both hide the box, as single selection does.
			holder.checkBox.setVisibility(View.GONE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView shopName; // 商家名称
		private ImageView shopImageView;  // 商家图片
		private TextView shopAddress;   // 商家地址
		private ImageView shopType;  // 商家类型边角图片
		private TextView shopManageTypes; // 商家主营品牌
		private ImageView seekBar;  // 商家评分星星图片
		private TextView starNum; // 商家评分
		private TextView shopMsgCount; // 商家追评
		private TextView shopVisitCount; // 商家访问量
		private View divider;
		private CheckBox checkBox;

	}

	/*  动态监测 商家列表 checkbox 的状态的监听
	 */
	public interface ValueChangedListener {
		void checkedStateChange();
	}

	/**
	 * Null until set. Taps still toggle the flag, but no one is told.
	 */
	private ValueChangedListener mValueChangedListener;

	public void setValueChangedListener(ValueChangedListener mValueChangedListener) {
		this.mValueChangedListener = mValueChangedListener;
	}
}
