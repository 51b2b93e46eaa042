/*
 * Fills a grid of navigation category cells, each showing an entity's name and picture, and sends
 * a tap on a cell to a screen chosen from the entity's id, its name and the section name given to
 * the constructor. getView inflates a cell or reuses one, binds the text and image, then attaches
 * a new click listener tied to the entity at that position. A non-empty id other than "0" opens
 * ProductListsActivity filtered by brand or by category. An id of "0" marks the cell as a
 * shortcut, and its name picks the destination.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import net.telvevio.xiaobihuan.common.entity.NaviEntity;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.activity.BrandListsActivity;
import net.telvevio.xiaobihuan.modules.activity.CarTypesActivity;
import net.telvevio.xiaobihuan.modules.activity.ClassifyActivity;
import net.telvevio.xiaobihuan.modules.activity.NavigationActivity;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;

public class NaviCategoryAdapter3 extends BaseAdapter{

    private LayoutInflater mInflater = null;
    private List<NaviEntity> lst;

    private Context aCtx;
    /**
     * Section title. The click handler uses it to decide whether a non-zero id is sent as "brand"
     * or as "gc_id".
     */
    private String name;

    public NaviCategoryAdapter3(Context context,
                               List<NaviEntity> list, String name) {
        mInflater = LayoutInflater.from(context);
        lst = list;
        aCtx = context;
        this.name = name;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view already carries its ViewHolder as its tag, so the findViewById lookups
        // run only when a cell is first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.uqionline_mall_category_item4, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.quick_buy);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img_quick_buy);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NaviEntity mCategoryEntity = lst.get(position);
        viewHolder.tvName.setText(mCategoryEntity.getGc_name());

        // A new config and a new BitmapUtils are built on every bind. setLoadFailedDrawable shows
        // icon_default_small when the picture at gc_pic cannot be loaded.
        BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
        displayConfig.setShowOriginal(false);
        // 设置加载失败的图片
        displayConfig.setLoadFailedDrawable(aCtx.getResources().getDrawable(R.drawable.icon_default_small));
        BitmapUtils bitmapUtils = new BitmapUtils(aCtx);
        bitmapUtils.display(
                viewHolder.img, mCategoryEntity.getGc_pic(),
                displayConfig);

        // The listener is replaced on each bind, so a recycled cell opens the entity now at this
        // position rather than the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is convertView, whose tag is the ViewHolder set above, so this returns early
                // only for a view this adapter did not set up.
                ViewHolder vh = (ViewHolder) v.getTag();
                if (vh == null)
                    return;
                String gcId = mCategoryEntity.getGc_id();
                String itemName = mCategoryEntity.getGc_name();
                // Real ids go to the product list. An empty id matches neither this branch nor the
                // "0" chain below, so the tap does nothing.
                if (!TextUtils.isEmpty(gcId) && !"0".equals(gcId)) {
                    Intent intent = new Intent(aCtx, ProductListsActivity.class);
                    Log.i("afa", "CategoryInfos:" + mCategoryEntity.toString());
                    // The city falls back to CommDatas.CITYID when nothing is stored under
                    // Constant.CITYID.
                    intent.putExtra("city_id", SpUtil.getString(aCtx, Constant.CITYID,
                            CommDatas.CITYID));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that is not an
                    // Activity. EXCLUDE_FROM_RECENTS keeps the started screen out of the recents
                    // list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    // Exactly one filter is filled and the other is sent empty. For example, a
                    // section named "热门品牌" with id "35" sends brand="35" and gc_id="", while a
                    // section named "推荐" sends brand="" and gc_id="35".
                    if (name.contains("品牌")) {
                        intent.putExtra("brand", gcId);
                        intent.putExtra("gc_id", "");
                    } else {
                        intent.putExtra("brand", "");
                        intent.putExtra("gc_id", gcId);
                    }
                    intent.putExtra("car_id", "");
                    intent.putExtra("itemName", itemName);
                    aCtx.startActivity(intent);
                }
                // Only id "0" reaches this chain, so it never overlaps the branch above. The exact
                // names "品牌", "车型", "分类" and "导航" open BrandListsActivity, CarTypesActivity,
                // ClassifyActivity and NavigationActivity. Any other name only shows a toast with
                // that name.
                if (!TextUtils.isEmpty(gcId) && "0".equals(gcId) && "品牌".equals(itemName)) {
                    Intent intent = new Intent(aCtx, BrandListsActivity.class);
                    intent.putExtra("itemName", itemName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    aCtx.startActivity(intent);

                }else if (!TextUtils.isEmpty(gcId) && "0".equals(gcId) && "车型".equals(itemName)) {
                    Intent intent = new Intent(aCtx, CarTypesActivity.class);
                    intent.putExtra("itemName", itemName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    aCtx.startActivity(intent);

                }else if (!TextUtils.isEmpty(gcId) && "0".equals(gcId) && "分类".equals(itemName)) {
                    Intent intent = new Intent(aCtx, ClassifyActivity.class);
                    intent.putExtra("itemName", itemName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    aCtx.startActivity(intent);

                }else if (!TextUtils.isEmpty(gcId) && "0".equals(gcId) && "导航".equals(itemName)) {
                    Intent intent = new Intent(aCtx, NavigationActivity.class);
                    intent.putExtra("itemName", itemName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    aCtx.startActivity(intent);

                }
                else if (!TextUtils.isEmpty(gcId) && "0".equals(gcId)){
                    ToastUtil.show(aCtx, itemName);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the two child views of a cell and is stored as the cell's tag.
     */
    private final class ViewHolder {
        TextView tvName;
        ImageView img;
    }
}
