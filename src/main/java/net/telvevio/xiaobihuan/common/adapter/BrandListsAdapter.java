/*
 * Feeds an expandable list from a BrandListsEntity: its first_key letters become group headings,
 * and the band_list entry at the same index holds the brands under each heading. Every non-empty
 * group has one child view holding a grid, filled by a StoreBrandGridViewAdapter over that group's
 * brands. A tap on a grid cell looks the brand up again by group and cell position. It copies the
 * brand's name and id into a new StoreEntity and passes it, with the cell position, to the
 * ChildleOnItemClick listener. updateListView swaps both lists together so their indexes stay
 * paired.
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
 * Brands grouped under their first letters: one heading per letter and one grid of that letter's
 * brands. A tap on a brand goes to the ChildleOnItemClick listener, when one is set.
 */
public class BrandListsAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<List<BrandListsEntity.Brand>> mList;
    private List<String> mFirstKey;
    private Handler mHandler;

    private ChildleOnItemClick childleOnItemClick;

    public void setChildleOnItemClick(ChildleOnItemClick childleOnItemClick) {
        this.childleOnItemClick = childleOnItemClick;
    }

    public interface ChildleOnItemClick {
        void onItemClick(StoreEntity storeEntity, int position);
    }

    /**
     * first_key and band_list are parallel by index. The entity must not be null.
     */
    public BrandListsAdapter(Context context, Handler handler, BrandListsEntity list) {
        this.mContext = context;
        this.mHandler = handler;
        // Both lists are taken by reference from the entity. Their sizes must match, since a group
        // position indexes both.
        this.mFirstKey = list.getFirst_key();
        this.mList = list.getBand_list();
    }

    @Override
    public int getGroupCount() {
        // A null or empty key list gives no groups, even when band_list has entries.
        if (mFirstKey == null || mFirstKey.size() == 0) {
            return 0;
        } else {
            return mFirstKey.size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The whole group is drawn in one grid, so a group has one child at most.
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
        // Returns a single brand, although the child view shows the whole group; with
        // childPosition 0 that is the group's first brand.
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
        // Children are not selectable as rows; taps are handled by the grid's own item listener
        // instead.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the layout params of the layout's root are not applied.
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
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolderChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.category_brand_item, null);
            viewHolder.mygridView = (MyGridView) convertView.findViewById(R.id.carBrand_gridview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderChild) convertView.getTag();
        }

        List<BrandListsEntity.Brand> listBrand = mList.get(groupPosition);
        // A new grid adapter is set on every bind, so a reused child view shows this group's
        // brands and not those of the group it last showed.
        viewHolder.mygridView.setAdapter(new StoreBrandGridViewAdapter(mContext, listBrand));
        // The listener is replaced on every bind as well. It reads the brand from mList at tap
        // time, so it follows whatever lists are current then.
        viewHolder.mygridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BrandListsEntity.Brand mContent = mList.get(groupPosition).get(position);
                // Without a listener the tap does nothing, and the StoreEntity is built only when
                // there is a listener to receive it.
                if (childleOnItemClick != null) {
                    StoreEntity storeEntity = new StoreEntity();
                    storeEntity.setBrandName(mContent.getBrand_name());
                    storeEntity.setBrandId(mContent.getBrand_id());
                    childleOnItemClick.onItemClick(storeEntity, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Takes the headings and brands of the given entity together and refreshes.
     */
    public void updateListView(BrandListsEntity list) {
        // Both references are replaced before notifying, so no redraw sees headings from one
        // entity and brands from another.
        this.mList = list.getBand_list();
        this.mFirstKey = list.getFirst_key();
        notifyDataSetChanged();
    }

    static final class ViewHolder {
        TextView tvTitle;
    }

    static final class ViewHolderChild {
        MyGridView mygridView;
    }
}
