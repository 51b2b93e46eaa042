/*
 * Backs an expandable list of goods to return, with one group per store and one child per order
 * item. Each row has store and item check boxes, quantity controls, reason and remark pickers, and
 * a delete button. Check state lives in two static maps keyed by store_id and cart_id, built from
 * the static goods list at construction and kept in step by the row and checkbox listeners. Each
 * edit writes the new quantity, reason or remark into the item bean and sends it through
 * UQIOnLineDatabaseA; deletes go through UQIOnLineDatabaseD. After check, quantity or delete
 * changes, the adapter posts buildCartInfo's selection string to the caller's handler as message
 * 3002, and after check changes it also posts the all-checked flag as 3003.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhouwei.library.CustomPopWindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsLocalBean;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

/**
 * 退货车适配器
 */
@SuppressLint("HandlerLeak")
public class ReturnGoodsCartAdapter extends BaseExpandableListAdapter {

    /**
     * Maps store_id to whether that store's title box is checked. Because the map is static, every
     * adapter instance shares it, and building a new adapter replaces it for all readers of the
     * static getters.
     */
    private static HashMap<String, Boolean> groupCheckedMap;
    /**
     * Maps store_id to an inner map of cart_id to checked flag for each item of that store.
     * buildCartInfo and updateStoreChecked unbox these values, so every shown item needs an entry.
     */
    private static HashMap<String, HashMap<String, Boolean>> childCheckedMap;
    /**
     * Holds the caller's list itself, not a copy, so the delete handler's removals change the
     * caller's data too.
     */
    public static List<RetureGoodsLocalBean> goodsList;
    /**
     * Application context, used for inflating rows, toasts, network checks and requests; dialogs
     * use activity instead, since they need a window.
     */
    Context context;
    Handler handler;
    Activity activity;
    /**
     * When this is "1", quantity changes go to cartUpdate and deletes go to delGoodsShopCart; any
     * other value uses the return-goods calls.
     */
    String mode;
    /**
     * Holds the last reason popup so that picking an item can dismiss it.
     */
    private CustomPopWindow popupWindow;
    /**
     * Return reasons offered in the popup; when this is null or empty, tapping the reason row does
     * nothing.
     */
    List<RetureGoodsBean.ReasonList> reasonList;


    public ReturnGoodsCartAdapter(Activity context, Handler handler, List<RetureGoodsLocalBean> goodsList, String mode, List<RetureGoodsBean.ReasonList> list) {
        super();
        // Keeps the application context for long-lived use and the activity separately for dialogs
        // and popups.
        this.context = context.getApplicationContext();
        this.activity = context;
        ReturnGoodsCartAdapter.goodsList = goodsList;
        this.mode = mode;
        this.handler = handler;
        this.reasonList=list;
        groupCheckedMap = new HashMap<>();
        childCheckedMap = new HashMap<>();

        // Must run after goodsList is assigned, since it reads the list to seed every store and
        // item as unchecked.
        initCheckStates();
    }

    /**
     * Rebuilds both check maps from scratch with every flag false. For example, two stores with 2
     * and 3 items give two group entries and two inner maps of sizes 2 and 3. Duplicate store_id
     * or cart_id values collapse into one entry.
     */
    private void initCheckStates() {
        groupCheckedMap = new HashMap<>();
        childCheckedMap = new HashMap<>();

        for (int i = 0; i < goodsList.size(); i++) {
            groupCheckedMap.put(goodsList.get(i).getStore_id(), false);
            HashMap<String, Boolean> tmp = new HashMap<>();
            for (int j = 0; j < goodsList.get(i).getOrders().size(); j++) {
                tmp.put(goodsList.get(i).getOrders().get(j).getCart_id(), false);
            }
            childCheckedMap.put(goodsList.get(i).getStore_id(), tmp);
        }
    }

    public static HashMap<String, Boolean> getGroupChecked() {
        return groupCheckedMap;
    }

    public static HashMap<String, HashMap<String, Boolean>> getChildChecked() {
        return childCheckedMap;
    }

    /**
     * Sets every item of every store to flag through fillChildChecked, then returns the group map
     * as it stands; the group entries themselves are not changed here.
     */
    public static HashMap<String, Boolean> selectAll(boolean flag) {
        fillChildChecked(flag);
        return groupCheckedMap;
    }

