/*
 * Shows a list of GoodItemlEntity objects in a ListView-style widget, one reportdetial_good_item
 * row per entity, with name, quantity, amount, source, hoped-for time, remark and OE text. getView
 * either reuses a passed-in row by reading the ViewHolder stored in its tag, or inflates a new row
 * and binds a fresh holder through ButterKnife. It then writes the entity's seven strings into the
 * holder's TextViews.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.GoodItemlEntity;

public class ReportPriceAdapter extends BaseAdapter {
    /**
     * Held by reference as passed in. getCount and getView read it on every call, so a null list
     * fails in getCount.
     */
    private List<GoodItemlEntity> goodItemEntityList;
    private Context mContext;

    public ReportPriceAdapter(Context mContext, List<GoodItemlEntity> goodItemEntityList) {
        this.mContext = mContext;
        this.goodItemEntityList = goodItemEntityList;
    }

    @Override
    public int getCount() {
        return goodItemEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodItemEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also used as the row id, so an id follows the slot, not the entity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.reportdetial_good_item, null);
            viewHolder = new ViewHolder(convertView);
            // Keeping the holder in the tag lets a recycled row skip inflation and view lookups on
            // later calls.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GoodItemlEntity goodItemEntity = goodItemEntityList.get(position);
        // Each field is set in both branches, so a recycled row never keeps text from the entity
        // it showed before. For example, a row that last showed a remark, now given an entity
        // whose name is null, gets "" for the name.
        if (TextUtils.isEmpty(goodItemEntity.getPart_name())) {
            // 商品名
            viewHolder.tvGoodname.setText("");
        } else {
            viewHolder.tvGoodname.setText(goodItemEntity.getPart_name());
        }

        if (TextUtils.isEmpty(goodItemEntity.getNum())) {
            viewHolder.tvGoodnumber.setText("");
        } else {
            viewHolder.tvGoodnumber.setText(goodItemEntity.getNum());
        }

        if (TextUtils.isEmpty(goodItemEntity.getAmount())) {
            viewHolder.tvGoodprice.setText("");
        } else {
            viewHolder.tvGoodprice.setText(goodItemEntity.getAmount());
        }


        if (TextUtils.isEmpty(goodItemEntity.getGoods_from())) {
            viewHolder.tvQafrom.setText("");
        } else {
            viewHolder.tvQafrom.setText(goodItemEntity.getGoods_from());
        }
        if (TextUtils.isEmpty(goodItemEntity.getHope_time())) {
            viewHolder.tvArrivetime.setText("");
        } else {
            viewHolder.tvArrivetime.setText(goodItemEntity.getHope_time());
        }
        if (TextUtils.isEmpty(goodItemEntity.getRemark())) {
            viewHolder.tvRemark.setText("");
        } else {
            viewHolder.tvRemark.setText(goodItemEntity.getRemark());
        }
        if (TextUtils.isEmpty(goodItemEntity.getPart_oe())) {
            viewHolder.tvOE.setText("");
        } else {
            viewHolder.tvOE.setText(goodItemEntity.getPart_oe());
        }
        return convertView;
    }

    /**
     * Caches the row's TextViews, one per entity field shown.
     */
    class ViewHolder {
        @BindView(R.id.tv_goodname)
        TextView tvGoodname;
        @BindView(R.id.tv_goodnumber)
        TextView tvGoodnumber;
        @BindView(R.id.tv_goodprice)
        TextView tvGoodprice;
        @BindView(R.id.tv_qafrom)
        TextView tvQafrom;
        @BindView(R.id.tv_arrivetime)
        TextView tvArrivetime;
        @BindView(R.id.tv_remark)
        TextView tvRemark;
        @BindView(R.id.tv_oe)
        TextView tvOE;

        ViewHolder(View view) {
            // 注册注解
            ButterKnife.bind(this, view);
        }

    }
}
