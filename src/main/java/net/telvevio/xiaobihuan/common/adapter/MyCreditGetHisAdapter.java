/*
 * Shows a member's points history as rows of description, points change and date. getView recycles
 * rows through a ViewHolder stored in the view tag and fills each field from the entry at that
 * position. It resets the fields that could still hold values from an earlier entry.
 */
package net.telvevio.xiaobihuan.common.adapter;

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
import net.telvevio.xiaobihuan.common.entity.MyCreditGetHisEntity;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;

/**
 * 我的积分历史
 */
public class MyCreditGetHisAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater = null;
    private Context mContext;
	private List<MyCreditGetHisEntity.MyCreditGetHisEntityInfo> mList;//要呈现的商品图文列表
	private String member_id;

    public MyCreditGetHisAdapter(Context context, List<MyCreditGetHisEntity.MyCreditGetHisEntityInfo> list, String member_id) {
        mInflater = LayoutInflater.from(context);
        mContext=context;
        mList=list;
        this.member_id = member_id;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {

        // Hands back the position itself; the entry is read from mList inside getView.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        ViewHolder viewHolder = null;
        
        // Inflation and the findViewById lookups happen only for a new row; the holder saved with
        // setTag lets recycled rows skip them.
        if (convertView == null) {
       
            convertView = mInflater.inflate(R.layout.activity_mycreditmall_grid_item, null);
            viewHolder = new ViewHolder();

            viewHolder.tv_mycreidt_desc = (TextView) convertView.findViewById(R.id.tv_mycreidt_desc);
            viewHolder.tv_mycreidt_time = (TextView) convertView.findViewById(R.id.tv_mycreidt_time);
            viewHolder.tv_mycreidt_num = (TextView) convertView.findViewById(R.id.tv_mycreidt_num);
            viewHolder.tv_mycreidt_exp_plus = (ImageView) convertView.findViewById(R.id.tv_mycreidt_exp_plus);
            convertView.setTag(viewHolder);
        } else {
        	viewHolder = (ViewHolder) convertView.getTag();
        }

        final MyCreditGetHisEntity.MyCreditGetHisEntityInfo mEntity = mList.get(position);
        // An empty description clears the view's text, so a recycled row shows no text
        // from an earlier entry.
        if(!TextUtils.isEmpty(mEntity.getPl_desc())){
        	viewHolder.tv_mycreidt_desc.setText(mEntity.getPl_desc());
        } else {
        	viewHolder.tv_mycreidt_desc.setText("");
        }

    	// The two sign checks cover every int, so exactly one of them runs, and each writes the
    	// points value as text, hides the plus image and shows the number; for "-5" the second
    	// branch shows "-5", for "10" the first shows "10".
    	if(CHGUtils.parseInt(mEntity.getPl_points()) >= 0){
        	viewHolder.tv_mycreidt_num.setText(mEntity.getPl_points()+"");
        	viewHolder.tv_mycreidt_exp_plus.setVisibility(View.INVISIBLE);
        	viewHolder.tv_mycreidt_num.setVisibility(View.VISIBLE);
        }
        
        if(CHGUtils.parseInt(mEntity.getPl_points()) < 0){
        	viewHolder.tv_mycreidt_num.setText(mEntity.getPl_points()+"");
        	viewHolder.tv_mycreidt_exp_plus.setVisibility(View.INVISIBLE);
        	viewHolder.tv_mycreidt_num.setVisibility(View.VISIBLE);
        }
        
        // Written on every bind, so a recycled row carries this entry's date.
        viewHolder.tv_mycreidt_time.setText(mEntity.getPl_adddate());
        
        // Replaces any listener left from an earlier bind with one whose body is empty, so a tap
        // on the row runs no action here.
        convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
        
        return convertView;
    }

    /**
     * Caches the row's child views so that rebinding a recycled row needs no findViewById calls.
     */
    private static class ViewHolder{
        TextView tv_mycreidt_desc;
        TextView tv_mycreidt_time;
        TextView tv_mycreidt_num;
        ImageView tv_mycreidt_exp;
        ImageView tv_mycreidt_exp_plus;
    }
    

}
