/*
 * Lists CarSecondBean entries as a picture and a name per row, with both views cached in a
 * ViewHolder on the row's tag. On every bind the series picture address is handed to
 * ImageLoaderUtil together with a drawable resource. A recycled row therefore has its image
 * request issued again for its new series.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarSecondBean;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

/**
 * The series of one car brand, picture and name. The screen reads the tapped series back through
 * getItem.
 */
public class CarTypeSecondAdapter extends BaseAdapter {
    private Context mContext;
    private List<CarSecondBean> lst;

    public CarTypeSecondAdapter(Activity context, List<CarSecondBean> list) {
        this.mContext = context.getApplicationContext();
        this.lst = list;
    }

    @Override
    public int getCount() {
        return lst.size();
    }

    @Override
    public CarSecondBean getItem(int position) {
        return lst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the layout's root layout parameters are dropped.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.category_brand_item3, null);
            viewHolder.imgSeries = (ImageView) convertView.findViewById(R.id.img_brand);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_brand_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CarSecondBean mContent = lst.get(position);
        viewHolder.tvTitle.setText(mContent.getName());
        ImageLoaderUtil.load(mContext, viewHolder.imgSeries, mContent.getSeries_pic(), R.drawable.icon_small);
        return convertView;
    }

    static final class ViewHolder {
        ImageView imgSeries;
        TextView tvTitle;
    }
}
