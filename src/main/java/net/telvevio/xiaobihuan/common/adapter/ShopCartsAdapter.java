/*
 * Backs an ExpandableListView that shows either the buying cart or the return cart, chosen by
 * isBuy. Each group row is a store and each child row is one cart item with a checkbox, a price, a
 * quantity stepper, a quantity dialog and a delete button. Checked state lives in two static maps
 * keyed by store_id and cart_id; initDate builds them, and every bind and getSelectedInfos read
 * them. Selection and quantity changes recompute getSelectedInfos and post it to the owning
 * Handler as message 3002, and the select-all state goes out as 3003. Quantity edits and deletions
 * are sent through UQIOnLineDatabaseA and UQIOnLineDatabaseD.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

/**
 * The lint suppression covers the anonymous Handler subclasses created inside getChildView, which
 * hold references to this adapter and to the bound row.
 */
@SuppressLint("HandlerLeak")
public class ShopCartsAdapter extends BaseExpandableListAdapter {

    /**
     * Static, so every instance shares one list and the static selection helpers can reach it;
     * each new adapter replaces it with the list it is given, and rows are removed from this same
     * list object on delete.
     */
    private static List<ShopCartEntity> lst;
    /**
     * Group flags, keyed by store_id; a true value makes getSelectedInfos count every item of that
     * store, whatever its child flags say.
     */
    private static HashMap<String, Boolean> isSelectedGroup;
    /**
     * Child flags: store_id maps to a map of cart_id to checked state, one inner map per store.
     */
    private static HashMap<String, HashMap<String, Boolean>> isSelectedChild;
    private Context context;
    private String isBuy;  // "1":购物车, 其他:退货车

    private Handler mHandler;  // 更新数据回调到Activity

    /**
     * This constructor leaves activity unassigned; only the Activity constructor sets it, and the
     * quantity and delete dialogs pass activity to DialogUtils.
     */
    public ShopCartsAdapter(Context aCtx, Handler mHandler, List<ShopCartEntity> lst, String isBuy) {
        context = aCtx;
        this.lst = lst;
        this.isBuy = isBuy;
        this.mHandler = mHandler;
        initDate();
    }

    /**
     * Layout inflation and toasts use the application context, while the Activity itself is kept
     * for building dialogs.
     */
    public ShopCartsAdapter(Activity aCtx, Handler mHandler, List<ShopCartEntity> lst, String isBuy) {
        context = aCtx.getApplicationContext();
        activity = aCtx;
        this.lst = lst;
        this.isBuy = isBuy;
        this.mHandler = mHandler;
        isSelectedGroup = new HashMap<>();
        isSelectedChild = new HashMap<>();
        initDate();
    }

    /**
     * Resets all selection to unchecked: each store gets a false group flag and a child map with a
     * false entry for each cart_id. If a store_id appears twice, the later store's child map
     * replaces the earlier one.
     */
    private void initDate() {
        isSelectedGroup = new HashMap<String, Boolean>();
        isSelectedChild = new HashMap<String, HashMap<String, Boolean>>();
        for (int i = 0; i < lst.size(); i++) {
            isSelectedGroup.put(lst.get(i).getStore_id(), false);
            HashMap<String, Boolean> tmp = new HashMap<String, Boolean>();
            for (int j = 0; j < lst.get(i).getGoods_list().size(); j++) {
                tmp.put(lst.get(i).getGoods_list().get(j).getCart_id(), false);
            }
            isSelectedChild.put(lst.get(i).getStore_id(), tmp);
        }
    }

    /**
     * Returns the live group map, not a copy, so the CheckBoxChangedListener and callers outside
     * this adapter write straight into it.
     */
    public static HashMap<String, Boolean> getIsSelected() {
        return isSelectedGroup;
    }

    public static HashMap<String, HashMap<String, Boolean>> getIsSelectedChild() {
        return isSelectedChild;
    }

