/*
 * Drives an expandable list in which each group is one tyre attribute, headed by its key name, and
 * holds a single child row: a two-column grid of that attribute's values. The selected value comes
 * from the attribute's selected_idx, a 1-based index where 0 highlights nothing; the matching
 * value is drawn in the theme color and the rest in black. Tapping a value only reports the group
 * and the 0-based value position to the listener. The adapter never writes selected_idx itself, so
 * the highlight changes only when the caller updates the bean and the grid is bound again.
 */
package net.telvevio.xiaobihuan.modules.car_select.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.TyreBean;
import net.telvevio.xiaobihuan.modules.activity.TyreListActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.GridSpacingItemDecoration;

/**
 * 轮胎的项目属性的adapter
 */

public class TyreAttrAdapter extends BaseExpandableListAdapter {

    private Activity activity;
    private List<TyreBean.AttrLitBean> attrList;
    private TyreListActivity.AttrItemListener itemClickListener;

    public TyreListActivity.AttrItemListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(TyreListActivity.AttrItemListener brandOnItemClick) {
        itemClickListener = brandOnItemClick;
    }

    public TyreAttrAdapter(Activity mContext, List<TyreBean.AttrLitBean> allDatas) {
        activity = mContext;
        attrList = allDatas;
    }

    @Override
    public int getGroupCount() {
        return attrList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports exactly one child whenever the list is set, because that child hosts
        // the whole value grid rather than one row per value.
        if (attrList != null) {
            return 1;
        }

        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return attrList.get(groupPosition).getKey_name();
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        List<String> values = attrList.get(groupPosition).getKey_value();
        return values.get(childPosition);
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
        AttrGroupHolder viewHolder;
        if (convertView == null) {
            viewHolder = new AttrGroupHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.select_car_style_common_group, null);
            // The shared group layout is reused here with its title area shown and its image
            // hidden.
            convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
            viewHolder.nameView = convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AttrGroupHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(attrList.get(groupPosition).getKey_name());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View view, ViewGroup parent) {

        AttrChildHolder viewHolder;
        if (view == null) {
            viewHolder = new AttrChildHolder();

            view = LayoutInflater.from(activity).inflate(R.layout.tyre_attr_item, null);
            viewHolder.recyclerView = view.findViewById(R.id.recycle_view);

            // Grid setup happens only when the view is first created; addItemDecoration stacks
            // decorations, so repeating it on each rebind of a recycled view would keep adding
            // spacing.
            GridLayoutManager gridLayoutManagerTitle = new GridLayoutManager(activity, 2);
            viewHolder.recyclerView.setLayoutManager(gridLayoutManagerTitle);
            viewHolder.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, true));
            viewHolder.recyclerView.setHasFixedSize(true);
            // Nested scrolling is turned off so the grid does not scroll on its own inside the
            // outer list.
            viewHolder.recyclerView.setNestedScrollingEnabled(false);

            view.setTag(viewHolder);
        } else {
            viewHolder = (AttrChildHolder) view.getTag();
        }

        // Clearing the adapter first keeps a recycled view from showing the previous group's
        // values when this group's value list is null.
        viewHolder.recyclerView.setAdapter(null);
        List<String> values = attrList.get(groupPosition).getKey_value();

        if (values != null) {
            // A new adapter is built on each bind over the bean's own value list, and it reads
            // selected_idx for each item, so it shows the bean's current state.
            com.zhy.adapter.recyclerview.CommonAdapter<String> adapter = new com.zhy.adapter.recyclerview.CommonAdapter<String>(activity, R.layout.item_tyre_attr, values) {
                @Override
                protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, String s, final int position) {
                    holder.setText(R.id.item, s);
                    int idx = attrList.get(groupPosition).getSelected_idx();
                    // Example: selected_idx 2 colors the value at position 1; selected_idx 0
                    // matches no position, since position + 1 is at least 1.
                    if (idx == position + 1 && idx != 0) {
                        holder.setTextColor(R.id.item, activity.getResources().getColor(R.color.themeColor, null));
                    } else {
                        holder.setTextColor(R.id.item, activity.getResources().getColor(R.color.black, null));
                    }
                    holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemClickListener != null) {
                                // The reported position is 0-based, one less than the selected_idx
                                // value that would highlight this item.
                                itemClickListener.onItemSelected(groupPosition, position);
                            }
                        }
                    });
                }
            };
            viewHolder.recyclerView.setAdapter(adapter);
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 组的 ViewHolder
     */
    final static class AttrGroupHolder {
        TextView titleView;
        TextView nameView;
    }

    /**
     * 子项的 ViewHolder
     */
    final static class AttrChildHolder {
        RecyclerView recyclerView;
    }
}
