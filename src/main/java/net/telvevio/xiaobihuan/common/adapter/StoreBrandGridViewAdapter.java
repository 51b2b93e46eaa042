/*
 * Fills a grid with brand cells, each showing a brand name and picture from a list of
 * BrandListsEntity.Brand. Cells are recycled through a ViewHolder kept in the view's tag. The
 * picture is loaded through ImageLoaderUtil using the Context given to the constructor.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BrandListsEntity;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

/**
 * 门店品牌
 */

public class StoreBrandGridViewAdapter extends BaseAdapter {
    private List<BrandListsEntity.Brand> brandlst; // 品牌列表
    /**
     * Created from the application context, so inflation does not use the Activity's context.
     */
    private LayoutInflater mInflater = null;
    /**
     * The context passed in; it is handed to ImageLoaderUtil for each picture.
     */
    private Context activity;
    private Context aCtx;

    public StoreBrandGridViewAdapter(Context activity, List<BrandListsEntity.Brand> lst) {
        mInflater = LayoutInflater.from(activity.getApplicationContext());
        brandlst = lst;
        this.activity = activity;
        this.aCtx = activity.getApplicationContext();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated against parent with attachToRoot false, so the cell gets the grid's layout
            // params without being added to the grid here.
            convertView = mInflater.inflate(R.layout.brand_gride_view2, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imgBrand = (ImageView) convertView.findViewById(R.id.img_car);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_car_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BrandListsEntity.Brand brandBean = brandlst.get(position);
        viewHolder.tvTitle.setText(brandBean.getBrand_name());
        // Called on every bind, so a recycled cell requests the current brand's picture.
        ImageLoaderUtil.load(activity, false, brandBean.getBrand_pic(), viewHolder.imgBrand);
        return convertView;
    }

    private final class ViewHolder {
        ImageView imgBrand;
        TextView tvTitle;
    }

    @Override
    public int getCount() {
        // The list reference is kept as passed; it must not be null.
        return brandlst.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Brand itself.
        return brandlst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