    /**
     * Replaces each store's inner map with a fresh one instead of editing it, so any reference to
     * the old inner map no longer reflects the adapter's state.
     */
    private static void fillChildChecked(boolean flag) {
        for (int i = 0; i < goodsList.size(); i++) {
            HashMap<String, Boolean> tmp = new HashMap<>();
            for (int j = 0; j < goodsList.get(i).getOrders().size(); j++) {
                tmp.put(goodsList.get(i).getOrders().get(j).getCart_id(), flag);
            }
            getChildChecked().put(goodsList.get(i).getStore_id(), tmp);
        }
    }

    @Override
    public int getGroupCount() {
        return goodsList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return goodsList.get(groupPosition).getOrders().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return goodsList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return goodsList.get(groupPosition).getOrders().get(childPosition);
    }

    /**
     * Ids are plain positions, and hasStableIds returns false, so ids shift when a store or item
     * is deleted.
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

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items; all interaction goes through the row's own
        // buttons and check box.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // Reuses the recycled row's holder when possible, so every field it shows must be set
        // again below.
        GroupHolder holderGroup;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shop_cart_title_textview, null);
            holderGroup = new GroupHolder();
            holderGroup.titleCheckBox = view.findViewById(R.id.checkbox_title);
            holderGroup.titleText = view.findViewById(R.id.tv_name);
            view.setTag(holderGroup);
        } else {
            holderGroup = (GroupHolder) view.getTag();
        }
        final RetureGoodsLocalBean entity = (RetureGoodsLocalBean) getGroup(groupPosition);
        holderGroup.titleText.setText(entity.getStore_name());
        // The tag is set before setChecked. A listener still attached from a recycled row fires on
        // the state change and reads this tag, so it updates this store's entry rather than the
        // one shown before.
        holderGroup.titleCheckBox.setTag(entity.getStore_id());
        // The Boolean is unboxed, so this store must have an entry in groupCheckedMap.
        holderGroup.titleCheckBox.setChecked(getGroupChecked().get(entity.getStore_id()));
        holderGroup.titleCheckBox.setOnCheckedChangeListener(new GroupCheckListener());
        final GroupHolder groupHolder = holderGroup;
        // Tapping the whole title row flips the store box and sets every item of the store to
        // match. setChecked fires GroupCheckListener, which updates the group map and posts
        // messages 3003 and 3002, and notifyDataSetChanged then redraws the item boxes.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HashMap<String, Boolean> map = childCheckedMap.get(entity.getStore_id());
                boolean flag = groupHolder.titleCheckBox.isChecked();
                if (!flag) {
                    groupHolder.titleCheckBox.setChecked(true);
                    for (int i = 0; i < entity.getOrders().size(); i++) {
                        map.put(entity.getOrders().get(i).getCart_id(), true);
                    }
                } else {
                    groupHolder.titleCheckBox.setChecked(false);
                    for (int i = 0; i < entity.getOrders().size(); i++) {
                        map.put(entity.getOrders().get(i).getCart_id(), false);
                    }
                }
                // Puts back the same inner map it edited in place, so the store's entry stays the
                // same object.
                childCheckedMap.put(entity.getStore_id(), map);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        // Only the holder fields used below are bound; every listener is set again on each bind,
        // so recycled rows never keep handlers tied to an earlier item.
        final ChildHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.uqionline_shop_carts_item2, null);
            holder = new ChildHolder();
            holder.checkBox = view.findViewById(R.id.checkbox_title_child);
            holder.stateLayout = view.findViewById(R.id.ll_state);
            holder.stateText = view.findViewById(R.id.tv_state);
            holder.hotSalesImage = view.findViewById(R.id.img_hot_sales);
            holder.addCartLayout = view.findViewById(R.id.ll_add_carts);
            holder.addCartImage = view.findViewById(R.id.iv_add_carts);
            holder.additionLayout = view.findViewById(R.id.ll_addtion);
            holder.subtractionLayout = view.findViewById(R.id.ll_subtraction);
            holder.quickBuy = view.findViewById(R.id.quick_buy);
            holder.quickBuyType = view.findViewById(R.id.quick_buy_type);
            holder.goodsNumber = view.findViewById(R.id.ed_goods_number);
            // Stops the count field from taking touch focus, so a tap reaches the click listener
            // and opens the quantity dialog instead of editing inline.
            holder.goodsNumber.setFocusableInTouchMode(false);
            holder.dividerLine = view.findViewById(R.id.devider_line);
            holder.remarkText = view.findViewById(R.id.editText);
            holder.overstockedMark = view.findViewById(R.id.overstockedMarkIv);
            holder.selfName = view.findViewById(R.id.tv_self_name);
            holder.oeName = view.findViewById(R.id.tv_oe_name);
            holder.orderSn = view.findViewById(R.id.tv_order_sn);
            holder.tipText = view.findViewById(R.id.tishi);
            holder.bandName = view.findViewById(R.id.tv_band_name);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }
        final RetureGoodsLocalBean en = (RetureGoodsLocalBean) getGroup(groupPosition);
        final List<retureGoodsNEW> lstGoodsInfos = en.getOrders();
        // goodsInfos is the bean itself, so the setters in the listeners below change the data
        // held in goodsList.
        final retureGoodsNEW goodsInfos = lstGoodsInfos.get(childPosition);
        holder.quickBuy.setText(goodsInfos.getGoods_name());
        String type = goodsInfos.getGoods_promotion_type();
        // Shows the item's order quantity, which the add, subtract and dialog paths use as the
        // upper bound.
        holder.tipText.setText("最多添加" + goodsInfos.getOrder_goods_num() + "件");
        //设置配件单号
        holder.orderSn.setText("单号:" + goodsInfos.getOrder_sn());
        //设置自编码
        holder.selfName.setText("编码:" + goodsInfos.getErp_good_code());
        //设置Oe码
        holder.oeName.setText("OE:" + goodsInfos.getGoods_factory_oe());
        holder.bandName.setText("车型:" + goodsInfos.getCarModel());
        final ChildHolder childHolder = holder;
        //选择退货原因
        holder.stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the popup list from each reason's getReason_info text, in the order of
                // reasonList.
                if (reasonList ==null || reasonList.size()==0){
                    return;
                }
                final List<String> dataList=new ArrayList<>();
                for (RetureGoodsBean.ReasonList reasonList:reasonList){
                    dataList.add(reasonList.getReason_info());
                }

                ComeListAdapter adapter = new ComeListAdapter(context, dataList);

                adapter.setOnItemClickListener(new ComeListAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        //点击过后关闭PopWindow窗口
                        String name = dataList.get(position);
                        childHolder.stateText.setText(""+name);
                        goodsInfos.setReason(""+name);
                        final Map<String, String> map = new HashMap<>();
                        map.put("refundcart_id", goodsInfos.getRefundcart_id());
                        map.put("goods_num", goodsInfos.getGoods_num());
                        map.put("reason", childHolder.stateText.getText().toString());
                        map.put("remark", childHolder.remarkText.getText().toString());
                        UQIOnLineDatabaseA.getInstance().updateReturnGoods(context,handler,map,"");
                        if (popupWindow != null) {
                            popupWindow.dissmiss();
                        }
                    }
                });

                //弹窗
                showPopup(childHolder.stateText, adapter, 1);

            }
        });

        // Writes a placeholder into the bean when no reason is set. Because the requests read the
        // reason from stateText, that placeholder text is sent as the reason until a real one is
        // picked.
        if (TextUtils.isEmpty(goodsInfos.getReason())){
            goodsInfos.setReason("请选择退货原因");
        }
        holder.stateText.setText(goodsInfos.getReason());
        holder.remarkText.setOnClickListener(new View.OnClickListener() {
            // Handler for this listener's own remark update; it shows the message text as a toast
            // when it receives code 1332 and ignores every other code.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 1332) {
                        String tmp = (String) msg.obj;
                        ToastUtil.show(context, tmp);
                    }
                }
            };

            @Override
            public void onClick(View v) {
                //点击备注弹窗,输入框中的内容为上一次的值
                final EditText inputServer = new EditText(activity);
                inputServer.setText(childHolder.remarkText.getText().toString());
                inputServer.setSelection(childHolder.remarkText.getText().toString().length());
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("输入备注").setView(inputServer).setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel leaves the remark untouched. Confirm copies the text into the row
                        // and the bean, then sends the four fields with this listener's handler,
                        // so results come back here rather than to the adapter.
                        childHolder.remarkText.setText(inputServer.getText().toString());
                        goodsInfos.setRemark(inputServer.getText().toString());
                        final Map<String, String> map = new HashMap<>();
                        map.put("refundcart_id", goodsInfos.getRefundcart_id());
                        map.put("goods_num", goodsInfos.getGoods_num());
                        map.put("reason", childHolder.stateText.getText().toString());
                        map.put("remark", childHolder.remarkText.getText().toString());
                        UQIOnLineDatabaseA.getInstance().updateReturnGoods(activity, handler, map, "");
                    }
                });
                AlertDialog tempDialog = builder.create();
                // Sets the same EditText on the built dialog again, this time with spacing around
                // it.
                tempDialog.setView(inputServer, 10, 10, 10, 0);
                tempDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // Opens the soft keyboard once the dialog is visible, because asking
                        // earlier has no window to attach to.
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(inputServer, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
                tempDialog.show();
            }
        });
        String price;
        // Picks the unit price shown. Type "1" always uses the promotion price, type "2" uses it
        // only when goods_num is at least lower_limit, and anything else uses the regular price.
        // For example, type "2" with a quantity of 3 and a lower_limit of 5 shows goods_price.
        if (!"0".equals(type)) {
            boolean flag;
            int num = CHGUtils.parseInt(goodsInfos.getGoods_num());
            if (num >= CHGUtils.parseInt(goodsInfos.getLower_limit())) {
                flag = true;
            } else {
                flag = false;
            }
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

        int size = lstGoodsInfos.size();
        // Hides the divider under the store's last item only.
        if (childPosition == size - 1) {
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
        holder.quickBuyType.setText(price);
        // Tag set before setChecked for the same reason as the group box: a stale listener firing
        // during rebinding writes to this item's cart_id.
        holder.checkBox.setTag(goodsInfos.getCart_id());
        // Unboxed, so this store and cart_id must both be in childCheckedMap.
        boolean flag = childCheckedMap.get(en.getStore_id()).get(goodsInfos.getCart_id());
        holder.checkBox.setChecked(flag);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String cartId = (String) buttonView.getTag();
                // Records the item flag and recomputes the store box; notifyDataSetChanged redraws
                // the store row, and the all-checked flag and new selection string are posted
                // after that.
                updateStoreChecked(en, cartId, isChecked);
                notifyDataSetChanged();
                sendAllCheckedMessage();
                handler.sendMessage(handler.obtainMessage(3002, buildCartInfo()));
            }
        });
        holder.goodsNumber.setText(goodsInfos.getGoods_num());
        holder.remarkText.setText(goodsInfos.getRemark());
        //显示缩略图
        ImageLoaderUtil.load(context, holder.hotSalesImage, goodsInfos.getGoods_image(), R.drawable.icon_small);
        goodsInfos.getIs_overstocked();
        //加
        holder.additionLayout.setOnClickListener(new View.OnClickListener() {
            // Shadows the adapter's handler inside this listener; requests made in return-goods
            // mode report here, and code 1332 becomes a toast.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 1332) {
                        String tmp = (String) msg.obj;
                        ToastUtil.show(context, tmp);
                    }
                }
            };

            @Override
            public void onClick(View arg0) {
                // Quantity changes need a network connection because each one is sent to the
                // server at once.
                if (!AppInfo.checkInternet(context)) {
                    ToastUtil.show(context, R.string.network_is_not_connected);
                    return;
                }
                // Works from the displayed count, not the bean. For example, with an order
                // quantity of 3 and a shown count of 3, the new value 4 is over the limit and
                // nothing happens. A non-positive result is also rejected.
                int tmp = CHGUtils.parseInt(childHolder.goodsNumber.getText().toString().trim());
                tmp = tmp + 1;
                if (tmp <= 0 || tmp > CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                    return;
                }
                // The row and the bean are updated before the request, so the new count shows
                // whether or not the server accepts it.
                childHolder.goodsNumber.setText("" + tmp);
                goodsInfos.setGoods_num("" + tmp);

                final Map<String, String> map = new HashMap<>();
                map.put("refundcart_id", goodsInfos.getRefundcart_id());
                map.put("goods_num", "" + tmp);
                map.put("reason", childHolder.stateText.getText().toString());
                map.put("remark", childHolder.remarkText.getText().toString());

                map.put("bl_id", "");
                // Cart mode reports to the adapter's handler, while the other mode reports to this
                // listener's own handler.
                if (TextUtils.equals(mode, "1")) {
                    UQIOnLineDatabaseA.getInstance().cartUpdate(context, ReturnGoodsCartAdapter.this.handler, map, "" + tmp);
                } else {
                    UQIOnLineDatabaseA.getInstance().updateReturnGoods(context, handler, map, "" + tmp);
                }
                // Posts the new selection string at once; it is computed from the bean just
                // updated, without waiting for a reply.
                ReturnGoodsCartAdapter.this.handler.sendMessage(ReturnGoodsCartAdapter.this.handler.obtainMessage(3002, buildCartInfo()));
            }
        });
        //减
        holder.subtractionLayout.setOnClickListener(new View.OnClickListener() {
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 1332) {
                        String tmp = (String) msg.obj;
                        ToastUtil.show(context, tmp);
                    }
                }
            };

            @Override
            public void onClick(View arg0) {
                if (!AppInfo.checkInternet(context)) {
                    ToastUtil.show(context, R.string.network_is_not_connected);
                    return;
                }
                int tmp = CHGUtils.parseInt((childHolder.goodsNumber.getText().toString().trim()));
                // Counts below 2 return early, so the quantity never drops under 1 through this
                // button.
                if (tmp > 1) {
                    tmp = tmp - 1;
                } else {
                    return;
                }
                // Also checks the upper bound, so a count that is already above the order quantity
                // is not sent even after decrementing.
                if (tmp < 1 || tmp > CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                    return;
                }
                childHolder.goodsNumber.setText("" + tmp);
                goodsInfos.setGoods_num("" + tmp);
                final Map<String, String> map = new HashMap<>();
                map.put("refundcart_id", goodsInfos.getRefundcart_id());
                map.put("goods_num", "" + tmp);
                map.put("reason", childHolder.stateText.getText().toString());
                map.put("remark", childHolder.remarkText.getText().toString());

                map.put("bl_id", "");
                if (TextUtils.equals(mode, "1")) {
                    UQIOnLineDatabaseA.getInstance().cartUpdate(context, ReturnGoodsCartAdapter.this.handler, map, "" + tmp);
                } else {
                    UQIOnLineDatabaseA.getInstance().updateReturnGoods(context, handler, map, "" + tmp);
                }
                ReturnGoodsCartAdapter.this.handler.sendMessage(ReturnGoodsCartAdapter.this.handler.obtainMessage(3002, buildCartInfo()));
            }
        });
        //点中间修改数量
        holder.goodsNumber.setOnClickListener(new View.OnClickListener() {
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 1332) {
                        String tmp = (String) msg.obj;
                        ToastUtil.show(context, tmp);
                    }
                }
            };

            @Override
            public void onClick(View v) {
                // Builds a separate dialog with its own count field and +/- buttons. Those buttons
                // only edit the dialog field, within 1 and the order quantity, and nothing is
                // saved until confirm.
                View layout = LayoutInflater.from(context).inflate(R.layout.dialog_shop_car, null);
                final EditText nums = (EditText) layout.findViewById(R.id.ed_goods_number);
                nums.setText(childHolder.goodsNumber.getText().toString().trim());
                layout.findViewById(R.id.ll_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same rule as the row's subtract button, applied to the dialog field
                        // only; no network check is needed because nothing is sent here.
                        int tmp = CHGUtils.parseInt(nums.getText().toString().trim());
                        if (tmp > 1) {
                            tmp = tmp - 1;
                        } else {
                            return;
                        }
                        if (tmp < 1 || tmp > CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                            return;
                        }
                        nums.setText("" + tmp);
                    }
                });
                layout.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same rule as the row's add button, applied to the dialog field; a typed
                        // value that is already over the limit cannot be raised further.
                        int tmp = CHGUtils.parseInt(nums.getText().toString().trim());
                        tmp = tmp + 1;
                        if (tmp <= 0 || tmp > CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                            return;
                        }
                        nums.setText("" + tmp);
                    }
                });
                DialogUtils.getAlertDialog(activity, true)
                        .setTitle("修改购买数量")
                        .setView(layout)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int whitch) {
                                if (!AppInfo.checkInternet(context)) {
                                    ToastUtil.show(context, R.string.network_is_not_connected);
                                    return;
                                }
                                // Validates the typed value again, because the field can be edited
                                // by hand. A value of 0, text that CHGUtils.parseInt turns into a
                                // value at or below 0, or anything above the order quantity shows
                                // a toast and saves nothing.
                                int tmp = CHGUtils.parseInt(nums.getText().toString().trim());
                                if (tmp <= 0 || tmp > CHGUtils.parseInt(goodsInfos.getOrder_goods_num())) {
                                    ToastUtil.showShort(activity, "商品数量不能为0或者大于订单数量");
                                    return;
                                }
                                childHolder.goodsNumber.setText("" + tmp);
                                goodsInfos.setGoods_num("" + tmp);
                                final Map<String, String> map = new HashMap<>();
                                map.put("refundcart_id", goodsInfos.getRefundcart_id());
                                map.put("goods_num", "" + tmp);
                                map.put("reason", childHolder.stateText.getText().toString());
                                map.put("remark", childHolder.remarkText.getText().toString());
                                map.put("bl_id", "");
                                // This follows the same mode split as the add button, and the new
                                // total is posted at once to the outer handler.
                                if (TextUtils.equals(mode, "1")) {
                                    UQIOnLineDatabaseA.getInstance().cartUpdate(context, ReturnGoodsCartAdapter.this.handler, map, "" + tmp);
                                } else {
                                    UQIOnLineDatabaseA.getInstance().updateReturnGoods(context, handler, map, "" + tmp);
                                }
                                ReturnGoodsCartAdapter.this.handler.sendMessage(ReturnGoodsCartAdapter.this.handler.obtainMessage(3002, buildCartInfo()));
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
        // Each bind makes a new delete listener that captures this item and its store's list
        // object, so deletion later finds the store by identity, not by a position that may have
        // shifted.
        holder.addCartImage.setOnClickListener(new DeleteClickListener(this, goodsInfos,
                groupPosition, childPosition, lstGoodsInfos));
        return view;
    }

    /**
     * Makes the field focusable again and asks the input method to show the keyboard for it.
     */
    public void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * Posts code 3003 with true only when isAllChecked finds every store box checked.
     */
    private void sendAllCheckedMessage() {
        if (isAllChecked()) {
            handler.sendMessage(handler.obtainMessage(3003, true));
        } else {
            handler.sendMessage(handler.obtainMessage(3003, false));
        }
    }

