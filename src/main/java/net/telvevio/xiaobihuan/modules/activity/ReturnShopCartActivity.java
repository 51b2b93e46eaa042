/*
 * Shows the user's return cart, lets them pick goods across stores and starts a refund request for
 * the picked ones. On creation it builds the views and, when online, asks UQIOnLineDatabaseA for
 * the return goods list. dispatchMessage handles the reply codes: 1333 builds one local entry per
 * store and an adapter, 1334 shows the empty state, and 3002 carries the current selection as a
 * string. 14333 copies the selected goods into ReturnShopConfirmActivity, whose result code 1000
 * reloads the list. Shared state is held in selectedGoods, the requesting and editMode flags, and
 * the adapter's static selection maps.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.returngoods.adapter.ReturnGoodsCartAdapter;

/**
 * Reacts to clicks itself, and to network replies through the handler and dispatchMessage.
 */
public class ReturnShopCartActivity extends BaseActivity implements View.OnClickListener {
    private CheckBox selectAllCheckBox;
    private RelativeLayout cartLayout;
    private LinearLayout emptyLayout;
    private TextView buyNowView;
    private TextView totalPriceView;
    private ExpandableListView expandableList;// 展开列表
    private TextView shopEditText;

    private ReturnGoodsCartAdapter adapter;
    /**
     * Starts empty and is replaced on each 1333 reply, so refreshSelection does nothing before the
     * first reply arrives.
     */
    private List<RetureGoodsLocalBean> localItems = new ArrayList<>();
    private String title = "";
    /**
     * Reason choices from the latest reply; passed both to the adapter and to the confirmation
     * screen as "list2".
     */
    List<RetureGoodsBean.ReasonList> reasonList;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_shop_carts_listview3);

        // Must be assigned before initViews, because initViews picks its labels by comparing
        // against this title.
        title = "退货车";
        initViews();

        // When offline, the method only shows a toast and sends no request, so the list stays
        // empty until onResume or a result reloads it.
        if (!AppInfo.checkInternet(this)) {

            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }


        // Message 1 goes to the handler before the request; the reply cases 1333, 1334, 14333 and
        // 15333 each send message 2.
        handler.sendEmptyMessage(1);
        if (TextUtils.equals(title, "退货车")) {
            UQIOnLineDatabaseA.getInstance().getReturnGoodsList(this, handler);
            return;
        }
    }

    private void initViews() {

        cartLayout = (RelativeLayout) findViewById(R.id.carss);

        emptyLayout = (LinearLayout) findViewById(R.id.orderss);

        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.tv_shopcart_close).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.i_sort_title).setVisibility(View.GONE);
        TextView titleNames = (TextView) findViewById(R.id.common_title_name);
        LinearLayout shop_edit = (LinearLayout) findViewById(R.id.shop_edit);
        shopEditText = (TextView) findViewById(R.id.shop_edit_text);

        titleNames.setText(title);

        expandableList = (ExpandableListView) findViewById(R.id.exlistview_common);
        expandableList.setGroupIndicator(null);
        expandableList.setFocusable(false);
        // Returning true consumes the group click so the default expand/collapse never runs; with
        // expandGroup in case 1333 this keeps every store expanded.
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        findViewById(R.id.ll_selected_all).setOnClickListener(this);
        findViewById(R.id.ll_buy_now).setOnClickListener(this);
        selectAllCheckBox = (CheckBox) findViewById(R.id.checkbox_all);
        buyNowView = (TextView) findViewById(R.id.tv_buy_now_num);
        totalPriceView = (TextView) findViewById(R.id.tv_total_price);

        // Button and empty-state labels depend on the title; with the title set in initContent,
        // the return-cart labels are the ones used.
        if (TextUtils.equals(title, "退货车")) {
            buyNowView.setText("申请退货");
            findViewById(R.id.tv_shopcart_close).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_shopcart_status)).setText("您的退货车暂无商品");

        } else if (TextUtils.equals(title, "退货")) {
            buyNowView.setText("退货");
        } else {
            shop_edit.setVisibility(View.VISIBLE);
            shopEditText.setText("编辑");
            // Toggles editMode and switches the action button between a checkout label and a
            // delete label, both showing selectedCount.
            shop_edit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (editMode) {
                        editMode = false;
                        shopEditText.setText("编辑");
                        buyNowView.setText("去结算(" + selectedCount + ")");

                    } else {
                        editMode = true;
                        shopEditText.setText("完成");
                        buyNowView.setText("删除(" + selectedCount + ")");
                    }
                }
            });
            buyNowView.setText("去结算(0)");
        }
    }

    /**
     * Written for every store by refreshSelection. onResume sets it to false before its first
     * refresh, so the initial true is not what the first refresh uses.
     */
    private boolean allSelected = true;
    private boolean requesting = false;// true，请求后台进行中；

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;

            // The checkbox state is flipped by hand here and then pushed to every store through
            // refreshSelection.
            case R.id.ll_selected_all:
                if (selectAllCheckBox.isChecked()) {
                    selectAllCheckBox.setChecked(false);
                    allSelected = false;
                    refreshSelection();
                } else {
                    selectAllCheckBox.setChecked(true);
                    allSelected = true;
                    refreshSelection();
                }
                break;
            case R.id.tv_shopcart_close:
                finish();
                break;
            case R.id.ll_buy_now:
                // An empty selectedGoods means nothing is selected; a 3002 reply without "&"
                // clears it.
                if (TextUtils.isEmpty(selectedGoods)) {
                    String tips = "请选择购买的商品，亲";
                    if (title.contains("退货")) {
                        tips = "请选择退货商品";
                    }
                    ToastUtil.show(this, tips);
                    return;
                }
                // Outside edit mode, a second tap while a request is outstanding is ignored.
                // Delete in edit mode goes through a confirmation dialog instead and never sets
                // the flag.
                if (requesting && !editMode) {
                    return;
                }
                if (!editMode)
                    requesting = true;

                if (TextUtils.equals(title, "退货车")) {
                    /**
                     购物车去结算申请退货
                     */

                    if (!AppInfo.checkInternet(this)) {
                        ToastUtil.show(this, R.string.network_is_not_connected);
                        // Cleared here so the button works again once the connection is back.
                        requesting = false;
                        return;
                    }

                    CommDatas.isLogining = true;
                    // selectedGoods has the form "id|count,id|count"; the loop keeps the part
                    // before each "|", so "12|2,15|1" becomes "12,15". Each entry must contain
                    // "|".
                    String[] tp = selectedGoods.split(",");
                    String deleteS = "";
                    for (int i = 0; i < tp.length; i++) {
                        int index = tp[i].indexOf("|");
                        deleteS += tp[i].substring(0, index);
                        if (i != tp.length - 1)
                            deleteS += ",";
                    }
                    // requesting stays true until dispatchMessage clears it in case 14333 or
                    // 15333, or until onResume runs.
                    UQIOnLineDatabaseD.getInstance().createrefundstep1(this, handler, deleteS);
                    //进行退货申请
                } else {

                    if (editMode) {

                        // Deleting needs confirmation; the positive button builds the same id list
                        // and sends it with deleteHandler as the reply target.
                        AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);
                        builder.setTitle("提示").setMessage("确定删除商品？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int whitch) {
                                        if (!AppInfo.checkInternet(ReturnShopCartActivity.this)) {
                                            ToastUtil.show(ReturnShopCartActivity.this, R.string.network_is_not_connected);
                                            return;
                                        }

                                        CommDatas.isLogining = true;
                                        String[] tp = selectedGoods.split(",");
                                        String deleteS = "";
                                        for (int i = 0; i < tp.length; i++) {
                                            int index = tp[i].indexOf("|");
                                            deleteS += tp[i].substring(0, index);
                                            if (i != tp.length - 1)
                                                deleteS += ",";
                                        }
                                        UQIOnLineDatabaseD.getInstance().delGoodsShopCart(ReturnShopCartActivity.this, deleteHandler, deleteS);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).create();
                        builder.show();
                    } else {
                        // isOrderBlocked returns false, so the checkout screen is opened with the
                        // raw selection string and invoice.
                        if (isOrderBlocked()) {
                            ToastUtil.show(this, "不可订货！");
                            return;
                        }
                        Intent intent2 = new Intent(this, ConfirmOrderActivity.class);
                        intent2.putExtra("type", "1");
                        intent2.putExtra("goods_info", selectedGoods);
                        intent2.putExtra("invoice", invoice);
                        intent2.putExtra("itemName", "确认订单");
                        startActivity(intent2);
                    }
                }
                break;
        }
    }


    /**
     * Handles delete replies. 1020 clears the selection and reloads the cart through the main
     * handler; 1021 shows the returned text.
     */
    private Handler deleteHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1020: {
                    //更新购物车(删除了一件商品)
                    selectedGoods = "";
                    UQIOnLineDatabaseA.getInstance().getCartsLists(ReturnShopCartActivity.this, handler);
                }
                break;
                case 1021: {
                    String tmp = (String) msg.obj;
                    ToastUtil.show(ReturnShopCartActivity.this, tmp);
                }
                break;

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 matches the one used in case 14333. A result code of 1000 from the
        // confirmation screen reloads the return list.
        if (requestCode == 1000 && resultCode == 1000) {
            handler.sendEmptyMessage(1);
            if (TextUtils.equals(title, "退货车")) {
                UQIOnLineDatabaseA.getInstance().getReturnGoodsList(this, handler);
                return;
            }
        }
    }


    /**
     * Returns false unconditionally.
     */
    private boolean isOrderBlocked() {

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume clears the pending-request flag and pushes a deselect to every store.
        requesting = false;
        allSelected = false;
        refreshSelection();
        // The CommDatas.isFromOrder flag is cleared only when online, so an offline resume leaves
        // it set and the reload is tried again on the next resume.
        if (CommDatas.isFromOrder) {
            if (!AppInfo.checkInternet(this)) {
                ToastUtil.show(this, R.string.network_is_not_connected);
                return;
            }
            CommDatas.isFromOrder = false;
            UQIOnLineDatabaseA.getInstance().getReturnGoodsList(ReturnShopCartActivity.this, handler);
        }
    }

    /**
     * Holds the selection from the last 3002 reply as "id|count" entries joined by commas, and is
     * empty when nothing is selected.
     */
    private String selectedGoods = "";
    private String invoice = "";
    private String pendingText = "";

    @Override
    protected void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1332: {
                String tmp = (String) msg.obj;
                // Checking "0".equals first keeps a null obj from throwing; either value shows the
                // empty layout without hiding the cart layout.
                if ("0".equals(tmp) || tmp == null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
            break;
            // Example: res "12|2,15|1&30.00" gives selectedGoods "12|2,15|1", the total text
            // "合计:￥30.00" and sum 2+1=3. Without "&", the selection is cleared, res itself is
            // shown as the total, and sum comes from the text after its "|" (the whole string when
            // there is none).
            case 3002: {
                String res = (String) msg.obj;
                Log.i("afa", "res=" + res);
                int sum = 0;
                if (res.contains("&")) {
                    String[] tmp = res.split("&");
                    selectedGoods = tmp[0];
                    totalPriceView.setText("合计:￥" + tmp[1]);
                    String[] tp = tmp[0].split(",");
                    for (int i = 0; i < tp.length; i++) {
                        int index = tp[i].indexOf("|");
                        sum += CHGUtils.parseInt(tp[i].substring(index + 1));
                    }
                } else {
                    String[] tmp = res.split("&");

                    selectedGoods = "";

                    totalPriceView.setText("合计:￥" + res);
                    int index = tmp[0].indexOf("|");
                    sum += CHGUtils.parseInt(tmp[0].substring(index + 1));
                }

                // Under the return-cart title, selectedCount follows sum, and the button shows the
                // delete count only in edit mode.
                if (TextUtils.equals(title, "退货车")) {
                    selectedCount = sum;
                    if (editMode) {
                        buyNowView.setText("删除(" + sum + ")");
                    } else {
                        buyNowView.setText("申请退货");
                    }
                } else if (TextUtils.equals(title, "退货")) {
                    findViewById(R.id.tv_shopcart_close).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.tv_shopcart_status)).setText("暂无退货商品");
                } else {
                    selectedCount = sum;
                    if (editMode)
                        buyNowView.setText("删除(" + sum + ")");
                    else {
                        buyNowView.setText("申请退货");
                    }
                }
            }
            break;

            // The reply bean is flattened per store, the title bar is hidden, and the adapter is
            // rebuilt with the new list and reasons.
            case 1333: {
                handler.sendEmptyMessage(2);

                returnGoodsBean = (RetureGoodsBean) msg.obj;

                List<RetureGoodsBean.CartList> cartLists = returnGoodsBean.getCart_list();
                reasonList = returnGoodsBean.getReason_list();
                localItems = convertToLocal(cartLists);
                findViewById(R.id.i_title).setVisibility(View.GONE);
                if (localItems.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                adapter = new ReturnGoodsCartAdapter(this, handler, localItems, "2", reasonList);
                expandableList.setAdapter(adapter);
                // The count is read once before the loop because expanding a group adds its
                // children to the flattened count; right after setAdapter every group is
                // collapsed, so this equals the number of stores.
                int groupCount = expandableList.getCount();
                for (int i = 0; i < groupCount; i++) {
                    expandableList.expandGroup(i);
                }
            }
            break;

            // An empty cart hides the list layout and shows the empty layout with the return-cart
            // status text.
            case 1334:
                handler.sendEmptyMessage(2);
                cartLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                if (TextUtils.equals(title, "退货车")) {//退货车
                    findViewById(R.id.tv_shopcart_close).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.tv_shopcart_status)).setText("您的退货车暂无商品");
                }
                break;

            case 3003:
                // The checkbox mirrors the boolean sent by the adapter, while allSelected stores
                // its negation.
                allSelected = !(boolean) msg.obj;
                selectAllCheckBox.setChecked((boolean) msg.obj);
                break;

            // Builds the confirmation payload from the adapter's static goodsList, keeping per
            // store only the goods whose refundcart_id is in selectedGoods.
            case 14333:
                handler.sendEmptyMessage(2);
                requesting = false;
                Intent intent2 = new Intent(ReturnShopCartActivity.this, ReturnShopConfirmActivity.class);
                List<RetureGoodsLocalBean> lst = ReturnGoodsCartAdapter.goodsList;
                List<RetureGoodsLocalBean> shops = new ArrayList<>();
                for (int j = 0; j < lst.size(); j++) {
                    RetureGoodsLocalBean bean = lst.get(j);
                    List<retureGoodsNEW> goods = new ArrayList<>();
                    for (retureGoodsNEW goodsNEW : bean.getOrders()) {
                        // Prefixing "," and matching up to "|" keeps ids from matching inside
                        // longer ids: for "112|1", ",112|1" contains ",112|" but not ",12|".
                        if (("," + selectedGoods).contains("," + goodsNEW.getRefundcart_id() + "|")) {
                            goods.add(goodsNEW);
                        }
                    }
                    if (goods.size() > 0) {
                        // Each copy is marked with return type 1, while entries built by
                        // convertToLocal use 0.
                        RetureGoodsLocalBean shopC = new RetureGoodsLocalBean();
                        shopC.setRetureType(1);
                        shopC.setOrderRmark(bean.getOrderRmark());
                        shopC.setSelectType(bean.getSelectType());
                        shopC.setOrderPirce(bean.getOrderPirce());
                        shopC.setStore_name(bean.getStore_name());
                        shopC.setStore_id(bean.getStore_id());
                        shopC.setHaveRecieve(bean.getHaveRecieve());
                        shopC.setOrderReson(bean.getOrderReson());
                        shopC.setOrders(goods);
                        shops.add(shopC);
                    }

                    // Any good that is checked in the adapter's childChecked map (keyed by store
                    // id, then cart id) but still has the placeholder reason stops the whole step
                    // with a toast. requesting has already been cleared, so the user can retry.
                    for (int i = 0; i < bean.getOrders().size(); i++) {
                        retureGoodsNEW localBean = bean.getOrders().get(i);
                        if (ReturnGoodsCartAdapter.getChildChecked().get(lst.get(j).getStore_id()).get(localBean.getCart_id()) == true
                                && TextUtils.equals(localBean.getReason(), "请选择退货原因")) {
                            ToastUtil.show(this, "请选择退货原因");
                            return;
                        }
                    }
                }
                // Both lists are cast to Serializable for the intent; request code 1000 is matched
                // in onActivityResult.
                intent2.putExtra("list1", (Serializable) shops);
                intent2.putExtra("list2", (Serializable) reasonList);
                startActivityForResult(intent2, 1000);
                break;

            // Shows the text carried by the reply and re-enables the action button.
            case 15333:
                String msg1 = msg.obj.toString();
                ToastUtil.show(this, msg1);
                requesting = false;
                handler.sendEmptyMessage(2);
                break;


        }
    }

    /**
     * Last reply bean from case 1333.
     */
    RetureGoodsBean returnGoodsBean;

    /**
     * Flattens each store's orders into one goods list, changing the reply's goods objects in
     * place. Each good gets its order's sn, date and refund flag, starts checked, and takes
     * refundcart_id as its cart_id, which keys the adapter's child-checked map.
     */
    private List<RetureGoodsLocalBean> convertToLocal(List<RetureGoodsBean.CartList> goosBean) {
        List<RetureGoodsLocalBean> retureGoodsLocalBeans = new ArrayList<>();
        for (RetureGoodsBean.CartList cartList : goosBean) {
            RetureGoodsLocalBean retureGoodsLocalBean = new RetureGoodsLocalBean();
            retureGoodsLocalBean.setStore_id(cartList.getStore_id());
            retureGoodsLocalBean.setStore_name(cartList.getStore_name());
            // New store entries start with select type 1 and return type 0.
            retureGoodsLocalBean.setSelectType(1);
            retureGoodsLocalBean.setRetureType(0);
            List<retureGoodsNEW> newList = new ArrayList<>();
            List<RetureGoodsBean.CartList.Orders> ordersList = cartList.getOrders();
            for (RetureGoodsBean.CartList.Orders orders1 : ordersList) {
                for (retureGoodsNEW goodsNEW : orders1.getGoods_list()) {
                    goodsNEW.setOrder_sn(orders1.getOrder_sn());
                    goodsNEW.setDate(orders1.getDate());
                    goodsNEW.setChack(true);
                    goodsNEW.setCart_id(goodsNEW.getRefundcart_id());
                    goodsNEW.setIf_refund(orders1.getIf_refund());
                    newList.add(goodsNEW);
                }
            }
            retureGoodsLocalBean.setOrders(newList);
            retureGoodsLocalBeans.add(retureGoodsLocalBean);
        }
        return retureGoodsLocalBeans;
    }


    private int selectedCount = 0;//本地保存的选中的商品的数量

    /**
     * Writes allSelected under every store id into the map returned by the adapter's static
     * selectAll(allSelected). Because adapter and localItems are both set in case 1333, a
     * non-empty list guarantees that adapter is not null before it is refreshed.
     */
    private void refreshSelection() {
        for (int i = 0; i < localItems.size(); i++) {
            ReturnGoodsCartAdapter.selectAll(allSelected).put(localItems.get(i).getStore_id(), allSelected);
        }
        if (localItems.size() > 0)
            adapter.notifyDataSetChanged();
    }

    private boolean editMode = false;//true,编辑模式
}
