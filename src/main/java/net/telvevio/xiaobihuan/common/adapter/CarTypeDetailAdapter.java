/*
 * Each row shows one series name and a nested list of that series' car types. The nested list's
 * adapter is built fresh for the series on every bind. Which CarTypeDetailItemAdapter constructor
 * is used depends on whether a PopupWindow was given: with one, the activity and the popup are
 * passed on; without one, only the context is. The series id is passed along with the type list in
 * both cases.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarTypeListsEntity;
import net.telvevio.xiaobihuan.common.view.MyListView;

/**
 * The series of one brand, each with the list of its car types under its name. A tap on a type
 * is handled by CarTypeDetailItemAdapter.
 */
public class CarTypeDetailAdapter extends BaseAdapter {
    private Context mContext;
    private Activity activity;
    private PopupWindow pop;
    private List<CarTypeListsEntity.CarList1> lst;

    /**
     * Keeps the activity itself as the context. Here activity and pop stay null, and the null pop
     * is what sends getView down the popup-free path.
     */
    public CarTypeDetailAdapter(Activity context, List<CarTypeListsEntity.CarList1> list) {
        this.mContext = context;
        this.lst = list;
    }

    /**
     * Used when the list sits in a popup, which the type rows close on tap.
     */
    public CarTypeDetailAdapter(Activity context, PopupWindow pop, List<CarTypeListsEntity.CarList1> list) {
        // Application context for inflation, while the activity itself is kept so it can be handed
        // to the item adapter.
        this.mContext = context.getApplicationContext();
        this.activity = context;
        this.pop = pop;
        this.lst = list;
    }

    @Override
    public int getCount() {
        return lst.size();
    }

    @Override
    public Object getItem(int position) {
        return lst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_type_detail, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_series_name);
            viewHolder.typeListView = (MyListView) convertView.findViewById(R.id.lv_car_types);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CarTypeListsEntity.CarList1 mContent = lst.get(position);
        viewHolder.tvTitle.setText(mContent.getName());
        CarTypeDetailItemAdapter itemAdapter;
        // A recycled row gets a new inner adapter here, so it never shows the types of the series
        // it held before.
        if (pop != null) {
            itemAdapter = new CarTypeDetailItemAdapter(activity, pop, mContent.getList(), mContent.getId());
        } else {
            itemAdapter = new CarTypeDetailItemAdapter(mContext, mContent.getList(), mContent.getId());
        }
        viewHolder.typeListView.setAdapter(itemAdapter);
        return convertView;
    }

    static final class ViewHolder {
        TextView tvTitle;
        MyListView typeListView;
    }
}
