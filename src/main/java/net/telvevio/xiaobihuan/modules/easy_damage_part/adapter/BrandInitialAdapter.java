/*
 * Shows brands grouped under initial keys in an expandable list: each group header shows one key,
 * and each group has a single child row holding a grid of that group's brands. firstKeys and
 * bandLists are parallel, with index g of one matching index g of the other. Binding a child row
 * builds a fresh BrandGridAdapter for its group and forwards grid taps to an optional
 * OnBrandClickListener. updateData swaps both lists, then refreshes the list and the grid adapter
 * built most recently.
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

public class BrandInitialAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> firstKeys;

    /**
     * Entry g holds the brands for group g's grid, so it needs at least as many entries as
     * firstKeys.
     */
    List<List<BandListByInitialBean>> bandLists;
    /**
     * Holds only the grid adapter created by the latest getChildView call.
     */
    private BrandGridAdapter gridAdapter;
    private OnBrandClickListener brandListener;


    public BrandInitialAdapter(Activity context, List<String> mFirstKeyList, List<List<BandListByInitialBean>> mBandList) {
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
        // One child per group, because the child row is the whole grid rather than a single brand.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return firstKeys.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With exactly one child per group, childPosition is 0 here and this returns the group's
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
       BrandInitialAdapter.BrandGroupHolder viewHolder;
        if (view == null) {
            viewHolder = new BrandInitialAdapter.BrandGroupHolder();
            // Inflated without a parent, so the inflater does not apply the layout root's
            // parameters from a parent.
            view = LayoutInflater.from(context).inflate(R.layout.hot_classfiy_list_item, null);
            viewHolder.catalogView = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BrandInitialAdapter.BrandGroupHolder)view.getTag();
        }

        viewHolder.catalogView.setText(firstKeys.get(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        BrandInitialAdapter.BrandGridViewHolder viewHolder;

        if (view == null) {
            viewHolder = new BrandInitialAdapter.BrandGridViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.category_brand_item, null);
            viewHolder.brandGrid = (MyGridView) view.findViewById(R.id.carBrand_gridview);

            view.setTag(viewHolder);
        } else {
            viewHolder = (BrandInitialAdapter.BrandGridViewHolder)view.getTag();
        }
        List<BandListByInitialBean> bandListByInitialBeans = bandLists.get(groupPosition);
        // A new grid adapter is created on every bind, and the field is overwritten each time, so
        // only the last one stays reachable for updateData.
        gridAdapter = new BrandGridAdapter(context, bandListByInitialBeans);
        viewHolder.brandGrid.setAdapter(gridAdapter);

        // The listener is replaced on each bind, so a recycled row reports taps for the group it
        // was last bound to. The position passed on is the index within that group's grid, not
        // across all groups.
        viewHolder.brandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BandListByInitialBean bandListByInitialBean = bandLists.get(groupPosition).get(position);
                if (brandListener!=null)
                brandListener.onBrandClick(bandListByInitialBean,position);
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; brand taps reach the caller only through the grid's item
        // listener.
        return false;
    }

    public void updateData(List<String> mFirstKeyList, List<List<BandListByInitialBean>> mBandList) {
        this.firstKeys=mFirstKeyList;
        this.bandLists=mBandList;
        notifyDataSetChanged();
        // Only the grid built last is notified here; the other grids get new adapters over the new
        // lists when their rows are bound again.
        if (gridAdapter != null)
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Kept in each header row's tag so reused headers skip the view lookup; only catalogView is
     * filled by getGroupView.
     */
    static final class BrandGroupHolder {
        TextView titleView;
        TextView catalogView;
    }

    static final class BrandGridViewHolder {

        MyGridView brandGrid;
    }


    /**
     * Can be set or replaced at any time, because each tap reads the field when it happens; while
     * it is null, taps do nothing.
     */
    public void setBrandClickListener(OnBrandClickListener childleOnItemClick) {
        this.brandListener = childleOnItemClick;
    }


    /**
     * position is the brand's index inside its own group's list.
     */
    public interface OnBrandClickListener {
        void onBrandClick(BandListByInitialBean bandListByInitialBean, int position);
    }
}
