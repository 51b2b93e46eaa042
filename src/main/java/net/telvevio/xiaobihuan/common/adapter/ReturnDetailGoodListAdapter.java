/*
 * Shows the goods list nested inside one ReturnGoodEnity in a ListView-style widget, one
 * return_shop_good_item row per goods entry, with image, name, price and count. getView looks up a
 * new row's views once with findViewById and keeps them in a ViewHolder tag, so reused rows skip
 * the lookups. It then fills the row from the entry at that position and starts an image load
 * through xUtils BitmapUtils.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;

@SuppressWarnings("ALL")
public class ReturnDetailGoodListAdapter extends BaseAdapter {
    private ReturnGoodEnity mGoodsList;
    Context mContext;

    public ReturnDetailGoodListAdapter(Context context, ReturnGoodEnity returnGoodEnityList) {
        this.mContext = context;
        this.mGoodsList = returnGoodEnityList;
    }

    @Override
    public int getCount() {
        // The count comes from the nested goods list, so a null entity or null goods list fails
        // here.
        return mGoodsList.getGoods_list().size();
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.return_shop_good_item, null);
            holder.img_hot_sales = (ImageView) convertView.findViewById(R.id.img_hot_sales);
            holder.return_name = (TextView) convertView.findViewById(R.id.return_name);
            holder.return_price = (TextView) convertView.findViewById(R.id.return_price);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.overstockedMarkIv = (ImageView) convertView.findViewById(R.id.overstockedMarkIv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position indexes the same nested list that getCount sizes, so positions stay in
        // range. An entry with goods_num 3 appears as "X3" in tv_num.
        ReturnGoodEnity.GoodsListBean goodsInfos = mGoodsList.getGoods_list().get(position);

        BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();
        bitmapDisplayConfig.setShowOriginal(false);
        // A failed image load shows icon_default_small in place of the goods image.
        bitmapDisplayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        bitmapUtils.display(holder.img_hot_sales, goodsInfos.getGoods_image(), bitmapDisplayConfig);

        goodsInfos.getIs_overstocked();

        // 商品名
        holder.return_name.setText(goodsInfos.getGoods_name());
        // 商品价格
        holder.return_price.setText(goodsInfos.getGoods_price());
        // 商品数量
        holder.tv_num.setText("X" + goodsInfos.getGoods_num());
        return convertView;
    }

    /**
     * Holds the views found once per inflated row, reached later through the row's tag.
     */
    private static class ViewHolder {
        private TextView return_name;
        private TextView return_price;
        private TextView tv_num;
        private ImageView img_hot_sales;
        private ImageView overstockedMarkIv;
    }
}
