/*
 * Adapts a list of CustomerServiceListBean to an expandable list where each group carries its own
 * children through getData. Group rows show the group's brand name in the same group layout the
 * car brand adapter uses. Child rows show one BrandServiceBean as company name and employee name
 * joined by a dashed separator. The list is set once in the constructor, and rows reuse recycled
 * views through tag-held holders.
 */
package net.telvevio.xiaobihuan.modules.brandservice.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.car_brand_service.bean.BrandServiceBean;
import net.telvevio.xiaobihuan.modules.car_brand_service.bean.CustomerServiceListBean;

public class CustomerServiceExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * The empty list is replaced by the constructor argument, which may be null. Only
     * getGroupCount checks for null.
     */
    List<CustomerServiceListBean> customerGroups = new ArrayList<>();
    private Activity activity;

    public CustomerServiceExpandableAdapter(Activity mContext, List<CustomerServiceListBean> customerServiceList) {
        activity = mContext;
        customerGroups = customerServiceList;

    }


    @Override
    public int getGroupCount() {
        if (customerGroups == null || customerGroups.size() == 0) {
            return 0;
        } else return customerGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose getData returns null has zero children, so it expands to nothing.
        CustomerServiceListBean customerServiceListBean = customerGroups.get(groupPosition);
        List<BrandServiceBean> serviceListBeanData = customerServiceListBean.getData();
        if (serviceListBeanData != null) {
            return serviceListBeanData.size();
        } else {

            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return customerGroups.get(groupPosition);
    }

    @Override
    public BrandServiceBean getChild(int groupPosition, int childPosition) {
        CustomerServiceListBean customerServiceListBean = customerGroups.get(groupPosition);
        List<BrandServiceBean> serviceListBeanData = customerServiceListBean.getData();
        // Unlike getChildrenCount, this does not check for null data.
        return serviceListBeanData.get(childPosition);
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
        GroupViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.select_car_style_common_group, null);
            // The title area is shown and the image is hidden, as in the car brand group row.
            convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.common_img).setVisibility(View.GONE);

            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The name is set on every call so a recycled row does not keep an older group's brand.
        CustomerServiceListBean customerServiceListBean = customerGroups.get(groupPosition);
        String brand_name = customerServiceListBean.getBrand_name();
        viewHolder.nameText.setText(brand_name);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ChildViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ChildViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_brand_service_child, null);
            viewHolder.nameText = (TextView) view.findViewById(R.id.carBrandChildNameTv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) view.getTag();
        }
        CustomerServiceListBean customerServiceListBean = customerGroups.get(groupPosition);
        List<BrandServiceBean> serviceList = customerServiceListBean.getData();
        BrandServiceBean brandServiceBean = serviceList.get(childPosition);

        String company_name = brandServiceBean.getCompany_name();
        String employee_name = brandServiceBean.getEmployee_name();
        // Plain concatenation, so "A" and "B" give "A-----B"; a null part is shown as the text
        // "null".
        String name = company_name + "-----" + employee_name;
        viewHolder.nameText.setText(name);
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
        TextView extraText;
    }

}
