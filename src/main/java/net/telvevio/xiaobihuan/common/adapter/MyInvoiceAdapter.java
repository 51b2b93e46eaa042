/*
 * Shows invoice entries (title and content) as list rows with two tappable icons. The delete icon
 * sends a delete request for the row's invoice id through UQIOnLineDatabaseF, removes the row from
 * the shared list at once, then posts message 1021 to the caller's Handler. The select icon moves
 * a single highlighted position. When the adapter was built with a non-empty result string, it
 * also returns the row's title, content and invoice id to the Activity and finishes it. The fields
 * expandPosition, map and res are shared by every row's listeners.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.entity.MyInvoiceClassEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

/**
 * 发票管理adapter
 */
public class MyInvoiceAdapter extends BaseAdapter{

	private Context mContext;
	private List<MyInvoiceClassEntity.MyInvoiceList> mList;
	/**
	 * Index of the one row drawn with the filled marker, or -1 for none; only one row can hold it
	 * at a time.
	 */
	private int expandPosition = -1;
	private int delPosition = -1;
	private Handler mHandler;
	private ViewHolder holder;
	/**
	 * One map reused for every delete: each tap overwrites its "id" entry before the request is
	 * sent.
	 */
	private Map<String, String> map = null;
	/**
	 * A non-empty value turns on pick mode. It is cleared after the first pick, so the result is
	 * set only once.
	 */
	private String res = "";
	private Activity activity;
	private String storename = "";

	public MyInvoiceAdapter(Activity activity, Handler mHandler, List<MyInvoiceClassEntity.MyInvoiceList> list, String result, String storename){
		this.mContext = activity.getApplicationContext();
		this.activity = activity;
		res = result;
		this.storename = storename;
		this.mList = list;
		this.mHandler = mHandler;
		map = new HashMap<String, String>();
	}
	/**
	 * This constructor leaves activity null and res empty, so the pick-and-finish branch in
	 * getView never runs.
	 */
	public MyInvoiceAdapter(Context context, Handler mHandler, List<MyInvoiceClassEntity.MyInvoiceList> list){
		this.mContext = context;
		this.mList = list;
		this.mHandler = mHandler;
		map = new HashMap<String, String>();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.invoicelist_item, null);
			holder.imageView1 = (ImageView)convertView.findViewById(R.id.lvmail_img1);
			holder.imageView2 = (ImageView)convertView.findViewById(R.id.lvmail_img2);
			holder.textView1 = (TextView)convertView.findViewById(R.id.lvmail_text1);
			holder.textView2 = (TextView)convertView.findViewById(R.id.lvmail_text2);
			// The holder is stored as the tag so recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		final MyInvoiceClassEntity.MyInvoiceList entity = mList.get(position);

		holder.textView1.setText(entity.getInv_title());
		// The raw title and content are kept as tags; the pick branch reads these tags, not the
		// displayed text.
		holder.textView1.setTag(entity.getInv_title());
		holder.textView2.setText(entity.getInv_content());
		holder.textView2.setTag(entity.getInv_content());
		// Listeners are attached again on every bind so they capture this bind's position and
		// entity, not those of the row the recycled view showed before.
		holder.imageView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!AppInfo.checkInternet(mContext)) {
					ToastUtil.show(mContext, R.string.network_is_not_connected);
				}else {
					// The row is removed locally right after the request is issued, without
					// waiting for its reply. notifyDataSetChanged then rebinds the rows, so each
					// remaining row gets listeners with its shifted position.
					map.put("id", entity.getInv_id());
					UQIOnLineDatabaseF.getInstance().getDelInvoice(mContext, mHandler, map);
					mList.remove(position);
					notifyDataSetChanged();

					mHandler.sendMessage(Message.obtain(mHandler, 1021));
				}

			}
		});

		holder.imageView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the highlighted row clears it. For example, with expandPosition 2,
				// tapping row 2 gives -1 and tapping row 4 gives 4.
				if (expandPosition == position){
					expandPosition = -1;
				}else {
					expandPosition = position;
				}
				notifyDataSetChanged();

				if (!"".equals(res)){
					Intent intent = new Intent();
					intent.putExtra("result", holder.textView1.getTag().toString());
					intent.putExtra("result2", holder.textView2.getTag().toString());
					intent.putExtra("invoice_id", entity.getInv_id());
					activity.setResult(Activity.RESULT_OK, intent);
					res = "";
					activity.finish();
				}
			}
		});
		
		// The image is set on both branches because a recycled view would otherwise keep the
		// previous row's marker.
		if (expandPosition == position) {
			holder.imageView1.setImageResource(R.drawable.solid_red);
		}else{
			holder.imageView1.setImageResource(R.drawable.hollow_white);
		}
		return convertView;
	}

	class ViewHolder{
		ImageView imageView1;
		ImageView imageView2;
		TextView textView1;
		TextView textView2;
	}
	
	class OnLvItemClickListener implements View.OnClickListener {

		private int position;
		
		public OnLvItemClickListener(int position) {
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			if (expandPosition == position){
				expandPosition = -1;
			}else {
				expandPosition = position;
			}
			notifyDataSetChanged();
			
			if (!"".equals(res)){
				Intent intent = new Intent();
				intent.putExtra("result", holder.textView1.getText().toString());
				intent.putExtra("storename", holder.textView1.getText().toString());
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		}
		
	}
}
