/*
 * Shows the steps of a return order's progress in a RecyclerView, one row per ProcessBean. A step
 * whose light is "yes" shows as reached, with the filled icon, a green name and its log time. Any
 * other value, null included, shows the unreached icon, a gray name and no time. The caller's list
 * is kept by reference.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;

public class ReturnOrderProgessAdapter extends RecyclerView.Adapter<ReturnOrderProgessAdapter.ViewHolder>{
    private ArrayList<ReturnGoodEnity.ProcessBean> processes;
    private LayoutInflater inflater;
    private Context context;

    public ReturnOrderProgessAdapter(Context mContext,ArrayList<ReturnGoodEnity.ProcessBean> mDatas)
    {
        this.inflater = LayoutInflater.from(mContext);
        this.context=mContext;
        this.processes=mDatas;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_recycler_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,int position) {
        ReturnGoodEnity.ProcessBean processBean = processes.get(position);
        String light = processBean.getLight();
        // Putting the constant first sends a null light value to the else branch instead of
        // throwing.
        if ("yes".equals(light)){
            holder.imgLight.setImageResource(R.drawable.order);
            holder.tvStateName.setTextColor(context.getResources().getColor(R.color.greenprogess));
            holder.tvDate.setText(processBean.getLog_time());
        }else{
            holder.imgLight.setImageResource(R.drawable.unorder);
            holder.tvStateName.setTextColor(context.getResources().getColor(R.color.gray));
            // Unreached steps get a line break in place of a time, so a recycled row does not keep
            // an earlier date.
            holder.tvDate.setText("\n");
        }
        // The step name is set in both branches; only its colour depends on light.
        holder.tvStateName.setText(processBean.getLog_orderstate());
    }

    @Override
    public int getItemCount() {
        return processes.size();
    }


    /**
     * The three fields are filled by the ButterKnife binding when the constructor calls bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_light)
        ImageView imgLight;
        @BindView(R.id.tv_state_name)
        TextView tvStateName;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
