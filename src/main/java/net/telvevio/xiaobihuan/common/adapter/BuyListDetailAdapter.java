/*
 * Lists purchase-detail rows from maps. Each row uses the "img" value as a drawable resource id
 * for the icon background, and shows the name, quantity and price as text. Rows reuse a ViewHolder
 * kept in the view tag.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;

public class BuyListDetailAdapter extends BaseAdapter {
	private Context mContext;
	private List<Map<String, Object>> mList;
	public BuyListDetailAdapter(Context mcontext,List<Map<String, Object>> list) {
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
			// A null parent means the row root's XML layout params are not applied.
			convertView=LayoutInflater.from(mContext).inflate(R.layout.buylist_details_item, null);
			holder.icon_good=(ImageView) convertView.findViewById(R.id.icon_good);
			holder.title_good=(TextView) convertView.findViewById(R.id.title_good);
			holder.price_good=(TextView) convertView.findViewById(R.id.price_good);
			holder.number_good=(TextView) convertView.findViewById(R.id.number_good);
			convertView.setTag(holder);
			
		}
		else
		{
			holder=(ViewHolder) convertView.getTag();
		}
		// The "img" value must be an Integer resource id. A missing entry throws
		// NullPointerException on unboxing, and any other type throws ClassCastException.
		holder.icon_good.setBackgroundResource((Integer)mList.get(position).get("img"));
		holder.title_good.setText((String)mList.get(position).get("name"));
		// The quantity is prefixed with "X ", so "3" displays as "X 3". A missing number shows "X
		// null", because string concatenation turns null into "null".
		holder.number_good.setText("X "+(String)mList.get(position).get("number"));
		holder.price_good.setText((String)mList.get(position).get("price"));

		return convertView;
	}
	private class ViewHolder
	{
		private ImageView icon_good;
		private TextView title_good,price_good,number_good;
		
	}
}
