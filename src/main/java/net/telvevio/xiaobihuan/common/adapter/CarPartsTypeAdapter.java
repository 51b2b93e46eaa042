/*
 * Shows part categories from CarPartEntity as groups, each with its CarTypes entries as children,
 * for use inside a PopupWindow over an activity. Row views are inflated once and reused through
 * holders stored in their tags. Tapping a child closes the popup and builds a string map from the
 * choice. The map is serialised to JSON with Gson and stored in the static
 * CommDatas.recommondInfos, and then the activity is finished. The chosen value is left only in
 * that shared static field.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarPartEntity;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

public class CarPartsTypeAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<CarPartEntity> list;
    private Activity activity;
    /**
     * The popup this list is shown in, which is closed when a child is tapped.
     */
    private PopupWindow pop;

    public CarPartsTypeAdapter(Activity context, PopupWindow pop, List<CarPartEntity> list){
        this.mContext = context.getApplicationContext();
        this.activity = context;
        this.pop = pop;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // Null or empty input yields zero groups. The other lookups assume a non-null list with
        // valid positions.
        if(list==null||list.size()==0){
            return 0;
        }else{
            return list.size();
        }

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Precondition: each group's child list is non-null.
        return list.get(groupPosition).getChild().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getChild().get(childPosition);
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
        ViewHolder viewHolder;
        // A fresh row is inflated and styled once. A reused row brings its holder back through
        // getTag, so only the title is rebound.
        if(convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_textview, null);
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvTitle.setPadding(0,20,0,20);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvTitle.setText(list.get(groupPosition).getName());
        return convertView;
    }

    /**
     * groupPosition is final so the click listener below can read the group's name when the tap
     * happens.
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolderChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.category_cartype_item, null);
            viewHolder.imgBrand = (ImageView) convertView.findViewById(R.id.img_car);
            viewHolder.imgBrand.setVisibility(View.GONE);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_car_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderChild) convertView.getTag();
        }
        // Final so the anonymous listener can capture this row's child.
        final CarPartEntity.CarTypes entity = list.get(groupPosition).getChild().get(childPosition);
        viewHolder.tvTitle.setText(entity.getName());
        // A new listener is set on every bind and replaces the one from the row's previous use, so
        // a recycled row always acts on the child it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the activity finishes, so it is not left attached
                // to a closing window.
                pop.dismiss();

                // Keys with no value are stored as empty strings rather than left out, so the JSON
                // always carries all eight keys.
                Map<String,String> map = new HashMap<>();
                map.put("id",entity.getId());
                map.put("goodsid","");
                map.put("storeid","");
                map.put("supplierType","");
                // The group and child names are joined with no separator. For example, group
                // "Engine" with child "Filter" gives the title "EngineFilter".
                map.put("title",list.get(groupPosition).getName()+entity.getName());
                map.put("category","carsid");
                // desc is the string SpUtil returns for the Constant.carType key, or an empty
                // string when none is stored.
                map.put("desc", SpUtil.getString(mContext, Constant.carType,""));
                map.put("img_url","");
                Gson gson = new Gson();
                String data = gson.toJson(map);
                // This static field is the only place the selection is kept once the activity
                // closes. A later tap overwrites it.
                CommDatas.recommondInfos = data;
                activity.finish();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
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
