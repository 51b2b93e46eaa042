/*
 * Shows each retureGoodsNEW entry of a goods return as a row where the user can pick a return
 * reason, set a quantity, edit a remark and refund amount, attach photos or delete the entry.
 * onBindViewHolder copies the entry into the inner ViewHolder's views and installs listeners that
 * write user changes straight back into that same entry object, so the list given to the
 * constructor carries the edited state. Check and quantity changes are reported through
 * ChackInterface, and accepted price edits through EditPriceInterface, whenever these are set. A
 * delete goes through UQIOnLineDatabaseD with a per-row Handler, whose message 1020 removes the
 * entry. The reason popups share the mListPopWindow field.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.PicPicker;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.returngoods.adapter.ComeListAdapter;

/**
 * Declared over the base ViewHolder type; onBindViewHolder casts every holder to the inner
 * ViewHolder, which holds because onCreateViewHolder creates no other type.
 */
public class ReturnShopConfirmChildAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Dialogs, popups and PicPicker are built on this activity, while inflation of rows and toasts
     * use the application context below.
     */
    private Activity activity;
    /**
     * Null-checked before each call, so without a listener the check and quantity changes only
     * reach the model.
     */
    ChackInterface chackInterface;
    private Context context;
    /**
     * The caller's list itself, not a copy, so edits and the removal on delete change it in place.
     */
    private List<retureGoodsNEW> orders;
    /**
     * Holds the most recent reason popup; a reason click dismisses whatever popup this field
     * points to at that moment.
     */
    private CustomPopWindow mListPopWindow;
    /**
     * When null or empty, tapping the reason area does nothing.
     */
    List<RetureGoodsBean.ReasonList> reasonLists;
    /**
     * Null-checked before use; without it an accepted price still goes to the model and the row.
     */
    EditPriceInterface editPriceInterface;
    public ReturnShopConfirmChildAdapter4(Activity aCtx, List<retureGoodsNEW> orders, List<RetureGoodsBean.ReasonList> reasonLists) {
        this.context = aCtx.getApplicationContext();
        this.activity = aCtx;
        this.orders = orders;
        this.reasonLists = reasonLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false takes layout params from the RecyclerView but leaves
        // attaching the row to it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.uqionline_shop_carts_item4, parent, false);
        return new ReturnShopConfirmChildAdapter4.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        // A final copy of the bind-time position, which the listeners below pass to the callbacks
        // and to notifyItemChanged.
        final int position1 = position;
        final ReturnShopConfirmChildAdapter4.ViewHolder topViewHolder = (ReturnShopConfirmChildAdapter4.ViewHolder) holder;
        final retureGoodsNEW goodsInfos = orders.get(position);


        // Guarantees a list exists, so JGGAdapter and the delete dialog below work on the same
        // list object that the entry holds.
        if (goodsInfos.getImageInfos()==null){
            List<retureGoodsNEW.ImageInfo> list = new ArrayList<>();
            goodsInfos.setImageInfos(list);
        }
        // A three-column grid; a new layout manager and a new JGGAdapter are set on every bind,
        // replacing those of any earlier row.
        topViewHolder.jgg_recycler_view.setLayoutManager(new GridLayoutManager(context,3));

        final JGGAdapter jggAdapter = new JGGAdapter(goodsInfos.getImageInfos(),context);
        jggAdapter.setOnItemClickListener(new JGGAdapter.OnItemClickListener() {
            @Override
            public void onTakePhotoClick() {
                // Passes the row's bind-time position, not an image index, to the picker.
                PicPicker.showPicturePicker(activity,position);
            }

            @Override
            public void onItemLongClick(View view,int position) {
                AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(activity, true);
                alertDialog.setMessage("删除图片？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Removes from the entry's own list, so the deleted picture is
                                // gone from the model as well as from the grid.
                                goodsInfos.getImageInfos().remove(position);
                                jggAdapter.notifyDataSetChanged();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                            }
                        })
                        .create();
                alertDialog.show();


            }
        });
        topViewHolder.jgg_recycler_view.setAdapter(jggAdapter);



        topViewHolder.title.setText(goodsInfos.getGoods_name());//标题


        goodsInfos.getGoods_promotion_type();
        // The tip shows order_goods_num, the same upper limit that every quantity check in this
        // class parses.
        topViewHolder.tishi.setText("最多添加"+goodsInfos.getOrder_goods_num()+"件");//为数据添加提示

        topViewHolder.tv_order_sn.setText("单号:" + goodsInfos.getOrder_sn());
        // A null or empty code shows only the label, for example "编码:".
        topViewHolder.tv_self_name.setText("编码:" + ( TextUtils.isEmpty(goodsInfos.getErp_good_code())?"":goodsInfos.getErp_good_code()));
        topViewHolder.tv_oe_name.setText("OE:" + (TextUtils.isEmpty(goodsInfos.getGoods_factory_oe())?"":goodsInfos.getGoods_factory_oe()));
        topViewHolder.tv_band_name.setText("车型:" + (TextUtils.isEmpty(goodsInfos.getCarModel())?"":goodsInfos.getCarModel()));



        topViewHolder.llState.setOnClickListener(new View.OnClickListener() {
            private Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if(msg.what==1332){
                        String tmp = (String) msg.obj;
                        ToastUtil.show(context, tmp);
                    }
                }

            };
            @Override
            public void onClick(View v) {
                // With no reasons there is nothing to offer, so no popup opens.
                if (reasonLists == null || reasonLists.size() == 0){
                    return;
                }
                final List<String> dataList = new ArrayList<>();

                // dataList follows the order of reasonLists, so the clicked position indexes the
                // matching reason text.
                for (RetureGoodsBean.ReasonList reasonList : reasonLists) {
                    dataList.add(reasonList.getReason_info());
                }
                ComeListAdapter adapter = new ComeListAdapter(context, dataList);
                adapter.setOnItemClickListener(new ComeListAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        String name = dataList.get(position);
                        topViewHolder.tvState.setText(""+name);
                        // The chosen text is written to the entry, which is how the reason reaches
                        // the model.
                        goodsInfos.setReason(""+name);
                        if (mListPopWindow != null) {
                            mListPopWindow.dissmiss();
                        }
                    }
                });
                // Type 1 gives a popup as wide as the reason text view and wrap-content high.
                showPopListView(topViewHolder.tvState, adapter, 1);
            }
        });


                // The prompt text itself is stored as the reason, so until a real reason is picked
                // the entry's reason holds this placeholder.
                if (TextUtils.isEmpty(goodsInfos.getReason())) {
                    goodsInfos.setReason("请选择退货原因");
                }
                topViewHolder.tvState.setText(goodsInfos.getReason());


        topViewHolder.number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus and minus buttons change only the dialog's field; the row and model
                // change only on confirm.
                View layout11 =  LayoutInflater.from(context).inflate(R.layout.dialog_shop_car, null);
                final  EditText nums = (EditText) layout11.findViewById(R.id.ed_goods_number);
                nums.setText(topViewHolder.number.getText().toString().trim());
                layout11.findViewById(R.id.ll_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // Only a value above 1 is decreased, so for example 2 becomes 1 but 1
                            // stays 1.
                            int tmp = CHGUtils.parseInt(nums.getText().toString().trim());
                            if (tmp > 1) {
                                tmp--;
                                if (tmp < 1 || tmp > CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                                    return;
                                }
                                nums.setText(tmp+ "");
                            }
                        }
                });
                layout11.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            int tmp = CHGUtils.parseInt(nums.getText().toString().trim());
                            tmp++;
                            // With order_goods_num "3", a field showing 3 would become 4 and is
                            // left unchanged, while 2 becomes 3.
                            if (tmp > 0 && tmp <= CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                                nums.setText(tmp+ "");
                            }
                            return;
                        }
                });
                DialogUtils.getAlertDialog(activity,true).setTitle("修改购买数量").setView(layout11)
                        .setPositiveButton(
                                "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int whitch) {
                                        // Without a connection the typed value is discarded and
                                        // the dialog closes.
                                        if (!AppInfo.checkInternet(context)) {
                                            ToastUtil.show(context, R.string.network_is_not_connected);
                                            return;
                                        }
                                        int tmp = CHGUtils.parseInt(nums.getText().toString().trim());
                                        // Accepts 1 up to order_goods_num; with an order count of
                                        // 3, typing 0 or 5 shows the toast and keeps the old
                                        // quantity.
                                        if (tmp> 0 && tmp <= CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                                            topViewHolder.number.setText(tmp + "");
                                            goodsInfos.setGoods_num(tmp + "");
                                        } else {
                                            ToastUtil.showShort(activity,"商品数量不能为0或者大于订单数量");
                                        }


                                    }
                                })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        })
                        .create().show();
            }




        });

        topViewHolder.retureReson.setOnClickListener(new View.OnClickListener() {
            private Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if(msg.what==1332){
                        String tmp = (String) msg.obj;
                        ToastUtil.show(context, tmp);
                    }
                }

            };
            @Override
            public void onClick(View v) {


                // The remark dialog starts with the current text and the cursor at its end.
                final EditText inputServer = new EditText(activity);
                inputServer.setText(topViewHolder.retureReson.getText().toString());
                inputServer.setSelection(topViewHolder.retureReson.getText().toString().length());
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("输入备注").setView(inputServer).setNegativeButton("取消",
                        null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is written both to the view and to the entry's remark, keeping
                        // the two in step.
                        topViewHolder.retureReson.setText(inputServer.getText().toString());
                        goodsInfos.setRemark(inputServer.getText().toString());

                    }
                });
                final AlertDialog tempDialog = builder.create();
                // Sets the field again on the created dialog with 10 px spacing on the left, top
                // and right and none at the bottom.
                tempDialog.setView(inputServer, 10, 10, 10,
                        0);
                // 弹出后显示软键盘
                tempDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) activity
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(inputServer, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
                tempDialog.show();
            }


        });


            // Computed only while no edit price exists, so a price once set or typed is never
            // recomputed on later binds.
            if (goodsInfos.getEdit_goods_price() == null) {
                String goods_price = goodsInfos.getGoods_pay_price();
                // Unit price is the paid total divided by current plus refunded quantity, for
                // example "30" / (2 + 1) = 10.0. A zero divisor yields Infinity or NaN.
                float priceFloat = Float.valueOf(goods_price) / (Integer.valueOf(goodsInfos.getGoods_num()) + Integer.valueOf(goodsInfos.getRefund_number())) ;
                String str = "" + priceFloat;
                // The decimals kept follow the length of the float's fraction: 10.0 has "0" and
                // becomes "10.00", and 10/3 gives 3.3333333, which becomes "3.3333".
                if(str.indexOf(".")!=-1){
                    String[] arrs = str.split("\\.");
                    if(arrs.length>1){
                        String rightStr = arrs[1];
                        if (rightStr.length()>=4){
                            DecimalFormat df = new DecimalFormat("#.0000");
                            str = df.format(priceFloat);
                        }else if (rightStr.length()>2){
                            DecimalFormat df = new DecimalFormat("#.000");
                            str = df.format(priceFloat);
                        }else {
                            DecimalFormat df = new DecimalFormat("#.00");
                            str = df.format(priceFloat);
                        }
                    }
                    // Stored only when the string has a decimal point; Infinity or NaN has none,
                    // leaving the edit price null.
                    goodsInfos.setEdit_goods_price(str);
                }
            }
        topViewHolder.goodsPrice.setText(goodsInfos.getEdit_goods_price());
        topViewHolder.goodsPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText normal = new EditText(activity);
                normal.setBackground(context.getDrawable(R.drawable.order_botton_gray));
                // Allows digits and a decimal point but no sign in the price field.
                normal.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                normal.setText(topViewHolder.goodsPrice.getText().toString());
                normal.setSelection(topViewHolder.goodsPrice.getText().toString().length());
                AlertDialog.Builder inputDialog = new AlertDialog.Builder(activity);
                inputDialog.setTitle("修改退款金额").setView(normal);
                inputDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        double x;
                        // An empty field counts as a refund of 0.
                        if (normal.getText().toString().length() == 0){
                            x = 0d;
                        }else {
                            try {
                                x = Double.parseDouble(normal.getText().toString());
                            } catch (NumberFormatException e) {
                                ToastUtil.showShort(activity, "退款金额格式不正确");
                                return;
                            }
                        }

                        // The upper bound is goods_price, not the unit price computed above.
                        double y = Double.parseDouble(goodsInfos.getGoods_price());
                        if (x < 0) {
                            ToastUtil.showShort(activity, "退款金额不能小于0");
                        } else if (x > y) {
                            ToastUtil.showShort(activity, "退款金额不能大于购买价格");
                        } else {
                            // Stored via double-to-string, so typing "3" saves "3.0" and "12.5"
                            // saves "12.5".
                            goodsInfos.setEdit_goods_price(x+"");
                            if (editPriceInterface != null) {
                                editPriceInterface.Receive(position1, x+"");
                            }
                            // Rebinding the row shows the stored value, because goodsPrice is
                            // filled from the edit price.
                            notifyItemChanged(position1);

                        }
                    }
                });
                final AlertDialog tempDialog = inputDialog.create();
                tempDialog.setView(normal, 10, 10, 10, 0);
                // 弹出后显示软键盘
                tempDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) activity
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(normal, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
                tempDialog.show();
            }
        });



        // The tag carries the entry's cart id rather than its position.
        topViewHolder.checkBox.setTag(goodsInfos.getCart_id());
        // 复用的 ViewHolder 仍挂着上一项的监听，先移除再设置选中状态
        topViewHolder.checkBox.setOnCheckedChangeListener(null);
        topViewHolder.checkBox.setChecked(goodsInfos.isChack());
        // The new state goes to the model first, so a listener reading the entry sees it.
        topViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                goodsInfos.setChack(isChecked);
                if (chackInterface != null) {
                    chackInterface.Receive(position1, isChecked);
                }
            }
        });


        // The add and subtract handlers below parse this text, so it must hold the current
        // goods_num.
        topViewHolder.number.setText(goodsInfos.getGoods_num());
        topViewHolder.retureReson.setText(goodsInfos.getRemark());
        // icon_small is shown while the image loads or when it is unavailable.
        ImageLoaderUtil.load(context, topViewHolder.imgShop, goodsInfos.getGoods_image(),R.drawable.icon_small);


        goodsInfos.getIs_overstocked();

        topViewHolder.llAdd.setOnClickListener(new View.OnClickListener() {
            private Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if(msg.what==1332){
                        String tmp = (String) msg.obj;
                        ToastUtil.show(context, tmp);
                    }
                }

            };
            @Override
            public void onClick(View arg0) {
                // A missing connection blocks the change, and the toast explains why.
                if (!AppInfo.checkInternet(context)){
                    ToastUtil.show(context,R.string.network_is_not_connected);
                    return;
                }
                // With order_goods_num "5", a shown 5 gives 6 and is ignored, while 4 becomes 5.
                int tmp = CHGUtils.parseInt(topViewHolder.number.getText().toString().trim());
                tmp++;
                if (tmp > 0 && tmp <= CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {

                    topViewHolder.number.setText(tmp+ "");
                    goodsInfos.setGoods_num(tmp+ "");
                    // The callback gets the row's current check state, so listeners also hear of
                    // quantity changes with an unchanged check.
                    if (chackInterface != null) {
                        chackInterface.Receive(position1, goodsInfos.isChack());
                    }
                }
                return;
            }
        });


        topViewHolder.llSub.setOnClickListener(new View.OnClickListener() {
            private Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if(msg.what==1332){
                        String tmp = (String) msg.obj;
                        ToastUtil.show(context, tmp);
                    }
                }

            };
            @Override
            public void onClick(View arg0) {
                if (!AppInfo.checkInternet(context)){
                    ToastUtil.show(context,R.string.network_is_not_connected);
                    return;
                }

                int tmp = CHGUtils.parseInt(topViewHolder.number.getText().toString().trim());

                // Decreasing stops at 1; a shown 1 returns without any change or callback.
                if (tmp > 1) {
                    tmp--;
                    if (tmp < 1 || tmp > CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                        return ;
                    }
                    topViewHolder.number.setText(tmp + "");
                    goodsInfos.setGoods_num(tmp + "");
                    if (chackInterface != null) {
                        chackInterface.Receive(position1, goodsInfos.isChack());
                    }
                } else {
                    return ;
                }


            }
        });

        topViewHolder.imgDel.setOnClickListener(new View.OnClickListener() {
            // Created while binding runs on the main thread, so its messages are handled there and
            // may change orders and notify the adapter.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        // Message 1020 removes this row's item from orders and refreshes the
                        // whole list. Message 1021 carries a String that is shown as a toast.
                        case 1020:
                            orders.remove(goodsInfos);
                            notifyDataSetChanged();
                            break;
                        case 1021:
                            String tmp = (String) msg.obj;

                            ToastUtil.show(context, tmp);
                            break;
                    }
                }

            };

            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder builder = DialogUtils.getAlertDialog(activity, true);
                builder.setTitle("提示")
                        .setMessage("确定删除该商品？")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int whitch) {
                                        if (!AppInfo.checkInternet(context)) {
                                            ToastUtil.show(context, R.string.network_is_not_connected);
                                            return;
                                        }
                                        // The shared flag is set before the request starts.
                                        CommDatas.isLogining = true;
                                        // Passes this listener's handler, whose 1020 and 1021
                                        // cases act on the outcome, together with the entry's
                                        // refundcart_id.
                                        UQIOnLineDatabaseD.getInstance().delReturnGoods(
                                                context, handler,
                                                goodsInfos.getRefundcart_id());
                                    }
                                })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        }).create();
                builder.show();
            }
        });


    }

    @Override
    public int getItemCount() {
        // Follows orders directly, so removing an entry and calling notifyDataSetChanged keeps the
        // count and rows matched.
        return orders.size();
    }






    /**
     * The fields are package-private, which lets the binding class in the same package assign and
     * clear them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox_title_child)
        CheckBox checkBox;
        @BindView(R.id.quick_buy)
        TextView title;
        @BindView(R.id.goodsPrice)
        TextView goodsPrice;
        @BindView(R.id.ed_goods_number)
        TextView number;
        @BindView(R.id.tv_band_name)
        TextView tv_band_name;
        @BindView(R.id.tv_oe_name)
        TextView tv_oe_name;
        @BindView(R.id.tv_self_name)
        TextView tv_self_name;
        @BindView(R.id.tv_order_sn)
        TextView tv_order_sn;
        @BindView(R.id.editText)
        TextView retureReson;
        @BindView(R.id.tishi)
        TextView tishi;
        @BindView(R.id.ll_state)
        RelativeLayout llState;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.img_hot_sales)
        ImageView imgShop;
        @BindView(R.id.iv_add_carts)
        ImageView imgDel;
        @BindView(R.id.ll_add_carts)
        LinearLayout llImgDel;
        @BindView(R.id.ll_addtion)
        LinearLayout llAdd;
        @BindView(R.id.ll_subtraction)
        LinearLayout llSub;
        @BindView(R.id.devider_line)
        View devider;
        @BindView(R.id.jgg_recycler_view)
        RecyclerView jgg_recycler_view;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from the row, throwing if any id is missing from the
            // layout.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Opens a reason list under the anchor view and keeps the popup in mListPopWindow so that an
     * item click can dismiss it.
     */
    private void showPopListView(View view, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int type) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_list, null);
        handleListView(contentView, adapter);
        // For a 300 px wide anchor, type 1 gives 300 by wrap-content and any other type 300 by
        // 600; the popup drops 2 px below the anchor.
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .size(view.getWidth(), type == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : view.getWidth() * 2)
                .create()
                .showAsDropDown(view, 0, 2);
    }

    private void handleListView(View contentView, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        // The pop_list layout must contain a RecyclerView with id recyclerView.
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        //创建线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        //创建分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        //设置适配器
        recyclerView.setAdapter(adapter);
    }

    /**
     * Called with the row position and check state after a check change and after each accepted
     * add or subtract step.
     */
    public interface ChackInterface {
        public void Receive(int position, boolean b);
    }
    /**
     * Called with the row position and the new amount as text once a refund amount passes the 0 to
     * goods_price check.
     */
    public interface EditPriceInterface {
        public void Receive(int position, String x);
    }
}