    /**
     * Caches the child row's views; extraText, overstockedMark and addCartLayout are filled or
     * bound here but never shown with data in getChildView.
     */
    static class ChildHolder {
        ImageView overstockedMark;
        RelativeLayout stateLayout;
        TextView stateText;
        CheckBox checkBox;
        TextView bandName;
        ImageView hotSalesImage;
        ImageView addCartImage;
        LinearLayout addCartLayout;
        LinearLayout additionLayout;
        LinearLayout subtractionLayout;
        TextView quickBuy;
        TextView quickBuyType;
        TextView goodsNumber;
        TextView extraText;
        View dividerLine;
        TextView remarkText;
        TextView selfName;
        TextView oeName;
        TextView orderSn;

        TextView tipText;

    }

    class GroupHolder {
        CheckBox titleCheckBox;
        TextView titleText;
    }

    /**
     * Handles the delete button for one item. It asks for confirmation, sends the delete, and in
     * return-goods mode trims the item from the list when the result arrives on its own handler.
     */
    class DeleteClickListener implements View.OnClickListener {
        final int childPosition;
        final List childList;
        final ReturnGoodsCartAdapter adapter;
        final retureGoodsNEW goods;
        final int groupPosition;
        Handler handler;

        DeleteClickListener(ReturnGoodsCartAdapter adapter, retureGoodsNEW goods,
                            int groupPosition, int childPosition, List childList) {
            this.adapter = adapter;
            this.goods = goods;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.childList = childList;
            // Each listener gets its own result handler, so a reply is applied to the item this
            // listener was created for.
            handler = new DeleteResultHandler(this);
        }

