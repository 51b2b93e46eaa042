/*
 * Shows an expandable list with one group per first-key header and, under each non-empty group, a
 * single child row holding a grid of that group's brands. Headers and brand lists come from
 * BrandListsEntity as two lists matched by index. Tapping a brand builds a StoreEntity with its
 * name and id and passes it, with the grid position, to the registered ChildleOnItemClick.
 * updateListView replaces both lists and redraws.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BrandListsEntity;
import net.telvevio.xiaobihuan.common.entity.StoreEntity;
import net.telvevio.xiaobihuan.common.view.MyGridView;

/**
 * @describe 一级车型list目条目
 */
public class ModleListsAdapter extends BaseExpandableListAdapter {

    private Context mContext;

    /**
     * Index i holds the brands for header i in mFirstKey; there must be a list for every header or
     * getChildrenCount fails for the extra groups.
     */
    private List<List<BrandListsEntity.Brand>> mList;
    private List<String> mFirstKey;
    private Handler mHandler;

    /**
     * Null until set, in which case brand taps are ignored.
     */
    private ChildleOnItemClick childleOnItemClick;


    public void setChildleOnItemClick(ChildleOnItemClick childleOnItemClick) {
        this.childleOnItemClick = childleOnItemClick;
    }

    public interface ChildleOnItemClick {

        /**
         * position is the brand's index within its group's list, not across the whole list.
         */
        void onItemClick(StoreEntity key, int position);
    }

    /**
     * Reads both lists once from the entity; later changes go through updateListView.
     */
    public ModleListsAdapter(Context context, BrandListsEntity list, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
        this.mFirstKey = list.getMfirst_key();;
        this.mList = list.getMbrand_list();
    }

    @Override
    public int getGroupCount() {
        if(mFirstKey == null || mFirstKey.size() == 0){
            return 0;
        } else {
            return mFirstKey.size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group has at most one child because the whole brand list is drawn in one grid; a group
        // with no brands has none and shows only its header.
        if (mList == null || mList.get(groupPosition).size() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mFirstKey.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the brand list directly, so child 0 returns the group's first brand rather than
        // the grid row.
        return mList.get(groupPosition).get(childPosition);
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps are handled by the grid's own item listener below.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.category_brand_list_item, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvTitle.setText(mFirstKey.get(groupPosition));

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolderChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.category_brand_item, null);

            viewHolder.mygridView = (MyGridView) convertView.findViewById(R.id.carBrand_gridview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderChild) convertView.getTag();
        }

        List<BrandListsEntity.Brand> listBrand = mList.get(groupPosition);
        // A new grid adapter on each bind means a recycled child row shows this group's brands,
        // not the ones it showed before.
        StoreBrandGridViewAdapter storeBrandAdapter = new StoreBrandGridViewAdapter(mContext, listBrand);
        viewHolder.mygridView.setAdapter(storeBrandAdapter);

        viewHolder.mygridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // groupPosition is captured when the row is bound, and position is the grid cell,
                // so this picks the tapped brand from that group.
                BrandListsEntity.Brand mContent = mList.get(groupPosition).get(position);
                if(childleOnItemClick != null){
                    StoreEntity storeEntity=new StoreEntity();
                    storeEntity.setBrandName(mContent.getBrand_name());
                    storeEntity.setBrandId(mContent.getBrand_id());
                    childleOnItemClick.onItemClick(storeEntity, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Both lists are replaced before notifyDataSetChanged so groups and children are redrawn from
     * the same entity.
     */
    public void updateListView(BrandListsEntity list) {
        this.mList = list.getMbrandlist();
        this.mFirstKey = list.getMfirst_key();
        notifyDataSetChanged();
    }


    static final class ViewHolder {
        TextView tvLetter, tvTitle;
    }

    static final class ViewHolderChild {
        MyGridView mygridView;
    }


}
