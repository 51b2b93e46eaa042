/*
 * Shows purchase-list rows built from maps. Each row copies a map's "title", "name", "number",
 * "price" and "time" values into five text views. Rows are recycled through a ViewHolder kept in
 * the view tag, so their views are found once per inflated row.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;

public class BuyListAdapter extends BaseAdapter {
	private Context mContext;
    private List<Map<String, Object>> mList;
	/**
	 * The list is kept by reference. Callers change it and then notify the adapter to refresh the
	 * rows.
	 */
	public BuyListAdapter(Context mcontext,List<Map<String, Object>> list) {
		super();
		mContext=mcontext;
		mList=list;
	}
	@Override
	public int getCount() {
		return mList.size();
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
		ViewHolder holder;
		if(convertView==null)
		{
			holder=new ViewHolder();			
			// Inflating with a null parent leaves the row root's XML layout params unapplied.
			convertView=LayoutInflater.from(mContext).inflate(R.layout.buylist_item, null);
			holder.ll_buyList_item=(LinearLayout) convertView.findViewById(R.id.ll_buyList_item);
			holder.tv_inventory=(TextView) convertView.findViewById(R.id.tv_inventory);
			holder.tv_good_name=(TextView) convertView.findViewById(R.id.tv_good_name);
			holder.tv_good_amount=(TextView) convertView.findViewById(R.id.tv_good_amount);
			holder.tv_good_price=(TextView) convertView.findViewById(R.id.tv_good_price);
			holder.tv_good_time=(TextView) convertView.findViewById(R.id.tv_good_time);
			convertView.setTag(holder);
			
		}
		else
		{
			holder=(ViewHolder) convertView.getTag();
		}
		// Each value is cast to String, so a map entry of another type throws ClassCastException.
		// A missing key gives null, which passes the cast.
		holder.tv_inventory.setText((String)mList.get(position).get("title"));
		holder.tv_good_name.setText((String)mList.get(position).get("name"));
		holder.tv_good_amount.setText((String)mList.get(position).get("number"));
		holder.tv_good_price.setText((String)mList.get(position).get("price"));
		holder.tv_good_time.setText((String)mList.get(position).get("time"));
		return convertView;
	}
	private class ViewHolder
	{
		private LinearLayout ll_buyList_item;
		private TextView tv_inventory,tv_good_name,tv_good_amount,tv_good_price,tv_good_time;
		
	}
}
