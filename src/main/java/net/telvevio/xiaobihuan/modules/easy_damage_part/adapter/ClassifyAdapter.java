/*
 * Adapter for a ListView of EasyDamagePartClassifyBean rows. Each row shows type_name, and rows
 * whose check flag is set get the selected state and the theme color. It uses the caller's list
 * directly, so changes to entries or check flags appear only after notifyDataSetChanged.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartClassifyBean;

/**
 * 易损件左侧分类列表：每行一个分类名，当前分类（check）用主题色；点击由 ListView 的 OnItemClickListener 处理。
 */
public class ClassifyAdapter extends BaseAdapter {
    private final Context context;
    private final List<EasyDamagePartClassifyBean> classifies;

    public ClassifyAdapter(Context context, List<EasyDamagePartClassifyBean> classifies) {
        this.context = context;
        this.classifies = classifies;
    }

    @Override
    public int getCount() {
        return classifies.size();
    }

    @Override
    public Object getItem(int position) {
        return classifies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, which is safe because every call resets its text,
        // selected state and color.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_easy_filter_text, parent, false);
        }
        EasyDamagePartClassifyBean bean = classifies.get(position);
        // The TextView is looked up on every call; no view holder is kept.
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(bean.getType_name());
        tvName.setSelected(bean.isCheck());
        tvName.setTextColor(ContextCompat.getColor(context, bean.isCheck() ? R.color.themeColor : R.color.textblack));
        return convertView;
    }
}
