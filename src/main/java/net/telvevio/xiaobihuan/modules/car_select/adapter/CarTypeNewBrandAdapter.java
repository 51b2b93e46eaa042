/*
 * Shows the same letter-grouped brand list as CarTypeBrandAdapter, but the single child row of
 * each group holds a vertical RecyclerView driven by BrandAdapter instead of a grid. firstKeys
 * gives the headings and brandLists, at the same indices, the brands under each heading;
 * updateBrands replaces both together. On every child bind a new BrandAdapter is built from the
 * group's brands and the group position, and this adapter's OnBrandCheckedListener is handed to it
 * at that moment. Group views are recycled through a holder in the view tag, as are child views
 * holding the RecyclerView.
 */
package net.telvevio.xiaobihuan.modules.car_select.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.car_select.activity.CarTypeNewActivity;

import valvaria.library.selectcarstyle.model.bean.BrandListBean;

/**
 * 品牌适配器
 *
 */
public class CarTypeNewBrandAdapter extends BaseExpandableListAdapter {

    private Activity activity;
    private List<String> firstKeys;
    private List<List<BrandListBean>> brandLists;
    /**
     * Handed to each BrandAdapter only when its child row is bound, so a listener set later
     * reaches a row only on that row's next bind.
     */
    private CarTypeNewActivity.OnBrandCheckedListener brandClickListener;//品牌条目监听

    public CarTypeNewActivity.OnBrandCheckedListener getBrandClickListener() {
        return brandClickListener;
    }

    public void setBrandClickListener(CarTypeNewActivity.OnBrandCheckedListener brandOnItemClick) {
        brandClickListener = brandOnItemClick;
    }

    public CarTypeNewBrandAdapter(Activity mContext, List<String> first_key, List<List<BrandListBean>> brandList) {
        activity = mContext;
        firstKeys = first_key;
        brandLists = brandList;
    }

    /**
     * Swaps references only; the views show the new lists after the adapter is notified of the
     * change.
     */
    public void updateBrands(List<String> firstKey, List<List<BrandListBean>> brandList) {
        firstKeys = firstKey;
        brandLists = brandList;
    }

    @Override
    public int getGroupCount() {

        // A null or empty key list gives zero groups.
        return (firstKeys != null && firstKeys.size() != 0) ? firstKeys.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group while brandLists is set: all of the group's brands live in that one
        // RecyclerView row.
        if (brandLists != null)
            return 1;
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return firstKeys.get(groupPosition);
    }

    @Override
    public BrandListBean getChild(int groupPosition, int childPosition) {
        List<BrandListBean> brandListBeen = brandLists.get(groupPosition);
        // Indexes brandLists by group, so there must be one brand list for each heading in
        // firstKeys.
        return brandListBeen.get(childPosition);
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        GroupViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.select_car_style_common_group, null);
            convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
            // Unlike CarTypeBrandAdapter, the image is INVISIBLE rather than GONE, so it still
            // takes up its space in the heading layout.
            convertView.findViewById(R.id.common_img).setVisibility(View.INVISIBLE);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(firstKeys.get(groupPosition));

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View view, ViewGroup parent) {

        RecyclerViewHolder viewHolder;
        if (view == null) {
            viewHolder = new RecyclerViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.category_brand_item_new, null);
            viewHolder.recyclerView = view.findViewById(R.id.rv_brand);
            view.setTag(viewHolder);
        } else {
            viewHolder = (RecyclerViewHolder) view.getTag();
        }
        List<BrandListBean> bandListByInitialBeans = brandLists.get(groupPosition);
        // Built afresh on each bind; for example group 0 with 3 brands gets a 3-row list from
        // brandLists.get(0), with 0 also passed to BrandAdapter.
        BrandAdapter gridViewAdapter = new BrandAdapter(activity,
                bandListByInitialBeans, groupPosition);

        // A new vertical, non-reversed layout manager is set on each bind, together with the new
        // adapter.
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        viewHolder.recyclerView.setAdapter(gridViewAdapter);
        // Passes on the listener held at bind time; a later setBrandClickListener does not reach
        // this BrandAdapter until the row binds again.
        gridViewAdapter.setItemClickListener(brandClickListener);


        return view;
    }

    static final class GroupViewHolder {
        TextView nameView;
        TextView titleView;
    }

    static final class RecyclerViewHolder {
        RecyclerView recyclerView;
    }
}
