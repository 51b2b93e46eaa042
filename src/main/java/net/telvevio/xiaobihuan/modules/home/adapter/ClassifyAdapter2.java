/*
 * Feeds a two-level expandable list from a list of group beans, each holding its own child list:
 * group rows show an icon, a title and an up/down arrow, and child rows show only a title. Every
 * count, lookup and binding reads the list passed to the constructor, so the adapter reflects
 * whatever state that list is in when the list view asks. Row views are recycled, and each keeps
 * its holder in its tag. A click listener can be stored through the setter.
 */
package net.telvevio.xiaobihuan.modules.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.home.bean.ClassifyAdapterChildBean;
import net.telvevio.xiaobihuan.modules.home.bean.ClassifyAdapterGroupBean;

/**
 * "商品分类“页面ExpablelistView的适配器
 */
public class ClassifyAdapter2 extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Kept by reference, not copied. It must be non-null, and so must each group's child list,
     * because the counts and lookups index into them directly.
     */
    private List<ClassifyAdapterGroupBean> groups;
    private OnClassifyItemClickListener listener;


    public ClassifyAdapter2(Context context, List<ClassifyAdapterGroupBean> list) {
        this.groups = list;
        this.context = context;
    }

    @Override
    public int getGroupCount() {

        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Throws if groupPosition is out of range or if that group's child list is null.
        return groups.get(groupPosition).getChildBeanList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return groups.get(groupPosition).getChildBeanList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {


        // The ids are the positions themselves, so a group's id changes when groups are inserted
        // or removed before it.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // Child ids repeat across groups: the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ClassifyGroupViewHolder groupHold;
        // A row is inflated only when no recycled view is offered. Its holder is stored in the tag
        // so that later reuse skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_group, null);
            groupHold = new ClassifyGroupViewHolder();
            groupHold.iconView = (ImageView) convertView.findViewById(R.id.iv_group_icon);
            groupHold.titleView = (TextView) convertView.findViewById(R.id.tv_group_title);
            groupHold.switchView = (ImageView) convertView.findViewById(R.id.iv_group_switch);
            convertView.setTag(groupHold);
        } else {

            groupHold = (ClassifyGroupViewHolder) convertView.getTag();
        }

        ClassifyAdapterGroupBean groupBean = groups.get(groupPosition);

        groupHold.titleView.setText(groupBean.getTitle());

        String path = groupBean.getImg();

        // A null or empty image path skips the network load and shows the default icon instead.
        if (!TextUtils.isEmpty(path)) {

            Glide.with(context).load(path).placeholder(R.mipmap.default_classify).crossFade().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(groupHold.iconView);   //显示默认图
        } else {
            // Clearing first cancels any load still pending for the group this recycled view
            // showed before. Otherwise that load could finish later and replace the default icon.
            Glide.clear(groupHold.iconView);
            groupHold.iconView.setImageResource(R.mipmap.default_classify);
        }
        // The arrow follows the bean's own expanded flag, not the isExpanded argument. Whoever
        // expands or collapses a group must update that flag, or the arrow will not change.
        boolean expanded = groupBean.isExpanded();
        if (expanded) {
            groupHold.switchView.setImageResource(R.mipmap.up);
        } else {
            groupHold.switchView.setImageResource(R.mipmap.down);
        }


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ClassifyChildViewHolder childHold;
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the row's layout parameters take
            // effect while the list view still does the attaching.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_child, parent, false);
            childHold = new ClassifyChildViewHolder();
            childHold.titleView = (TextView) convertView.findViewById(R.id.tv_child_title);
            convertView.setTag(childHold);
        } else {

            childHold = (ClassifyChildViewHolder) convertView.getTag();
        }
        // Every element of a child list must be a ClassifyAdapterChildBean, or this line throws.
        ClassifyAdapterChildBean childBean = groups.get(groupPosition).getChildBeanList().get(childPosition);

        childHold.titleView.setText(childBean.getTitle());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Returning true lets the list view deliver click events for every child row.
        return true;
    }

    static class ClassifyGroupViewHolder {
        ImageView iconView;
        TextView titleView;
        ImageView switchView;
    }

    static class ClassifyChildViewHolder {
        TextView titleView;
    }

    public void setOnItemClickListener(OnClassifyItemClickListener listener) {
        this.listener = listener;

    }

    public interface OnClassifyItemClickListener {
        void onItemClick(View v, int position);
    }
}
