/*
 * Feeds an ExpandableListView a two-level list of part categories. Each selectedCarPartEntity is a
 * group titled by its gc_name, and the SmallListBean entries in its small_list are the children,
 * each shown by its own gc_name. Group and child rows are inflated once and then reused through a
 * holder kept in the view's tag. Every method reads straight from the list given to the
 * constructor, which is held by reference, so the adapter keeps no copy of its own.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.SmallListBean;
import net.telvevio.xiaobihuan.common.entity.selectedCarPartEntity;

public class CarPartsExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Application context taken from the activity; all inflation and resource lookups below go
     * through it.
     */
    private Context mContext;
    private List<selectedCarPartEntity> list;
    private Activity activity;

    public CarPartsExpandableAdapter(Activity context, List<selectedCarPartEntity> list){
        this.mContext = context.getApplicationContext();
        this.activity = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // A null or empty list gives zero groups, so the widget shows nothing. The other methods
        // assume a non-null list and valid positions.
        if(list==null||list.size()==0){
            return 0;
        }else{
            return list.size();
        }

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Precondition: every group's small_list is non-null, because its size is read directly.
        return list.get(groupPosition).getSmall_list().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getSmall_list().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they repeat across groups. For example, the first child of
        // every group has id 0, which is why hasStableIds reports false.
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
        ViewHolder viewHolder;
        // Only a fresh row is inflated and set up. A recycled row already carries its ViewHolder
        // in its tag, so the styling below runs once per row view rather than once per bind.
        if(convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_textview, null);
            // White background, visible title bar, hidden icon and 20px vertical padding on the
            // name. Recycled rows keep these settings, so only the text changes on later binds.
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvTitle.setPadding(0,20,0,20);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvTitle.setText(list.get(groupPosition).getGc_name());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolderChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.category_cartype_item, null);
            viewHolder.imgBrand = (ImageView) convertView.findViewById(R.id.img_car);
            // The car image slot of the shared item layout is hidden, so child rows show text
            // only.
            viewHolder.imgBrand.setVisibility(View.GONE);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_car_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderChild) convertView.getTag();
        }
        SmallListBean entity = list.get(groupPosition).getSmall_list().get(childPosition);
        // Only the text is rebound, so a reused row shows the current child's name.
        viewHolder.tvTitle.setText(entity.getGc_name());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report selectable so the list's own child-click listener can receive taps,
        // since no listener is set on the rows here.
        return true;
    }

    static final class ViewHolderChild {
        TextView tvTitle;
        TextView tvLetter;
        ImageView imgBrand;
    }

    static final class ViewHolder {
        TextView tvTitle;
        TextView tvLetter;
    }
}
