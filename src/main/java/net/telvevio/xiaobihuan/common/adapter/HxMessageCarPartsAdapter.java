/*
 * Feeds a ListView with one row per CarType part, showing the part name, a count and an amount
 * prefixed with ¥. getView inflates the row layout only when no recycled view is offered, caches
 * its three TextViews in a ViewHolder stored as the view's tag, and refills them from the list on
 * every call. The price column is shown or hidden for every row by one flag set through
 * setShowPrice, which takes effect the next time rows are drawn.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.easeui.domain.CarType;

import java.util.ArrayList;

import net.telvevio.xiaobihuan.R;

public class HxMessageCarPartsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CarType> autoparts = new ArrayList<>();
    /**
     * Defaults to false, so prices stay hidden until setShowPrice(true) is called and the list
     * redraws.
     */
    private boolean isShowPrice = false;

    public HxMessageCarPartsAdapter(Context context, ArrayList<CarType> autoparts) {
        this.context = context;
        this.autoparts = autoparts;
    }

    public void setShowPrice(boolean showPrice) {
        isShowPrice = showPrice;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here.
        return autoparts == null ? 0 : autoparts.size();
    }

    @Override
    public Object getItem(int position) {
        return autoparts.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_hx_message_car_parts, null);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            viewHolder.countTv = (TextView) convertView.findViewById(R.id.countTv);
            viewHolder.priceTv = (TextView) convertView.findViewById(R.id.priceTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CarType carType = autoparts.get(position);
        viewHolder.nameTv.setText(carType.getPart_name());
        viewHolder.countTv.setText(carType.getNum());
        // The amount is appended to the ¥ sign by string concatenation, e.g. an amount of 25 shows
        // as ¥25.
        viewHolder.priceTv.setText("¥"+carType.getAmount());
        viewHolder.priceTv.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static final class ViewHolder {
        TextView nameTv;
        TextView countTv;
        TextView priceTv;
    }
}
