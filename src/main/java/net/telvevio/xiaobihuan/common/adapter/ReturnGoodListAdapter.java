/*
 * Reads its rows from the goods list of the first ShopCartEntity only, so every later entry in the
 * list is ignored. Each bind fills a cached ViewHolder and starts a xUtils BitmapUtils display of
 * the goods image. The display config for that image is built during the same bind.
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

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;

/**
 * The goods of a return being applied for. A return is made for one store's goods, so the rows
 * are the goods of the first cart entry.
 */
public class ReturnGoodListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShopCartEntity> mList;

    public ReturnGoodListAdapter(Context context, List<ShopCartEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // The list must hold at least one entry with a non-null goods list; an empty list makes
        // get(0) throw.
        return mList.get(0).getGoods_list().size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(0).getGoods_list().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.return_shop_good_item, null);
            holder.img_hot_sales = (ImageView) convertView.findViewById(R.id.img_hot_sales);
            holder.return_name = (TextView) convertView.findViewById(R.id.return_name);
            holder.return_price = (TextView) convertView.findViewById(R.id.return_price);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopCartEntity.GoodsInfos goodsInfos = mList.get(0).getGoods_list().get(position);

        // With showOriginal off, the image is not shown at its original size, and
        // icon_default_small is set as the drawable for a failed load.
        BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();
        bitmapDisplayConfig.setShowOriginal(false);
        bitmapDisplayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
        new BitmapUtils(mContext).display(holder.img_hot_sales, goodsInfos.getGoods_image(), bitmapDisplayConfig);

        holder.return_name.setText(goodsInfos.getGoods_name());
        // The price text is shown exactly as the entity gives it, with no currency sign. The count
        // gets an "X" prefix, so 3 reads "X3".
        holder.return_price.setText(goodsInfos.getGoods_price());
        holder.tv_num.setText("X" + goodsInfos.getGoods_num());
        return convertView;
    }

    private static class ViewHolder {
        private TextView return_name;
        private TextView return_price;
        private TextView tv_num;
        private ImageView img_hot_sales;
    }
}
