/*
 * Binds search history entries to rows holding one TextView with the entry's keyword. Recycled
 * rows are reused through the TextView kept in the tag. The list is held as given and read on each
 * call, so the screen changes it and then notifies the adapter.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.SearchHistoryEntity;

/**
 * The search history, one keyword a row. Taps are left to the list's item listener, which the
 * screen sets.
 */
public class SearchLvAdapter extends BaseAdapter {
    private Context mContext;
    private List<SearchHistoryEntity> mList;
    private Activity mActivity;

    public SearchLvAdapter(Context context, List<SearchHistoryEntity> list, Activity activity) {
        this.mContext = context;
        this.mList = list;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        // The list must be non-null; it is not checked.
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
        TextView keyword;
        if (convertView == null) {
            // Inflated against the parent but not attached, so the row keeps its declared layout
            // parameters.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_record, parent, false);
            keyword = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(keyword);
        } else {
            keyword = (TextView) convertView.getTag();
        }
        // Set on every bind, so a reused row always shows the keyword of its current position.
        keyword.setText(mList.get(position).getKeyword());
        return convertView;
    }
}
