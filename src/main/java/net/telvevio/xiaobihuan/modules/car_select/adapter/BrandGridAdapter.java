/*
 * Supplies the cells of a brand grid: each position maps to one BrandListBean, whose name is shown
 * as text and is also used to build an image URL that carries the access token from shared
 * preferences. Cell views are recycled through a ViewHolder stored as the view tag, so inflation
 * and view lookup happen only when the grid passes no convertView. Every bind, including a
 * recycled cell, re-reads the token and asks the image loader for the current brand's picture.
 */
package net.telvevio.xiaobihuan.modules.car_select.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

import valvaria.library.selectcarstyle.model.bean.BrandListBean;

/**
 * 车品牌适配器
 */
public class BrandGridAdapter extends BaseAdapter {

    /**
     * Built from the application context, so the inflater does not hold on to the Activity; the
     * Activity itself is kept in context for preference reads and image loading.
     */
    private LayoutInflater inflater = null;
    private List<BrandListBean> brands;
    private Context appContext;
    private Context context;

    public BrandGridAdapter(Context activity, List<BrandListBean> lst) {
        inflater = LayoutInflater.from(activity.getApplicationContext());
        brands = lst;
        context = activity;
        appContext = activity.getApplicationContext();
    }

    @Override
    public int getCount() {
        // The list is used as passed, not copied, so changes the caller makes to it show up here;
        // a null list fails on this call.
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // attachToRoot is false because the grid adds the returned view itself, while passing
            // parent still lets the layout's own params apply.
            convertView = inflater.inflate(R.layout.brand_gride_view2, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.carImage = (ImageView) convertView.findViewById(R.id.img_car);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_car_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BrandListBean brandListBean = brands.get(position);

        String brandName = brandListBean.getBrandName();
        // Read on every bind, so a token changed in preferences is used by the next cells drawn;
        // if none is stored, the given default is used and the URL is still built.
        String access_token = SpUtil.getString(context,Constant.access_token,"");
        String imgUrlPrefix = "https://api-data2.carparts.example/interface/timer/pic/carBrandPic.do?name=";
        // For brand name N and token T, the URL ends in name=N&access_token=T, N URL-encoded.
        String imgUrl = imgUrlPrefix + Uri.encode(brandName) + "&access_token=" + access_token;

        // Issued on every bind, so a recycled cell always gets the picture for the brand now at
        // its position.
        ImageLoaderUtil.loadNormal(context, viewHolder.carImage, imgUrl);
        viewHolder.nameView.setText(brandName);

        return convertView;
    }

    private final class ViewHolder {
        ImageView carImage;
        TextView nameView;
    }
}
