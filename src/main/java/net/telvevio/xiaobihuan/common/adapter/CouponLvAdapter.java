/*
 * Binds coupon entities to rows of the coupon_list_item layout, one row per list entry, with row
 * views cached in a ViewHolder on the row tag. getView colours each row by coupon kind and status,
 * formats the validity range from epoch seconds and writes the summary. Tapping a row ends the
 * host activity with a result built from the store value and the coupon's code and price, unless
 * the store value is the empty string.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CouponEntity;

/**
 * 优惠券 adapter
 */
@SuppressLint("SimpleDateFormat")
public class CouponLvAdapter extends BaseAdapter {

	/**
	 * Used to set the result and finish when a row is tapped; inflation uses the application
	 * context instead.
	 */
	private Activity activity;
	private Context mContext;
	private List<CouponEntity> mList;
	/**
	 * Passed in as types; the empty string turns off tap-to-return, while any other value, null
	 * included, becomes the first part of the returned result.
	 */
	private String store;

	public CouponLvAdapter(Activity activity, List<CouponEntity> mList, String types) {
		this.mContext = activity.getApplicationContext();
		this.activity = activity;
		this.mList = mList;
		this.store = types;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.coupon_list_item, null);
			holder = new ViewHolder();
			holder.cb_coupon_use = (CheckBox) convertView.findViewById(R.id.cb_coupon_use);
			holder.view_coupon_line = convertView.findViewById(R.id.view_coupon_line);
			holder.ll_coupon_bg = (LinearLayout) convertView.findViewById(R.id.ll_coupon_bg);
			holder.tv_coupon_price = (TextView) convertView.findViewById(R.id.tv_coupon_price);
			holder.tv_coupon_time = (TextView) convertView.findViewById(R.id.tv_coupon_time);
			holder.tv_coupon_describe = (TextView) convertView.findViewById(R.id.tv_coupon_describe);
			holder.tv_coupon_status = (TextView) convertView.findViewById(R.id.tv_coupon_status);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final ViewHolder finalHolder = holder;
		// The listener is replaced on every bind so it targets this holder, and it is attached
		// before the reset below so that unchecking a recycled checked row also clears its
		// selected background. If the box is already unchecked, no callback fires and the
		// background is left as is.
		holder.cb_coupon_use.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					finalHolder.cb_coupon_use.setBackgroundResource(R.drawable.coupon_item_selected);
				}else{
					finalHolder.cb_coupon_use.setBackgroundResource(0);
				}
			}
		});

		holder.cb_coupon_use.setChecked(false);

		final CouponEntity entity = mList.get(position);
		
		final String kind = entity.getKind();
		String status = entity.getStatus();
		// Kinds other than 1 and 2 skip both branches, so price text, backgrounds and the status
		// badge are not set for them here.
		if (TextUtils.equals(kind, "1")) { // 满减券
			holder.tv_coupon_price.setText("￥"+entity.getPrice());
			// Only status 1 gets the usable styling; every other status, including 2 and 3 below,
			// gets the grey styling.
			if (TextUtils.equals(status, "1")) { // 正常
				
				holder.ll_coupon_bg.setBackgroundResource(R.drawable.coupon_usable);
				holder.tv_coupon_price.setBackgroundResource(R.drawable.coupon_usable_price);
				holder.view_coupon_line.setBackgroundColor(Color.parseColor("#F58B00"));
			}else{ // 过期或者无效
				
				holder.ll_coupon_bg.setBackgroundResource(R.drawable.coupon_unusable);
				holder.tv_coupon_price.setBackgroundResource(R.drawable.coupon_unusable_price);
				holder.view_coupon_line.setBackgroundColor(Color.parseColor("#CCCCCC"));
			}
			
			// The badge is chosen separately from the background: 2 shows the used icon, 3 the
			// out-of-date icon, and any other status hides it so a recycled row drops an old
			// badge.
			if (TextUtils.equals(status, "2")) { // 已使用
				holder.tv_coupon_status.setVisibility(View.VISIBLE);
				holder.tv_coupon_status.setBackgroundResource(R.drawable.icon_used);
			} else if(TextUtils.equals(status, "3")){ // 过期注销
				holder.tv_coupon_status.setVisibility(View.VISIBLE);
				holder.tv_coupon_status.setBackgroundResource(R.drawable.icon_out_date);
			}else{
				holder.tv_coupon_status.setVisibility(View.GONE);
			}
			
		} else if (TextUtils.equals(kind, "2")) {// 折扣券：黄色
			// Discount coupons show a fixed character in the price slot instead of an amount.
			holder.tv_coupon_price.setText("折");
			if (TextUtils.equals(status, "1")) { // 正常
				holder.ll_coupon_bg.setBackgroundResource(R.drawable.coupon_dis);
				holder.tv_coupon_price.setBackgroundResource(R.drawable.coupon_dis_price);
				holder.view_coupon_line.setBackgroundColor(Color.parseColor("#FEC20C"));
			}else{ // 过期或者无效
				holder.ll_coupon_bg.setBackgroundResource(R.drawable.coupon_unusable);
				holder.tv_coupon_price.setBackgroundResource(R.drawable.coupon_unusable_price);
				holder.view_coupon_line.setBackgroundColor(Color.parseColor("#CCCCCC"));
			}
			
			if (TextUtils.equals(status, "2")) { // 已使用
				holder.tv_coupon_status.setVisibility(View.VISIBLE);
				holder.tv_coupon_status.setBackgroundResource(R.drawable.icon_used);
			} else if(TextUtils.equals(status, "3")){ // 过期注销
				holder.tv_coupon_status.setVisibility(View.VISIBLE);
				holder.tv_coupon_status.setBackgroundResource(R.drawable.icon_out_date);
			}else{
				holder.tv_coupon_status.setVisibility(View.GONE);
			}
		} 
		
		if (TextUtils.equals(status, "4")){
		}

		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        // Start and expiry are epoch seconds held as strings; multiplying by 1000 gives the
        // milliseconds SimpleDateFormat expects, e.g. 1500000000 becomes 1500000000000. A null or
        // non-numeric value makes Long.parseLong throw.
        String start_time = format.format(Long.parseLong(entity.getStart_time()) * 1000);
        String exprie_time = format.format(Long.parseLong(entity.getExpire_time()) * 1000);

        holder.tv_coupon_time.setText("有效期：" + start_time + "——" + exprie_time);
        holder.tv_coupon_describe.setText(entity.getSummary());
        
        convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!"".equals(store)){
					Intent intent = new Intent();
					// The parts are joined with ampersands, e.g. store S, code C and price 10 give
					// S&C&10, and the caller receives it under the extra key result with
					// RESULT_OK.
					intent.putExtra("result", store+"&"+entity.getCode()+"&"+entity.getPrice());
					activity.setResult(activity.RESULT_OK, intent);
					activity.finish();
				}
				
			}
		});
		return convertView;
	}

	class ViewHolder {
		LinearLayout ll_coupon_bg;
		TextView tv_coupon_price;
		TextView tv_coupon_time;
		TextView tv_coupon_describe;
		TextView tv_coupon_status;
		CheckBox cb_coupon_use;
		View view_coupon_line;
	}
}
