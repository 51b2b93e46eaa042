/*
 * Feeds an expandable list where each group is a CarSeriesListUIBean: its name heads the group and
 * its series list supplies the children, each shown by its series name. Counts and group and child
 * lookups all read seriesGroups by position. getGroupView and getChildView reuse getGroup and
 * getChild, so every path goes through the same indexing. Row views are inflated once and then
 * recycled, with a small holder kept in the view's tag to avoid repeated findViewById calls.
 */
package valvaria.library.selectcarstyle.ui.select_car_style.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valvaria.library.selectcarstyle.R;
import valvaria.library.selectcarstyle.ui.select_car_style.bean.CarSeriesListUIBean;
import valvaria.library.selectcarstyle.ui.select_car_style.bean.SeriesBean;

public class SeriesExpandableListAdapter extends BaseExpandableListAdapter {
    Context context;
    List<CarSeriesListUIBean> seriesGroups = new ArrayList<>();

    public SeriesExpandableListAdapter(Context mContext, List<CarSeriesListUIBean> mFactorySeriesList) {
        context = mContext;
        // Keeps the caller's list instead of the empty default. Neither the list nor any group's
        // series list may be null, since the count methods call size on them directly.
        seriesGroups = mFactorySeriesList;
    }

    @Override
    public int getGroupCount() {
        return seriesGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // For example, a group whose series list holds three beans reports three children.
        return seriesGroups.get(groupPosition).getSeriesList().size();
    }

    @Override
    public CarSeriesListUIBean getGroup(int groupPosition) {
        return seriesGroups.get(groupPosition);
    }

    @Override
    public SeriesBean getChild(int groupPosition, int childPosition) {
        return seriesGroups.get(groupPosition).getSeriesList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions: group ids follow the group index and child ids repeat in every
        // group, which fits hasStableIds returning false.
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
        SeriesExpandableListAdapter.SeriesGroupViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SeriesExpandableListAdapter.SeriesGroupViewHolder();
            // Inflated with a null parent, so the root element's layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.select_car_style_item_expandlist_group_car_series, null);
            viewHolder.groupNameTv = (TextView) convertView.findViewById(R.id.carSeriesGroupNameTv);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view must come from this same group layout, since its tag is cast to the
            // group holder.
            viewHolder = (SeriesExpandableListAdapter.SeriesGroupViewHolder) convertView.getTag();
        }
        CarSeriesListUIBean factorySeriesListBean = getGroup(groupPosition);
        // Text is reset on each call so a recycled row never keeps another group's name.
        viewHolder.groupNameTv.setText(factorySeriesListBean.getGroupName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SeriesExpandableListAdapter.SeriesChildViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SeriesExpandableListAdapter.SeriesChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_car_style_item_expandlist_child_car_series, null);
            viewHolder.seriesNameTv = (TextView) convertView.findViewById(R.id.carSeriesChildNameTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SeriesExpandableListAdapter.SeriesChildViewHolder) convertView.getTag();
        }
        // Child data is read through getChild, so the same group-then-child indexing applies.
        SeriesBean seriesBean = getChild(groupPosition, childPosition);
        viewHolder.seriesNameTv.setText(seriesBean.getSeriesName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list report child clicks for every row.
        return true;
    }

    class SeriesGroupViewHolder {
        public TextView groupNameTv;
    }

    class SeriesChildViewHolder {
        public TextView seriesNameTv;
    }

}
