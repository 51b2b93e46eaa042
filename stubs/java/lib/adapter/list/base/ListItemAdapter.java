/*
 * Stand-in for the list adapter library lib.adapter.list (not served by the registry). A
 * ListView adapter with one row layout; convert() fills a row. Only the members this app calls.
 */
package lib.adapter.list.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListItemAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final int mLayoutId;
    protected List<T> mDatas;

    public ListItemAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder holder;
        if (convertView == null) {
            holder = new ListItemHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        } else {
            holder = (ListItemHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return holder.getItemView();
    }

    protected abstract void convert(ListItemHolder viewHolder, T item, int position);
}
