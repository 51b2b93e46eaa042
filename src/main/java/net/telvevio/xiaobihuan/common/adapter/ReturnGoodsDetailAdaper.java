/*
 * Shows the goods of a return request in a RecyclerView. Each entry becomes a
 * return_goods_list_item card with image, name, count, applied and refund prices, code, OE, car
 * model, order number, reason and remark. onCreateViewHolder always builds a TopViewHolder, which
 * ButterKnife fills with views. onBindViewHolder casts to that holder and fills it from the entry
 * at the given position. Each bind also builds a three-column picture grid from the entry's
 * picture list, backed by a new JGGAdapter with showDefaultAdd cleared.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

public class ReturnGoodsDetailAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The goods shown by this instance.
     */
    private List<ReturnGoodEnity.GoodsListBean> lst;
    /**
     * The application context taken in the constructor. It is used for inflation, image loading
     * and the grid.
     */
    private Context context;
    /**
     * Kept for callers through the getter and setter. Binding shows each entry's own order_sn
     * instead.
     */
    private String order_sn;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public ReturnGoodsDetailAdaper(Activity aCtx, List<ReturnGoodEnity.GoodsListBean> lst, String order_sn) {
        // Keeping the application context means the adapter holds no reference to the Activity
        // passed in.
        this.context = aCtx.getApplicationContext();
        this.order_sn = order_sn;
        this.lst = lst;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with false gives the item the RecyclerView's layout params without
        // attaching it, since RecyclerView attaches items itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.return_goods_list_item, parent, false);

        return new TopViewHolder(itemView);


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Saves the position in the item view's tag, so code that has only the view can tell which
        // entry it shows.
        holder.itemView.setTag(position);

        // The cast holds because onCreateViewHolder returns only TopViewHolder. Adding another
        // view type would need a check here.
        TopViewHolder topViewHolder = (TopViewHolder) holder;

        ReturnGoodEnity.GoodsListBean goodsNEW = lst.get(position);
        topViewHolder.goodsName.setText(goodsNEW.getGoods_name());
        ImageLoaderUtil.load(context, topViewHolder.goodsImage, goodsNEW.getGoods_image(), R.drawable.icon_small);
        topViewHolder.goodcount.setText("X" + goodsNEW.getGoods_num());
        topViewHolder.goodprice.setText(goodsNEW.getGoods_apply_price());
        // A null or empty refund price shows "0.00". A refund price of "12.50" shows as it is.
        if (!TextUtils.isEmpty(goodsNEW.getRefund_price())) {
            topViewHolder.goodprice1.setText(goodsNEW.getRefund_price());
        } else {
            topViewHolder.goodprice1.setText("0.00");

        }
        // Each label has fixed text in front of the value. String concatenation turns a null value
        // into "null", so "OE:" plus a null OE shows "OE:null".
        topViewHolder.codeName.setText("编码:" + goodsNEW.getErp_good_code());
        topViewHolder.oeName.setText("OE:" + goodsNEW.getGoods_factory_oe());
        topViewHolder.bandName.setText("车型:" + goodsNEW.getCarModel());
        topViewHolder.odrer_sn.setText("单号:" + goodsNEW.getOrder_sn());
        topViewHolder.reson.setText(goodsNEW.getReason());
        topViewHolder.remark.setText(goodsNEW.getRemark());

        // A new three-column GridLayoutManager and a new adapter are set on every bind, so a
        // recycled holder shows this entry's pictures, not the previous entry's.
        topViewHolder.jgg_recycler_view.setLayoutManager(new GridLayoutManager(context, 3));
        List<retureGoodsNEW.ImageInfo> imageInfoList = new ArrayList<>();

        // Each picture string is wrapped in an ImageInfo. Four pictures fill one row of three and
        // one tile of a second row. A null pics list fails here.
        for (int i = 0; i < goodsNEW.getPics_list().size(); i++) {
            imageInfoList.add(new retureGoodsNEW.ImageInfo("", goodsNEW.getPics_list().get(i)));
        }

        JGGAdapter jggAdapter = new JGGAdapter(imageInfoList, context);


        jggAdapter.showDefaultAdd = false;

        jggAdapter.setOnItemClickListener(new JGGAdapter.OnItemClickListener() {
            @Override
            public void onTakePhotoClick() {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        topViewHolder.jgg_recycler_view.setAdapter(jggAdapter);

    }

    @Override
    public int getItemCount() {
        // Counts this instance's list.
        return lst.size();
    }


    /**
     * The holder for one goods card. ButterKnife.bind in the constructor fills every field before
     * onBindViewHolder reads them.
     */
    public static class TopViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.odrer_sn)
        TextView odrer_sn;

        @BindView(R.id.img_hot_sales)
        ImageView goodsImage;

        @BindView(R.id.quick_buy)
        TextView goodsName;

        @BindView(R.id.quick_buy_type)
        TextView goodprice;

        @BindView(R.id.quick_buy_type1)
        TextView goodprice1;
        @BindView(R.id.tishi)
        TextView goodcount;

        @BindView(R.id.tishi11)
        TextView tishi11;
        @BindView(R.id.xxxxxx)
        LinearLayout tishi11XXXXX;

        @BindView(R.id.tv_band_name)
        TextView bandName;
        // OE
        @BindView(R.id.tv_oe_name)
        TextView oeName;


        @BindView(R.id.tv_self_name)
        TextView codeName;

        @BindView(R.id.tv_state)
        TextView reson;

        @BindView(R.id.tv_remark)
        TextView remark;


        @BindView(R.id.jgg_recycler_view)
        RecyclerView jgg_recycler_view;

        public TopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }


}
