/*
 * Shows customer service agents from a list, one kefulist_item row each, with an online or offline
 * avatar, the agent's nickname and a prefixed brand list; row views are cached in a ViewHolder
 * stored as the row tag.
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

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CustomerServiceEntity;

public class CustomerServiceAdapter extends BaseAdapter {

	private Context mContext;
	private List<CustomerServiceEntity> mList;

	public CustomerServiceAdapter(Context mContext,
			List<CustomerServiceEntity> mList) {
		this.mContext = mContext;
		this.mList = mList;
	}

	/**
	 * Replaces the backing list without notifying the list view, so callers need
	 * notifyDataSetChanged for the new entries to appear.
	 */
	public void setmList(List<CustomerServiceEntity> mList) {
		this.mList = mList;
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
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.kefulist_item, null);
			viewHolder.avatarIv = (ImageView) convertView
					.findViewById(R.id.avatarIv);
			viewHolder.serverperson = (TextView) convertView
					.findViewById(R.id.tv_server);
			viewHolder.brandListTv = (TextView) convertView
					.findViewById(R.id.brandListTv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CustomerServiceEntity cu = mList.get(position);
		// Only the exact string 1 counts as online and picks the online drawable; any other value
		// shows the offline one, and a null flag throws.
		viewHolder.avatarIv.setImageResource(cu.getIsonline().equals("1") ? R.drawable.on_line
				: R.drawable.off);
		viewHolder.serverperson.setText(cu.getIm_nickname());
		viewHolder.brandListTv.setText("主负责: "+cu.getService_brand_list());
		return convertView;
	}

	private class ViewHolder {
		private ImageView avatarIv;
		private TextView serverperson;
		private TextView brandListTv;
	}

}
