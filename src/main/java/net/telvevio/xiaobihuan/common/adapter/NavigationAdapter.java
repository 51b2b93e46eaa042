/*
 * Builds a sectioned navigation list in which each row holds a GridView, picking the row layout
 * and the child adapter from the type each NaviInfos reports. Type 0 rows show an untitled grid
 * backed by NaviCategoryAdapter2. Type 1 rows show a titled grid backed by NaviCategoryAdapter.
 * Any other type gets a titled grid in a second layout backed by NaviCategoryAdapter3.
 * getItemViewType and getViewTypeCount let the list recycle a row only into a row of the same
 * type, which the tag casts below depend on.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.NaviInfos;

public class NavigationAdapter extends BaseAdapter{
    private Context mContext;
    private List<NaviInfos> list;
    private LayoutInflater mInflater;

    public NavigationAdapter(Context mContext, List<NaviInfos> list) {
        this.mContext = mContext;
        this.list = list;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        // 获得viewType的值(其实就是type的值)
        int type = getItemViewType(position);
        NaviInfos mContent = list.get(position);
        ViewHolder viewHolder = null;
        ViewHolderCategory holderCategory=null;
        // Only a fresh row is inflated here. The holder class set as its tag is the one the bind
        // step casts to, which matches as long as a recycled view came from a row of the same
        // type.
        if (convertView == null) {
            if (type == 0) {//类型0的布局展示
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.common_gridview, null);
                viewHolder.gidview=convertView.findViewById(R.id.gridview_common_item);
                convertView.setTag(viewHolder);
            }else if(type == 1) {
                holderCategory = new ViewHolderCategory();
                convertView = mInflater.inflate(R.layout.uqionline_nav_gridview_item, null);
                holderCategory.gidview=convertView.findViewById(R.id.gridview_common_item2);
                holderCategory.tvTitle=convertView.findViewById(R.id.tv_name);
                convertView.setTag(holderCategory);
            }else {
                holderCategory = new ViewHolderCategory();
                convertView = mInflater.inflate(R.layout.uqionline_nav_gridview_item2, null);
                holderCategory.gidview=convertView.findViewById(R.id.gridview_common_item2);
                holderCategory.tvTitle=convertView.findViewById(R.id.tv_name);
                convertView.setTag(holderCategory);
            }
        }
            //取出type对应的ViewHolder并绑定数据
            if (type == 0) {
                // A new child adapter is built on every bind, even for a recycled row, so the grid
                // shows this row's entities and not the previous row's.
                viewHolder = (ViewHolder) convertView.getTag();
                NaviCategoryAdapter2 adapter = new NaviCategoryAdapter2(mContext, mContent.getLstEntity(),"");
                viewHolder.gidview.setAdapter(adapter);
            }else if(type == 1) {
                holderCategory = (ViewHolderCategory) convertView.getTag();
                holderCategory.tvTitle.setText(mContent.getName());
                NaviCategoryAdapter adapter = new NaviCategoryAdapter(mContext, mContent.getLstEntity(),mContent.getName());
                holderCategory.gidview.setAdapter(adapter);
            }else {
                holderCategory = (ViewHolderCategory) convertView.getTag();
                holderCategory.tvTitle.setText(mContent.getName());
                // The row name doubles as the section name, which NaviCategoryAdapter3 checks to
                // decide whether its ids are brands or categories.
                NaviCategoryAdapter3 adapter = new NaviCategoryAdapter3(mContext, mContent.getLstEntity(),mContent.getName());
                holderCategory.gidview.setAdapter(adapter);
            }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // 类型取自 NaviInfos 的 getType()
        return list.get(position).getType();

    }
    @Override
    public int getViewTypeCount() {
        // The count is the highest type plus one, and at least 1, so every type is a valid index
        // below it. For example, types {0, 2, 1} give 3, and an empty list gives 1.
        int count = 1;
        for (NaviInfos info : list) {
            count = Math.max(count, info.getType() + 1);
        }
        return count;
    }

    /**
     * Holder for type 0 rows, which have only a grid and no title.
     */
    class ViewHolder{
        private  GridView gidview;
    }
    class ViewHolderCategory{
        private  GridView gidview;
        private  TextView tvTitle;
    }

}
