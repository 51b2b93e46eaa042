/*
 * Binds help entries to rows of a title and an answer text. Both views are cached in a ViewHolder
 * on the row's tag and set again on every bind.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.HelpEntity;

/**
 * The login help entries, a title over its answer.
 */
public class LoginHelpAdapter extends BaseAdapter {
    private Context mContext;
    private List<HelpEntity.HelpListBean> mList;

    public LoginHelpAdapter(Context context, List<HelpEntity.HelpListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. The list view then never asks for an item, so the other
        // methods can index the list without a check.
        return mList == null ? 0 : mList.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_login_help, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.tv_help_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_help_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HelpEntity.HelpListBean entity = mList.get(position);
        holder.title.setText(entity.getTitle());
        holder.content.setText(entity.getContent());
        return convertView;
    }

    static final class ViewHolder {
        TextView title;
        TextView content;
    }
}
