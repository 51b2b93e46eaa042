/*
 * BaseAdapter for a list of shop comments. Each row shows the commenter's round avatar, name, time
 * and text, a grid of the comment's images, and an optional reply line. The image grid gets a new
 * HuDongGvAdapter on every bind, built from that comment's image list.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CommentShopEntity;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.view.MyGridView;

public class CommentShopAdapter extends BaseAdapter {

	private Context mContext;

	private  List<CommentShopEntity> mList;

	public CommentShopAdapter(Context mContext, Handler mHandler,List<CommentShopEntity> mList) {
		this.mContext = mContext;
		this.mList=mList;
	}

	/**
	 * Both constructors set the same two fields.
	 */
	public CommentShopAdapter(Context mContext,List<CommentShopEntity> list){
		this.mContext=mContext;
		this.mList=list;

	}

	@Override
	public int getCount() {
		// The list must be non-null, since its size is read directly.
		return mList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater
					.from(mContext).inflate(R.layout.comment_shop_item,null);
			viewHolder = new ViewHolder();
			viewHolder.handimag= (ImageView) convertView.findViewById(R.id.iv_my_avatar);
			viewHolder.username= (TextView) convertView.findViewById(R.id.username);
			viewHolder.time= (TextView) convertView.findViewById(R.id.time);
			viewHolder.context= (TextView) convertView.findViewById(R.id.context);
			viewHolder.gridView= (MyGridView) convertView.findViewById(R.id.gv_comment);
			viewHolder.returncontext= (TextView) convertView.findViewById(R.id.returncontext);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CommentShopEntity commentShopEntity=mList.get(position);
		// Loads the avatar as a circle, passing icon_default_small as the default drawable.
		ImageLoaderUtil.loadCircle(mContext,viewHolder.handimag,commentShopEntity.getComment_frommemberavatar(),
				R.drawable.icon_default_small);
	    viewHolder.username.setText(commentShopEntity.getComment_frommembername());
	    viewHolder.time.setText(commentShopEntity.getComment_addtime());
	    viewHolder.context.setText(commentShopEntity.getComment_content());
		// A new adapter replaces the grid's previous one, so a recycled row never keeps the images
		// of the comment it showed before.
		HuDongGvAdapter adapter=new HuDongGvAdapter(mContext,commentShopEntity.getComment_image());
		viewHolder.gridView.setAdapter(adapter);
		// The reply line is hidden when the remark is null or empty and shown otherwise. Both
		// branches set visibility because a recycled row keeps the state from its last bind.
		if(TextUtils.isEmpty(commentShopEntity.getComment_remark())){
			viewHolder.returncontext.setVisibility(View.GONE);
		}else {
			viewHolder.returncontext.setVisibility(View.VISIBLE);
			viewHolder.returncontext.setText(commentShopEntity.getComment_remark());
		}

		return convertView;
	}

	class ViewHolder{
		private TextView username,time,context,returncontext;
		private MyGridView gridView;
		private ImageView handimag;
	}

}
