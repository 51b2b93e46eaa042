/*
 * Binds a list of AreaListBean groups, each carrying its own children list, to an
 * ExpandableListView. Each group gets a row with a name, an optional count, a check box and an
 * expand arrow. Each child gets a row with a name and a check box. The list is held by reference,
 * and the checked, expand and count values are read from the beans on every bind and never written
 * back, so callers change the beans and then have the list redrawn. A click on a group's check box
 * only reports the group position through OnItemClickListener and leaves any state change to that
 * listener.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.epc.bean.AreaListBean;

public class AreaExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Shared with the caller, not copied; when it is null the group count is 0 and
     * getChildrenCount returns 0.
     */
    List<AreaListBean> areaList;
    /**
     * Read at click time inside each check box listener, so it can be set or replaced after rows
     * are built; while it is null, group check box clicks are ignored.
     */
    public OnItemClickListener itemClickListener;

    public AreaExpandableListAdapter(Context mContext, List<AreaListBean> areaListBeans) {
        context = mContext;
        this.areaList = areaListBeans;
    }

    @Override
    public int getGroupCount() {
        if (areaList != null && areaList.size() != 0) {
            return areaList.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (areaList != null) {
            // Only a null areaList is guarded; each group's getChildren() is dereferenced
            // directly, so every group bean needs a list, even an empty one.
            return areaList.get(groupPosition).getChildren().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return areaList.get(groupPosition);
    }

    @Override
    public AreaListBean.ChildrenBean getChild(int groupPosition, int childPosition) {
        AreaListBean.ChildrenBean childrenBean = areaList.get(groupPosition).getChildren().get(childPosition);
        return childrenBean;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (child 0 of every group gets 0); hasStableIds returning
        // false tells the widget not to rely on ids as lasting identity.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;

        if (convertView == null) {
            //缓存对象
            groupViewHolder = new GroupViewHolder();
            // Inflated with a null parent, so the list does not supply the row's root layout
            // parameters; the holder is kept in the view tag so a recycled row skips the
            // findViewById lookups.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.epc_adress_select_first_item, null);
            groupViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            groupViewHolder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
            groupViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            groupViewHolder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(groupViewHolder);
        } else {
           groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

          AreaListBean areaListBean = areaList.get(groupPosition);

        //以下是自定义checkBox控件设置其选中状态以及要显示的文本值
        String area_name =  areaListBean.getArea_name();
        String isChecked = areaListBean.getChecked();
        boolean isExpand = areaListBean.isExpand();
        String groupNumber = areaListBean.getGroupNumber();
        // groupNumber must hold a decimal integer; Integer.valueOf throws NumberFormatException on
        // null or non-numeric text.
        Integer number = Integer.valueOf(groupNumber);
        //设置Text
        groupViewHolder.nameView.setText(TextUtils.isEmpty(area_name) ? "" : area_name);

        // For example "3" shows "(3)", while "0" or a negative number clears the count text.
        if(number >= 1){
            groupViewHolder.numberView.setText("(" + number + ")");
        } else {
            groupViewHolder.numberView.setText("");
        }

        //设置Checkbox状态
        if (TextUtils.equals(isChecked, "0")) {
            // Only "0" and "1" are handled; any other value, null included, leaves the box as it
            // was, which on a recycled row is the state last drawn there.
            groupViewHolder.checkBox.setChecked(false);
        } else if (TextUtils.equals(isChecked, "1")) {
            groupViewHolder.checkBox.setChecked(true);
        }
        // A new listener is set on every bind so a recycled row reports the groupPosition it now
        // shows rather than the one it was first built for.
        groupViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(groupPosition);
                }
            }
        });

        // The arrow follows the bean's expand flag, not the isExpanded argument, so it changes
        // only when that flag is updated and the row is redrawn.
        if (isExpand) {
            groupViewHolder.arrowView.setBackground(context.getResources().getDrawable(R.drawable.arrow_drop_up));
        } else {
            groupViewHolder.arrowView.setBackground(context.getResources().getDrawable(R.drawable.arrow_drop_down));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;

        if (convertView == null) {
            //缓存对象
            childViewHolder = new ChildViewHolder();
            // Same holder caching as group rows; child check boxes get no click listener here, so
            // their clicks are not reported through this adapter.
            convertView = LayoutInflater.from(context).inflate(R.layout.epc_adress_select_second_item, null);
            childViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_second_name);
            childViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.child_check_box);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        //设置子项要显示的view 对象
        AreaListBean.ChildrenBean childrenBean = areaList.get(groupPosition).getChildren().get(childPosition);

        String area_name = childrenBean.getArea_name();
        String isChecked = childrenBean.getChecked();

        //设置Text
        childViewHolder.nameView.setText(TextUtils.isEmpty(area_name) ? "" : area_name);

        //设置Checkbox状态
        if (TextUtils.equals(isChecked, "0")) {
            // As for groups, only "0" and "1" change the box.
            childViewHolder.checkBox.setChecked(false);
        } else if (TextUtils.equals(isChecked, "1")) {
            childViewHolder.checkBox.setChecked(true);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the ExpandableListView pass child row clicks to its child click
        // listener.
        return true;
    }

    /**
     * 设置分组CheckBox点击时的回调
     */
    public void setOnItemClickListener(OnItemClickListener mParentOnItemClick) {
        this.itemClickListener = mParentOnItemClick;
    }

    /**
     * 自定义接口
     * 点击分组CheckBox时回调，获取到对应分组的position
     */
    public interface OnItemClickListener {
        /**
         * Receives the position of the clicked group within areaList.
         */
        void onItemClick(int i);
    }

    /**
     * Filled once per inflated group row and reused through the view tag.
     */
    static final class GroupViewHolder {
        TextView nameView;
        TextView numberView;
        CheckBox checkBox;
        ImageView arrowView;
    }

    static final class ChildViewHolder {
        TextView nameView;
        CheckBox checkBox;
    }
}
