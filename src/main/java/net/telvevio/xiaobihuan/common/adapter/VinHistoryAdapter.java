/*
 * Binds each VinHistoryEntity of the held list to one item_vin_history row with its VIN and model
 * name. A row is inflated only when none is recycled; its two TextViews are cached in a ViewHolder
 * on the row's tag, and each bind rewrites both.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.VinHistoryEntity;

/**
 * The VINs searched before, each with the model it decoded to. The screen refills the list it
 * passed in and notifies.
 */
public class VinHistoryAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Held by reference from the constructor, never copied, so getCount and getView always see the
     * caller's current contents.
     */
    private List<VinHistoryEntity> mList;

    public VinHistoryAdapter(Activity activity, List<VinHistoryEntity> list) {
        this.activity = activity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow the row's place, not the VIN entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // attachToRoot is false: the parent only lends layout params, and the list adds the
            // row itself.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_vin_history, parent, false);
            holder.vin = (TextView) convertView.findViewById(R.id.tv_vin);
            holder.modelName = (TextView) convertView.findViewById(R.id.tv_model_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VinHistoryEntity entity = mList.get(position);
        holder.vin.setText(entity.getVin());
        holder.modelName.setText(entity.getModel_name());
        return convertView;
    }

    static final class ViewHolder {
        TextView vin;
        TextView modelName;
    }
}
