/*
 * Drives an expandable list in which each group is a key from firstKey and its single child row is
 * a grid of that group's brands from the parallel brandList. The child grid gets a new
 * BrandGridViewAdapter on each bind. Grid taps are passed to the registered
 * CarBrandFragment.OnBrandClickListener with the brand and its grid position. firstKey and
 * brandList must line up index by index, because group i reads brandList.get(i). setData swaps
 * both lists without notifying, so the caller must trigger the redraw.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BrandListBean;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.modules.fragment.CarBrandFragment;

public class CarBrandFristAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    private List<String> firstKey;
    private List<List<BrandListBean>> brandList;
    private CarBrandFragment.OnBrandClickListener brandOnItemClick;

    public CarBrandFragment.OnBrandClickListener getBrandOnItemClick() {
        return brandOnItemClick;
    }

    /**
     * The listener may be left null, and grid taps are then ignored.
     */
    public void setBrandOnItemClick(CarBrandFragment.OnBrandClickListener brandOnItemClick) {
        this.brandOnItemClick = brandOnItemClick;
    }

    public CarBrandFristAdapter(Activity mContext, List<String> first_key, List<List<BrandListBean>> brandList) {
        super();
        this.activity = mContext;
        this.firstKey = first_key;
        this.brandList = brandList;


    }

    public void setData(List<String> first_key, List<List<BrandListBean>> brandList) {
        this.firstKey = first_key;
        this.brandList = brandList;
    }

    @Override
    public int getGroupCount() {
        // Returns 0 when firstKey is null, and its size otherwise.
        return firstKey == null ? 0 : firstKey.size() == 0 ? 0 : firstKey.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Whenever brandList is set, each group has exactly one child, the grid. With a null
        // brandList, no group has children.
        return brandList != null ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {

        return firstKey.get(groupPosition);
    }

    @Override
    public BrandListBean getChild(int groupPosition, int childPosition) {
        List<BrandListBean> lstBrand = brandList.get(groupPosition);
        return lstBrand.get(childPosition);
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
        // Ids are plain positions, which change when setData swaps the lists, so they are reported
        // as unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.common_textview, null);
            // The title container is shown and the image hidden once, at inflation, and recycled
            // group views keep that state.
            convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();
        holder.tvTitle.setText(firstKey.get(groupPosition));


        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View view, ViewGroup parent) {
        ViewHolderChild holder;
        if (view == null) {
            holder = new ViewHolderChild();
            view = LayoutInflater.from(activity).inflate(R.layout.expandablelist_item, null);
            holder.mygridView = (MyGridView) view.findViewById(R.id.carBrand_gridview);
            view.setTag(holder);
        } else {
            holder = (ViewHolderChild) view.getTag();
        }

        // A new grid adapter on each bind makes a recycled child row show the brands of its
        // current group.
        BrandGridViewAdapter adapter = new BrandGridViewAdapter(activity, brandList.get(groupPosition));
        holder.mygridView.setAdapter(adapter);
        holder.mygridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The brand is looked up by the captured groupPosition and the tapped grid
                // position, which is the same list the grid adapter displays for that group.
                final BrandListBean brandListBean = brandList.get(groupPosition).get(position);

                if (brandOnItemClick != null) {
                    brandOnItemClick.onBrandClick(brandListBean, position);
                }

            }
        });
        return view;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static final class ViewHolder {
        TextView tvTitle;
        TextView tvLetter;
    }

    static final class ViewHolderChild {
        MyGridView mygridView;
    }
}