        @Override
        public void onClick(View arg0) {
            AlertDialog.Builder builder = DialogUtils.getAlertDialog(adapter.activity, true);
            builder.setTitle("提示")
                    .setMessage("确定删除该商品？")
                    .setPositiveButton("确定", new ConfirmDeleteListener(this))
                    .setNegativeButton("取消", new CancelDeleteListener(this))
                    .create();
            // Only confirm acts; cancel does nothing, and the dialog closes on either button.
            builder.show();
        }

        class CancelDeleteListener implements DialogInterface.OnClickListener {
            final DeleteClickListener deleteListener;

            CancelDeleteListener(DeleteClickListener deleteListener) {
                this.deleteListener = deleteListener;
            }

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        }

        class ConfirmDeleteListener implements DialogInterface.OnClickListener {
            final DeleteClickListener deleteListener;

            ConfirmDeleteListener(DeleteClickListener deleteListener) {
                this.deleteListener = deleteListener;
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int whitch) {
                if (!AppInfo.checkInternet(deleteListener.adapter.context)) {
                    ToastUtil.show(deleteListener.adapter.context, R.string.network_is_not_connected);
                    return;
                }
                // The flag is set before the request goes out, in both modes.
                CommDatas.isLogining = true;
                // In cart mode the result goes to the adapter's handler, so DeleteResultHandler
                // does not see it; only return-goods deletes trim the list here.
                if (TextUtils.equals(deleteListener.adapter.mode, "1")) {
                    UQIOnLineDatabaseD.getInstance().delGoodsShopCart(deleteListener.adapter.context, deleteListener.adapter.handler, deleteListener.goods.getCart_id());
                } else {
                    UQIOnLineDatabaseD.getInstance().delReturnGoods(deleteListener.adapter.context, deleteListener.handler, deleteListener.goods.getRefundcart_id());
                }
            }
        }

