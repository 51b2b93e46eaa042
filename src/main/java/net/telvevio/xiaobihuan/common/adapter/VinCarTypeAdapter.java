/*
 * Binds each VinCarTypeEntity of the held list to one row showing only its vehicle name, reading
 * count and items from that list on every call.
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

/**
 * The car types a VIN decodes to, by name. The screen refills the list it passed in and notifies.
 */
public class VinCarTypeAdapter extends BaseAdapter {
    private Activity activity;
    private List<VinCarTypeEntity> mList;

    public VinCarTypeAdapter(Activity activity, List<VinCarTypeEntity> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_vin_car_type, parent, false);
            name = (TextView) convertView.findViewById(R.id.tv_vehicle_name);
            // The lone TextView is the tag itself rather than a holder object, so the cast on
            // reuse must change if the row gains views.
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        // Text is set on every bind, so a recycled row never keeps the previous vehicle name.
        name.setText(mList.get(position).getVehicleName());
        return convertView;
    }
}
