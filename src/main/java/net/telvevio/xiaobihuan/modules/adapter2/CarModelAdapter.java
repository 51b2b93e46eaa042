/*
 * Lists car models, one row per entry in the given list, and shows each model's name. Rows are
 * recycled through a ViewHolder kept in the view's tag. The brand image in the row layout is
 * hidden when the row is first inflated.
 */
package net.telvevio.xiaobihuan.modules.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarThirdBean1703;

public class CarModelAdapter extends BaseAdapter {
	private Context context;
	private Activity activity;
	private List<CarThirdBean1703.CarModelListBean> carModels;
	private LinearLayout containerLayout;
	private PopupWindow popupWindow = null;

	public CarModelAdapter(Activity activity,
                           List<CarThirdBean1703.CarModelListBean> lstCar) {
		// Rows are inflated with the application context taken from the activity.
		this.context = activity.getApplicationContext();
		this.activity = activity;
		this.carModels = lstCar;
	}

	@Override
	public int getCount() {
		// The list is read directly, so a null list throws here, and a change to the list shows
		// only after the adapter is notified.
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
		View row = convertView;
		ViewHolder holder = null;
		CarThirdBean1703.CarModelListBean mContent = carModels.get(position);

		if (row == null) {
			holder = new ViewHolder();
			row = LayoutInflater.from(context).inflate(R.layout.carmoudle_adapter_item, null);
			holder.brandName = (TextView) row.findViewById(R.id.tv_brand_name);
			holder.brandImage = (ImageView) row.findViewById(R.id.img_brand);
			// The image is hidden only once, at inflation; nothing shows it again, so recycled
			// rows also stay without an image.
			holder.brandImage.setVisibility(View.GONE);

			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		// Only the name text is rebound for each position.
		holder.brandName.setText(mContent.getUqiCheCodeNameNew());
		return row;
	}
	static final class ViewHolder {
		ImageView brandImage;
		TextView brandName;
	}
}
