/*
 * Feeds a RecyclerView with one list that mixes section titles and part goods, choosing a row kind
 * for each entry from its type field. getItemViewType maps each entry to an enum ordinal,
 * onCreateViewHolder inflates the layout for that ordinal, and onBindViewHolder fills either the
 * title text or the goods image, name, tag chips, price and quantity picker. A quantity change is
 * written back into the bean before it is forwarded, with the bound position and the row image, to
 * an optional listener. Row clicks go to a separate optional listener.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.AmountView;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartBean;

public class EasyDamageGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = EasyDamageGoodsAdapter.class.getSimpleName();
    /**
     * Optional. When it is null, quantity changes still update the bean but are not forwarded.
     */
    private GoodsAmountChangeListener amountChangeListener;
    private Context context;
    /**
     * The caller's list, stored as given. getItemCount and every bind read it directly.
     */
    private List<EasyDamagePartBean> items;
    private GoodsItemClickListener itemClickListener;

    /**
     * Only the ordinals are used, as view type ints: ITEM_TITLE is 0 and ITEM_GOODS is 1.
     */
    public enum GoodsItemType {
        ITEM_TITLE,
        ITEM_GOODS,
    }

    public interface GoodsAmountChangeListener {
        /**
         * Called after the bean's count has been updated. addImg receives the row's main image
         * view.
         */
        void onAmountChange2(View view, ImageView addImg, int position, int count);
    }

    //商品项点击事件接口
    public interface GoodsItemClickListener {
        void onItemClick(View view, int position);
    }


    public void setAmountChangeListener(GoodsAmountChangeListener amountChangeListener) {
        this.amountChangeListener = amountChangeListener;
    }

    public void setItemClickListener(GoodsItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The fields stay non-private because the generated binding class assigns them directly.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.amountView)
        AmountView amountView;
        @BindView(R.id.tv_goods_price)
        TextView goodsPriceTv;
        @BindView(R.id.id_flowlayout)
        TagFlowLayout mFlowLayout;
        @BindView(R.id.main_img)
        ImageView main_Img;
        @BindView(R.id.tv_name)
        TextView nameTV;
        @BindView(R.id.tv_series_year)
        TextView tv_series_year;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title_name)
        TextView titleNameTv;


        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public EasyDamageGoodsAdapter(Context mContext, List<EasyDamagePartBean> mList) {
        this.items = mList;
        this.context = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder viewHolder;

        // Any viewType other than 0 falls through to the goods layout.
        if (viewType == GoodsItemType.ITEM_TITLE.ordinal()) {
            itemView = LayoutInflater.from(context).inflate(R.layout.easy_damage_title_item, parent, false);

            viewHolder = new TitleViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.easy_damage_goods_item, parent, false);

            viewHolder = new GoodsViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 1 gives a title row. For example, type 1 maps to 0 and gets a TitleViewHolder,
        // while type 2 or 0 maps to 1 and gets a GoodsViewHolder.
        int viewType = items.get(position).getType() == 1 ? GoodsItemType.ITEM_TITLE.ordinal() : GoodsItemType.ITEM_GOODS.ordinal();
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder topViewHolder = (TitleViewHolder) holder;
            EasyDamagePartBean easyDamagePartBean = items.get(position);
            String name = easyDamagePartBean.getTitleName();
            topViewHolder.titleNameTv.setText(TextUtils.isEmpty(name) ? "" : name);
        } else if (holder instanceof GoodsViewHolder) {
            final GoodsViewHolder topViewHolder = (GoodsViewHolder) holder;
            //点击时如果设置了回调，则回调点击事件
            topViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
            //设置内容
            final EasyDamagePartBean easyDamagePartBean = items.get(position);

            //基本属性
            String goods_image_url = easyDamagePartBean.getGoods_image_url();
            ImageLoaderUtil.load(context, topViewHolder.main_Img, goods_image_url, R.mipmap.default_classify);

            String name = easyDamagePartBean.getGoods_name();
            topViewHolder.nameTV.setText(TextUtils.isEmpty(name) ? "" : name);

            List<String> goods_tag = easyDamagePartBean.getGoods_tag();
            final LayoutInflater mInflater = LayoutInflater.from(context);

            // A new TagAdapter is built on each bind from this entry's goods_tag, so a recycled
            // row is given this entry's tags instead of the previous entry's.
            topViewHolder.mFlowLayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter<String>(goods_tag) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // The root of R.layout.tv must be a TextView for this cast to succeed. With
                    // attachToRoot false, the flow layout only supplies layout params.
                    TextView tv = (TextView) mInflater.inflate(R.layout.tv, topViewHolder.mFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }

            });

            String orderPrice = easyDamagePartBean.getGoods_price();
            topViewHolder.goodsPriceTv.setText(TextUtils.isEmpty(orderPrice) ? "" : orderPrice);

            String goods_storage = easyDamagePartBean.getGoods_storage();//最多可购买数量
            // An empty storage string caps the picker at 100, while "7" caps it at 7.
            int max = TextUtils.isEmpty(goods_storage)? 100 : Integer.valueOf(goods_storage);
            int goodNumber = easyDamagePartBean.getGoodNumber();
            // The count comes from the bean, which the listener below keeps updated, so a row
            // scrolled away and back shows the last chosen count.
            topViewHolder.amountView.setCurrentNum(goodNumber);
            topViewHolder.amountView.setMaX(max);

            //数量变化事件
            topViewHolder.amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    Log.e(TAG, "onAmountChange:amount " + amount);
                    // The count is written back before forwarding, so both the listener and later
                    // binds see the new value.
                    easyDamagePartBean.setGoodNumber(amount);
                    if (amountChangeListener != null)
                        amountChangeListener.onAmountChange2(view, topViewHolder.main_Img, position, amount);
                }

                @Override
                public void errorMsg(String msg) {
                    // Messages reported by AmountView are shown as short toasts.
                    ToastUtil.showShort(context, msg);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
