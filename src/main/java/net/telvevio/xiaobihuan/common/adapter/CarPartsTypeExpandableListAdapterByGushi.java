/*
 * Feeds an ExpandableListView with a two-level list, where each CarPartEntity is a group and its
 * getChild() list supplies the rows beneath it. Group and child views are built once for each new
 * view. On reuse they are found again through the TextView kept in the view tag, so only the text
 * is rebound on each call. The list passed in is held as given and read on every call, so the
 * screen changes it and then notifies the adapter.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarPartEntity;

/**
 * Expandable list of body categories and their car types. Child taps are left to the list's
 * OnChildClickListener, which the screen sets.
 */
public class CarPartsTypeExpandableListAdapterByGushi extends BaseExpandableListAdapter {
    /**
     * Application context, so the adapter keeps no reference to the activity after construction;
     * every row is inflated with it.
     */
    private Context mContext;
    private List<CarPartEntity> list;

    public CarPartsTypeExpandableListAdapterByGushi(Activity context, List<CarPartEntity> list) {
        this.mContext = context.getApplicationContext();
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // A null or empty list gives zero groups, so the list view then asks for no children and
        // no views.
        if (list == null || list.size() == 0) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's child list must be non-null; a group with an empty list shows only its
        // heading.
        return list.get(groupPosition).getChild().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. With hasStableIds false the list does not rely on them across
        // data changes, so children of different groups may share an id.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView tvTitle;
        if (convertView == null) {
            // Inflated without a parent, so the layout's root layout parameters are dropped. The
            // background, visibility and padding set below stay on the view when it is reused, so
            // they are set only here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_textview, null);
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
            tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
            // Padding values are raw pixels: 20 above and 20 below the title, none at the sides.
            tvTitle.setPadding(0, 20, 0, 20);
            convertView.setTag(tvTitle);
        } else {
            tvTitle = (TextView) convertView.getTag();
        }
        tvTitle.setText(list.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView tvTitle;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.category_cartype_item, null);
            ((ImageView) convertView.findViewById(R.id.img_car)).setVisibility(View.GONE);
            tvTitle = (TextView) convertView.findViewById(R.id.tv_car_name);
            convertView.setTag(tvTitle);
        } else {
            tvTitle = (TextView) convertView.getTag();
        }
        CarPartEntity.CarTypes entity = list.get(groupPosition).getChild().get(childPosition);
        tvTitle.setText(entity.getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Must be true for the ExpandableListView to pass child taps on to its
        // OnChildClickListener.
        return true;
    }
}
