/*
 * Fills the nested goods list of one return order, one row per RefundOrderGoodsBean. Each getView
 * inflates a new row and looks up its views into the adapter's public fields. It then fills name,
 * quantity, car model, OE, code, order number, prices and image, and makes a tap open the return
 * goods details for that item's refund order number. The view fields are overwritten on every
 * call, so they hold only the last row built.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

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
import net.telvevio.xiaobihuan.common.entity.ReturnOrderBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

public class ReturnOrderGoodsAdapter extends BaseAdapter {
    Context context;
    List<ReturnOrderBean.RefundOrderGoodsBean> goods;
    public TextView goodNameTv;
    public TextView goodNumberTv;
    public TextView bandNameTv;
    public TextView oeNameTv;
    public TextView cuNumberTv;
    public TextView orderSnTv;
    public TextView applyPriceTv;
    public TextView refundPriceTv;
    public ImageView goodImage;
    public ImageView overstockedMark;

    public ReturnOrderGoodsAdapter(Context context, List<ReturnOrderBean.RefundOrderGoodsBean> list){
        this.context = context;
        this.goods = list;
    }

    @Override
    public int getCount() {
        // A null and an empty list both count as zero rows, so getView is never asked for a
        // position in either case.
        return goods==null||goods.size() == 0 ? 0 : goods.size();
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
        // A new row is inflated on every call, whether or not a recycled convertView was passed,
        // so the lookups below run for every row shown.
        convertView = LayoutInflater.from(context).inflate(R.layout.order_list_item3,null);
        goodNameTv = (TextView)convertView.findViewById(R.id.tv_good_name);
        bandNameTv = (TextView)convertView.findViewById(R.id.tv_band_name);
        oeNameTv = (TextView)convertView.findViewById(R.id.tv_oe_name);
        cuNumberTv = (TextView)convertView.findViewById(R.id.tv_cu_number);
        orderSnTv  = (TextView)convertView.findViewById(R.id.odrer_sn);
        applyPriceTv   = (TextView)convertView.findViewById(R.id.quick_buy_type);
        refundPriceTv  = (TextView)convertView.findViewById(R.id.quick_buy_type1);
        goodNumberTv = (TextView)convertView.findViewById(R.id.tv_good_number);
        goodImage = (ImageView) convertView.findViewById(R.id.iv_good_image);
        overstockedMark = (ImageView) convertView.findViewById(R.id.overstockedMarkIv);
        final ReturnOrderBean.RefundOrderGoodsBean entity = goods.get(position);
        goodNameTv.setText(entity.getGoods_name());
        goodNumberTv.setText("x"+entity.getGoods_num());
        // A null or empty car model, OE or code shows as its label alone.
        bandNameTv.setText("车型:"+(TextUtils.isEmpty(entity.getCarModel())?"":entity.getCarModel()));
        oeNameTv.setText("OE:"+(TextUtils.isEmpty(entity.getGoods_factory_oe())?"":entity.getGoods_factory_oe()));
        cuNumberTv.setText("自编码:"+(TextUtils.isEmpty(entity.getErp_good_code())?"":entity.getErp_good_code()));
        // A new BitmapUtils and display config are made per row. The config shows the small
        // default icon when the image fails to load.
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();
        bitmapDisplayConfig.setShowOriginal(false);
        bitmapDisplayConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.icon_default_small));
        //设置单号
        orderSnTv.setText("单号:"+entity.getOrder_sn());
        bitmapUtils.display(goodImage,entity.getGoods_image_url(),bitmapDisplayConfig);//图片
        // The applied price is shown as given, while a null or empty actual refund price falls
        // back to 0.00.
        applyPriceTv.setText(entity.getGoods_apply_price());
        if(!TextUtils.isEmpty(entity.getRefund_price())){
            refundPriceTv.setText(entity.getRefund_price());
        }else {
            refundPriceTv.setText("0.00");
        }


        // entity is final, so each row's listener keeps its own item. The tap casts context to
        // Activity, so this adapter needs an Activity as its context, and it opens details by
        // refund order number.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String goodid = entity.getGoods_id();
                String orderno= entity.getRefund_order_sn();
                Navigator.openReturnGoodsDetails((Activity) context,orderno);
            }
        });

        return convertView;
    }
}
