/*
 * Binds a list of year strings to one TextView per row, reusing recycled rows through the TextView
 * kept in the tag. The list is held as given and read on every call.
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
 * The model years of one car series, one text row each.
 */
public class CarYearAdapter extends BaseAdapter {
    private Activity activity;
    private List<String> years;

    public CarYearAdapter(Activity activity, List<String> years) {
        this.activity = activity;
        this.years = years;
    }

    @Override
    public int getCount() {
        return years.size();
    }

    @Override
    public Object getItem(int position) {
        return years.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id only means something until the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView yearText;
        if (convertView == null) {
            // Inflated with the parent but not attached, so the row keeps its declared layout
            // parameters.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_car_year, parent, false);
            yearText = (TextView) convertView.findViewById(R.id.tv_year);
            convertView.setTag(yearText);
        } else {
            yearText = (TextView) convertView.getTag();
        }
        yearText.setText(years.get(position));
        return convertView;
    }
}
