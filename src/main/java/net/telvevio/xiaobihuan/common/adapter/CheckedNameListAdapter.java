/*
 * Template for single-text rows with a check mark. Subclasses say how to read a name and a check
 * state from their item type, and getView asks for both on every bind. The check flags live in the
 * items themselves, so the adapter holds no selection state of its own.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;

/**
 * A list of names to filter by; the checked one shows a tick. The screen changes the check flags
 * and notifies.
 */
public abstract class CheckedNameListAdapter<T> extends BaseAdapter {
    private Context mContext;
    private List<T> mList;

    protected CheckedNameListAdapter(Context context, List<T> list) {
        this.mContext = context;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_check_name, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.tv_check_name);
            holder.check = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T bean = mList.get(position);
        holder.name.setText(nameOf(bean));
        // The image is set in both states, so a recycled row never keeps the tick of the item it
        // showed before.
        holder.check.setImageResource(isChecked(bean) ? R.drawable.icon_check_ed : R.drawable.icon_check_un);
        return convertView;
    }

    /**
     * Text shown for one item, asked for once per bind.
     */
    protected abstract String nameOf(T bean);

    /**
     * True shows icon_check_ed and false shows icon_check_un.
     */
    protected abstract boolean isChecked(T bean);

    static final class ViewHolder {
        TextView name;
        ImageView check;
    }
}
