/*
 * Feeds a two-level expandable list where each group is a heading string from firstKeys and its
 * children are the BrandListBean items at the same index of brandLists, each shown by its brand
 * name. The list asks for counts first, then builds or recycles a row view for each visible group
 * and child, keeping a view holder in the view's tag to skip repeated lookups. Both lists are
 * paired by index, so they must stay the same length and order. The click listener is only stored
 * here and handed out through its getter and setter.
 */
package valvaria.library.selectcarstyle.ui.select_car_style.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import valvaria.library.selectcarstyle.R;
import valvaria.library.selectcarstyle.model.bean.BrandListBean;
import valvaria.library.selectcarstyle.ui.select_car_style.fragment.CarBrandFragment;

/**
 * 品牌adapter
 */

public class BrandExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Used only as the context for inflating row views.
     */
    private Activity activity;
    private List<String> firstKeys;
    /**
     * Entry i holds the children of group i; for example keys ["A","B"] with lists [[x],[y,z]]
     * give group 1 two children.
     */
    private List<List<BrandListBean>> brandLists;
    //品牌被点击时触发接口
    private CarBrandFragment.BrandItemClickListener brandItemClick;

    public CarBrandFragment.BrandItemClickListener getBrandItemClick() {
        return brandItemClick;
    }

    public void setBrandItemClick(CarBrandFragment.BrandItemClickListener brandItemClick) {
        this.brandItemClick = brandItemClick;
    }

    public BrandExpandableListAdapter(Activity mContext, List<String> first_key, List<List<BrandListBean>> brandList) {
        this.activity = mContext;
        this.firstKeys = first_key;
        this.brandLists = brandList;
    }

    /**
     * 更新数据
     */
    public void updateData(List<String> firstKey, List<List<BrandListBean>> brandList) {
        // Swaps both references without copying and does not call notifyDataSetChanged itself, so
        // the visible list changes only on a later refresh.
        this.firstKeys = firstKey;
        this.brandLists = brandList;
    }

    @Override
    public int getGroupCount() {
        // A null or empty key list yields zero groups, so the list shows nothing and never reads
        // brandLists.
        return firstKeys == null || firstKeys.size() == 0 ? 0 : firstKeys.size();
    }

    /**
     * 返回当前一级列表中对应的二级列表个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Only a null outer list is guarded; a null inner list or a position past its end throws.
        if (brandLists != null) {
            //指定组内列表子项的个数
            return brandLists.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return firstKeys.get(groupPosition);
    }

    @Override
    public BrandListBean getChild(int groupPosition, int childPosition) {
        List<BrandListBean> brandListBeen = brandLists.get(groupPosition);
        return brandListBeen.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {

        // Ids are plain positions, so the same id can point to a different item after updateData.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only childPosition is returned, so child ids repeat in every group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        //指定所有子项的id是否是稳定的(id所指向的项是否变化)
        return false;
    }

    /**
     * 控制一级列表在是否展开时的布局
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final BrandGroupViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BrandGroupViewHolder();
            // Inflated with a null parent, so the root element's layout params are not applied.
            // The visibility settings below are made once per new view; recycled views keep them
            // because every group row uses the same setup.
            convertView = LayoutInflater.from(activity).inflate(R.layout.select_car_style_common_textview, null);
            //显示二级列表首字母
            convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
            //隐藏二级标题右侧小图标
            convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BrandGroupViewHolder) convertView.getTag();
        }
        // Text is set on every call, new or recycled, so a reused view never shows a stale
        // heading.
        viewHolder.nameTv.setText(firstKeys.get(groupPosition));
        return convertView;
    }

    /**
     * 控制子列表的布局
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        final BrandChildViewHolder viewHolder;
        if (view == null) {
            viewHolder = new BrandChildViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.select_car_style_expandablelist_item, null);
            viewHolder.childNameTv = (TextView) view.findViewById(R.id.carBrandChildNameTv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BrandChildViewHolder) view.getTag();
        }
        // Uses the same index pairing as getChild; only the brand name is shown.
        BrandListBean brandListBean = brandLists.get(groupPosition).get(childPosition);
        final String brandName = brandListBean.getBrandName();
        viewHolder.childNameTv.setText(brandName);
        return view;
    }

    /**
     * 指定位置上的子元素是否可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every brand row can be clicked, since the list reports child clicks only for selectable
        // children.
        return true;
    }

    /**
     * Holder kept in the group view's tag; only nameTv is filled in by getGroupView.
     */
    static final class BrandGroupViewHolder {
        TextView titleView;
        TextView nameTv;
    }

    /**
     * Child 对应内容
     */
    static final class BrandChildViewHolder {
        TextView childNameTv;
    }
}
