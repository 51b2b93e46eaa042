/*
 * Lists return goods like the first confirm adapter, using layout item2, and also lets the user
 * edit each refund amount. Tapping the price opens a numeric input dialog. A valid amount no
 * higher than goods_price is stored in the item's edit_goods_price, reported to
 * editPriceInterface, and shown by rebinding the row. The shown price is always edit_goods_price,
 * which is seeded from goods_price on first bind. Check changes, the image grid, photo picking and
 * image deletion work as in the first adapter, writing into the shared retureGoodsNEW list.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

public class ReturnShopConfirmChildAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ChackInterface chackInterface;
    /**
     * Optional receiver of accepted refund amounts, given the row position and the amount as text.
     * While it is null, edits are still stored on the item.
     */
    EditPriceInterface editPriceInterface;
    private Context context;
    private Activity activity;
    private List<retureGoodsNEW> orders;

    public ReturnShopConfirmChildAdapter2(Activity aCtx, List<retureGoodsNEW> orders) {
        // The application context is used for inflation, drawables and image loading. The activity
        // is kept for dialogs, toasts and the picker.
        this.context = aCtx.getApplicationContext();
        this.activity = aCtx;
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.return_goods_comfire_goods_item2, parent, false);

        return new TopViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        final TopViewHolder topViewHolder = (TopViewHolder) holder;
        final retureGoodsNEW goodsNEW = orders.get(position);
        topViewHolder.goodsName.setText(goodsNEW.getGoods_name());
        ImageLoaderUtil.load(context, topViewHolder.goodsImage, goodsNEW.getGoods_image(), R.drawable.icon_small);
        topViewHolder.goodcount.setText("X" + goodsNEW.getGoods_num());
        // The first bind copies the purchase price into the editable refund price. Later binds
        // show the edited value, so an accepted edit survives scrolling and rebinding.
        if (goodsNEW.getEdit_goods_price() == null) {
            goodsNEW.setEdit_goods_price(goodsNEW.getGoods_price());
        }

        topViewHolder.goodprice.setText(goodsNEW.getEdit_goods_price());
        topViewHolder.reson.setText(goodsNEW.getReason());
        topViewHolder.remark.setText(goodsNEW.getRemark());
        topViewHolder.tv_order_name.setText("单号:" + goodsNEW.getOrder_sn());
        topViewHolder.codeName.setText("编码:" + goodsNEW.getErp_good_code());
        topViewHolder.oeName.setText("OE:" + goodsNEW.getGoods_factory_oe());
        topViewHolder.bandName.setText("车型:" + goodsNEW.getCarModel());
        // The old listener is cleared before setChecked, so restoring a recycled holder does not
        // report a toggle for its previous row.
        topViewHolder.check_box.setOnCheckedChangeListener(null);
        topViewHolder.check_box.setChecked(goodsNEW.isChack());
        // A null image list becomes an empty list stored on the item, shared with the grid adapter
        // below.
        if (goodsNEW.getImageInfos() == null) {
            List<retureGoodsNEW.ImageInfo> list = new ArrayList<>();
            goodsNEW.setImageInfos(list);
        }

        // The listener only reports the toggle and does not write the item's chack flag.
        topViewHolder.check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chackInterface != null) {
                    chackInterface.Receive(position, isChecked);
                }
            }
        });
        // Each bind replaces the click listener, so the dialog always edits the item currently
        // bound to this holder.
        topViewHolder.goodprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText editText = new EditText(activity);
                editText.setBackground(context.getDrawable(R.drawable.order_botton_gray));
                // The input type asks for a numeric keyboard with a decimal point. The text is
                // still parsed and checked on confirm.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // The field starts with the shown price and the cursor at its end. For example,
                // "12.5" puts the cursor at index 4.
                editText.setText(topViewHolder.goodprice.getText().toString());
                editText.setSelection(topViewHolder.goodprice.getText().toString().length());
                AlertDialog.Builder inputDialog = new AlertDialog.Builder(activity);
                inputDialog.setTitle("修改退款金额").setView(editText);
                inputDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                double x,y;
                                // Empty input counts as a refund of 0. Text that fails to parse
                                // shows a toast and returns without storing anything.
                                if(editText.getText().toString().length()==0){
                                    x= 0;
                                }else {
                                    try {
                                        x=Double.parseDouble(editText.getText().toString());
                                    } catch (NumberFormatException e) {
                                        ToastUtil.showShort(activity,"退款金额格式不正确");
                                        return;
                                    }
                                }
                                // y is the purchase price. With a price of "30.00", an input of 25
                                // passes and 35 is refused with a toast, leaving the item
                                // unchanged.
                                y= Double.parseDouble(goodsNEW.getGoods_price());
                                // the refund may not exceed the purchase price
                                if (x>y){
                                    ToastUtil.showShort(activity,"退款金额不能大于购买价格");
                                }else {
                                    // Stored as x + "", so an input of "8" is saved and shown as
                                    // "8.0".
                                    goodsNEW.setEdit_goods_price(x+"");
                                    if (editPriceInterface!=null){
                                        editPriceInterface.Receive(position,x+"");
                                    }

                                    // Rebinding the row redraws goodprice from the new
                                    // edit_goods_price.
                                    notifyItemChanged(position);
                                }
                            }
                        });
                AlertDialog tempDialog = inputDialog.create();
                // Sets the dialog content to the field with 10 px spacing on the left, top and
                // right and none below.
                tempDialog.setView(editText, 10, 10, 10, 0);
                tempDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    public void onShow(DialogInterface dialog) {
                        // The keyboard is requested only after the dialog is shown, so the field
                        // is attached when it asks.
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
                tempDialog.show();
            }
        });
        topViewHolder.jgg_recycler_view.setLayoutManager(new GridLayoutManager(context, 3));
        // A new grid adapter is made on each bind over the item's own image list.
        final JGGAdapter jggAdapter = new JGGAdapter(goodsNEW.getImageInfos(), context);
        jggAdapter.setOnItemClickListener(new JGGAdapter.OnItemClickListener() {
            @Override
            public void onTakePhotoClick() {
                // The row position is passed so the picked picture can be matched to this item.
                PicPicker.showPicturePicker(activity, position);
            }

            @Override
            public void onItemLongClick(View view, final int position) {
                AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(activity, true);
                alertDialog.setMessage("删除图片？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Removes the image from the item's list, then redraws the whole grid.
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

    /**
     * Holder whose twelve view fields are filled by ButterKnife.bind. goodprice here is the
     * R.id.goodsPrice view that opens the edit dialog.
     */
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
        @BindView(R.id.goodsPrice)
        TextView goodprice;
        @BindView(R.id.tishi)
        TextView goodcount;
        @BindView(R.id.tv_state)
        TextView reson;
        @BindView(R.id.tv_order_name)
        TextView tv_order_name;
        @BindView(R.id.tv_remark)
        TextView remark;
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

    /**
     * Callback for an accepted refund edit, given the row position and the amount in Double string
     * form, such as "25.0".
     */
    public interface EditPriceInterface{
        void Receive(int position, String editPrice);
    }

}
