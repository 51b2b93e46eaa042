/*
 * Shows tyre brands in an expandable list whose groups are labelled by groupTitles and whose
 * children come from the list at the same index in childrenList, so both lists must line up by
 * position. When showSelected is true, each brand row shows a check icon, and tapping it flips
 * that bean's checked flag, rebinds all rows and reports the bean with its group and child
 * positions to the listener. When it is false, rows get no click handler from this adapter.
 * setData swaps both lists without refreshing, so a call to notifyDataSetChanged has to follow for
 * the new data to appear.
 */
package net.telvevio.xiaobihuan.modules.car_select.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.TyreBean;
import net.telvevio.xiaobihuan.modules.activity.SelectTyreBrandActivity;

/**
 * 按首字母分组的轮胎品牌的适配器
 */

public class TyreBrandAdapter extends BaseExpandableListAdapter {

    private Activity activity;
    /**
     * Entry i holds the brands shown under groupTitles entry i; it needs at least as many entries
     * as groupTitles, since child counts are read by group position.
     */
    private List<List<TyreBean.BrandListBean.InitialListBean>> childrenList;
    private List<String> groupTitles;
    private SelectTyreBrandActivity.OnBrandCheckListener itemClickListener;

    /**
     * Fixed at construction; it decides both the check icon's visibility and whether rows get a
     * click handler.
     */
    private boolean showSelected = false;

    public TyreBrandAdapter(Activity mContext, List<String> first_key,
                            List<List<TyreBean.BrandListBean.InitialListBean>> brandList,
                            boolean showSelected) {
        activity = mContext;
        groupTitles = first_key;
        this.showSelected = showSelected;
        childrenList = brandList;
    }

    public void setData(List<String> first_key,
                        List<List<TyreBean.BrandListBean.InitialListBean>> brandList) {
        groupTitles = first_key;
        childrenList = brandList;
    }

    public SelectTyreBrandActivity.OnBrandCheckListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(SelectTyreBrandActivity.OnBrandCheckListener brandOnItemClick) {
        itemClickListener = brandOnItemClick;
    }

    @Override
    public int getGroupCount() {
        // A null or empty title list yields no groups, so childrenList is never indexed in that
        // case.
        if (groupTitles == null || groupTitles.size() == 0) {
            return 0;
        } else {
            return groupTitles.size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public TyreBean.BrandListBean.InitialListBean getChild(int groupPosition, int childPosition) {
        List<TyreBean.BrandListBean.InitialListBean> brandListBeen = childrenList.get(groupPosition);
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TyreBrandGroupHolder viewHolder;
        if (convertView == null) {
            viewHolder = new TyreBrandGroupHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.common_textview, null);
            convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
            viewHolder.nameView = convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TyreBrandGroupHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(groupTitles.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View view, ViewGroup parent) {

        TyreBrandChildHolder viewHolder;
        if (view == null) {
            viewHolder = new TyreBrandChildHolder();

            view = LayoutInflater.from(activity).inflate(R.layout.category_cartype_item, null);
            viewHolder.carImage = view.findViewById(R.id.img_car);
            // The brand row reuses a car item layout with its image hidden.
            viewHolder.carImage.setVisibility(View.GONE);
            viewHolder.carName = view.findViewById(R.id.tv_car_name);
            viewHolder.checkView = view.findViewById(R.id.iv_checked);
            viewHolder.bgLayout = view.findViewById(R.id.bg_ll);

            // Only set when the view is created; because showSelected never changes, recycled
            // views keep the same visibility. Otherwise the icon keeps the layout's own
            // visibility.
            if (showSelected) {
                viewHolder.checkView.setVisibility(View.VISIBLE);
            }

            view.setTag(viewHolder);
        } else {
            viewHolder = (TyreBrandChildHolder) view.getTag();
        }

        final TyreBean.BrandListBean.InitialListBean brandBean = childrenList.get(groupPosition).get(childPosition);
        viewHolder.carName.setText(brandBean.getBrand_name());

        // Set in both branches so a recycled view drops the previous brand's state.
        if (brandBean.isChecked()) {
            viewHolder.checkView.setImageResource(R.drawable.icon_check_ed);
        } else {
            viewHolder.checkView.setImageResource(R.drawable.icon_check_un);
        }

        // The handler is bound to the background layout rather than the whole row, and the bean
        // and positions it captures are those of this bind.
        if (showSelected) {
            viewHolder.bgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped first, then the list redraws, then the listener is
                    // called, so it receives the bean already in its new state.
                    brandBean.setChecked(!brandBean.isChecked());
                    notifyDataSetChanged();

                    if (itemClickListener != null) {
                        itemClickListener.onBrandChecked(brandBean, groupPosition, childPosition);
                    }
                }
            });
        }


        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // All brand rows count as selectable for the list's own child click handling.
        return true;
    }

    /**
     * 组的 ViewHolder
     */
    final class TyreBrandGroupHolder {
        TextView titleView;
        TextView nameView;
    }

    /**
     * 子项的 ViewHolder
     */
    final class TyreBrandChildHolder {
        TextView titleView;
        TextView carName;
        ImageView carImage;
        ImageView checkView;
        LinearLayout bgLayout;
    }
}
