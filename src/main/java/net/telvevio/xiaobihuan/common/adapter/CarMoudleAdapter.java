/*
 * Shows each car model of the given list as one row with its name, reusing row views through a
 * holder kept in the view tag. The layout's brand image is hidden when a row is first built.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarThirdBean;

/**
 * Lists the car models of one year by name; the brand image is hidden. The caller refills the
 * list it passed in and then notifies.
 */
public class CarMoudleAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller, so the count and the rows always read the list's current contents.
     */
    private List<CarThirdBean.CarProductListBean> carModels;

    public CarMoudleAdapter(Activity activity, List<CarThirdBean.CarProductListBean> lstCar) {
        // Keeps the application context instead of the activity, so the adapter holds no reference
        // to the activity itself.
        this.context = activity.getApplicationContext();
        this.carModels = lstCar;
    }

    @Override
    public int getCount() {
        return carModels.size();
    }

    @Override
    public Object getItem(int position) {
        return carModels.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.carmoudle_adapter_item, null);
            holder.brandName = (TextView) convertView.findViewById(R.id.tv_brand_name);
            holder.brandImage = (ImageView) convertView.findViewById(R.id.img_brand);
            // Hidden once, when the row is created; reused rows keep it hidden, so binding needs
            // only to set the name.
            holder.brandImage.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the name changes on bind, and the item position indexes the list directly.
        holder.brandName.setText(carModels.get(position).getUqiName());
        return convertView;
    }

    static final class ViewHolder {
        ImageView brandImage;
        TextView brandName;
    }
}
