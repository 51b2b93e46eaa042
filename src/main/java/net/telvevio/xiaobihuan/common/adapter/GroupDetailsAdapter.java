/*
 * Binds each goods entry of a group-buy set to a row of picture, name, price and count, all cached
 * in a ViewHolder on the row's tag. Every field is set on each bind, so nothing from a recycled
 * row's earlier goods remains.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.GroupBuyBean;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

/**
 * The goods of one group-buy set: picture, name, set price and how many of it the set holds.
 */
public class GroupDetailsAdapter extends BaseAdapter {
    private Activity activity;
    private List<GroupBuyBean.GoodsListBean> mList;

    public GroupDetailsAdapter(Activity activity, List<GroupBuyBean.GoodsListBean> list) {
        this.activity = activity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_group_details, parent, false);
            holder.logo = (ImageView) convertView.findViewById(R.id.iv_goods);
            holder.name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.num = (TextView) convertView.findViewById(R.id.tv_goods_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupBuyBean.GoodsListBean goods = mList.get(position);
        // The picture address goes to ImageLoaderUtil with a drawable resource on every bind, so
        // reused rows request the image of their new goods.
        ImageLoaderUtil.load(activity, holder.logo, goods.getGoods_image_url(), R.drawable.icon_default_small);
        holder.name.setText(goods.getGoods_name());
        // Price and count are shown as the bean gives them, each with a prefix: a price of 35
        // reads "￥35" and a count of 2 reads "X2".
        holder.price.setText("￥" + goods.getBl_goods_price());
        holder.num.setText("X" + goods.getBl_goods_number());
        return convertView;
    }

    static final class ViewHolder {
        ImageView logo;
        TextView name;
        TextView price;
        TextView num;
    }
}
