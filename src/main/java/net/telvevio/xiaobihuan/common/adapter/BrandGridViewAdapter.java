/*
 * Fills a grid with one cell per BrandListBean in the supplied list, showing the brand name and
 * loading the brand image into the cell. getView reuses recycled cells through a ViewHolder kept
 * in the view tag, so a cell's child views are looked up only once, when it is first inflated.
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
import net.telvevio.xiaobihuan.common.entity.BrandListBean;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

/**
 * 品牌界面 二级品牌界面适配器
 */
public class BrandGridViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private List<BrandListBean> brandlst;
    private Activity activity;
    private Context aCtx;

    public BrandGridViewAdapter(Activity mContext, List<BrandListBean> brandList) {
        // The inflater comes from the application context, while the activity itself is kept for
        // the image loader.
        mInflater = LayoutInflater.from(mContext.getApplicationContext());
        brandlst = brandList;
        activity = mContext;
        aCtx = mContext.getApplicationContext();
    }

    @Override
    public int getCount() {
        // The count follows the held list directly. The list is kept by reference, so changes made
        // to it show once the grid is notified.
        return brandlst.size();
    }

    @Override
    public Object getItem(int position) {
        return brandlst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the layout root's parameters
            // without adding the cell to the grid here.
            convertView = mInflater.inflate(R.layout.brand_gride_view2, parent, false);
            holder = new ViewHolder();
            holder.imgBrand = (ImageView) convertView.findViewById(R.id.img_car);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_car_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BrandListBean brandBean = brandlst.get(position);
        holder.tvTitle.setText(brandBean.getName());
        // The image is loaded on every bind, recycled cells included, so a reused cell shows the
        // image for its new position.
        ImageLoaderUtil.load(activity, false, brandBean.getImage(), holder.imgBrand);

        return convertView;
    }

    private final class ViewHolder {
        ImageView imgBrand;
        TextView tvTitle;
    }
}
