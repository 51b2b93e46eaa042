/*
 * Shows cart lines as a single kind of row with a name, a price and a quantity picker capped at
 * 100. The picker's text field is disabled here. Quantity changes are not written into the bean by
 * this adapter; they are only forwarded, with the bound position, to an optional listener. As a
 * result, the bean's number changes only if that listener's receiver sets it.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.AmountView;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamageShopCarBean;

public class EasyDamageShopCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = EasyDamageShopCarAdapter.class.getSimpleName();
    /**
     * Optional. With none set, quantity changes are logged and go no further.
     */
    private ShopCarAmountChangeListener amountChangeListener;
    private Context context;
    private List<EasyDamageShopCarBean> items;

    public interface ShopCarAmountChangeListener {
        void onAmountChange3(View view, int position, int count);
    }

    public void setAmountChangeListener(ShopCarAmountChangeListener amountChangeListener) {
        this.amountChangeListener = amountChangeListener;
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.amountView)
        AmountView amountView;
        @BindView(R.id.tv_goods_price)
        TextView goodsPriceTv;
        @BindView(R.id.tv_name)
        TextView nameTV;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public EasyDamageShopCarAdapter(Context mContext, List<EasyDamageShopCarBean> mList) {
        this.items = mList;
        this.context = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout. viewType is not checked because getItemViewType is not
        // overridden, so it keeps the default of 0.
        View itemView = LayoutInflater.from(context).inflate(R.layout.easy_damage_shop_car_item, parent, false);

        RecyclerView.ViewHolder viewHolder = new GoodsViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The adapter position being bound both indexes items and is passed to
        // onAmountChange3.
        final int layoutPosition = position;
        // This cast holds because onCreateViewHolder only ever builds GoodsViewHolder.
        final GoodsViewHolder topViewHolder = (GoodsViewHolder) holder;

        EasyDamageShopCarBean easyDamageShopCarBean = items.get(layoutPosition);
        String name = easyDamageShopCarBean.getName();
        topViewHolder.nameTV.setText(TextUtils.isEmpty(name) ? "" : name);

        String orderPrice = easyDamageShopCarBean.getPrice();
        topViewHolder.goodsPriceTv.setText(TextUtils.isEmpty(orderPrice) ? "" : orderPrice);

        int number = easyDamageShopCarBean.getNumber();
        topViewHolder.amountView.setCurrentNum(number);
        // The cap is always 100, whatever the item is.
        topViewHolder.amountView.setMaX(100);//最多可购买数量
        topViewHolder.amountView.setCanTextChangedListener(false);

        //数量变化事件
        topViewHolder.amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                Log.e(TAG, "onAmountChange:amount " + amount);
                // The bean is left unchanged here. Only the forwarded position and amount carry
                // the change.
                if (amountChangeListener != null)
                    amountChangeListener.onAmountChange3(view, layoutPosition, amount);
            }

            @Override
            public void errorMsg(String msg) {
                ToastUtil.showShort(context, msg);
            }
        });

        // The count text is made unfocusable and disabled, so the number cannot be typed in
        // directly.
        EditText editView = topViewHolder.amountView.getEditView();
        editView.setFocusable(false);
        editView.setEnabled(false);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
