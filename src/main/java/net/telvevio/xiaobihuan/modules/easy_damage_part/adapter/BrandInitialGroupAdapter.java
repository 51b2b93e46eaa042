/*
 * Shows brands grouped under initial keys in an expandable list, where each header shows a key and
 * a single child row shows that group's brands as a grid. firstKeys and bandLists are parallel
 * lists indexed by group. Each child bind creates a BrandGridAdapter2 for the group and routes
 * grid taps, with both the in-group position and the group index, to an optional
 * OnBrandGroupClickListener. updateData replaces both lists and refreshes the list plus the last
 * grid adapter made.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListByInitialBean;

public class BrandInitialGroupAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> firstKeys;

    /**
     * Entry g lists the brands for group g, so this list needs at least as many entries as
     * firstKeys.
     */
    List<List<BandListByInitialBean>> bandLists;
    /**
     * Overwritten on every child bind, so it refers only to the grid adapter created last.
     */
    private BrandGridAdapter2 gridAdapter;
    private OnBrandGroupClickListener brandListener;


    public BrandInitialGroupAdapter(Activity context, List<String> mFirstKeyList, List<List<BandListByInitialBean>> mBandList) {
        this.context = context;
        this.firstKeys = mFirstKeyList;
        this.bandLists = mBandList;
    }

    @Override
    public int getGroupCount() {
        return firstKeys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has a single child, the grid row, whatever the number of brands.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return firstKeys.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is always 0 given the single child per group, so this yields the group's
        // first brand.
        return bandLists.get(groupPosition).get(childPosition);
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
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
       BrandInitialGroupAdapter.BrandGroupViewHolder viewHolder;
        if (view == null) {
            viewHolder = new BrandInitialGroupAdapter.BrandGroupViewHolder();
            // Inflated with a null parent, so the layout root's parameters are not taken from a
            // parent.
            view = LayoutInflater.from(context).inflate(R.layout.hot_classfiy_list_item, null);
            viewHolder.catalogView = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BrandInitialGroupAdapter.BrandGroupViewHolder)view.getTag();
        }
        viewHolder.catalogView.setText(firstKeys.get(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
       BrandInitialGroupAdapter.BrandGridHolder viewHolder;

        if (view == null) {
            viewHolder = new BrandInitialGroupAdapter.BrandGridHolder();
            view = LayoutInflater.from(context).inflate(R.layout.category_brand_item, null);
            viewHolder.brandGrid = (MyGridView) view.findViewById(R.id.carBrand_gridview);

            view.setTag(viewHolder);
        } else {
            viewHolder = (BrandInitialGroupAdapter.BrandGridHolder)view.getTag();
        }
        List<BandListByInitialBean> bandListByInitialBeans = bandLists.get(groupPosition);
        // Built anew on every bind over the group's current list; a recycled row's old grid
        // adapter is dropped.
        gridAdapter = new BrandGridAdapter2(context, bandListByInitialBeans);
        viewHolder.brandGrid.setAdapter(gridAdapter);

        // Re-registered on each bind so a reused row reports the group it now shows. For example,
        // a tap on the third cell of group 2 reports position 2 and groupPosition 2, and brand is
        // bandLists.get(2).get(2).
        viewHolder.brandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BandListByInitialBean bandListByInitialBean = bandLists.get(groupPosition).get(position);
                if (brandListener!=null)
                    brandListener.onBrandGroupClick(bandListByInitialBean,position,groupPosition);
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Not selectable; taps are delivered only through the inner grid's listener.
        return false;
    }

    public void updateData(List<String> mFirstKeyList, List<List<BandListByInitialBean>> mBandList) {
        this.firstKeys=mFirstKeyList;
        this.bandLists=mBandList;
        // Visible rows rebind after this call and build new grid adapters, so the notify below
        // reaches only the grid adapter created last.
        notifyDataSetChanged();
        if (gridAdapter != null)
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Cached in a header row's tag to avoid repeated lookups; getGroupView fills only catalogView.
     */
    static final class BrandGroupViewHolder {
        TextView titleView;
        TextView catalogView;
    }

    static final class BrandGridHolder {

        MyGridView brandGrid;
    }


    /**
     * Taps read the field at click time, so setting it late still takes effect; while it is null,
     * taps are ignored.
     */
    public void setBrandClickListener(OnBrandGroupClickListener childleOnItemClick) {
        this.brandListener = childleOnItemClick;
    }


    /**
     * groupPosition lets the caller tell apart equal in-group positions in different groups.
     */
    public interface OnBrandGroupClickListener {
        void onBrandGroupClick(BandListByInitialBean brand, int position, int groupPosition);
    }
}
