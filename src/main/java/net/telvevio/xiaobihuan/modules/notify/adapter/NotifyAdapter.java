/*
 * Adapts a list of MessageBean notifications to RecyclerView rows, filling in the title, time,
 * content and a read marker from each bean. One adapter instance is the click listener of every
 * row. onBindViewHolder stores the row's bound position as the view's tag, and onClick reads it
 * back to tell the registered OnItemClickListener which row was tapped.
 */
package net.telvevio.xiaobihuan.modules.notify.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.notify.bean.MessageBean;

public class NotifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
		View.OnClickListener {

	private OnItemClickListener listener;

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	private Context context;
	/**
	 * Kept as the caller's own list, so edits made through that reference appear once the adapter
	 * is notified.
	 */
	List<MessageBean> messages;

	public NotifyAdapter(Context context, List<MessageBean> beans) {
		this.context = context;
		this.messages = beans;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// The tag is the position stored at bind time; a click is dropped when no listener has
			// been registered.
			int position = (Integer) v.getTag();
			listener.onItemClick(position);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.item_recyclerview_notify, parent, false);
		ViewHolder holder = new ViewHolder(itemView);
		itemView.setOnClickListener(this);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// This must run on every bind, so a recycled row reports its new position and not the one
		// it was first bound to.
		holder.itemView.setTag(position);
		ViewHolder viewHolder = (ViewHolder) holder;
		MessageBean bean = messages.get(position);

		String name = bean.getTitle();
		// A null or empty value becomes "", which also clears any text left over from a recycled
		// row.
		viewHolder.nameTv.setText(TextUtils.isEmpty(name) ? "" : name);

		String date = bean.getUtime();
		viewHolder.dateTV.setText(TextUtils.isEmpty(date) ? "" : date);

		String desc = bean.getContent();
		viewHolder.descTV.setText(TextUtils.isEmpty(desc) ? "" : desc);

		// A value of 1 hides the marker and 2 shows it. Any other value leaves the visibility the
		// row already had, which for a recycled row is whatever the previous bean set.
		int isRead = bean.getIs_read();
		if (isRead == 1) {
			viewHolder.imageIv.setVisibility(View.INVISIBLE);
		} else if (isRead == 2) {
			viewHolder.imageIv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getItemCount() {
		return messages.size();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.imageIv)
		ImageView imageIv;
		@BindView(R.id.tv_name)
		TextView nameTv;
		@BindView(R.id.tv_date)
		TextView dateTV;
		@BindView(R.id.tv_desc)
		TextView descTV;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
