/*
 * Shows a list of return goods as RecyclerView rows, each with product text, a check box and a
 * three-column grid of attached images. Rows read from and write back into the shared
 * retureGoodsNEW list given to the constructor. Binding fills in an empty image list when it is
 * null, and deleting an image edits that list in place. Check changes go out through
 * chackInterface. The take-photo cell opens PicPicker with the row position, so the caller must
 * match returned pictures to that position.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.PicPicker;

public class ReturnShopConfirmChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Optional receiver of check-box changes. This class has no setter for it, and while it is
     * null, toggles are not reported anywhere.
     */
    ChackInterface chackInterface;
    private Context context;
    private Activity activity;
    private List<retureGoodsNEW> orders;
    public ReturnShopConfirmChildAdapter(Activity aCtx, List<retureGoodsNEW> orders) {
        // Inflation and image loading use the application context. The activity is kept for
        // dialogs and the picture picker.
        this.context = aCtx.getApplicationContext();
        this.activity = aCtx;
        this.orders = orders;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is not read.
        View itemView = LayoutInflater.from(context).inflate(R.layout.return_goods_comfire_goods_item1, parent, false);

        return new TopViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        final TopViewHolder topViewHolder = (TopViewHolder) holder;
        // The listeners created below capture this item and this position as they are at bind
        // time.
        final retureGoodsNEW goodsNEW = orders.get(position);
        topViewHolder.goodsName.setText(goodsNEW.getGoods_name());
        ImageLoaderUtil.load(context, topViewHolder.goodsImage, goodsNEW.getGoods_image(), R.drawable.icon_small);
        topViewHolder.goodcount.setText("X"+goodsNEW.getGoods_num());
        topViewHolder.goodprice.setText(goodsNEW.getGoods_price());
        topViewHolder.reson.setText(goodsNEW.getReason());
        topViewHolder.remark.setText(goodsNEW.getRemark());
        topViewHolder.tv_order_name.setText("单号:"+goodsNEW.getOrder_sn());
        topViewHolder.codeName.setText("编码:"+goodsNEW.getErp_good_code());
        topViewHolder.oeName.setText("OE:"+goodsNEW.getGoods_factory_oe());
        topViewHolder.bandName.setText("车型:"+goodsNEW.getCarModel());
        // A null image list is replaced by an empty list stored on the item itself. The grid
        // adapter and later deletions then work on the same list object as the data.
        if(goodsNEW.getImageInfos()==null){
            List<retureGoodsNEW.ImageInfo> list = new ArrayList<>();
            goodsNEW.setImageInfos(list);
        }
        // The old listener is removed before setChecked. Without this, restoring the state of a
        // recycled holder would report a change for whatever row the holder showed before.
        topViewHolder.check_box.setOnCheckedChangeListener(null);
        topViewHolder.check_box.setChecked(goodsNEW.isChack());

        // The listener only reports the toggle and does not write the item's chack flag. The
        // stored state changes only if the receiver updates it; otherwise a rebind restores the
        // old value.
        topViewHolder.check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chackInterface!=null){
                    chackInterface.Receive(position,isChecked);
                }
            }
        });

        // A new grid layout manager and a new JGGAdapter are made on each bind, so the grid always
        // shows the image list of the item currently bound.
        topViewHolder.jgg_recycler_view.setLayoutManager(new GridLayoutManager(context , 3));
        final JGGAdapter  jggAdapter = new JGGAdapter(goodsNEW.getImageInfos(),context);
        jggAdapter.setOnItemClickListener(new JGGAdapter.OnItemClickListener() {
            @Override
            public void onTakePhotoClick() {
                // Passes the row position rather than an image index, so the picked picture can be
                // tied to this item.
                PicPicker.showPicturePicker(activity,position);
            }

            @Override
            public void onItemLongClick(View view, final int position) {
                AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(activity,true);
                    alertDialog.setMessage("删除图片？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Removes the image from the item's own list, then redraws the whole
                            // grid from that list.
                            goodsNEW.getImageInfos().remove(position);
                            jggAdapter.notifyDataSetChanged();
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                        }
                    }).create();
                    alertDialog.show();
            }
        });
        topViewHolder.jgg_recycler_view.setAdapter(jggAdapter);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
    public static class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_hot_sales)
        ImageView goodsImage;
        @BindView(R.id.quick_buy)
        TextView goodsName;
        @BindView(R.id.tv_band_name)
        TextView bandName;
        @BindView(R.id.tv_oe_name)
        TextView oeName;
        @BindView(R.id.tv_self_name)
        TextView codeName;
        @BindView(R.id.quick_buy_type)
        TextView goodprice;
        @BindView(R.id.tishi)
        TextView goodcount;
        @BindView(R.id.tv_state)
        TextView reson;
        @BindView(R.id.tv_remark)
        TextView remark;
        @BindView(R.id.tv_order_name)
        TextView tv_order_name;
        @BindView(R.id.checkbox_title_child)
        CheckBox check_box;
        @BindView(R.id.jgg_recycler_view)
        RecyclerView jgg_recycler_view;
        public TopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for check changes, given the row position and the new checked state.
     */
    public interface ChackInterface{
        void Receive( int position,boolean isCheck);
    }
}
