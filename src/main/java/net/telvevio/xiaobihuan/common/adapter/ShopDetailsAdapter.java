/*
 * Lists a shop's goods from SalesEntity items, showing name, store name, sales count, a price
 * chosen from the promotion type and time, and an image loaded with xUtils BitmapUtils. Each row
 * has two click targets. The add-to-cart area refuses goods from the user's own store and needs a
 * network connection; it then asks UQIOnLineDatabaseA to add one unit, passing the Handler for the
 * reply. A tap anywhere else on the row opens the goods details page. The Context must be an
 * Activity, because the row click casts it to one.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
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
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.navigation.Navigator;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;

/**
 * 商家详情页中商品的Adapter
 */
public class ShopDetailsAdapter extends BaseAdapter {
    Context mContext;
    /**
     * The adapter never sends on this Handler itself; it only passes it to saveToCarts.
     */
    private Handler mHandler;
    List<SalesEntity> mList;

    public ShopDetailsAdapter(Context context, Handler handler, List<SalesEntity> list) {
        mContext = context;
        mList = list;
        mHandler = handler;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the SalesEntity.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.uqionline_common_listview_item2, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.quick_buy);
            holder.tvTitles = (TextView) convertView.findViewById(R.id.quick_buy_type);
            holder.shoplist_browseCnt = (TextView) convertView.findViewById(R.id.shoplist_browseCnt);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.quick_buy_price);
            holder.quick_buy_price2 = (TextView) convertView.findViewById(R.id.quick_buy_price2);
            // The struck-through market price and the quantity box are hidden only at creation,
            // and getView never shows them, so recycled rows keep them hidden.
            holder.quick_buy_price2.setVisibility(View.GONE);
            // Adds the strike-through flag to the paint's existing flags with OR, so flags already
            // set are kept.
            holder.quick_buy_price2.getPaint().setFlags(holder.quick_buy_price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.img_hot_sales);
            // imgBuy1 and ll_add_carts look up the same id, so both refer to the same layout.
            holder.imgBuy1 = (LinearLayout) convertView.findViewById(R.id.ll_add_carts);
            holder.dd = (LinearLayout) convertView.findViewById(R.id.dd);
            holder.ll_quick_buy_shop_num = (LinearLayout) convertView.findViewById(R.id.ll_quick_buy_shop_num);
            holder.ll_add_carts = (LinearLayout) convertView.findViewById(R.id.ll_add_carts);
            holder.ll_quick_buy_shop_num.setVisibility(View.GONE);
            holder.overstockedMarkIv = (ImageView) convertView.findViewById(R.id.overstockedMarkIv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SalesEntity pe = mList.get(position);

        holder.tvName.setText(pe.getGoods_name());
        holder.tvTitles.setText(pe.getStore_name());
        holder.shoplist_browseCnt.setText(pe.getGoods_salenum());


        // Type "2" uses the promotion price only when lower_limit is "1". Type "1" uses it while
        // the group-buy has not ended. Any other type, including null, uses the goods price.
        String type = pe.getGoods_promotion_type();
        if (TextUtils.equals(type, "2")) {
            if (TextUtils.equals(pe.getLower_limit(), "1")) {
                holder.tvPrice.setText("￥" + pe.getGoods_promotion_price());
            } else {
                holder.tvPrice.setText("￥" + pe.getGoods_price());
            }
        } else if (TextUtils.equals(type, "1")) {
            long groupbuy_end_time = CHGUtils.parseLong(pe.getGroupbuy_end_time());
            // currentTimeMillis is divided by 1000 so both sides are in seconds. For example, an
            // end time of 1000 against a current 999 shows the promotion price, while 1000 against
            // 1000 falls back to the goods price.
            if (groupbuy_end_time > System.currentTimeMillis() / 1000) {
                holder.tvPrice.setText("￥" + pe.getGoods_promotion_price());
            } else {
                holder.tvPrice.setText("￥" + pe.getGoods_price());
            }
        } else {
            holder.tvPrice.setText("￥" + pe.getGoods_price());
        }

        String is_overstocked = pe.getIs_overstocked();
        // The market price text is set even though its view stays hidden.
        holder.quick_buy_price2.setText(pe.getGoods_marketprice());


        // A new config and a new BitmapUtils are built on every bind. The small default icon
        // appears if the image URL fails to load.
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setShowOriginal(false);
        config.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        bitmapUtils.display(holder.imgIcon, pe.getGoods_image_url(), config);

        // Each bind replaces the listener, so it captures this row's entity pe.
        holder.imgBuy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the goods' store id with the saved STOREID, which defaults to "" when
                // none is saved. A match shows a toast and adds nothing.
                if (TextUtils.equals(pe.getStore_id(), SpUtil.getString(mContext, Constant.STOREID, ""))) {
                    ToastUtil.show(mContext, "亲,自己的商品不能购买哦");
                } else {
                    // With no connection, shows a toast and returns before any cart request is
                    // made.
                    if (!AppInfo.checkInternet(mContext)) {
                        ToastUtil.show(mContext, R.string.network_is_not_connected);
                        return;
                    }
                    // Adds quantity "1" of this goods id; the outcome comes back through mHandler.
                    UQIOnLineDatabaseA.getInstance().saveToCarts(mContext, mHandler, "1", pe.getGoods_id());
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goods_id = pe.getGoods_id();
                // Casts mContext to Activity, so constructing the adapter with any other Context
                // fails on the first row tap.
                Navigator.openGoodsDetails((Activity) mContext,goods_id, GoodsDetialsActivity.PageType.NORMAL);
            }
        });
        return convertView;
    }

    /**
     * Holds one row's looked-up views and is stored in the row's tag.
     */
    private static class ViewHolder {

        ImageView overstockedMarkIv;

        LinearLayout dd;
        ImageView imgIcon;
        LinearLayout imgBuy1, ll_quick_buy_shop_num, ll_add_carts;
        TextView tvName;
        TextView tvTitles;
        TextView quick_buy_price2, shoplist_browseCnt;
        TextView tvPrice;
    }
}
