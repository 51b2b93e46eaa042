/*
 * Shows a flat list of car models by name. Tapping a model fills the static CommDatas.modelMap
 * with the parameters for a car list query and starts CarListActivity. These are the id given to
 * the constructor as fid, the city id, the model id, page 1 with 50 per page, and empty engine and
 * year. One constructor takes only a context and leaves activity and pop null. The other also
 * takes an activity and a popup, which a tap then dismisses and which supplies the slide
 * transition. The null checks in the click handler let either constructor work.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarTypeListsEntity;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.activity.CarListActivity;

public class CarTypeDetailItemAdapter extends BaseAdapter {
    private Context mContext;
    private Activity activity;
    private List<CarTypeListsEntity.CarType> lst;
    private PopupWindow pop;
    /**
     * Parent id sent as fid with every model tapped in this list.
     */
    private String id ;

    /**
     * Context is kept as given. activity and pop stay null, so a tap neither closes a popup nor
     * sets a transition.
     */
    public CarTypeDetailItemAdapter(Context context, List<CarTypeListsEntity.CarType> listCar , String id) {
        mContext = context;
        lst = listCar;
        this.id = id ;
    }


    public CarTypeDetailItemAdapter(Activity context, PopupWindow pop, List<CarTypeListsEntity.CarType> list , String id) {
        this.activity = context;
        this.pop = pop;
        // Stores the application context, which is why startActivity below needs
        // FLAG_ACTIVITY_NEW_TASK.
        mContext = context.getApplicationContext();
        lst = list ;
        this.id = id ;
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

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        // Read before the view setup so the click listener can capture the model shown in this
        // row.
        final CarTypeListsEntity.CarType mContent = lst.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.category_brand_item3, null);
            convertView.findViewById(R.id.img_brand).setVisibility(View.GONE);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_brand_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTitle.setText(mContent.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is created on first use. Later taps put the same keys again, so each tap
                // overwrites the previous query values.
                if(CommDatas.modelMap == null){
                    CommDatas.modelMap = new HashMap<>();
                }
                if (pop != null) {
                    pop.dismiss();
                }
                CommDatas.modelMap.put("fid",id);
                // The city id comes from SpUtil under Constant.CITYID, falling back to
                // CommDatas.CITYID when nothing is stored.
                CommDatas.modelMap.put("city_id", SpUtil.getString(mContext, Constant.CITYID,CommDatas.CITYID));
                CommDatas.modelMap.put("id",mContent.getId());
                CommDatas.modelMap.put("page","1");
                CommDatas.modelMap.put("pagesize","50");
                CommDatas.modelMap.put("engine","");
                CommDatas.modelMap.put("year","");
                Intent  intent = new Intent(mContext, CarListActivity.class);
                // NEW_TASK is required when starting an activity from a context that is not an
                // activity. NO_HISTORY keeps CarListActivity out of the back stack once the user
                // leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("itemName","车型");
                mContext.startActivity(intent);
                // The slide transition can only be set through an activity, so it is skipped with
                // the context-only constructor.
                if (activity != null) {
                    activity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                }
            }
        });
        return convertView;
    }

    final static class ViewHolder {
        TextView tvTitle;
    }

}
