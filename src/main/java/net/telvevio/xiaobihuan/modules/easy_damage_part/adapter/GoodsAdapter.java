/*
 * Turns a list of EasyDamagePartBean goods into item_goods rows for a RecyclerView, showing image,
 * name, shop, distance, tags, origin, time text and prices. onCreateViewHolder inflates a row and
 * lets ButterKnife fill the ViewHolder fields; onBindViewHolder then copies one bean into those
 * views and attaches click handlers. Row taps and cart-icon taps are passed by position to the
 * ItemClickListener and AddShoppingCartListener that the caller sets, while a tap on the shop name
 * opens that shop's details directly. The adapter reads the caller's list in place, so the caller
 * must notify it after changing that list.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

public class GoodsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * 猜你喜欢
     */
    private List<EasyDamagePartBean> goodsList = new ArrayList<>();

    /**
     * Used to inflate rows and tags and to load images, and cast to Activity when opening a shop
     * page, so it must be an Activity for shop-name taps to work.
     */
    private Context context;


    /**
     * Keeps the caller's list by reference rather than copying it; the list must not be null,
     * because getItemCount calls size() on it.
     */
    public GoodsAdapter(Context mContext, List<EasyDamagePartBean> mGuessGoodsList) {
        goodsList = mGuessGoodsList;
        context = mContext;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the RecyclerView's layout params
        // without attaching it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        EasyDamagePartBean goodsBean = goodsList.get(position);
        goodsBean.getGoods_id();
        String goods_name = goodsBean.getGoods_name();
        String goods_price = goodsBean.getGoods_price();
        goodsBean.getGoods_salenum();
        goodsBean.getGoods_image();
        String store_name = goodsBean.getStore_name();
        //点击item事件
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound, so the listener gets the
                // index the row had at its last bind; with no listener set the tap does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        ImageLoaderUtil.load(context, viewHolder.goodIv, goodsBean.getGoods_image_url(), R.drawable.icon_default_small);
        viewHolder.shopNameTv.setText(store_name);
        viewHolder.shopNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException if the adapter was built with a non-Activity
                // Context; the store id comes from the bean bound to this row.
                Navigator.openShopDetails(((Activity) context), goodsBean.getStore_id());
            }
        });
        viewHolder.rangeTv.setText(goodsBean.getJuli());

        viewHolder.goodName.setText(goods_name);


        List<String> goods_tag = goodsBean.getGoods_tag();
        final LayoutInflater mInflater = LayoutInflater.from(context);
        // A new TagAdapter is built on every bind, so a recycled row shows only the current bean's
        // goods_tag entries; each tag is inflated from R.layout.tv, whose root must be a TextView
        // or the cast fails.
        viewHolder.tagFlowLayout.setAdapter(new TagAdapter<String>(goods_tag) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        viewHolder.tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        viewHolder.timelinessTv.setText(goodsBean.getShixiao());
        String goods_place = goodsBean.getGoods_place();
        viewHolder.originTv.setText(goods_place);
        // Hides the origin line when goods_place is null or empty, so "" gives GONE; the VISIBLE
        // case matters because a recycled row may have been hidden by the bean it showed before.
        viewHolder.originTv.setVisibility(TextUtils.isEmpty(goods_place) ? View.GONE : View.VISIBLE);
        // Prefixes the yuan sign, so a price of "128.00" is shown as "¥128.00".
        viewHolder.priceTv.setText("¥" + goods_price);
        viewHolder.oldPriceTv.setText(goodsBean.getGoods_4sprice());

        viewHolder.addShoppingCartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same bind-time position as the row tap; the cart handler receives only
                // the index and must look the bean up itself.
                if (addShoppingCartListener != null) {
                    addShoppingCartListener.onAdd(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows the current size of the caller's list.
        return goodsList.size();
    }


    @Override
    public void onClick(View v) {

    }


    /**
     * Holds one row's views; the fields are package-private so the binding class in this package
     * can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tagFlowLayout)
        TagFlowLayout tagFlowLayout;

        @BindView(R.id.goodIv)
        ImageView goodIv;

        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        @BindView(R.id.shopNameTv)
        TextView shopNameTv;

        @BindView(R.id.goodName)
        TextView goodName;

        @BindView(R.id.rangeTv)
        TextView rangeTv;

        @BindView(R.id.timelinessTv)
        TextView timelinessTv;

        @BindView(R.id.originTv)
        TextView originTv;

        @BindView(R.id.priceTv)
        TextView priceTv;

        @BindView(R.id.oldPriceTv)
        TextView oldPriceTv;


        @BindView(R.id.addShoppingCartIv)
        ImageView addShoppingCartIv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both listeners are optional and read only at tap time, so setting them after rows are bound
     * still takes effect.
     */
    private ItemClickListener itemClickListener;
    private AddShoppingCartListener addShoppingCartListener;

    public void setAddShoppingCartListener(AddShoppingCartListener addShoppingCarListener) {
        this.addShoppingCartListener = addShoppingCarListener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface ItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Receives the adapter position of the row whose cart icon was tapped.
     */
    public interface AddShoppingCartListener {
        public void onAdd(int position);
    }

}