        class DeleteResultHandler extends Handler {
            final DeleteClickListener deleteListener;

            DeleteResultHandler(DeleteClickListener deleteListener) {
                super();
                this.deleteListener = deleteListener;
            }

            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1020:
                        // Finds the store by the identity of the captured list, since earlier
                        // deletes may have moved its position.
                        int groupPos = deleteListener.adapter.findGroupPosition(deleteListener.childList);
                        // When this was the store's last item, the whole store is removed from
                        // goodsList and from groupCheckedMap. If goodsList becomes empty, code
                        // 1332 is posted to the adapter's handler with the size, "0".
                        if (deleteListener.childList.size() == 1) {
                            groupCheckedMap.remove(goodsList.remove(groupPos).getStore_id());
                            deleteListener.adapter.notifyDataSetChanged();
                            if (goodsList == null || goodsList.size() == 0) {
                                deleteListener.adapter.handler.sendMessage(deleteListener.adapter.handler.obtainMessage(1332, "" + goodsList.size()));
                            }
                        } else {
                            // Otherwise it removes only the item bean and its cart_id flag,
                            // leaving the store's box value as it was.
                            deleteListener.childList.remove(deleteListener.goods);
                            HashMap<String, Boolean> temp = childCheckedMap.get(goodsList.get(groupPos).getStore_id());
                            temp.remove(deleteListener.goods.getCart_id());
                        }
                        deleteListener.adapter.notifyDataSetChanged();
                        // Posts the selection string again, now without the deleted item.
                        deleteListener.adapter.handler.sendMessage(deleteListener.adapter.handler.obtainMessage(3002, deleteListener.adapter.buildCartInfo()));
                        break;
                    case 1021:
                        String tmp = (String) msg.obj;
                        ToastUtil.show(deleteListener.adapter.context, tmp);
                        break;
                }
            }
        }
    }

    /**
     * Type 1 passes WRAP_CONTENT as the second argument to size; any other type passes twice the
     * anchor width.
     */
    private void showPopup(View anchorView, RecyclerView.Adapter<RecyclerView.ViewHolder>  adapter, int type) {

        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_list, null);

        setupRecyclerView(contentView, adapter);

        // Stores the popup so that picking a reason can dismiss it. The width is the anchor's
        // width, and the popup drops down 2 pixels below the anchor.
        popupWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .size(anchorView.getWidth(), type == 1?ViewGroup.LayoutParams.WRAP_CONTENT:anchorView.getWidth()*2)
                .create()
                .showAsDropDown(anchorView, 0, 2);
    }

    /**
     * Sets the popup's list up as a vertical linear list with dividers between rows, fed by the
     * given adapter.
     */
    private void setupRecyclerView(View contentView, RecyclerView.Adapter<RecyclerView.ViewHolder>  adapter) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 添加分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        // 设置 Adapter
        recyclerView.setAdapter(adapter);
    }

    /**
     * Collects the selected items into "cartIds&total&goodsIds". For example, items a (2 at 5.00,
     * type "0") and b (3 at 6.00, type "2" with lower_limit 5) give "a|2,b|3&28.00&g1|2,g2|3". It
     * returns "0.00" when nothing is selected.
     */
    final String buildCartInfo() {
        StringBuffer sb = new StringBuffer();
        StringBuffer sb2 = new StringBuffer();
        double totalPrice = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            RetureGoodsLocalBean entity = goodsList.get(i);
            boolean flag = getGroupChecked().get(entity.getStore_id());
            // A checked store counts all of its items, whatever their own flags; otherwise each
            // item is counted only if its own flag is set.
            if (flag) {
                for (int j = 0; j < entity.getOrders().size(); j++) {
                    retureGoodsNEW bean = entity.getOrders().get(j);
                    int number = CHGUtils.parseInt(bean.getGoods_num());
                    double price = 0;
                    String type = bean.getGoods_promotion_type();
                    // Same price rule as getChildView: type "1" always takes the promotion price,
                    // type "2" takes it from lower_limit upward, and the rest take goods_price.
                    // Type "0" is set again below to the same result.
                    if (!"0".equals(type)) {
                        if ("2".equals(type) && number >= CHGUtils.parseInt(bean.getLower_limit())) {
                            price = CHGUtils.parseDouble(bean.getGoods_promotion_price());
                        } else if ("1".equals(type)) {
                            price = CHGUtils.parseDouble(bean.getGoods_promotion_price());
                        } else {
                            price = CHGUtils.parseDouble(bean.getGoods_price());
                        }
                    }
                    if ("0".equals(type)) {
                        price = CHGUtils.parseDouble(bean.getGoods_price());
                    }
                    // Adds quantity times unit price; with a quantity of 0, an item adds nothing
                    // but still appears in both lists.
                    totalPrice = totalPrice + number * price;
                    if (sb.length() == 0) {
                        sb.append(bean.getCart_id()).append("|").append(bean.getGoods_num());
                    } else {
                        sb.append(",").append(bean.getCart_id()).append("|").append(bean.getGoods_num());
                    }
                    if (sb2.length() == 0) {
                        sb2.append(bean.getGoods_id()).append("|").append(bean.getGoods_num());
                    } else {
                        sb2.append(",").append(bean.getGoods_id()).append("|").append(bean.getGoods_num());
                    }
                }
            } else {
                for (int j = 0; j < entity.getOrders().size(); j++) {
                    retureGoodsNEW bean = entity.getOrders().get(j);
                    boolean flag2 = getChildChecked().get(entity.getStore_id()).get(bean.getCart_id());
                    if (flag2) {
                        int number = CHGUtils.parseInt(bean.getGoods_num());
                        double price = 0;
                        String type = bean.getGoods_promotion_type();
                        if (!"0".equals(type)) {
                            if ("2".equals(type) && number >= CHGUtils.parseInt(bean.getLower_limit())) {
                                price = CHGUtils.parseDouble(bean.getGoods_promotion_price());
                            } else if ("1".equals(type)) {
                                price = CHGUtils.parseDouble(bean.getGoods_promotion_price());
                            } else {
                                price = CHGUtils.parseDouble(bean.getGoods_price());
                            }
                        }
                        if ("0".equals(type)) {
                            price = CHGUtils.parseDouble(bean.getGoods_price());
                        }
                        totalPrice = totalPrice + number * price;
                        if (sb.length() == 0) {
                            sb.append(bean.getCart_id()).append("|").append(bean.getGoods_num());
                        } else {
                            sb.append(",").append(bean.getCart_id()).append("|").append(bean.getGoods_num());
                        }
                        if (sb2.length() == 0) {
                            sb2.append(bean.getGoods_id()).append("|").append(bean.getGoods_num());
                        } else {
                            sb2.append(",").append(bean.getGoods_id()).append("|").append(bean.getGoods_num());
                        }
                    }
                }
            }
        }

        if (sb.toString().length() == 0 || sb2.toString().length() == 0) {
            return "0.00";
        } else {
            // Formats the total with exactly two decimals and at least one integer digit, for
            // example 28 as "28.00" and 0.5 as "0.50".
            DecimalFormat df = new DecimalFormat("######0.00");
            String amount = df.format(totalPrice);
            return sb.toString() + "&" + amount + "&" + sb2.toString();
        }
    }

    /**
     * Stores one item flag, then marks the store checked only if all of its items are checked. For
     * example, with 3 items of which 2 are checked, the store box is set false and false is
     * returned.
     */
    private boolean updateStoreChecked(RetureGoodsLocalBean en, String cartId, boolean isChecked) {
        getChildChecked().get(en.getStore_id()).put(cartId, isChecked);

        int count = en.getOrders().size();
        int countTmp = 0;
        for (int i = 0; i < count; i++) {
            boolean flag = getChildChecked().get(en.getStore_id()).get(en.getOrders().get(i).getCart_id());
            if (flag) {
                countTmp += 1;
            }
        }
        if (count == countTmp) {
            getGroupChecked().put(en.getStore_id(), true);
            return true;
        } else {
            getGroupChecked().put(en.getStore_id(), false);
            return false;
        }
    }

    /**
     * Compares by reference, not equals, so it matches the exact list object a store holds; it
     * returns -1 when no store holds that list.
     */
    private int findGroupPosition(List<?> childList) {
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getOrders() == childList) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts checked stores against the store total, so an empty goodsList counts as all checked.
     */
    private boolean isAllChecked() {
        int count = goodsList.size();
        int countTmp = 0;
        for (int i = 0; i < count; i++) {
            boolean flag = getGroupChecked().get(goodsList.get(i).getStore_id());
            if (flag) {
                countTmp = countTmp + 1;
            }
        }
        return count <= countTmp;
    }

    /**
     * Listener for a store's title box. It changes only the store's group flag, not its item
     * flags; buildCartInfo still counts every item of a checked store.
     */
    private final class GroupCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton cb, boolean flag) {
            // Reads the store_id from the tag set in getGroupView, then posts the all-checked flag
            // and the new selection string.
            String storeId = (String) cb.getTag();
            getGroupChecked().put(storeId, flag);
            sendAllCheckedMessage();
            handler.sendMessage(handler.obtainMessage(3002, buildCartInfo()));
        }
    }

}
