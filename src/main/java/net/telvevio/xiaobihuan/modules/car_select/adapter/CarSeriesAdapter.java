/*
 * Feeds an ExpandableListView with car series: each CarSeriesListUIBean is a group row showing its
 * group name, and the SeriesBean entries in its series list are the child rows showing series
 * names. Group and child rows each recycle their own holder through the view tag. Ids are plain
 * positions and not stable, so they identify rows only for the current contents of the list.
 */
package net.telvevio.xiaobihuan.modules.car_select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;

import valvaria.library.selectcarstyle.ui.select_car_style.bean.CarSeriesListUIBean;
import valvaria.library.selectcarstyle.ui.select_car_style.bean.SeriesBean;

public class CarSeriesAdapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * Replaced by the constructor argument; the adapter keeps that same list reference and does
     * not copy it.
     */
    List<CarSeriesListUIBean> seriesGroups = new ArrayList<CarSeriesListUIBean>();//工厂系类父系表

    public CarSeriesAdapter(Context mContext, List<CarSeriesListUIBean> mFactorySeriesList) {
        context = mContext;
        seriesGroups = mFactorySeriesList;
    }



    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty series list gives a group with no children; a null one fails here.
        return seriesGroups.get(groupPosition).getSeriesList().size();
    }

    @Override
    public SeriesBean getChild(int groupPosition, int childPosition) {
        return seriesGroups.get(groupPosition).getSeriesList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so children of different groups share ids, which
        // matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ChildViewHolder();
            // Inflated with no parent, so layout params on the XML root are not applied when the
            // view is created.
            convertView = LayoutInflater.from(context).inflate(R.layout.child_car_series_item, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.carSeriesChildNameTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Goes through getChild so the text shown and the item the list reports use the same
        // indexing.
        SeriesBean seriesBean = getChild(groupPosition,childPosition);

        viewHolder.nameView.setText(seriesBean.getSeriesName());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, which lets the list deliver child-click events for any
        // series.
        return true;
    }

    @Override
    public int getGroupCount() {
        return seriesGroups.size();
    }

    @Override
    public CarSeriesListUIBean getGroup(int groupPosition) {
        return seriesGroups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            // Inflated without a parent, in the same way as the child rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.group_car_series_item, null);
            viewHolder.groupNameView = (TextView) convertView.findViewById(R.id.carSeriesGroupNameTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        CarSeriesListUIBean factorySeriesListBean = getGroup(groupPosition);

        viewHolder.groupNameView.setText(factorySeriesListBean.getGroupName());

        return convertView;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    class ChildViewHolder {
        public TextView nameView;
    }

    class GroupViewHolder {
        public TextView groupNameView;
    }
}
