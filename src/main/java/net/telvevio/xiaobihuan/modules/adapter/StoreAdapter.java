/*
 * Shows stores as rows with a name and a check box, taken from the StoreListBean list given to the
 * constructor. Row views are recycled through a ViewHolder kept in the view tag. Each bind copies
 * the name and the ischecked flag from the entry at that position.
 */
package net.telvevio.xiaobihuan.modules.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.StoreListBean;

/**
 * 商家列表适配器
 */
public class StoreAdapter extends BaseAdapter {

    private Context context;
    private List<StoreListBean> stores;

    public StoreAdapter(Context context,List<StoreListBean> storeList) {
        this.context = context;
        this.stores = storeList;
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.searchacitvity_lvitem, null);
            holder.storeName = (TextView) convertView.findViewById(R.id.tv_search_item);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StoreListBean storeListBean = stores.get(position);
        holder.storeName.setText(storeListBean.getStore_name());
        // The box only mirrors the entry's flag. No listener is set here, so a toggle on screen is
        // not written back to the entry, and a rebind restores the stored value.
        holder.checkBox.setChecked(storeListBean.ischecked());
        return convertView;
    }

    class ViewHolder {
        TextView storeName;
        CheckBox checkBox;
    }
}