    /**
     * Sets every child flag to isSelectedAll and returns the group map, which this call leaves as
     * it was; callers must set the group flags themselves for a select-all to count in
     * getSelectedInfos.
     */
    public static HashMap<String, Boolean> getIsSelected(boolean isSelectedAll) {
        selectedAllChild(isSelectedAll);
        return isSelectedGroup;
    }

    /**
     * Builds a fresh child map per store rather than editing the old one, so a cart_id that is in
     * the map but not in the goods list is dropped.
     */
    private static void selectedAllChild(boolean isSelectedAll) {
        for (int i = 0; i < lst.size(); i++) {
            HashMap<String, Boolean> tmp = new HashMap<String, Boolean>();
            for (int j = 0; j < lst.get(i).getGoods_list().size(); j++) {
                tmp.put(lst.get(i).getGoods_list().get(j).getCart_id(), isSelectedAll);
            }
            getIsSelectedChild().put(lst.get(i).getStore_id(), tmp);
        }
    }

    @Override
    public int getGroupCount() {
        return lst.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The children are the store's goods_list in order, so child positions index straight into
        // it.
        return lst.get(groupPosition).getGoods_list().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return lst.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return lst.get(groupPosition).getGoods_list().get(childPosition);
    }

    /**
     * Ids are bare positions and hasStableIds is false, so the list cannot keep rows apart across
     * changes and rebinds from position after each notifyDataSetChanged.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 获取组View
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Holder_ holder_;

        // Recycled group views keep their Holder_ in the view tag, so findViewById runs only when
        // a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_title_textview, null);
            holder_ = new Holder_();
            holder_.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_title);
            holder_.title = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder_);
        } else {
            holder_ = (Holder_) convertView.getTag();
        }

        final ShopCartEntity entity = lst.get(groupPosition);

        holder_.title.setText(entity.getStore_name());
        // The shared CheckBoxChangedListener reads the store_id from this tag, so the tag must be
        // set before any check change can fire.
        holder_.checkBox.setTag(entity.getStore_id());

        final Holder_ group = holder_;

        // On a recycled view the previous listener is still attached here, but it reads the tag
        // set just above and writes back the flag just read, so the map stays the same; it may
        // still post 3002 and 3003.
        holder_.checkBox.setChecked(getIsSelected().get(entity.getStore_id()));
        holder_.checkBox.setOnCheckedChangeListener(new CheckBoxChangedListener());

        /**
         * 组的点击监听
         */
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Clicking anywhere on the group row toggles the store: the checkbox is flipped,
                // and every child flag of the store is set to match.
                HashMap<String, Boolean> map = isSelectedChild.get(entity.getStore_id());
                boolean tag = group.checkBox.isChecked();
                if (!tag) {
                    // setChecked fires CheckBoxChangedListener first, which sets the group flag
                    // and posts its own 3002 before the child flags below are rewritten.
                    group.checkBox.setChecked(true);
                    for (int i = 0; i < entity.getGoods_list().size(); i++) {
                        map.put(entity.getGoods_list().get(i).getCart_id(), true);
                    }
                } else {
                    group.checkBox.setChecked(false);
                    for (int i = 0; i < entity.getGoods_list().size(); i++) {
                        map.put(entity.getGoods_list().get(i).getCart_id(), false);
                    }
                }

