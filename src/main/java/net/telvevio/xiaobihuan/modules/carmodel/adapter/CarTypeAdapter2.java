/*
 * Binds a flat list of car-selection rows to a list view and draws each row from its level code.
 * Codes one to four give growing indentation, a level icon and the row's name, and all but level
 * four show an arrow. Row views are recycled through a ViewHolder kept in the view's tag, so every
 * field each call touches must be reset. The arrow image follows the row's expand flag: down when
 * expanded, right otherwise.
 */
package net.telvevio.xiaobihuan.modules.carmodel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.goods.bean.CarModeBean;

public class CarTypeAdapter2 extends BaseAdapter {
    private List<CarModeBean> carModels;
    private Context context;

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public CarTypeAdapter2(Context mContext, List<CarModeBean> carModels) {
        this.context = mContext;
        this.carModels = carModels;
    }

    @Override
    public int getCount() {
        return carModels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean; callers wanting row data must index their own
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates and looks up the four child views only for a fresh row; a recycled row reuses
        // the holder found in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_detials_cartype_adapter_item, null);
            viewHolder.placeholderView = (TextView) convertView.findViewById(R.id.tv_zhanwei);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.logoView = (ImageView) convertView.findViewById(R.id.image_iv);
            viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        CarModeBean carModeBean = carModels.get(position);
        int typeCode = carModeBean.getTypeCode();
        String name = carModeBean.getName();
        boolean expand = carModeBean.isExpand();
        // Each level's spacer is five spaces longer than the one above (none, five, ten, fifteen),
        // indenting deeper rows; a code outside one to four leaves spacer, icon, name and arrow
        // visibility as the recycled row last had them.
        if (typeCode == 1) {
            viewHolder.placeholderView.setText("");
            viewHolder.logoView.setBackground(context.getResources().getDrawable(R.drawable.goods_detials_cartype_pai));
            // Shows the name, or an empty string when it is null or empty.
            viewHolder.nameView.setText("" + (!TextUtils.isEmpty(name) ? "" + name : ""));
            viewHolder.arrowView.setVisibility(View.VISIBLE);

        } else if (typeCode == 2) {
            viewHolder.placeholderView.setText("     ");
            viewHolder.logoView.setBackground(context.getResources().getDrawable(R.drawable.goods_detials_cartype_nian));
            viewHolder.nameView.setText("" + (!TextUtils.isEmpty(name) ? "" + name : ""));
            viewHolder.arrowView.setVisibility(View.VISIBLE);
        } else if (typeCode == 3) {
            viewHolder.placeholderView.setText("          ");
            viewHolder.logoView.setBackground(context.getResources().getDrawable(R.drawable.goods_detials_cartype_xi));
            viewHolder.nameView.setText("" + (!TextUtils.isEmpty(name) ? "" + name : ""));
            viewHolder.arrowView.setVisibility(View.VISIBLE);
        } else if (typeCode == 4) {
            viewHolder.placeholderView.setText("               ");
            viewHolder.logoView.setBackground(context.getResources().getDrawable(R.drawable.goods_detials_cartype_xing));
            viewHolder.nameView.setText("" + (!TextUtils.isEmpty(name) ? "" + name : ""));
            // Level four rows are leaves, so their arrow is hidden.
            viewHolder.arrowView.setVisibility(View.GONE);
        }

        // Runs for every level, so even a hidden level-four arrow gets an image set.
        if (expand) {
            viewHolder.arrowView.setBackground(context.getResources().getDrawable(R.drawable.icon_down_arrow));
        } else {
            viewHolder.arrowView.setBackground(context.getResources().getDrawable(R.drawable.icon_right_arrow));
        }

        return convertView;
    }


    /**
     * Caches one row's four child views so binding skips repeated lookups.
     */
    private class ViewHolder {

        private TextView placeholderView;
        private TextView nameView;
        private ImageView logoView;
        private ImageView arrowView;

    }


}
