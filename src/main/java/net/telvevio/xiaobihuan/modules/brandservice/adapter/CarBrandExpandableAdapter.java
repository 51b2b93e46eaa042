/*
 * Adapts two parallel lists to an expandable list: groupTitles gives one header per group, and the
 * list at the same index in brandLists gives that group's brands. Group rows show the title. Child
 * rows show the brand name and an icon loaded from a fixed endpoint, with the URL-encoded brand
 * name and the stored access token as query parameters. Both row types reuse recycled views
 * through tag-held holders. updateData only swaps the list references; it does not call
 * notifyDataSetChanged.
 */
package net.telvevio.xiaobihuan.modules.brandservice.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.car_brand_service.activity.CarBrandForServiceActivity;

import valvaria.library.selectcarstyle.model.bean.BrandListBean;

public class CarBrandExpandableAdapter extends BaseExpandableListAdapter {

    private CarBrandForServiceActivity.OnBrandSelectedListener brandSelectListener;


    private Activity activity;
    private List<String> groupTitles;
    /**
     * brandLists.get(i) holds the children of groupTitles.get(i), so it needs at least as many
     * entries as there are titles.
     */
    private List<List<BrandListBean>> brandLists;

    public CarBrandExpandableAdapter(Activity mContext,
                                     List<String> brand,
                                     List<List<BrandListBean>> brandList) {
        activity = mContext;
        groupTitles = brand;
        brandLists = brandList;
    }

    public void updateData(List<String> brand,
                           List<List<BrandListBean>> brandList){
        groupTitles = brand;
        brandLists = brandList;

    }




    @Override
    public int getGroupCount() {
        // A null list and an empty list both report zero groups.
        if (groupTitles == null || groupTitles.size() == 0) {
            return 0;
        } else return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only a null outer list yields zero; a null inner list for this group would throw.
        if (brandLists != null) {
            return brandLists.get(groupPosition).size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public BrandListBean getChild(int groupPosition, int childPosition) {
        List<BrandListBean> brandListBeen = brandLists.get(groupPosition);
        return brandListBeen.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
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
        GroupViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.select_car_style_common_group, null);
            // In the shared group layout, the title area is shown and the image is hidden.
            convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.common_img).setVisibility(View.GONE);

            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The text is set on every call because a recycled view still holds the previous group's
        // title.
        viewHolder.nameText.setText(groupTitles.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ChildViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ChildViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.select_car_style_expandable_child, null);
            viewHolder.nameText = (TextView) view.findViewById(R.id.carBrandChildNameTv);
            viewHolder.iconImage = (ImageView) view.findViewById(R.id.brandIconIv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) view.getTag();
        }
        // Read directly from brandLists, the same lookup getChild uses.
        BrandListBean brandListBean = brandLists.get(groupPosition).get(childPosition);

        String brandName = brandListBean.getBrandName();
        // With no stored token, the default "" gives an empty access_token parameter.
        String access_token = SpUtil.getString(activity, Constant.access_token, "");
        // Uri.encode makes the name safe in a query; "Land Rover" becomes "Land%20Rover", which
        // gives "?name=Land%20Rover&access_token=..." here.
        String name = "https://api.example/interface/timer/pic/carBrandPic.do" + "?name=" + Uri.encode(brandName) + "&access_token=" + access_token;
        ImageLoaderUtil.loadNormal(activity, viewHolder.iconImage, name);
        viewHolder.nameText.setText(brandName);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    static final class GroupViewHolder {
        TextView titleText, nameText;
    }

    static final class ChildViewHolder {
        TextView nameText;
        ImageView iconImage;
    }

}