                getIsSelectedChild().put(entity.getStore_id(), map);
                notifyDataSetChanged();
                // This last 3002 is computed after both the group flag and the child flags hold
                // the new state, so it is the one that matches the screen.
                mHandler.sendMessage(mHandler.obtainMessage(3002, getSelectedInfos()));

            }
        });

        return convertView;
    }

    /**
     * 获取子View
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child rows also reuse their ViewHolder through the view tag; the quantity field is made
        // non-focusable so a tap opens the quantity dialog rather than the keyboard.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.uqionline_shop_carts_item, null);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_title_child);
            holder.imgShop = (ImageView) convertView.findViewById(R.id.img_hot_sales);
            holder.llImgDel = (LinearLayout) convertView.findViewById(R.id.ll_add_carts);
            holder.imgDel = (ImageView) convertView.findViewById(R.id.iv_add_carts);
            holder.llAdd = (LinearLayout) convertView.findViewById(R.id.ll_addtion);
            holder.llSub = (LinearLayout) convertView.findViewById(R.id.ll_subtraction);
            holder.title = (TextView) convertView.findViewById(R.id.quick_buy);
            holder.price = (TextView) convertView.findViewById(R.id.quick_buy_type);
            holder.number = (TextView) convertView.findViewById(R.id.ed_goods_number);
            holder.number.setFocusableInTouchMode(false);
            holder.devider = convertView.findViewById(R.id.devider_line);
            holder.overstockedMarkIv = (ImageView) convertView.findViewById(R.id.overstockedMarkIv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //Grounpid对应当前子项的内容
        final ShopCartEntity en = lst.get(groupPosition);
        List<ShopCartEntity.GoodsInfos> lstGoodsInfos = en.getGoods_list();
        final ShopCartEntity.GoodsInfos goodsInfos = lstGoodsInfos.get(childPosition); //获得fatherid下的第childPosition位的值

        //获取动价格---------------------------------------------------------------------------------------------
        String price, type = goodsInfos.getGoods_promotion_type();
        // Unit price rule: type "1" always uses the promotion price, and type "2" uses it only
        // once goods_num reaches lower_limit. Any other value, "0" included, uses goods_price.
        // Example: type "2", lower_limit 5 and goods_num 4 show goods_price, and at 5 they show
        // goods_promotion_price.
        if (!"0".equals(type)) {  // 抢购和限量打折
            boolean isLowerLimit = (CHGUtils.parseInt(goodsInfos.getGoods_num()) >= CHGUtils.parseInt(goodsInfos.getLower_limit())) ? true : false;
            if ("2".equals(type) && isLowerLimit) {  // 限量打折
                price = goodsInfos.getGoods_promotion_price();
            } else if ("1".equals(type)) { //抢购
                price = goodsInfos.getGoods_promotion_price();
            } else {
                price = goodsInfos.getGoods_price();
            }
        } else {
            price = goodsInfos.getGoods_price();
        }

        int size = lstGoodsInfos.size();
        // The divider line is hidden under the last item of a store, so stores are not followed by
        // a stray separator.
        if (childPosition == (size - 1)) {
            holder.devider.setVisibility(View.GONE);
        } else {
            holder.devider.setVisibility(View.VISIBLE);
        }

        holder.price.setText(price);

        holder.checkBox.setTag(goodsInfos.getCart_id());
        // Unboxes the stored flag, so every cart_id shown must have an entry in its store's child
        // map, which initDate and selectedAllChild provide.
        boolean isCheck = isSelectedChild.get(en.getStore_id()).get(goodsInfos.getCart_id());
        // Detaching the listener before setChecked stops a recycled row's old listener from
        // writing this row's state under the old row's cart_id.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(isCheck);

        //单个商品选择监听
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                String cartId = (String) buttonView.getTag();
                // The cart_id comes from the checkbox tag rather than the captured goodsInfos, so
                // it always matches the row currently bound to this checkbox.
                isAllSelected(en, cartId, isChecked);
                notifyDataSetChanged();

                // 全选按钮的动态计算
                selectAllChanged();

                mHandler.sendMessage(mHandler.obtainMessage(3002, getSelectedInfos()));
            }
        });

        holder.number.setText(goodsInfos.getGoods_num());
        //读取网络图片并显示----------------------------------------------------------------------------------
        ImageLoaderUtil.load(context, holder.imgShop, goodsInfos.getGoods_image(), R.drawable.icon_default_small);

        goodsInfos.getIs_overstocked();

        final ViewHolder holder1 = holder;
        // Plus button: reads the current count from the row's text, adds one and checks the
        // limits. It sends the new count to the server, then updates the text, goods_num and
        // totals right away without waiting for the server's reply.
        holder.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppInfo.checkInternet(context)) {
                    ToastUtil.show(context, R.string.network_is_not_connected);
                    return;
                }

                int tmp = CHGUtils.parseInt(holder1.number.getText().toString().trim());
                tmp += 1;

                // 1.购买时检查是否超出库存数
                if (CHGUtils.parseInt(goodsInfos.getGoods_storage()) < tmp && TextUtils.equals(isBuy, "1")) {
                    ToastUtil.show(context, "超出库存数量了,亲");
                    return;
                }
                // 2.购买时若商品为抢购,判断是否大于单次最大购买数
                if ("1".equals(type) && (CHGUtils.parseInt(goodsInfos.getUpper_limit()) < tmp) && CHGUtils.parseInt(goodsInfos.getUpper_limit()) > 0) {
                    ToastUtil.show(context, "超出可闪购最大数量了,亲");
                    return;
                }

                // Crossing lower_limit upward switches the shown price to the promotion price
                // straight away, which matches the price rule used when the row is bound.
                if ("2".equals(type) && tmp >= CHGUtils.parseInt(goodsInfos.getLower_limit())) {  // 限量打折
                    holder1.price.setText(goodsInfos.getGoods_promotion_price());
                }

                // Request parameters for the server update; bl_id is always sent empty.
                Map<String, String> map = new HashMap<>();
                map.put("cart_id", goodsInfos.getCart_id());
                map.put("goods_num", tmp + "");
                map.put("bl_id", "");

                // 同步网络
                if (TextUtils.equals(isBuy, "1")) {
                    UQIOnLineDatabaseA.getInstance().cartUpdate(context, mHandler, map, tmp + "");
                } else {
                    UQIOnLineDatabaseA.getInstance().updateReturnGoods(context, mHandler, map, tmp + "");
                }

                holder1.number.setText(tmp + "");
                goodsInfos.setGoods_num(tmp + "");
                mHandler.sendMessage(mHandler.obtainMessage(3002, getSelectedInfos()));
            }
        });

        // Minus button: does nothing at a count of 1 or less, so the quantity never goes below 1
        // here.
        holder.llSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppInfo.checkInternet(context)) {
                    ToastUtil.show(context, R.string.network_is_not_connected);
                    return;
                }

                int tmp = CHGUtils.parseInt(holder1.number.getText().toString().trim());

                // 判断数量
                if (tmp > 1) {
                    // 判断购买数量不能少于起订量
                    int start_num = goodsInfos.getStart_num();
                    // In buy mode a start_num of 1 or more is the minimum order. Because the test
                    // is tmp <= start_num, the count stops at start_num: with start_num 3 and a
                    // count of 3, the tap is refused.
                    if (start_num >= 1 && TextUtils.equals(isBuy, "1") && tmp <= start_num) {
                        ToastUtil.show(context, "购买量不能小于起订量！");
                        return;
                    }

                    tmp -= 1;

                    // Dropping below lower_limit switches a type "2" item back to its regular
                    // price.
                    if ("2".equals(type) && tmp < CHGUtils.parseInt(goodsInfos.getLower_limit())) {  // 限量打折
                        holder1.price.setText(goodsInfos.getGoods_price());
                    }

                    Map<String, String> map = new HashMap<>();
                    map.put("cart_id", goodsInfos.getCart_id());
                    map.put("goods_num", tmp + "");
                    map.put("bl_id", "");

                    // 同步网络
                    if (TextUtils.equals(isBuy, "1")) {
                        UQIOnLineDatabaseA.getInstance().cartUpdate(context, mHandler, map, tmp + "");
                    } else {
                        UQIOnLineDatabaseA.getInstance().updateReturnGoods(context, mHandler, map, tmp + "");
                    }

                    holder1.number.setText(tmp + "");
                    goodsInfos.setGoods_num(tmp + "");
                    mHandler.sendMessage(mHandler.obtainMessage(3002, getSelectedInfos()));
                }
            }
        });

        /**
         * dialog里面的数字修改;
         */
        holder.number.setOnClickListener(new View.OnClickListener() {
            // Created while getChildView runs on the UI thread, so this handler is bound to that
            // thread's looper; each quantity dialog opened from this row reports back here.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        // 修改购物车内的商品数目
                        case 1331: {
                            String number = (String) msg.obj;
                            holder1.number.setText(number);
                            goodsInfos.setGoods_num(number);

                            notifyDataSetChanged();
                            mHandler.sendMessage(mHandler.obtainMessage(3002, getSelectedInfos()));
                        }
                        break;
                        // 1332 carries a message String that is shown as a toast.
                        case 1332: {
                            String tmp = (String) msg.obj;
                            ToastUtil.show(context, tmp);
                        }
                        break;
                    }
                }
            };

            @Override
            public void onClick(View v) {
                // The dialog's field starts from the row's current count, and its own plus and
                // minus buttons edit only that field; nothing is sent to the server until the
                // confirm button is pressed.
                View layout = LayoutInflater.from(context).inflate(R.layout.dialog_shop_car, null);
                final EditText nums = (EditText) layout.findViewById(R.id.ed_goods_number);
                nums.setText(holder1.number.getText().toString().trim());

                layout.findViewById(R.id.ll_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tmp = CHGUtils.parseInt(nums.getText().toString().trim());
                        // 判断数量
                        if (tmp > 1) {
                            int start_num = goodsInfos.getStart_num();
                            // Here the test is tmp < start_num, so with start_num 3 the field can
                            // step from 3 down to 2; the confirm button then refuses any value
                            // below start_num.
                            if (start_num >= 1 && TextUtils.equals(isBuy, "1") && tmp < start_num) {
                                ToastUtil.show(context, "购买量不能小于起订量！");
                                return;
                            }

                            tmp -= 1;
                            nums.setText(tmp + "");
                        }
                    }
                });

                // Applies the same stock and flash-sale checks as the row's plus button, but only
                // to the dialog's field.
                layout.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tmp = CHGUtils.parseInt(nums.getText().toString().trim());
                        tmp += 1;
                        // 1.购买时检查是否超出库存数
                        if (CHGUtils.parseInt(goodsInfos.getGoods_storage()) < tmp && TextUtils.equals(isBuy, "1")) {
                            ToastUtil.show(context, "超出库存数量了,亲");
                            return;
                        }
                        // 2.购买时若商品为抢购,判断是否大于单次最大购买数
                        if ("1".equals(type) && (CHGUtils.parseInt(goodsInfos.getUpper_limit()) < tmp) && CHGUtils.parseInt(goodsInfos.getUpper_limit()) > 0) {
                            ToastUtil.show(context, "超出可闪购最大数量了,亲");
                            return;
                        }
                        nums.setText(tmp + "");
                    }
                });

                AlertDialog.Builder builder = DialogUtils.getAlertDialog(activity, true);
                builder.setTitle("修改购买数量").setView(layout).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whitch) {
                        if (!AppInfo.checkInternet(context)) {
                            ToastUtil.show(context, R.string.network_is_not_connected);
                            return;
                        }

                        // The typed value is checked in full on confirm because the field can be
                        // edited by hand as well as by the stepper buttons.
                        int number = CHGUtils.parseInt(nums.getText().toString().trim());

                        // 1.购买时检查是否超出库存数
                        if (CHGUtils.parseInt(goodsInfos.getGoods_storage()) < number && TextUtils.equals(isBuy, "1")) {
                            ToastUtil.show(context, "超出库存数量了,亲");
                            return;
                        }
                        // 判断购买数量不能少于起订量
                        int start_num = goodsInfos.getStart_num();
                        if (start_num >= 1 && TextUtils.equals(isBuy, "1") && number < start_num) {
                            ToastUtil.show(context, "购买量不能小于起订量！");
                            return;
                        }
                        // 2.购买时若商品为抢购,判断是否大于单次最大购买数
                        if (TextUtils.equals(type, "1") && (CHGUtils.parseInt(goodsInfos.getUpper_limit()) < number) && CHGUtils.parseInt(goodsInfos.getUpper_limit()) > 0) {
                            ToastUtil.show(context, "超出可闪购最大数量了,亲");
                            return;
                        }

                        Map<String, String> map = new HashMap<String, String>();
                        map.put("cart_id", goodsInfos.getCart_id());
                        map.put("goods_num", number + "");
                        map.put("bl_id", "");

                        // 同步网络
                        if (TextUtils.equals(isBuy, "1")) {
                            UQIOnLineDatabaseA.getInstance().cartUpdate(context, handler, map, nums.getText().toString().trim());
                        } else {
                            UQIOnLineDatabaseA.getInstance().updateReturnGoods(context, mHandler, map, nums.getText().toString().trim());
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
            }
        });

        /**
         * 删除购物车项目
         */
        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            // Receives the delete result for this row: 1020 removes it locally and 1021 shows the
            // error text carried in msg.obj.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1020:  // 删除购物车商品
                        {
                            // If the item is the last one in its store, the whole store group and
                            // its group flag are removed instead of the single item.
                            if (lstGoodsInfos.size() == 1) {  // 说明该组商品只有一个商品,直接删除该组

                                lst.remove(en);
                                isSelectedGroup.remove(en.getStore_id());
                                notifyDataSetChanged();

                                // 删除全部后通知该视图
                                if (lst == null || lst.size() == 0) {
                                    mHandler.sendMessage(mHandler.obtainMessage(1332, lst.size() + ""));
                                }
                            } else {
                                // The item of this row is removed, and its flag is removed under
                                // this row's store.
                                lstGoodsInfos.remove(goodsInfos);
                                isSelectedChild.get(en.getStore_id()).remove(goodsInfos.getCart_id());
                            }

                            notifyDataSetChanged();
                            mHandler.sendMessage(mHandler.obtainMessage(3002, getSelectedInfos()));
                        }
                        break;
                        case 1021:  // 删除购物车商品失败
                        {
                            String msg1 = (String) msg.obj;
                            ToastUtil.show(context, msg1);
                        }
                        break;
                    }
                }
            };

            @Override
            public void onClick(View v) {
                // Asks for confirmation first; the row is removed from the list only when handler
                // gets message 1020.
                AlertDialog.Builder builder = DialogUtils.getAlertDialog(activity, true);
                builder.setTitle("提示").setMessage("确定删除该商品？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int whitch) {
                                if (!AppInfo.checkInternet(context)) {
                                    ToastUtil.show(context, R.string.network_is_not_connected);
                                    return;
                                }

                                // 同步至网络
                                CommDatas.isLogining = true;
                                // Buy mode deletes by cart_id; the return cart deletes by
                                // refundcart_id.
                                if (TextUtils.equals(isBuy, "1")) {  // 购物车
                                    UQIOnLineDatabaseD.getInstance().delGoodsShopCart(context, handler, goodsInfos.getCart_id());
                                } else {  // 退货车
                                    UQIOnLineDatabaseD.getInstance().delReturnGoods(context, handler, goodsInfos.getRefundcart_id());
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
                builder.show();
            }
        });
        return convertView;
    }

    /*动态控制全选按钮状态*/
    private void selectAllChanged() {
        if (isSelectedAllShop()) {
            mHandler.sendMessage(mHandler.obtainMessage(3003, true));
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(3003, false));
        }
    }

    /**
     * Returns false so child rows are not selected by the list; their own buttons and checkbox
     * handle all input.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * 选中单品时,分割已选商品的相关信息,以便传递给Intent,并更新显示
     *
     * @return cid1|num1,cid2|num2...&price&gid1|num1,gid2|num2...,未选中商品时为"0.00"
     */
    private String getSelectedInfos() {
        // Walks every store. A store with its group flag set adds all of its items, and otherwise
        // only items whose child flag is set are added. Each added item adds its unit price times
        // goods_num to the total, using the same price rule as getChildView.
        StringBuffer sBufferCartId = new StringBuffer();
        StringBuffer sBufferGoodsId = new StringBuffer();
        double goods_price_double = 0.0;
        for (int i = 0; i < lst.size(); i++) {
            ShopCartEntity entity = lst.get(i);
            boolean isFatherChecked = getIsSelected().get(entity.getStore_id());
            if (isFatherChecked) {
                for (int j = 0; j < entity.getGoods_list().size(); j++) {
                    ShopCartEntity.GoodsInfos bean = entity.getGoods_list().get(j);

                    int number = CHGUtils.parseInt(bean.getGoods_num());
                    double price = 0.0;
                    String type = bean.getGoods_promotion_type();
                    // A null or unknown type also falls through to goods_price here, because it is
                    // neither "2" nor "1".
                    if (!"0".equals(type)) {  // 抢购和限量打折
                        if ("2".equals(type) && number >= CHGUtils.parseInt(bean.getLower_limit())) {  // 限量打折
                            price = CHGUtils.parseDouble(bean.getGoods_promotion_price());
                        } else if ("1".equals(type)) {  // 抢购
                            price = CHGUtils.parseDouble(bean.getGoods_promotion_price());
                        } else {
                            price = CHGUtils.parseDouble(bean.getGoods_price());
                        }
                    }

                    if ("0".equals(type)) {
                        price = CHGUtils.parseDouble(bean.getGoods_price());
                    }
                    // Example: goods_price "10.5", type "0" and goods_num "2" add 21.0 to the
                    // total.
                    goods_price_double += price * number;

                    // A comma goes before each entry except the first; the pairs carry goods_num
                    // as stored text, while the total uses its parsed value.
                    if (sBufferCartId.length() == 0) {
                        sBufferCartId.append(bean.getCart_id());
                        sBufferCartId.append("|");
                        sBufferCartId.append(bean.getGoods_num());
                    } else {
                        sBufferCartId.append(",");
                        sBufferCartId.append(bean.getCart_id());
                        sBufferCartId.append("|");
                        sBufferCartId.append(bean.getGoods_num());
                    }

                    if (sBufferGoodsId.length() == 0) {
                        sBufferGoodsId.append(bean.getGoods_id());
                        sBufferGoodsId.append("|");
                        sBufferGoodsId.append(bean.getGoods_num());
                    } else {
                        sBufferGoodsId.append(",");
                        sBufferGoodsId.append(bean.getGoods_id());
                        sBufferGoodsId.append("|");
                        sBufferGoodsId.append(bean.getGoods_num());
                    }

                }
            } else {
                // Stores that are not fully selected are checked item by item against their child
                // flags.
                for (int j = 0; j < entity.getGoods_list().size(); j++) {
                    ShopCartEntity.GoodsInfos bean = entity.getGoods_list().get(j);
                    boolean isChildChecked = isSelectedChild.get(entity.getStore_id()).get(bean.getCart_id());

                    if (isChildChecked) {
                        int number = CHGUtils.parseInt(bean.getGoods_num());
                        double price = 0.0;
                        String type = bean.getGoods_promotion_type();
                        if (!"0".equals(type)) {  // 抢购和限量打折
                            if ("2".equals(type) && number >= CHGUtils.parseInt(bean.getLower_limit())) {  // 限量打折
                                price = CHGUtils.parseDouble(bean.getGoods_promotion_price());
                            } else if ("1".equals(type)) {  // 抢购
                                price = CHGUtils.parseDouble(bean.getGoods_promotion_price());
                            } else {
                                price = CHGUtils.parseDouble(bean.getGoods_price());
                            }
                        }

                        if ("0".equals(type)) {
                            price = CHGUtils.parseDouble(bean.getGoods_price());
                        }
                        goods_price_double += price * number;

                        if (sBufferCartId.length() == 0) {
                            sBufferCartId.append(bean.getCart_id());
                            sBufferCartId.append("|");
                            sBufferCartId.append(bean.getGoods_num());
                        } else {
                            sBufferCartId.append(",");
                            sBufferCartId.append(bean.getCart_id());
                            sBufferCartId.append("|");
                            sBufferCartId.append(bean.getGoods_num());
                        }

                        if (sBufferGoodsId.length() == 0) {
                            sBufferGoodsId.append(bean.getGoods_id());
                            sBufferGoodsId.append("|");
                            sBufferGoodsId.append(bean.getGoods_num());
                        } else {
                            sBufferGoodsId.append(",");
                            sBufferGoodsId.append(bean.getGoods_id());
                            sBufferGoodsId.append("|");
                            sBufferGoodsId.append(bean.getGoods_num());
                        }
                    }

                }
            }
        }

        // With nothing selected the result is "0.00" alone, with no '&' parts, so a receiver can
        // test for that value.
        if (sBufferCartId.toString().length() == 0 || sBufferGoodsId.toString().length() == 0) {
            return "0.00";
        } else {
            // Two decimals, so a total of 21.0 prints as 21.00; the result then reads
            // cartIds&total&goodsIds, for example c1|2,c2|1&31.00&g1|2,g2|1.
            DecimalFormat df = new DecimalFormat("######0.00");
            String goods_price = df.format(goods_price_double);
            return sBufferCartId.toString() + "&" + goods_price + "&" + sBufferGoodsId.toString();
        }
    }


    /**
     * One listener class serves every group checkbox; it finds its store through the checkbox tag
     * rather than a captured position.
     */
    private final class CheckBoxChangedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
            //get store_id of checkbox
            String storeId = (String) cb.getTag();

            //apply change
            getIsSelected().put(storeId, isChecked);
            // It writes only the group flag and leaves the child flags alone; getSelectedInfos
            // still counts all of the store's items while the group flag is true.
            selectAllChanged();

            mHandler.sendMessage(mHandler.obtainMessage(3002, getSelectedInfos()));
        }

    }

    /**
     * Stores the new child flag, then counts the store's checked items, and sets the store's group
     * flag to true only when every item is checked. Example: 3 items with 2 checked give false,
     * and checking the third gives true.
     */
    private boolean isAllSelected(ShopCartEntity entity, final String cid, boolean b) {
        isSelectedChild.get(entity.getStore_id()).put(cid, b);

        // 检查其他子选项是否被选中
        int count = entity.getGoods_list().size();
        int countTmp = 0;
        for (int i = 0; i < count; i++) {
            // Reads each item's flag from the map, so every item in goods_list must already have
            // an entry there.
            boolean tag = isSelectedChild.get(entity.getStore_id()).get(entity.getGoods_list().get(i).getCart_id());
            if (tag) {
                countTmp++;
                continue;
            }
        }
        // 子商品选中数等于总数说明该店铺已全选
        if (count == countTmp) {
            getIsSelected().put(entity.getStore_id(), true);
            return true;
        } else {
            getIsSelected().put(entity.getStore_id(), false);
            return false;
        }
    }

    /**
     * 返回TURE说明所有店铺均已选中
     *
     * @return
     */
    private boolean isSelectedAllShop() {
        // Counts stores whose group flag is true; an empty list counts as all selected, since 0 <=
        // 0.
        int count = lst.size();
        int countTmp = 0;
        for (int i = 0; i < count; i++) {
            boolean tag = isSelectedGroup.get(lst.get(i).getStore_id());
            if (tag) countTmp++;
        }
        return (count <= countTmp) ? true : false;
    }

    //组视图控制器
    class Holder_ {
        /**
         * Views of one group row, kept in the row's tag by getGroupView.
         */
        TextView title;
        CheckBox checkBox;
    }

    /**
     * Views of one child row, looked up once at inflation and reused when getChildView recycles
     * the row.
     */
    static class ViewHolder {

        TextView groupTitle;

        CheckBox checkBox;
        ImageView imgShop;
        LinearLayout llImgDel;
        ImageView imgDel;
        LinearLayout llAdd;
        LinearLayout llSub;
        TextView title;
        TextView price;
        TextView number;
        View devider;
        ImageView overstockedMarkIv;

    }

    /**
     * Set only by the Activity constructor; used as the owner when the quantity and delete dialogs
     * are built.
     */
    private Activity activity;

}
