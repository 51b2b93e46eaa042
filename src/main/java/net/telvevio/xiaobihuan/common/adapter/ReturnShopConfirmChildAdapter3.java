/*
 * Shows the goods picked for return as editable rows, each bound to one retureGoodsNEW from the
 * list the caller passes in, and edits that item in place. In each row the user picks a reason
 * from a popup built from reasonLists and changes the quantity, capped at the ordered count, with
 * +/- buttons or a dialog. The row also holds a remark, a three-column photo grid and a check
 * flag. Check and button-driven quantity changes are reported through chackInterface when it is
 * set. Deletion calls UQIOnLineDatabaseD.delReturnGoods with a per-row Handler, and removes the
 * item from the list when message 1020 arrives. Photo capture is started on the hosting activity,
 * which receives the results.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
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
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;

import java.io.File;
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
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.returngoods.adapter.ComeListAdapter;

/**
 * Silences lint's InflateParams warning, because the dialog and popup layouts below are inflated
 * with a null parent.
 */
@SuppressLint("InflateParams")
public class ReturnShopConfirmChildAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Application context, used for inflation, toasts and layout managers. It does not hold on to
     * the activity.
     */
    private Context context;
    /**
     * Hosting Activity, needed for the dialogs, the popup and startActivityForResult. These need
     * an Activity rather than the application context.
     */
    private Activity activity;
    /**
     * Reasons offered in each row's popup. When this is null or empty, tapping the reason row does
     * nothing.
     */
    List<RetureGoodsBean.ReasonList> reasonLists;

    /**
     * Only the most recently shown reason popup is kept here. Picking a reason in any row
     * dismisses whatever this field holds.
     */
    private CustomPopWindow mListPopWindow;
    /**
     * Held by reference, not copied. The delete handler removes items from this same list, so the
     * caller's list shrinks too.
     */
    private List<retureGoodsNEW> orders;

    public ReturnShopConfirmChildAdapter3(Activity aCtx, List<retureGoodsNEW> orders, List<RetureGoodsBean.ReasonList> reasonLists) {
        context = aCtx.getApplicationContext();
        activity = aCtx;
        this.orders = orders;
        this.reasonLists = reasonLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but attachToRoot false, so the RecyclerView's layout params
        // apply and the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.uqionline_shop_carts_item3, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * 选择拍照或相册图片
     */
    public void showPicturePicker() {
        // Offers camera (index 0) and gallery (index 1), in the order of the items array. The
        // results go to the activity's onActivityResult under request code 0x15 or 0x16, not to
        // this adapter.
        final AlertDialog.Builder builder = DialogUtils.getAlertDialog(activity, true);
        builder.setTitle("选择图片").setNegativeButton("取消", null)
                .setItems(new String[]{"拍照", "相册"},
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(
                                    DialogInterface dialogInterface,
                                    int whitch) {

                                switch (whitch) {
                                    case 0:
                                        /*==========判断运行时权限==========*/
                                        String permission = "android.permission.CAMERA";
                                        // Only checks the camera permission. When it is missing,
                                        // the user sees a hint dialog and no permission request is
                                        // made.
                                        int res = activity.getBaseContext().checkCallingOrSelfPermission(permission);
                                        if (res != PackageManager.PERMISSION_GRANTED) {
                                            final AlertDialog.Builder builder = DialogUtils.getAlertDialog(activity, true);
                                            builder.setTitle("提示")
                                                    .setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！")
                                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int whitch) {}
                                                    }).create();
                                            builder.show();
                                        } else {
                                            Intent it = new Intent(
                                                    MediaStore.ACTION_IMAGE_CAPTURE);
                                            // The camera writes the full-size photo to image.jpg
                                            // in the external storage root, replacing any earlier
                                            // capture with that name.
                                            File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                                            Uri imageUri;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                //如果在Android7.0以上,使用FileProvider获取Uri
                                                it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                imageUri = FileProvider.getUriForFile(activity, "net.telvevio.qpxiaobihuan.fileProvider", file);
                                            } else {
                                                imageUri = Uri.fromFile(file);
                                            }
                                            it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                            activity.startActivityForResult(
                                                    it, 0x15);
                                        }

                                        break;
                                    case 1:
                                        // Gallery pick: the chosen image's Uri comes back in the
                                        // result data under request code 0x16.
                                        Intent local = new Intent(
                                                "android.intent.action.PICK",
                                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        local.setDataAndType(
                                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                "image/*");
                                        activity.startActivityForResult(local, 0x16);
                                        break;

                                }
                            }
                        }).create();
        builder.show();


    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Stores the bind-time position on the row view as its tag.
        holder.itemView.setTag(position);
        final ReturnShopConfirmChildAdapter3.ViewHolder topViewHolder = (ReturnShopConfirmChildAdapter3.ViewHolder) holder;
        //绑定数据
        final retureGoodsNEW goodsInfos = orders.get(position);
        //保存图片的集合
        if (goodsInfos.getImageInfos()==null){
            List<retureGoodsNEW.ImageInfo> list = new ArrayList<>();
            goodsInfos.setImageInfos(list);
        }
        // A new layout manager and grid adapter are made on every bind, so a recycled row shows
        // only the current item's images, three per line.
        topViewHolder.jgg_recycler_view.setLayoutManager(new GridLayoutManager(context,3));
        final JGGAdapter jggAdapter = new JGGAdapter(goodsInfos.getImageInfos(),context);
        jggAdapter.setOnItemClickListener(new JGGAdapter.OnItemClickListener() {
            @Override
            public void onTakePhotoClick() {//拍摄
                showPicturePicker();
            }

            @Override
            public void onItemLongClick(View v, final int position) {//删除
                final AlertDialog.Builder builder = DialogUtils.getAlertDialog(activity, true);
                builder.setMessage("删除图片？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Here position is the image index from the long-click and shadows
                                // the row position. The image is removed from the item's own list,
                                // then the grid is redrawn.
                                goodsInfos.getImageInfos().remove(position);
                                jggAdapter.notifyDataSetChanged();
                            }

                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                    }
                }).create();

                builder.show();
            }
        });
        topViewHolder.jgg_recycler_view.setAdapter(jggAdapter);
        //标题
        topViewHolder.title.setText(goodsInfos.getGoods_name());
        //促销类型
        String type = goodsInfos.getGoods_promotion_type();
        //可退款数量
        topViewHolder.tishi.setText("最多添加"+goodsInfos.getOrder_goods_num()+"件");

        //订单编号
        topViewHolder.tv_order_sn.setText("单号:" + goodsInfos.getOrder_sn());

        //编码
        topViewHolder.tv_self_name.setText("编码:" + (TextUtils.isEmpty(goodsInfos.getErp_good_code())?"":goodsInfos.getErp_good_code()));
        //OE号
        topViewHolder.tv_oe_name.setText("OE:" + (TextUtils.isEmpty(goodsInfos.getGoods_factory_oe())?"":goodsInfos.getGoods_factory_oe()));
        //车型
        topViewHolder.tv_band_name.setText("车型:" +  (TextUtils.isEmpty(goodsInfos.getCarModel())?"":goodsInfos.getCarModel()));
        //选择退货原因
        topViewHolder.llState.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("HandlerLeak")
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    String tmp;
                    switch (msg.what) {
                        case 1332:
                            tmp = (String) msg.obj;
                            ToastUtil.show(context, tmp);
                            break;
                    }
                }
            };

            @Override
            public void onClick(View v) {
                // Builds dataList in reasonLists order, so a popup index maps to the same reason.
                // A pick writes the text to both the label and goodsInfos.reason, then closes the
                // shared popup.
                if (reasonLists!=null&&reasonLists.size()!=0) {
                    List<String> dataList = new ArrayList<>();
                    for (RetureGoodsBean.ReasonList reasonList:reasonLists){
                        dataList.add(reasonList.getReason_info());
                    }
                    final ComeListAdapter adapter = new ComeListAdapter(context,dataList);
                    adapter.setOnItemClickListener(new ComeListAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            String name = dataList.get(position);
                            topViewHolder.tvState.setText("" + name);
                            goodsInfos.setReason("" + name);

                            if (null != mListPopWindow) mListPopWindow.dissmiss();
                        }
                    });
                    // Type 1 makes the popup as wide as the reason label and only as tall as its
                    // rows.
                    showPopListView(topViewHolder.tvState, adapter, 1);
                }
            }
        });


        // An empty reason is replaced in the model with the prompt text. After binding,
        // goodsInfos.reason therefore holds that prompt until a real reason is picked.
        if (TextUtils.isEmpty(goodsInfos.getReason())){
            goodsInfos.setReason("请选择退货原因");
        }
        topViewHolder.tvState.setText(goodsInfos.getReason());

        //点击修改数量的操作
        topViewHolder.number.setOnClickListener(new View.OnClickListener() {

            // Opens a dialog seeded with the shown quantity. Its own +/- buttons only change the
            // dialog's text; the model is written only when the confirm button is pressed.
            @Override
            public void onClick(View v) {
                //导入布局
                final View layout11 = LayoutInflater.from(context).inflate(
                        R.layout.dialog_shop_car, null);
                final EditText nums = layout11
                        .findViewById(R.id.ed_goods_number);
                nums.setText(topViewHolder.number.getText().toString().trim());//设置数量
                //减数
                layout11.findViewById(R.id.ll_sub).setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                int tmp = CHGUtils.parseInt(nums
                                        .getText().toString().trim());
                                // Decrements only from 2 upward, so the value never drops below 1.
                                // The upper check blocks steps from a value still over the limit:
                                // text 5 with 3 ordered gives 4 > 3, and nothing changes.
                                if (tmp > 1) {
                                    tmp--;
                                    if (tmp < 1
                                            || tmp > CHGUtils
                                            .parseInt(goodsInfos
                                                    .getOrder_goods_num()))
                                        return;// 数量小于1或大于订单数量时不进行操作
                                    nums.setText("" + tmp);
                                }
                            }
                        });
                //加数
                layout11.findViewById(R.id.ll_add).setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                int tmp = CHGUtils.parseInt(nums
                                        .getText().toString().trim());
                                // An increment is kept only if it stays within the ordered count.
                                // With 3 ordered, 3 becomes 4 and is rejected.
                                tmp++;
                                if (tmp > 0
                                        && tmp <= CHGUtils.parseInt(goodsInfos
                                        .getOrder_goods_num()))
                                    nums.setText("" + tmp);
                            }
                        });


                //弹框设置修改的弹框
                final AlertDialog.Builder builder = DialogUtils.getAlertDialog(activity, true);
                AlertDialog dialog = builder
                        .setTitle("修改购买数量")
                        .setView(layout11)
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(
                                            DialogInterface dialogInterface,
                                            final int whitch) {
                                        // Without a connection a toast is shown, the dialog closes
                                        // and the quantity is not saved.
                                        if (!AppInfo.checkInternet(context)) {
                                            ToastUtil
                                                    .show(
                                                            context,
                                                            R.string.network_is_not_connected);
                                            return;
                                        }
                                        // A typed value is checked here. Anything outside
                                        // 1..order_goods_num, such as 0, or 4 when 3 were ordered,
                                        // is rejected with a toast and leaves label and model
                                        // unchanged.
                                        int tmp = CHGUtils.parseInt(nums.getText().toString().trim());
                                        if (tmp > 0
                                                && tmp <= CHGUtils.parseInt(goodsInfos
                                                .getOrder_goods_num())) {
                                            topViewHolder.number.setText(tmp + "");
                                            goodsInfos.setGoods_num(tmp + "");
                                        } else {
                                            ToastUtil.showShort(activity,
                                                    "商品数量不能为0或者大于订单数量");
                                        }

                                    }

                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface arg0,
                                                        int arg1) {

                                    }
                                }).create();
                dialog.show();
            }

        });
        //点击修改备注信息的操作
        topViewHolder.retureReson.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("HandlerLeak")
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    String tmp;
                    switch (msg.what) {
                        case 1332:
                            tmp = (String) msg.obj;
                            ToastUtil.show(context, tmp);
                            break;
                    }
                }
            };

            @Override
            public void onClick(View v) {
                // The editor starts with the current remark and the cursor at its end.
                final EditText inputServer = new EditText(activity);
                inputServer.setText(topViewHolder.retureReson.getText().toString());
                inputServer.setSelection(topViewHolder.retureReson.getText()
                        .toString().length());
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("输入备注").setView(inputServer).setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes the text to both the label and goodsInfos.remark, so the remark
                        // survives rebinding.
                        topViewHolder.retureReson
                                .setText(inputServer.getText().toString());
                        //修改本地数据
                        goodsInfos
                                .setRemark(inputServer.getText().toString());
                    }
                });
                AlertDialog tempDialog = builder.create();
                // Replaces the builder's view on the created dialog, adding 10px spacing on the
                // left, top and right.
                tempDialog.setView(inputServer, 10, 10, 10, 0);
                // The keyboard is requested in onShow because the EditText must be in a shown
                // window for showSoftInput to take effect.
                tempDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        //自动弹出键盘

                        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(inputServer, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
                tempDialog.show();
            }
        });

        //赋值控件
        String price;

        // The promotion price applies when type is "1", or when type is "2" and goods_num reaches
        // lower_limit. Every other case, including type "0" or null, uses goods_price. For
        // example, type "2" with goods_num 4 and lower_limit 5 shows goods_price; with goods_num 5
        // it shows the promotion price.
        if (!"0".equals(type)) {
            boolean flag = CHGUtils.parseInt(goodsInfos.getGoods_num()) >= CHGUtils
                    .parseInt(goodsInfos.getLower_limit());
            if ("2".equals(type) && flag) {
                price = goodsInfos.getGoods_promotion_price();
            } else if ("1".equals(type)) {
                price = goodsInfos.getGoods_promotion_price();
            } else {
                price = goodsInfos.getGoods_price();
            }
        } else {
            price = goodsInfos.getGoods_price();
        }

        topViewHolder.price.setText(price);
        topViewHolder.checkBox.setTag(goodsInfos.getCart_id());
        // The old listener is removed before setChecked. Otherwise a recycled row would fire the
        // previously bound item's listener, changing that item's flag and reporting its position.
        topViewHolder.checkBox.setOnCheckedChangeListener(null);
        topViewHolder.checkBox.setChecked(goodsInfos.isChack());

        // Stores the new state in the model first, then reports it with the bind-time position.
        topViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                goodsInfos.setChack(isChecked);

                if (null != chackInterface) chackInterface.Receive(position, isChecked);
            }
        });

        //设置数量
        topViewHolder.number.setText(goodsInfos.getGoods_num());
        // The remark label is filled from the model on every bind, so a remark saved in the dialog
        // reappears after the row is recycled.
        topViewHolder.retureReson.setText(goodsInfos.getRemark());
        ImageLoaderUtil.load(context, topViewHolder.imgShop, goodsInfos.getGoods_image(), R.drawable.icon_small);

        goodsInfos.getIs_overstocked();

        topViewHolder.llAdd.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("HandlerLeak")
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    String tmp;
                    switch (msg.what) {

                        case 1332:
                            tmp = (String) msg.obj;
                            ToastUtil.show(context, tmp);
                            break;
                    }
                }
            };

            @Override
            public void onClick(View arg0) {
                // A connection is needed before the quantity can change. The value is read from
                // the label, which is always written together with goods_num.
                if (!AppInfo.checkInternet(context)) {
                    ToastUtil.show(context, R.string.network_is_not_connected);
                    return;
                }
                int tmp = CHGUtils.parseInt(topViewHolder.number.getText().toString().trim());
                tmp++;
                // Same upper bound as the dialog: with 3 ordered, a shown 3 stays 3. An accepted
                // change updates label and model, then reports the current check state.
                if (tmp > 0 && tmp <= CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                    topViewHolder.number.setText(tmp + "");
                    goodsInfos.setGoods_num(tmp + "");
                    //数量变更
                    if (null != chackInterface)
                        chackInterface.Receive(position, goodsInfos.isChack());
                }
            }
        });
        topViewHolder.llSub.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("HandlerLeak")
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    String tmp;
                    switch (msg.what) {

                        case 1332:
                            tmp = (String) msg.obj;
                            ToastUtil.show(context, tmp);
                            break;
                    }
                }
            };

            @Override
            public void onClick(View arg0) {
                // The minus button follows the same rules as the dialog's minus, but it also saves
                // to goods_num and notifies chackInterface.
                if (!AppInfo.checkInternet(context))
                {
                    ToastUtil.show(context, R.string.network_is_not_connected);
                } else {
                    int tmp = CHGUtils.parseInt(topViewHolder.number.getText()
                            .toString().trim());
                    if (tmp > 1) {
                        tmp--;
                        if (tmp < 1
                                || tmp > CHGUtils
                                .parseInt(goodsInfos.getOrder_goods_num()))
                            return;// 数量小于1或大于订单数量时不进行操作
                        topViewHolder.number.setText(tmp + "");
                        goodsInfos.setGoods_num(tmp + "");
                        //数量变更
                        if (null != chackInterface)
                            chackInterface.Receive(position, goodsInfos.isChack());
                    }

                }
            }
        });
        topViewHolder.imgDel.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("HandlerLeak")
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    String tmp;
                    switch (msg.what) {

                        // Message 1020 removes this row's item from orders, if still present,
                        // and redraws.
                        case 1020:
                            orders.remove(goodsInfos);
                            notifyDataSetChanged();
                            break;
                        // msg.obj must be a String here, or the cast throws.
                        case 1021:
                            tmp = (String) msg.obj;
                            ToastUtil.show(context, tmp);
                            break;
                    }
                }
            };

            @Override
            public void onClick(View arg0) {
                final AlertDialog.Builder builder = DialogUtils.getAlertDialog(activity, true);
                builder.setTitle("提示").setMessage("确定删除该商品？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            // 确定
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int whitch) {
                                // Without a connection the delete is not sent. Otherwise this
                                // listener's handler is passed, so the result for this item's
                                // refundcart_id comes back to the handler made for it.
                                if (!AppInfo.checkInternet(context)) {
                                    ToastUtil.show(context, R.string.network_is_not_connected);
                                    return;
                                }
                                CommDatas.isLogining = true;
                                //删除退货列表里的商品
                                UQIOnLineDatabaseD.getInstance().delReturnGoods(context, handler, goodsInfos.getRefundcart_id());
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {// 取消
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
        // orders must be non-null; the constructor does not check it.
        return orders.size();
    }


    /**
     * The width is the anchor's current width, so the anchor must already be laid out. The height
     * wraps its content for type 1 and is otherwise twice the width; the popup is shown just below
     * the anchor at offset 0, 2. The popup is stored so that a selection can dismiss it.
     */
    private void showPopListView(View view, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int type) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_list, null);
        handleListView(contentView, adapter);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .size(view.getWidth(), type == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (view.getWidth() * 2)).create()
                .showAsDropDown(view, 0, 2);
    }

    private void handleListView(View contentView, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        // pop_list must contain a RecyclerView with id recyclerView, or the cast or the calls that
        // follow fail.
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }



    /**
     * The fields are filled by ButterKnife.bind through the generated
     * ReturnShopConfirmChildAdapter3$ViewHolder_ViewBinding, which throws if any id is missing
     * from the row layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkbox_title_child)
        CheckBox checkBox;
        @BindView(R.id.quick_buy)
        TextView title;
        @BindView(R.id.quick_buy_type)
        TextView price;

        @BindView(R.id.ed_goods_number)
        TextView number;
        @BindView(R.id.tv_band_name)
        TextView tv_band_name;
        @BindView(R.id.tv_oe_name3)
        TextView tv_oe_name;
        @BindView(R.id.tv_self_name3)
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
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * 回调接口
     */

    public interface ChackInterface {

        /**
         * Receives the row's bind-time position and the item's check state, both after a check
         * change and after a +/- button changes the quantity.
         */
        void Receive(int position, boolean isChecked);

    }

    /**
     * There is no setter in this class; being package-visible, the field can be assigned from the
     * same package. Every call site checks it for null, so when it is unset, notifications are
     * skipped.
     */
    ChackInterface chackInterface;
}
