/*
 * Fills a grid of hot-sale goods, each cell with an image, the name, a price and an action button.
 * Views are reused through a ViewHolder stored in the view tag. Tapping a cell opens the goods
 * details page. The button opens details for promotion type "1" and otherwise, when the network is
 * up, saves the goods to the cart through UQIOnLineDatabaseA, which also receives the Handler
 * given to the constructor.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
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
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.navigation.Navigator;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;

public class TypeHotSaleDetailsAdapter extends BaseAdapter {
    private Context mContext;
    private List<SalesEntity> lstPackage;
    private LayoutInflater mInflater;
    /**
     * In the shown code this is used only as an argument to saveToCarts.
     */
    private Handler mHandler;

    public TypeHotSaleDetailsAdapter(Context pContext, Handler mHandler, List<SalesEntity> pLstPackage) {
        this.mContext = pContext;
        this.mHandler = mHandler;
        this.lstPackage = pLstPackage;
        mInflater = (LayoutInflater) pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return lstPackage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the entity; callers that need the entity must index the
        // list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.uqionline_mall_gridview_hot_sales_item3, null);
            viewHolder.mImage = (ImageView) convertView.findViewById(R.id.img_hot_sales);
            viewHolder.mTitle = (TextView) convertView.findViewById(R.id.quick_buy);
            viewHolder.mTitleChild = (TextView) convertView.findViewById(R.id.price);
            viewHolder.mSalseNum = (TextView) convertView.findViewById(R.id.sales_num);
            viewHolder.mBuyOrShopcart = (TextView) convertView.findViewById(R.id.tv_buy_or_shopcart);
            viewHolder.overstockedMarkIv = (ImageView) convertView.findViewById(R.id.overstockedMarkIv);
            // Keeping the holder as the tag lets reused views skip the findViewById calls above.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SalesEntity pe = lstPackage.get(position);
        BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();
        bitmapDisplayConfig.setShowOriginal(false);
        // Images that fail to load show icon_default_small.
        bitmapDisplayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));

        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        bitmapUtils.display(viewHolder.mImage, pe.getGoods_image_url(), bitmapDisplayConfig);

        //是否为超期限天数的清仓商品
        String isOverstocked = pe.getIs_overstocked();

        viewHolder.mTitle.setText(pe.getGoods_name());
        // The promotion price is shown unless it is exactly the string "0.00" or CHGUtils.parseInt
        // gives a negative value for it. For example, "0.00" fails the first test, so the cell
        // shows "￥" followed by goods_price.
        if (! TextUtils.equals("0.00", pe.getGoods_promotion_price()) && CHGUtils.parseInt(pe.getGoods_promotion_price()) >= 0) {
            //促销
            viewHolder.mTitleChild.setText("￥" + pe.getGoods_promotion_price());
        } else {
            //非促销
            viewHolder.mTitleChild.setText("￥" + pe.getGoods_price());
        }
        String goods_salenum = pe.getGoods_salenum();
        final String type = pe.getGoods_promotion_type();
        // Label for every promotion type other than "1", including a null type.
        String typename = "加入购物车";

        // For type "1" "闪购" is also written to the static CommDatas.salesType, which is
        // shared beyond this adapter.
        if (TextUtils.equals(type, "1")) {
            //闪购
            typename = "闪购";
            CommDatas.salesType = typename;
            viewHolder.mBuyOrShopcart.setText(typename);
        } else {
            viewHolder.mBuyOrShopcart.setText(typename);
        }
        // A new listener is made on each getView and captures this row's pe and type, so a
        // recycled view always acts on the item it currently shows.
        viewHolder.mBuyOrShopcart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.equals(type, "1")) {
                    String id = pe.getGoods_id();
                    // mContext is cast to Activity here and below, so the adapter must be built
                    // with an Activity context or the tap throws ClassCastException.
                    Navigator.openGoodsDetails((Activity) mContext, id, GoodsDetialsActivity.PageType.NORMAL);
                    return;
                }

                // Without a connection a toast is shown and nothing is saved.
                if (!AppInfo.checkInternet(mContext)) {
                    ToastUtil.show(mContext,R.string.network_is_not_connected);
                    return;
                }
                // Sends the string "1" and the goods id, along with the handler from the
                // constructor.
                UQIOnLineDatabaseA.getInstance().saveToCarts(mContext, mHandler, "1", pe.getGoods_id());

            }
        });

        // The whole cell opens goods details whatever the promotion type.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String id = pe.getGoods_id();
                Navigator.openGoodsDetails((Activity) mContext, id, GoodsDetialsActivity.PageType.NORMAL);
            }
        });

        return convertView;
    }

    private static class ViewHolder {
        private ImageView mImage;
        private TextView mTitle;
        private TextView mTitleChild;
        private TextView mSalseNum;
        private TextView mBuyOrShopcart;
        private ImageView overstockedMarkIv; // 滞销商品的标志
    }

}
