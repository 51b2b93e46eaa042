/*
 * Displays car brands grouped by index key. firstKey gives each group's title, and the inner list
 * at the same position in brandList gives its children, each shown with a name and an image. Rows
 * are inflated once and reused through holders kept in their tags. setData swaps both lists
 * together without notifying the widget, so the new data appears once notifyDataSetChanged is
 * called.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BrandListBean;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

public class CarTypeFirstAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private Activity activity;
    private List<String> firstKey;
    /**
     * One inner list per key. brandList.get(i) holds the brands under firstKey.get(i).
     */
    private List<List<BrandListBean>> brandList;

    private PopupWindow pop = null;
    private LinearLayout ll_popup;

    public CarTypeFirstAdapter(Activity context, List<String> first_key, List<List<BrandListBean>> brandList) {
        this.activity = context;
        this.mContext = context.getApplicationContext();
        this.firstKey = first_key;
        this.brandList = brandList;
    }

    /**
     * Both lists are replaced together so their positions stay aligned.
     */
    public void setData(List<String> first_key, List<List<BrandListBean>> brandList) {
        this.firstKey = first_key;
        this.brandList = brandList;
    }

    @Override
    public int getGroupCount() {
        // The group count comes only from firstKey. For example, firstKey ["A", "B"] gives 2
        // groups, so brandList must hold at least two inner lists.
        if(firstKey == null || firstKey.size() == 0){
            return 0 ;
        }else{
            return firstKey.size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Precondition: brandList is non-null and has an entry for every key position.
        return brandList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return firstKey.get(groupPosition);
    }

    /**
     * Narrowed return type, so callers get a BrandListBean without casting.
     */
    @Override
    public BrandListBean getChild(int groupPosition, int childPosition) {
        List<BrandListBean> brandListBeen = brandList.get(groupPosition) ;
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
        ViewHolder viewHolder;
        // Inflation and holder setup run only for a fresh row. A reused row gets its holder back
        // from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_textview, null);
            convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTitle.setText(firstKey.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {

        ViewHolderChild viewHolder;
        if (view == null) {
            viewHolder = new ViewHolderChild();
            view = LayoutInflater.from(mContext).inflate(R.layout.category_cartype_item, null);
            viewHolder.imgBrand = (ImageView) view.findViewById(R.id.img_car);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_car_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderChild) view.getTag();
        }
        // Looked up fresh on each bind, so a recycled row shows this position's brand.
        final BrandListBean brandBean = brandList.get(groupPosition).get(childPosition);
        viewHolder.tvTitle.setText(brandBean.getName());
        // The image is loaded with the activity as context on every bind, so a reused row replaces
        // the previous brand's picture.
        ImageLoaderUtil.load(activity, brandBean.getImage(), viewHolder.imgBrand);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable so the widget's child-click listener handles taps, since no
        // listener is set on the rows here.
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
