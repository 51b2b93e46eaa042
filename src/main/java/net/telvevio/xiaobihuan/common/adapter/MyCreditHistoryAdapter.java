/*
 * Lists points-exchange records, each row showing the goods name, its points price with a coin
 * image, the order number and a goods picture. getView recycles rows through a ViewHolder, then
 * reads the goods info nested in the record. Whether its points string is empty chooses between
 * two layouts. With points present, the row shows the coin image and the order section. With
 * points empty, it shows the currency text and the rl_company_class and ll_his_sale sections.
 * Tapping a row opens ExchangeCoinRecordActivity with the order id of the goods info.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.MyCreditExchHisEntityInfo;
import net.telvevio.xiaobihuan.modules.activity.ExchangeCoinRecordActivity;

/**
 * 积分兑换记录适配器
 */
public class MyCreditHistoryAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater = null;
    Context mContext;
    List<MyCreditExchHisEntityInfo> mList;

    public MyCreditHistoryAdapter(Context context, List<MyCreditExchHisEntityInfo> list) {
        mInflater = LayoutInflater.from(context);
        mContext=context;
        mList=list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position, not the record; getView reads records from mList directly.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
       
            // Inflated without a parent; its views are then looked up once and stored in the
            // holder kept in the tag.
            convertView = mInflater.inflate(R.layout.browsing_history_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.rl_history_tv_name);
            viewHolder.img= (ImageView) convertView.findViewById(R.id.rl_history_iv);
            viewHolder.tvMoney = (TextView) convertView.findViewById(R.id.rl_history_tv_mny);
            viewHolder.tvOrderSn = (TextView) convertView.findViewById(R.id.ll_order_num);
            viewHolder.lla = (LinearLayout) convertView.findViewById(R.id.lla);
            
            // Hidden only when the row is first inflated; nothing later shows it again, so
            // recycled rows keep it hidden.
            viewHolder.lla.setVisibility(View.GONE);
            
            convertView.setTag(viewHolder);
        } else {
        	viewHolder = (ViewHolder) convertView.getTag();
        }

        final MyCreditExchHisEntityInfo mEntity = mList.get(position);
        // The nested goods info supplies the name, points, image path and order id; the record
        // itself supplies only the order number.
        final MyCreditExchHisEntityInfo.MyGoodsInfo mGoodsInfoEntity = mEntity.getPgoods_info();
        if(!"".equals(mGoodsInfoEntity)){
            if(!TextUtils.isEmpty(mGoodsInfoEntity.getPoint_goodsname())){
            	viewHolder.tvName.setText(mGoodsInfoEntity.getPoint_goodsname());
            } else {
            	viewHolder.tvName.setText("");
            }
        	
        	
        	// When points are present, the currency text is swapped for the coin image. When
        	// points are empty, the currency text is restored for a recycled row.
        	if(!TextUtils.isEmpty(mGoodsInfoEntity.getPoint_goodspoints())){
        		//查找小币图片，并显示       		

        		convertView.findViewById(R.id.rl_history_tv_currency).setVisibility(View.GONE);
        		// These currency views are not in the holder, so they are found again on every
        		// bind.
        		convertView.findViewById(R.id.rl_history_img_currency).setVisibility(View.VISIBLE);
        		
        		viewHolder.tvMoney.setText(mGoodsInfoEntity.getPoint_goodspoints());
            } else {
        		convertView.findViewById(R.id.rl_history_tv_currency).setVisibility(View.VISIBLE);
        		convertView.findViewById(R.id.rl_history_img_currency).setVisibility(View.GONE);
        		viewHolder.tvMoney.setText("");
            }
        	
        	
        	// Same test as the one above, so the two switches pick matching layouts: with points
        	// "200" the row shows the coin image, "200" and the order section with the order
        	// number; with empty points it shows the currency text and the rl_company_class and
        	// ll_his_sale sections, with blank money and order texts.
        	if(!TextUtils.isEmpty(mGoodsInfoEntity.getPoint_goodspoints())){
        		convertView.findViewById(R.id.rl_company_class).setVisibility(View.GONE);
        		convertView.findViewById(R.id.ll_his_sale).setVisibility(View.GONE);
        		convertView.findViewById(R.id.ll_order).setVisibility(View.VISIBLE);
            	viewHolder.tvOrderSn.setText(mEntity.getPoint_ordersn());
        	} else {
        		convertView.findViewById(R.id.rl_company_class).setVisibility(View.VISIBLE);
        		convertView.findViewById(R.id.ll_his_sale).setVisibility(View.VISIBLE);
        		convertView.findViewById(R.id.ll_order).setVisibility(View.GONE);
        		viewHolder.tvOrderSn.setText("");
        	}
        	
        	
        	if(!TextUtils.isEmpty(mEntity.getPgoods_info().getPgoods_image_path())){
                // A new BitmapUtils is built for each bound row. On failure the default small icon
                // is shown. With an empty path the image view is cleared.
                BitmapUtils bitmapUtils = new BitmapUtils(mContext); 
                BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
                displayConfig.setShowOriginal(false);
                displayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
                bitmapUtils.display(viewHolder.img, mEntity.getPgoods_info().getPgoods_image_path(), displayConfig);
        	} else {
        		viewHolder.img.setImageDrawable(null);
        	}
        	
        	
        	// The listener captures this bind's goods info, so rebinding a recycled row sends taps
        	// to the record it now shows.
        	convertView.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View arg0) {
    				Intent intent = new Intent(mContext, ExchangeCoinRecordActivity.class);
    				// The order id of the goods info travels under the key goods_id.
    				intent.putExtra("goods_id", mGoodsInfoEntity.getPoint_orderid());
    				
    				mContext.startActivity(intent);
    				
    			}
    		});
        }
            
        return convertView;
    }

    /**
     * Holds the views found once per inflated row; the currency, order and sale sections are
     * instead looked up on each bind.
     */
    private static class ViewHolder{
        TextView tvName;//商品名称
        TextView tvMoney;//商品价格

        TextView tvOrderSn;//订单编号

        ImageView img;//商品图片
        LinearLayout lla;
    }
    

}
