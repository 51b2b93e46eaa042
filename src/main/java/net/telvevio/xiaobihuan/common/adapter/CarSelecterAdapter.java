/*
 * Binds a list of strings to rows of one TextView each, reusing a recycled row through the
 * TextView kept in its tag. The list is held as given and read on every call, so the caller
 * changes it and then notifies the adapter.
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
 * Spinner adapter for the year and engine filters of the car list; position n shows item n.
 */
public class CarSelecterAdapter extends BaseAdapter {
    private Activity activity;
    private List<String> items;

    public CarSelecterAdapter(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView itemText;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row keeps the layout
            // parameters its layout file declares.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_car_selecter, parent, false);
            itemText = (TextView) convertView.findViewById(R.id.tv_selecter);
            convertView.setTag(itemText);
        } else {
            itemText = (TextView) convertView.getTag();
        }
        itemText.setText(items.get(position));
        return convertView;
    }
}
