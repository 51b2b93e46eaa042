/*
 * GridView adapter for choosing a city. Each cell is a button showing a city name, and the cell
 * whose id matches the city id saved in shared preferences is drawn highlighted. Tapping a cell
 * saves that city's name and id to preferences, returns the name to the hosting CityActivity as a
 * result and finishes it, so the activity must be set before any click.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CityEntity;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.activity.CityActivity;

public class CityGVAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Activity that receives the chosen city and is closed when a cell is tapped.
     */
    CityActivity mActivity;

    public CityActivity getmActivity() {
        return mActivity;
    }

    public void setmActivity(CityActivity activity) {
        this.mActivity = activity;
    }

    List<CityEntity> mList;

    public CityGVAdapter(Context mContext, List<CityEntity> mList,CityActivity activity) {
        this.mContext = mContext;
        this.mList = mList;
        this.mActivity=activity;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since it is read directly on every call.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @SuppressLint("NewApi")
    @Override
    public View getView(int poistion, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.citygv_item, null);
            viewHolder.tvTitle = (Button) convertView.findViewById(R.id.citygv_item_tv);
            // The button's original background and text colors are captured once per new cell, so
            // a recycled cell that was highlighted can be restored in the else branch below.
            viewHolder.defaultBackground = viewHolder.tvTitle.getBackground();
            viewHolder.defaultTextColors = viewHolder.tvTitle.getTextColors();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // Compares the saved city id, which falls back to CommDatas.CITYID when none is stored,
        // with this city's id as a string. For example, a stored "12" matches a city whose getId()
        // gives 12.
        if(TextUtils.equals(SpUtil.getString(mContext, Constant.CITYID, CommDatas.CITYID),""+mList.get(poistion).getId())){
            viewHolder.tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.tv_circle_rectangle2));
            viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));

        } else {
            viewHolder.tvTitle.setBackground(viewHolder.defaultBackground);
            viewHolder.tvTitle.setTextColor(viewHolder.defaultTextColors);
        }
        viewHolder.tvTitle.setText(mList.get(poistion).getName());
        // A new listener replaces the old one on every call, so a recycled button always acts on
        // the position it was last bound to.
        viewHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              SpUtil.putString(mContext, Constant.CITYNAME,mList.get(poistion).getName());
                SpUtil.putString(mContext,  Constant.CITYID,""+mList.get(poistion).getId());
                Intent intent=new Intent();
                // The name is passed under the extra key "ppp" with result code 0, and the
                // receiving screen must read that key.
                intent.putExtra("ppp",mList.get(poistion).getName());
                mActivity.setResult(0,intent);
                mActivity.finish();
            }
        });
        return convertView;
    }

    class ViewHolder {
        private Button tvTitle;
        private Drawable defaultBackground;
        private ColorStateList defaultTextColors;
    }
}
