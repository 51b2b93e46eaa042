/*
 * Turns each ReplayEntity in the caller's list into one row: getView inflates item_sms_comment
 * only when no recycled row is given, caches its four views in a ViewHolder on the row's tag, then
 * writes that position's avatar, name, time and content. Count and items come straight from the
 * held list on every call, with no copy of its own.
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
import net.telvevio.xiaobihuan.common.entity.ReplayEntity;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

/**
 * The replies to one interaction post: avatar, name, time and text. Later pages are appended to
 * the caller's list, which then notifies.
 */
public class SmsCommentLvAdapter extends BaseAdapter {
    private Context mContext;
    private List<ReplayEntity> mList;

    public SmsCommentLvAdapter(Context context, List<ReplayEntity> list) {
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
        // The id is just the position, so it carries no identity of the reply itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // attachToRoot is false: the parent only supplies layout params, and the ListView adds
            // the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sms_comment, parent, false);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReplayEntity entity = mList.get(position);
        // Every field, the avatar included, is rewritten on each bind, so a recycled row keeps
        // nothing from the reply it showed before.
        ImageLoaderUtil.loadCircle(mContext, holder.avatar, entity.getMember_avatar(), R.drawable.icon_default_small);
        holder.name.setText(entity.getMember_name());
        holder.time.setText(entity.getAdd_time());
        holder.content.setText(entity.getContent());
        return convertView;
    }

    static final class ViewHolder {
        ImageView avatar;
        TextView name;
        TextView time;
        TextView content;
    }
}
