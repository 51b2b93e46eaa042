/*
 * Shows a grid of pictures, each cell showing an entity's name and an image whose path is looked
 * up in CommDatas.picsRegister by the entity id. Cells without a registered path show a default
 * picture. Other cells are loaded with BitmapUtils, which shows a default small icon on failure.
 * Tapping a cell opens the picture picker of UIUtils for that entity's id, using the Activity
 * given at construction, while inflation and image loading use its application context.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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
import net.telvevio.xiaobihuan.common.entity.MyPicEntity;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.UIUtils;

public class MyGridViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private Context aCtx;
    private Activity activity;
    private List<MyPicEntity> lst;

    public MyGridViewAdapter(Activity activity, List<MyPicEntity> lst) {
        this.mInflater = LayoutInflater.from(activity.getApplicationContext());
        this.lst = lst;
        this.activity = activity;
        this.aCtx = activity.getApplicationContext();
    }

    @Override
    public int getCount() {
        return lst.size();
    }

    @Override
    public Object getItem(int position) {
        return lst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the layout's root params without
            // adding the cell to the grid.
            convertView = mInflater.inflate(R.layout.uqionline_mall_category_item3, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.quick_buy) ;
            viewHolder.img= (ImageView) convertView.findViewById(R.id.img_quick_buy);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MyPicEntity entity = lst.get(position);
        viewHolder.tvName.setText(entity.getName());
        // The register is keyed by the id as a string, so id 12 is looked up under "12".
        String url = CommDatas.picsRegister.get(""+entity.getId());//如果没有图片，则显示默认图片
        if(TextUtils.isEmpty(url)){
            viewHolder.img.setImageResource(R.drawable.icon_piture);//加载默认图
        }else{
            // 首先释放绘图缓存占用的内存
            Bitmap bitmap = viewHolder.img.getDrawingCache();
            if(bitmap != null){
                bitmap.recycle();
            }
            // Repeats the url lookup with the same key, so path holds the same value as url here.
            String path = CommDatas.picsRegister.get(""+entity.getId());
            // 设置新的Bitmap
            BitmapUtils bitmapUtils = new BitmapUtils(aCtx);
            BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
            displayConfig.setShowOriginal(false);
            displayConfig.setLoadFailedDrawable(aCtx.getResources().getDrawable(R.drawable.icon_default_small));
            bitmapUtils.display(viewHolder.img, path, displayConfig);
        }

        // A new listener per bind captures this bind's entity, so a recycled cell opens the picker
        // for the entity it now shows.
        convertView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                // The clicked view is the cell, whose tag holds the holder set at inflation; a
                // null tag ends the tap early.
                ViewHolder vh = (ViewHolder) arg0.getTag();
                if(vh==null){
                    return;
                }
                UIUtils.showPicturePicker(activity, entity.getId());
            }

        });

        return convertView;
    }

    private final class ViewHolder{
        TextView tvName;
        ImageView img;
    }
}
