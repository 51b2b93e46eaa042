/*
 * Binds a list of credit-mall goods to rows that show the goods image, name and points cost, and
 * opens a detail screen when a row is tapped. getView reuses rows through a ViewHolder kept in the
 * row's tag. It loads the image with Glide from a fixed host string joined to the entity's image
 * path, and attaches a fresh click listener on each bind. That listener sends the member id given
 * at construction and the goods id of the bound entity to MyCreditMallDetailActivity.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.MyCreditMallEntity;
import net.telvevio.xiaobihuan.modules.activity.MyCreditMallDetailActivity;

public class MyCreaditMallAdapter extends BaseAdapter {
	private List<MyCreditMallEntity> lstPackage;//要呈现的商品图文列表
	private LayoutInflater mInflater;//界面容器
	private Context mContext;
	/**
	 * Passed unchanged to the detail screen under the key member_id.
	 */
	private String member_id;

	public MyCreaditMallAdapter(Context context , List<MyCreditMallEntity> lstPackage, String member_id) {
		this.mContext = context;
		this.member_id = member_id;
		this.lstPackage = lstPackage;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
	}
	@Override
	public int getCount() {
		return lstPackage.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the boxed position rather than the entity; getView reads entities straight from
		// the list.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;  
        // A null convertView means there is no row to recycle, so a row is inflated, its child
        // views are looked up once and the holder is cached in the tag; a recycled row hands back
        // that holder.
        if (convertView == null) {  
        	viewHolder = new ViewHolder();  
            convertView = mInflater.inflate(R.layout.uqionline_mall_gridview_hot_sales_item2, null);  
            viewHolder.mImage = (ImageView) convertView.findViewById(R.id.img_hot_sales);  
            viewHolder.mTitle = (TextView) convertView.findViewById(R.id.quick_buy) ;  
            viewHolder.mTitleChild = (TextView) convertView.findViewById(R.id.price); 
            viewHolder.mSalseNum = (TextView) convertView.findViewById(R.id.sales_num);  
            viewHolder.addShopCart = (LinearLayout) convertView.findViewById(R.id.ll_add_carts);
            viewHolder.mCreditPoints = (TextView) convertView.findViewById(R.id.tv_mycreadit_num);
            convertView.setTag(viewHolder);  
        } else {  
            viewHolder = (ViewHolder) convertView.getTag();  
        }  
		
        // Captured by the listener below, so a recycled row that is rebound opens the goods it now
        // shows, not the earlier one.
        final MyCreditMallEntity pe = lstPackage.get(position);
        
        Glide.with(mContext)  
          .load("https://www.store.example"+pe.getPgoods_image())
          .asBitmap()
          .placeholder(R.drawable.icon_default_small)
          .into(viewHolder.mImage);
        
        viewHolder.mTitle.setText(pe.getPgoods_name());
        viewHolder.mCreditPoints.setText(pe.getPgoods_points());
        convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String goods_id = pe.getPgoods_id();
				Intent intent = new Intent(mContext, MyCreditMallDetailActivity.class);
				intent.putExtra("member_id", member_id);
				intent.putExtra("goods_id", goods_id);
		        // NEW_TASK lets startActivity run from a context that is not an Activity;
		        // EXCLUDE_FROM_RECENTS keeps the started task out of the recent-apps list.
		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		        mContext.startActivity(intent);
			}
		});
        
		return convertView;
	}
	
private static class ViewHolder {
		
		private ImageView mImage;//商品图片
		private TextView mTitle;//商品名称
		private TextView mTitleChild;//商品子描述
		private TextView mSalseNum;//已售
		private ImageView mCreditImg;
		private TextView mCreditPoints;
		private LinearLayout addShopCart;
		private RelativeLayout addCredit;
		
	}

}
