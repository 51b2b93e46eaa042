/*
 * Lists parts for a quick order as rows with name, price, the car model each part fits, a quantity
 * stepper and a checkbox. The beans are shared state: a stepper change writes the new quantity
 * straight into the bean, then tells QuantityChangeListener which position changed, so the
 * listener can read the updated bean. Row taps go through this adapter's onClick to
 * ItemClickListener, using the position tag set at bind time. The more-cars link opens
 * QuickOrderMoreCarActivity with the whole bean as an extra.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.snappingstepper.SnappingStepper;
import com.bigkoo.snappingstepper.listener.SnappingStepperValueChangeListener;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.home.activity.QuickOrderMoreCarActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.QuickOrderAdapterBean;

public class QuickOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<QuickOrderAdapterBean> beans;
    private QuantityChangeListener quantityChangeListener;
    private ItemClickListener itemClickListener;

    public QuickOrderAdapter(Context context, List<QuickOrderAdapterBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.quick_order_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        ViewHolder myHolder = (ViewHolder) holder;
        final QuickOrderAdapterBean bean = beans.get(position);

        //设置商品详情
        myHolder.tvGoodName.setText(bean.getGoodName());
        // The price is inserted through %1$s, so it appears exactly as its string form; for
        // example, 12.5 becomes ￥12.5.
        myHolder.tvPrice.setText(String.format("￥%1$s", bean.getGoodPrice()));
        //商品适配
        myHolder.tv_shipei.setText("适配:"+(TextUtils.isEmpty(bean.getModel_name())?"":bean.getModel_name()));
        // The more-cars link is shown only when a model name exists, so a part with no fit never
        // offers the other-cars screen.
        if(bean.getModel_name()!=null&&bean.getModel_name().length()>0){
            myHolder.tv_more_goods.setVisibility(View.VISIBLE);
        }else{
            myHolder.tv_more_goods.setVisibility(View.GONE);
        }
        //设置配件数量
        myHolder.ssPlusSub.setValue(bean.getNum());
        myHolder.ssPlusSub.setOnValueChangeListener(new SnappingStepperValueChangeListener() {

            @Override
            public void onValueChange(View view, int Value) {
                // The bean is updated before the callback, so the listener sees the new count; for
                // example, pressing plus from 2 stores 3 and then reports this row's position.
                bean.setNum(Value);
                if (quantityChangeListener != null) {
                    //数量改变
                    quantityChangeListener.onQuantityChanged(position);
                }
            }
        });

        //设置商品是否勾选
        myHolder.cbSelect.setChecked(bean.isChecked());

        //查看该商品适配的多种车型
        myHolder.tv_more_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuickOrderMoreCarActivity.class);
                // putExtra takes the bean as a Serializable or Parcelable value, so it travels to
                // the new activity whole.
                intent.putExtra("model", bean);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return beans != null ? beans.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Every row view carries its position tag from onBindViewHolder before it can be tapped.
        int position = (Integer) v.getTag();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_shipei)
        TextView tv_shipei;
        @BindView(R.id.ss_plus_sub)//计步器
                SnappingStepper ssPlusSub;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.tv_more_goods)
        TextView tv_more_goods;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Returns the listener last set, or null if none has been set.
     */
    public QuantityChangeListener getQuantityChangeListener() {
        return quantityChangeListener;
    }

    public void setQuantityChangeListener(QuantityChangeListener mPartValueChangeListener) {
        this.quantityChangeListener = mPartValueChangeListener;
    }

    /**
     * @description 商品数量(计步器)改变监听事件接口
     */
    public interface QuantityChangeListener {
        void onQuantityChanged(int position);
    }


}
