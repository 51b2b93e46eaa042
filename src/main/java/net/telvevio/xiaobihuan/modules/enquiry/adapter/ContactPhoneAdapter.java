/*
 * List adapter that shows each string of its list in the tv_text view of an item_string_row row.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;

/**
 * 拨打电话对话框的行：每行显示一个号码（或联系人文字）。
 */
public class ContactPhoneAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;

    public ContactPhoneAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Reads the live list, so the caller's later changes show once the adapter is told of them; a
     * null list throws here.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one and inflates only otherwise; attach is false
        // because the list view adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_string_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_text)).setText(list.get(position));
        return convertView;
    }
}
