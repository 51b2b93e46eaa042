/*
 * Shows the goods about to be submitted in an order and lets the user edit a remark for each item.
 * onBindViewHolder fills name, code, price and quantity from the GoodsListBean at that position.
 * It then swaps a fresh TextWatcher onto the remark field. That watcher reports each edit, with
 * the row's layout position, to the OnRemarkChangeListener. The adapter never writes edited text
 * back into the beans; that is left to the listener.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.bean.GoodsListBean;

/**
 * 提交订单-预备提交   商品适配器
 */
public class SubCreateOrderPreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private List<GoodsListBean> goodsList;

    public SubCreateOrderPreAdapter(Context context, List<GoodsListBean> goodsList){
        this.context=context;
        this.goodsList=goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view= LayoutInflater.from(context).inflate(R.layout.sub_create_order_pre_item,parent, false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        holder.itemView.setTag(position);
        ViewHolder viewHolder=(ViewHolder)holder;
        GoodsListBean bean=goodsList.get(position);

        //配件名
        viewHolder.tvPartName.setText(bean.getGoods_name());
        //商品编码
        viewHolder.tvGoodOe.setText(String.format("商品编码%1$s",bean.getGoods_factory_oe()));
        //配件价格
        if(bean.isHasInvoice()){
            // With an invoice the goods_price is shown, otherwise the no-tax price; a price of
            // 12.5 is shown as "￥12.5".
            viewHolder.tvGoodPrice.setText(String.format("￥%1$s",bean.getGoods_price()));
        }else{
            viewHolder.tvGoodPrice.setText(String.format("￥%1$s",bean.getNotaxes_goods_price()));
        }

        //配件数量
        viewHolder.tvGoodNum.setText(String.format("x%1$s",bean.getGoods_num()));
        //备注
        if(viewHolder.remarkWatcher!=null){
            // The old watcher must come off before setText, otherwise loading the new item's
            // remark would fire it as if the user had typed.
            viewHolder.tvRemark.removeTextChangedListener(viewHolder.remarkWatcher);
        }
        // The text is set before the new watcher is attached, so binding itself never triggers
        // onRemarkChanged.
        viewHolder.tvRemark.setText(bean.getRemark());

        // A new watcher is made on each bind and kept on the holder, so the next bind can remove
        // exactly this instance.
        viewHolder.remarkWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
                if(listener!=null){
                    // Position and listener are both read when the user types, not at bind time,
                    // so a listener set later still receives edits. Each change produces one
                    // callback carrying the full current text.
                    listener.onRemarkChanged(viewHolder.getLayoutPosition(),s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s){
            }
        };
        viewHolder.tvRemark.addTextChangedListener(viewHolder.remarkWatcher);
    }

    @Override
    public int getItemCount(){
        // A null list gives an empty view instead of a crash.
        return goodsList==null?0:goodsList.size();
    }


    /**
     * Static, so the holder itself keeps no adapter reference, though the watcher it stores does.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_part_icon)
        ImageView ivPartIcon;
        @BindView(R.id.tv_part_name)
        TextView tvPartName;
        @BindView(R.id.tv_good_oe)
        TextView tvGoodOe;
        @BindView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @BindView(R.id.tv_good_num)
        TextView tvGoodNum;
        @BindView(R.id.tv_remark)
        EditText tvRemark;
        /**
         * The watcher last attached to tvRemark; it is null until the first bind.
         */
        TextWatcher remarkWatcher;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives the layout position and the whole current remark text.
     */
    public interface OnRemarkChangeListener{
        void onRemarkChanged(int position,String remark);
    }

    private OnRemarkChangeListener listener;

    /**
     * Without a listener, edits still appear in the field but are reported nowhere.
     */
    public void setOnRemarkChangeListener(OnRemarkChangeListener listener){
        this.listener=listener;
    }
}
