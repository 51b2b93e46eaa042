/*
 * Supplies a grid or list view with one cell per BandListByInitialBean, showing the brand name and
 * image, and shading the cell gray when the bean reports itself checked and white otherwise. Cells
 * are recycled through a ViewHolder stored as the view's tag, so child views are looked up only
 * when a new cell is inflated. The list given to the constructor is kept by reference and read on
 * every call, so the counts and cells follow whatever that list holds when the view next asks.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListByInitialBean;

public class BrandGridAdapter2 extends BaseAdapter {

    private List<BandListByInitialBean> brandList;
    private LayoutInflater inflater = null;
    private Context context;
    /**
     * Same object as context; this adapter uses it only to read the two background colors.
     */
    private Context resourceContext;


    public BrandGridAdapter2(Context activity, List<BandListByInitialBean> personName_list) {
        //根据context上下文加载布局
        inflater = LayoutInflater.from(activity);
        this.brandList = personName_list;
        this.context = activity;
        this.resourceContext = activity;
    }

    @Override
    public int getCount() {
        return brandList.size();
    }

    @Override
    public Object getItem(int i) {
        return brandList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an item's id changes if items before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        // With no recycled cell, inflate one with attachToRoot false, because the adapter view
        // adds the returned view itself, then cache its children in a holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.brand_gride_view, viewGroup, false);
            holder = new ViewHolder();
            holder.logoImage = (ImageView) convertView.findViewById(R.id.img_car2);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_car_name2);
            holder.background = convertView.findViewById(R.id.back);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BandListByInitialBean brandBean = brandList.get(position);

        // The background is set in both branches because a recycled cell may still carry the
        // previous item's color.
        if (brandBean.getCheck()){
            holder.background.setBackgroundColor(resourceContext.getResources().getColor(R.color.gray));
        }else{
            holder.background.setBackgroundColor(resourceContext.getResources().getColor(R.color.white));
        }

        holder.nameText.setText(brandBean.getBrand_name());
        ImageLoaderUtil.load(context, false, brandBean.getBrand_img(), holder.logoImage);

        return convertView;
    }

    /**
     * Holds one cell's child views so rebinding a recycled cell skips findViewById.
     */
    private final class ViewHolder {
        ImageView logoImage;
        TextView nameText;
        LinearLayout background;

    }

}
