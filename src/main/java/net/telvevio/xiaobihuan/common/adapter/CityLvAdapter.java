/*
 * Shows each CitysEntity as a group heading with at most one child row, and that row is a grid
 * holding the group's whole city list. getChild returns that list whatever childPosition is.
 * getChildView puts a new CityGVAdapter on the grid for that list and passes the CityActivity
 * along. The expandable list itself takes no child taps; they reach the activity through the
 * grid's adapter.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CitysEntity;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.modules.activity.CityActivity;

/**
 * Open cities grouped under a heading each; a group's cities sit in one grid, whose taps
 * CityGVAdapter handles for the activity.
 */
public class CityLvAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<CitysEntity> mList;
    private CityActivity mActivity;

    public CityLvAdapter(Context context, List<CitysEntity> list, CityActivity activity) {
        this.mContext = context;
        this.mList = list;
        this.mActivity = activity;
    }

    @Override
    public int getGroupCount() {
        // The group list must be non-null; unlike the city lists, it is not checked.
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The whole group is drawn in one grid.
        List<?> citys = mList.get(groupPosition).getCitys_list();
        // Example: a group with 12 cities has one child, the grid. A group with a null or empty
        // list has none, so it shows only its heading.
        return citys == null || citys.size() == 0 ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The group's city list, the same for every childPosition since a group has at most one
        // child.
        return mList.get(groupPosition).getCitys_list();
    }

    @Override
    public long getGroupId(int groupPosition) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_group, null);
            tvTitle = (TextView) convertView.findViewById(R.id.tv_city_group);
            convertView.setTag(tvTitle);
        } else {
            tvTitle = (TextView) convertView.getTag();
        }
        tvTitle.setText(mList.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MyGridView gridView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_grid, null);
            gridView = (MyGridView) convertView.findViewById(R.id.gv_city);
            convertView.setTag(gridView);
        } else {
            gridView = (MyGridView) convertView.getTag();
        }
        // A new grid adapter on each bind, so a recycled grid always shows the cities of the group
        // it now sits under.
        gridView.setAdapter(new CityGVAdapter(mContext, mList.get(groupPosition).getCitys_list(), mActivity));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // False, so taps are handled inside the grid rather than as child clicks of the expandable
        // list.
        return false;
    }
}
