/*
 * Renders the order confirmation screen as an expandable list: each group is a store from the
 * BuyEntity's store cart list, and each child is one of that store's goods. The last child of
 * every group also draws the store's summary: shipping options, freight, order remark, invoice
 * state, coupon and a computed total. Per-store choices and amounts are kept in static maps keyed
 * by store id, which other screens read through the static getters. The constructor rebuilds those
 * maps, so the most recently constructed adapter owns them. Each summary bind sends message 1004
 * to the supplied handler with the summed discounts.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BuyEntity;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.activity.CouponActivity;
import net.telvevio.xiaobihuan.modules.invoice.listener.ItemSelectListener;

@SuppressLint("HandlerLeak")
public class ConfirmOrderAdapter extends BaseExpandableListAdapter {
    /**
     * Used to start the coupon screen for a result and as the context for image loading.
     */
    private Activity activity;
    /**
     * Application context, used for colours, toasts, shared preferences and the coupon Intent, so
     * it outlives the Activity.
     */
    private Context mContext;
    private LayoutInflater mInflater = null;
    /**
     * Source of every group, child, shipping entry, dispatch description and address this adapter
     * shows.
     */
    private BuyEntity entity;
    /**
     * Store id to an "@@"-joined shipping choice built by getLimitUpInfos or getCirieridaInfos; a
     * bind or a service tap overwrites it.
     */
    private static Map<String, String> mapShippingType;
    /**
     * Store id to a message string; initMap seeds every store with "" and getServiceInfo
     * serializes it.
     */
    private static Map<String, String> mapMessages;
    /**
     * Store id to "kind&value". initMap seeds "M&未使用". In getChildView a first part of "M" means
     * no coupon is applied; any other first part makes the second part an amount to subtract.
     */
    private static Map<String, String> mapMessagesCoupon;
    /**
     * Store id to the formatted online-payment discount. It is seeded with "0" and overwritten
     * only when a store's online percentage is above zero.
     */
    private static Map<String, String> mapShopDisccount = new HashMap<>();
    /**
     * Created empty by initMap. It is serialized by getServiceInfo and passed, comma-joined, to
     * the coupon screen as "couponids".
     */
    private static Map<String, String> mapCoupon;
    /**
     * Store id to the tax saving of stores that skip the invoice; the entry is removed again when
     * the store needs one. Unlike the other maps, initMap does not recreate this one, so entries
     * remain across adapter instances until a bind removes them.
     */
    private static Map<String, String> mapInvoicePreferentialPrice = new HashMap<>();
    /**
     * Receives message 1004 each time a group summary is bound.
     */
    private Handler mHandler;
    /**
     * Called with the group position when a store's invoice row is tapped. When it is null, those
     * taps do nothing.
     */
    private ItemSelectListener invoiceOnClickListener;

    /**
     * Construction resets every static map and CommDatas.orderInfos through initMap, so any
     * selections made under an earlier adapter are discarded.
     */
    public ConfirmOrderAdapter(Activity ctx, BuyEntity entity, Handler handler) {
        mInflater = LayoutInflater.from(ctx);
        this.entity = entity;
        this.activity = ctx;
        mContext = ctx.getApplicationContext();
        this.mHandler = handler;

        initMap();
    }

    /**
     * Joins the JSON of mapMessages and mapCoupon with "&". For example, a single store "12" with
     * no coupons gives {"12":""}&{}. Keys appear in HashMap iteration order.
     */
    public static String getServiceInfo() {
        return appendixInfos(mapMessages) + "&" + appendixInfos(mapCoupon);
    }

    /**
     * Returns the live map rather than a copy, so a caller's edits change what getChildView reads
     * on the next bind.
     */
    public static Map<String, String> getCouponInfo(){
        return mapMessagesCoupon;
    }

    public static Map<String, String> getCoupon4Step2(){
        return mapCoupon;
    }

    /**
     * Serializes a string map to a JSON object with a default Gson.
     */
    public static String appendixInfos(Map<String, String> map) {
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * Sums the numeric part of every value. A value that contains "&" contributes the text after
     * its first "&", and any other value contributes the whole string. For example,
     * {"a":"Q&5","b":"2.5"} gives 7.5 and returns "7.5". Because the double is concatenated, an
     * empty map returns "0.0". A value holding "&" needs text after it, or split leaves no second
     * element.
     */
    public static String map2String(Map<String, String> map) {
        double res = 0;
        for (String v : map.values()) {
            if (v.contains("&")){
                res = res + CHGUtils.parseDouble(v.split("&")[1]);
            } else {
                res = res + CHGUtils.parseDouble(v);
            }
        }
        return res + "";
    }

    /**
     * 将Map中值转换成字符串
     *
     * @param map
     * @return
     */
    public static String mapTString(Map<String, String> map) {
        // The values are joined with commas in HashMap order. For example, {"a":"3","b":"7"} gives
        // "3,7", and an empty map gives "".
        Iterator<String> iterator = map.values().iterator();
        String res = "";
        while (iterator.hasNext()) {
            String id = iterator.next();
            if (res.length() == 0) {
                res = id;
            } else {
                res = res + "," + id;
            }
        }

        return res;
    }

    /**
     * Recreates the shared maps and the order-info store, then seeds one entry per store from the
     * shipping info list.
     */
    private void initMap() {
        mapShippingType = new HashMap<>();
        mapMessages = new HashMap<>();
        mapMessagesCoupon = new HashMap<>();
        mapShopDisccount = new HashMap<>();
        mapCoupon = new HashMap<>();
        CommDatas.orderInfos = new HashMap<>();

        List<BuyEntity.DeliveryEntity> lstDelivery = entity.getStore_shipping_info();
        // With no shipping entries the maps stay empty. Every later lookup by store id then finds
        // nothing.
        if (lstDelivery.isEmpty()) return;
        for (int i = 0; i < lstDelivery.size(); i++) {
            BuyEntity.DeliveryEntity deliveryEntity = lstDelivery.get(i);
            // The default shipping choice is the limit-up option. The bind of the store's last
            // child overwrites it.
            mapShippingType.put(deliveryEntity.getStore_id(),
                    getLimitUpInfos(deliveryEntity.getXianshida()));
            mapMessages.put(deliveryEntity.getStore_id(), "");
            mapMessagesCoupon.put(deliveryEntity.getStore_id(), "M&未使用");
            mapShopDisccount.put(deliveryEntity.getStore_id(), "0");
        }
    }

    public ItemSelectListener getInvoiceOnClickListener() {
        return invoiceOnClickListener;
    }

    /**
     * Must be set before the list is shown for invoice taps to reach the caller.
     */
    public void setInvoiceOnClickListener(ItemSelectListener invoiceOnClickListener) {
        this.invoiceOnClickListener = invoiceOnClickListener;
    }

    @Override
    public int getGroupCount() {
        // There is one group per store, and store_shipping_info and dispatch_description are
        // indexed by the same group position, so all three lists must stay aligned.
        return entity.getStore_cart_list().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return entity.getStore_cart_list().get(groupPosition).getGoods_list().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return entity.getStore_cart_list().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return entity.getStore_cart_list().get(groupPosition).getGoods_list().get(childPosition);
    }

    /**
     * hasStableIds is false, so these positional ids are not expected to identify items across
     * data changes.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and caches the title view once; a recycled row reuses the holder from its tag.
        if (convertView == null) {
            convertView = mInflater
                    .inflate(R.layout.uqionline_common_confirm_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.tvShopName = (TextView) convertView.findViewById(R.id.shop_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        List<BuyEntity.StoreCartEntity> storeCartEntityList = entity.getStore_cart_list();

        viewHolder.tvShopName.setText(storeCartEntityList.get(groupPosition).getStore_name());
        return convertView;
    }

    /**
     * Binds one goods row. The last row of a group also fills the store summary, computes the
     * total and notifies the handler, so every bind of a last row recomputes and resends those
     * figures.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ViewHolderChild viewHolder;
        // The row views are looked up once and cached on the tag. The summary block starts hidden,
        // and the two service_context views are hidden here and never shown.
        if (convertView == null) {
            convertView = mInflater
                    .inflate(R.layout.uqionline_common_confirm_item_child, parent, false);
            viewHolder = new ViewHolderChild();
            viewHolder.tvShopName = (TextView) convertView.findViewById(R.id.quick_buy);
            viewHolder.tvDisAccount = (TextView) convertView.findViewById(R.id.quick_buy_price);
            viewHolder.tvDeliverType = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.goodRemarkEt = (EditText) convertView.findViewById(R.id.et_good_remark);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img_hot_sales);
            viewHolder.llResult = (LinearLayout) convertView.findViewById(R.id.ll_result);
            viewHolder.llResult.setVisibility(View.GONE);
            viewHolder.tvDisAccount2 = (TextView) convertView.findViewById(R.id.shop_promotion);
            viewHolder.tvDeliverType2 = (TextView) convertView.findViewById(R.id.shop_deliver_type);
            viewHolder.tvPostFee = (TextView) convertView.findViewById(R.id.shop_shipment);
            viewHolder.orderRemarkEt = (EditText) convertView.findViewById(R.id.shop_buyer_sms);
            viewHolder.tvTotalCommodities = (TextView) convertView.findViewById(R.id.shop_commody_number);
            viewHolder.tvGroupTotalPrice = (TextView) convertView
                    .findViewById(R.id.shop_commody_total_price);
            viewHolder.tvCouponNum = (TextView) convertView.findViewById(R.id.shop_coupon_num);
            viewHolder.tvCoupon = (TextView) convertView.findViewById(R.id.shop_coupon);
            viewHolder.tvService1 = (TextView) convertView.findViewById(R.id.service1);
            viewHolder.tvService2 = (TextView) convertView.findViewById(R.id.service2);
            viewHolder.tvService3 = (TextView) convertView.findViewById(R.id.service3);
            convertView.findViewById(R.id.service_context1).setVisibility(View.GONE);
            convertView.findViewById(R.id.service_context2).setVisibility(View.GONE);

            viewHolder.invoiceLl = convertView.findViewById(R.id.invoiceLl);
            viewHolder.invoiceTv = convertView.findViewById(R.id.invoiceTv);

            viewHolder.distributionLl1 = convertView.findViewById(R.id.distributionLl1);
            viewHolder.dispatchDescription1Tv = convertView.findViewById(R.id.dispatchDescription1Tv);
            viewHolder.dispatchDescription2Tv = convertView.findViewById(R.id.dispatchDescription2Tv);
            viewHolder.distributionLl2 = convertView.findViewById(R.id.distributionLl2);

            viewHolder.overstockedMarkIv = convertView.findViewById(R.id.overstockedMarkIv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderChild) convertView.getTag();
        }

        List<BuyEntity.StoreCartEntity> store_cart_list = entity.getStore_cart_list();
        final BuyEntity.StoreCartEntity storeCartEntity = store_cart_list.get(groupPosition);
        // The invoice flag picks the displayed price: getGoods_price when the store invoices, and
        // getNo_goods_price otherwise.
        final boolean isCheckedInvoice = storeCartEntity.getIsCheckedInvoice();

        final List<BuyEntity.BuySalesEntity> mGoods_list = storeCartEntity.getGoods_list();
        final BuyEntity.BuySalesEntity mBuySalesEntity = mGoods_list.get(childPosition);
        viewHolder.tvShopName.setText(mBuySalesEntity.getGoods_name());
        //设置配件商品的价格
        String goodsPrice;
        if (isCheckedInvoice) {
            goodsPrice = mBuySalesEntity.getGoods_price();
        } else {
            goodsPrice = mBuySalesEntity.getNo_goods_price() + "";
        }
        viewHolder.tvDisAccount.setText("￥ " + goodsPrice);
        viewHolder.tvDeliverType.setText("X " + mBuySalesEntity.getGoods_num());

        // 选择商品备注
        viewHolder.goodRemarkEt.removeTextChangedListener(viewHolder.goodRemarkWatcher);
        viewHolder.goodRemarkEt.setText(mBuySalesEntity.getGoodRemark());
        // The new watcher captures the current item. Empty text is ignored, so clearing the field
        // keeps the last non-empty remark in the entity.
        viewHolder.goodRemarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mBuySalesEntity.setGoodRemark(s.toString());
                }
            }
        };
        viewHolder.goodRemarkEt.addTextChangedListener(viewHolder.goodRemarkWatcher);

        //设置图片
        ImageLoaderUtil.load(activity, viewHolder.img, mBuySalesEntity.getGoods_image_url());

        mBuySalesEntity.getIs_overstocked();

        // Only the last goods row of a store carries the summary.
        int size = mGoods_list.size();
        if (childPosition == size - 1) {
            // The store id is taken from the first goods item. This is always present here because
            // a child is being bound.
            final String storeId = storeCartEntity.getGoods_list().get(0).getStore_id();
            final BuyEntity.CirigeridaEntity cirigeridaEntity = entity.getStore_shipping_info()
                    .get(groupPosition).getCirigerida();
            final BuyEntity.LimitUpEntity limitUpEntity = entity.getStore_shipping_info()
                    .get(groupPosition).getXianshida();
            // The cirigerida info is recorded first; the selection logic below may replace it.
            // This entry becomes "" when that option has no ctime.
            mapShippingType.put(storeId, getCirieridaInfos(cirigeridaEntity));
            viewHolder.llResult.setVisibility(View.VISIBLE);
            String disAccount = storeCartEntity.getStore_goods_statistic().getAlipay().getMsg();
            // An empty promotion message is shown as 无.
            if (TextUtils.isEmpty(disAccount)) disAccount = "无";
            viewHolder.tvDisAccount2.setText(disAccount);

            String type = storeCartEntity.getFreight();
            double freightFee = 0;
            // Only freight type "1" shows a fee and adds it to the total. Any other type leaves
            // the field blank and adds 0.
            if ("1".equals(type)) {
                String freightRes = "￥" + storeCartEntity.getFreight_fee();
                freightFee = CHGUtils.parseDouble(storeCartEntity.getFreight_fee());
                viewHolder.tvPostFee.setText(freightRes);
                viewHolder.tvPostFee.setTextColor(Color.BLACK);
            } else {
                viewHolder.tvPostFee.setText("");
            }

            final BuyEntity.DeliveryEntity deliverEntity = entity.getStore_shipping_info()
                    .get(groupPosition);
            // Service rows reset to their default visibility on every bind, because recycled rows
            // may carry another store's state.
            convertView.findViewById(R.id.ll_service1).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.ll_service2).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.ll_service3).setVisibility(View.GONE);
            // With no cirigerida tag, service1 is hidden. If a xianshida tag exists, service2
            // becomes selectable and records the limit-up info when tapped.
            if (deliverEntity.getCirigerida().getTag() == null) {
                convertView.findViewById(R.id.ll_service1).setVisibility(View.GONE);
                if (!TextUtils.isEmpty(deliverEntity.getXianshida().getTag())) {
                    viewHolder.tvService2.setBackgroundResource(
                            R.drawable.tv_circle_rectangle10);
                    viewHolder.tvService2.setText(deliverEntity.getXianshida().getTag());
                    viewHolder.tvService2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewHolder.tvService1.setBackgroundResource(
                                    R.drawable.tv_circle_rectangle10);
                            viewHolder.tvService2.setBackgroundResource(
                                    R.drawable.tv_circle_rectangle6);
                            viewHolder.tvService1.setTextColor(mContext.getResources()
                                    .getColor(R.color.gray));
                            viewHolder.tvService2.setTextColor(mContext.getResources()
                                    .getColor(R.color.red));
                            mapShippingType.put(storeId, getLimitUpInfos(limitUpEntity));
                            ToastUtil.show(mContext, deliverEntity.getXianshida().getTitle());
                        }
                    });
                }
            }

            // Mirror of the block above for a missing xianshida tag. Tapping service1 records the
            // cirigerida info.
            if (deliverEntity.getXianshida().getTag() == null) {
                convertView.findViewById(R.id.ll_service2).setVisibility(View.GONE);
                if (!TextUtils.isEmpty(deliverEntity.getCirigerida().getTag())) {
                    viewHolder.tvService1.setBackgroundResource(R.drawable.tv_circle_rectangle6);
                    viewHolder.tvService1.setTextColor(mContext.getResources().getColor(R.color.red));
                    viewHolder.tvService1.setText(deliverEntity.getCirigerida().getTag());
                    viewHolder.tvService1.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewHolder.tvService1.setBackgroundResource(
                                            R.drawable.tv_circle_rectangle6);
                                    viewHolder.tvService2.setBackgroundResource(
                                            R.drawable.tv_circle_rectangle10);
                                    viewHolder.tvService1.setTextColor(mContext.getResources()
                                            .getColor(R.color.red));
                                    viewHolder.tvService2.setTextColor(mContext.getResources()
                                            .getColor(R.color.gray));
                                    mapShippingType.put(storeId, getCirieridaInfos(cirigeridaEntity));
                                    ToastUtil.show(mContext, deliverEntity.getCirigerida().getTitle());
                                }
                            });
                }
            }

            // isEmpty treats null as empty, so when both tags are null, service3 always reads 无
            // and no shipping choice is offered.
            if (deliverEntity.getCirigerida().getTag() == null
                    && deliverEntity.getXianshida().getTag() == null) {
                convertView.findViewById(R.id.ll_service1).setVisibility(View.GONE);
                convertView.findViewById(R.id.ll_service2).setVisibility(View.GONE);
                convertView.findViewById(R.id.ll_service3).setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(deliverEntity.getXianshida().getTag()) || TextUtils
                        .isEmpty(deliverEntity.getCirigerida().getTag())) {
                    viewHolder.tvService3.setText("无");
                }
            } else {
                // This branch runs whenever at least one tag is set. Its listeners replace any set
                // in the single-option blocks above.
                viewHolder.tvService1.setText(deliverEntity.getCirigerida().getTag());
                viewHolder.tvService2.setText(deliverEntity.getXianshida().getTag());
                // orderInfos keeps the store's choice across rebinds. "1" selects the cirigerida
                // option and "2" the xianshida option. Any other value highlights service1 and
                // records its info, or the limit-up info when service1 is hidden.
                if (TextUtils.equals(CommDatas.orderInfos.get(storeId), "1")) {
                    viewHolder.tvService1.setBackgroundResource(
                            R.drawable.tv_circle_rectangle6);
                    viewHolder.tvService1.setTextColor(
                            mContext.getResources().getColor(R.color.red));
                    viewHolder.tvService2.setBackgroundResource(
                            R.drawable.tv_circle_rectangle10);
                    viewHolder.tvService2.setTextColor(
                            mContext.getResources().getColor(R.color.gray));
                    mapShippingType.put(storeId, getCirieridaInfos(cirigeridaEntity));
                } else if (TextUtils.equals(CommDatas.orderInfos.get(storeId), "2")) {
                    viewHolder.tvService1.setBackgroundResource(
                            R.drawable.tv_circle_rectangle10);
                    viewHolder.tvService1.setTextColor(
                            mContext.getResources().getColor(R.color.gray));
                    viewHolder.tvService2.setBackgroundResource(
                            R.drawable.tv_circle_rectangle6);
                    viewHolder.tvService2.setTextColor(mContext.getResources().getColor(R.color.red));
                    mapShippingType.put(storeId, getLimitUpInfos(limitUpEntity));
                } else {
                    viewHolder.tvService1.setBackgroundResource(
                            R.drawable.tv_circle_rectangle6);
                    viewHolder.tvService1.setTextColor(mContext.getResources().getColor(R.color.red));
                    mapShippingType.put(storeId, deliverEntity.getCirigerida().getTag() == null
                            ? getLimitUpInfos(limitUpEntity) : getCirieridaInfos(cirigeridaEntity));
                }
                // Besides updating colours and the shipping map, the tap writes "1" to orderInfos,
                // so the choice survives a rebind.
                viewHolder.tvService1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.tvService1.setBackgroundResource(R.drawable.tv_circle_rectangle6);
                        viewHolder.tvService2.setBackgroundResource(R.drawable.tv_circle_rectangle10);
                        viewHolder.tvService1.setTextColor(mContext.getResources().getColor(R.color.red));
                        viewHolder.tvService2.setTextColor(mContext.getResources().getColor(R.color.gray));
                        mapShippingType.put(storeId, getCirieridaInfos(cirigeridaEntity));
                        CommDatas.orderInfos.put(storeId, "1");
                        ToastUtil.show(mContext, deliverEntity.getCirigerida().getTitle());
                    }
                });

                // Writes "2" to orderInfos so the limit-up choice is restored on the next bind.
                viewHolder.tvService2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.tvService1.setBackgroundResource(R.drawable.tv_circle_rectangle10);
                        viewHolder.tvService2.setBackgroundResource(R.drawable.tv_circle_rectangle6);
                        viewHolder.tvService1.setTextColor(mContext.getResources().getColor(R.color.gray));
                        viewHolder.tvService2.setTextColor(mContext.getResources().getColor(R.color.red));
                        mapShippingType.put(storeId, getLimitUpInfos(limitUpEntity));
                        CommDatas.orderInfos.put(storeId, "2");
                        ToastUtil.show(mContext, deliverEntity.getXianshida().getTitle());
                    }
                });
            }

            //订单备注
            viewHolder.orderRemarkEt.removeTextChangedListener(viewHolder.orderRemarkWatcher);
            viewHolder.orderRemarkEt.setText(storeCartEntity.getGoods_list().get(childPosition).getOrderRemark());
            viewHolder.orderRemarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        storeCartEntity.getGoods_list().get(childPosition)
                                .setOrderRemark(s.toString());
                    }
                }
            };
            viewHolder.orderRemarkEt.addTextChangedListener(viewHolder.orderRemarkWatcher);

            // Only reports the group position; what the invoice tap changes is left to the
            // listener.
            viewHolder.invoiceLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (invoiceOnClickListener != null) {
                        invoiceOnClickListener.onItemSelected(groupPosition);
                    }
                }
            });

            //每个记录发票功能
            String app_click_invoice = SpUtil.getString(mContext, Constant.APP_CLICK_INVOICE, "");
            //app_click_invoice 为1时可以开发票
            if ("1".equals(app_click_invoice)) {
                //可以开发票
                viewHolder.invoiceLl.setClickable(true);
            } else {
                //不能开发票
                viewHolder.invoiceLl.setClickable(false);
            }

            // Empty taxes mean the store cannot invoice. isNeedInvoice then stays true, so the
            // full amount is used.
            String taxes = storeCartEntity.getTaxes();
            boolean isNeedInvoice = true;//默认需要开发票
            if (StringUtils.isEmpty(taxes)) {
                viewHolder.invoiceTv.setText("此店铺不能开发票");
            } else {
                if (storeCartEntity.getIsCheckedInvoice()) {//需要开发票
                    viewHolder.invoiceTv.setText("需要开发票");
                } else {
                    isNeedInvoice = false;
                    // Taxes must be numeric here, or Double.valueOf throws NumberFormatException.
                    // The cast truncates: "0.125" gives 12.5 and shows 12％.
                    double taxesDouble = Double.valueOf(taxes);
                    int taxesInt = (int) (taxesDouble * 100);
                    viewHolder.invoiceTv.setText("不开发票(税点" + taxesInt + "％)订单金额扣除税金");
                }
            }


            //商品个数
            int count = 0;
            // The quantity label sums goods_num over every item of the store, not just this row.
            final List<BuyEntity.BuySalesEntity> lst = storeCartEntity.getGoods_list();
            for (int i = 0; i < lst.size(); i++) {
                count = count + CHGUtils.parseInt(lst.get(i).getGoods_num());
            }
            viewHolder.tvTotalCommodities.setText("共" + count + "件商品");
            BuyEntity.payChannelEntiy payChannelEntiy1 = storeCartEntity.getStore_goods_statistic()
                    .getAlipay();
            double totalPrice;
            // With an invoice the total is the full goods amount and the tax saving is dropped.
            // Without one, the no-tax total is used and the saving is recorded for the handler
            // message.
            if (isNeedInvoice) {//开发票
                totalPrice = CHGUtils.parseDouble(payChannelEntiy1.getStore_goods_total_amount());
                mapInvoicePreferentialPrice.remove(storeId);
            } else {//不开发票
                totalPrice = CHGUtils.parseDouble(payChannelEntiy1.getStore_order_notaxes_total());
                String taxes_youhui = payChannelEntiy1.getTaxes_youhui();
                mapInvoicePreferentialPrice.put(storeId, taxes_youhui);
            }


            // Read as a fraction of the total; 0.05 means five percent.
            double onlineYouhuiPercentage = CHGUtils
                    .parseDouble(payChannelEntiy1.getOnline_youhui());
            //优惠券
            String tempStr = mapMessagesCoupon.get(storeId);
            DecimalFormat df = new DecimalFormat("######0.00");
            String result;
            if (!TextUtils.isEmpty(tempStr)) {
                String[] res = tempStr.split("&");
                result = res[1];
                if (!TextUtils.equals(res[0], "M")) {
                    double couponAccount = CHGUtils.parseDouble(res[1]);
                    totalPrice = totalPrice - couponAccount;
                    result = "减免" + res[1] + "元";
                }
            } else {
                result = "未使用";
            }

            //在线支付时的优惠
            if (onlineYouhuiPercentage > 0) {
                // The discount comes to total × percentage. For example, 90 at 0.05 gives 4.5,
                // leaving 85.5 and storing "4.50" for the store. Stores with no online discount
                // keep their previous map value.
                double discount = (totalPrice * 1000) * onlineYouhuiPercentage / 1000;
                totalPrice = totalPrice - discount;

                String discountMoney = df.format(discount);
                mapShopDisccount.put(storeId, discountMoney);
            }
            // Freight is added after all discounts. In the example above, 85.5 plus a freight of
            // 10 formats as "95.50".
            String amount = df.format((totalPrice + freightFee));
            // The message object holds the summed shop discounts, coupon amounts and tax savings
            // across all stores, joined by "&". For example, one store with "4.50", "Q&10" and no
            // saving gives "4.5&10.0&0.0".
            mHandler.sendMessage(
                    mHandler.obtainMessage(1004,
                            map2String(mapShopDisccount) + "&" + map2String(mapMessagesCoupon) + "&" + map2String(mapInvoicePreferentialPrice)));
            viewHolder.tvGroupTotalPrice.setText("合计：￥" + amount);

            //商品优惠券
            String couponCount = storeCartEntity.getStore_coupon_list() + "";
            // The coupon label shows only when the store's coupon count is positive, and it is
            // cleared otherwise so that recycled rows do not keep it.
            if (storeCartEntity.getStore_coupon_list() <= 0) {//无相关有效
                viewHolder.tvCouponNum.setVisibility(View.GONE);
                viewHolder.tvCouponNum.setText("");
            } else {//有相关可用
                if (storeCartEntity.getStore_coupon_list() > 0) {
                    viewHolder.tvCouponNum.setVisibility(View.VISIBLE);
                    viewHolder.tvCouponNum.setText("优惠券");
                }
            }
            viewHolder.tvCoupon.setText(result);
            // Builds "|"-joined goods ids and class ids for the whole store; goods 11 and 12 in
            // classes 3 and 4 give "11|12" and "3|4". It then opens the coupon screen for a result
            // with request code 2000, and the Activity handles that result.
            viewHolder.tvCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuffer goodsIds = new StringBuffer();
                    StringBuffer gcIds = new StringBuffer();
                    for (int i = 0; i < lst.size(); i++) {
                        if (gcIds.length() == 0) {
                            goodsIds.append(lst.get(i).getGoods_id());
                            gcIds.append(lst.get(i).getGc_id());
                        } else {
                            goodsIds.append("|");
                            goodsIds.append(lst.get(i).getGoods_id());
                            gcIds.append("|");
                            gcIds.append(lst.get(i).getGc_id());
                        }
                    }
                    Intent intent = new Intent(mContext, CouponActivity.class);
                    intent.putExtra("titleName", "优惠券");
                    intent.putExtra("store", lst.get(childPosition).getStore_id());
                    intent.putExtra("goods", goodsIds.toString());
                    intent.putExtra("class", gcIds.toString());
                    intent.putExtra("type", "");
                    intent.putExtra("city", entity.getAddress_info().getCity_id());
                    intent.putExtra("couponids", mapTString(mapCoupon));
                    intent.putExtra("payment", Constant.DEFAULTPAYCHANNEL);
                    intent.putExtra("orderamount", storeCartEntity.getStore_goods_total_amount());
                    activity.startActivityForResult(intent, 2000);
                }
            });

            // If either dispatch description is empty, the first layout is shown. Otherwise the
            // second layout shows both texts.
            BuyEntity.DispatchDescriptionBean dispatchDescriptionBean = entity.getDispatch_description()
                    .get(groupPosition);
            String dispatch_description_1 = dispatchDescriptionBean.getDispatch_description_1();
            String dispatch_description_2 = dispatchDescriptionBean.getDispatch_description_2();
            if (TextUtils.isEmpty(dispatch_description_1) || TextUtils
                    .isEmpty(dispatch_description_2)) {
                viewHolder.distributionLl1.setVisibility(View.VISIBLE);
                viewHolder.distributionLl2.setVisibility(View.GONE);
            } else {
                viewHolder.distributionLl1.setVisibility(View.GONE);
                viewHolder.distributionLl2.setVisibility(View.VISIBLE);
                viewHolder.dispatchDescription1Tv.setText(dispatch_description_1);
                viewHolder.dispatchDescription2Tv.setText(dispatch_description_2);
                viewHolder.dispatchDescription2Tv.setVisibility(View.VISIBLE);
            }
        } else {
            // Non-last rows hide the summary, because a recycled view may still have it visible.
            viewHolder.llResult.setVisibility(View.GONE);
        }

        return convertView;
    }

    private String getLimitUpInfos(BuyEntity.LimitUpEntity limitUpEntity) {
        return "3@@" + "1@@" + limitUpEntity.getTag() + "@@" + limitUpEntity.getTimeaging() + "@@" + limitUpEntity.getFeeperson() + "@@" + limitUpEntity.getCtimenode();
    }

    /**
     * Returns "" when ctime is null or empty. Otherwise it returns five "@@"-joined fields, with
     * type in both the first and third positions.
     */
    private String getCirieridaInfos(BuyEntity.CirigeridaEntity cirigeridaEntity) {
        if (cirigeridaEntity.getCtime() == null || "".equals(cirigeridaEntity.getCtime())) return "";
        return cirigeridaEntity.getType() + "@@" + cirigeridaEntity.getProvider() + "@@"
                + cirigeridaEntity.getType() + "@@" + cirigeridaEntity.getTimeNode() + "@@"
                + cirigeridaEntity.getDateTime();
    }

    /**
     * Rows are not selectable; all interaction goes through the click listeners set on inner
     * views.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches the store-name view of a group row.
     */
    private final class ViewHolder {
        TextView tvShopName;
    }

    /**
     * Caches every view of a goods row together with the remark watchers currently attached. The
     * next bind needs those watchers so it can detach them before setting new text.
     */
    private final class ViewHolderChild {
        // 商品信息
        TextView tvShopName, tvDisAccount, tvDeliverType;

        EditText goodRemarkEt;
        /**
         * The watcher last attached to goodRemarkEt, kept only so that it can be removed on
         * rebind.
         */
        TextWatcher goodRemarkWatcher;
        // 满M优惠
        TextView tvDisAccount2;
        // 配送方式
        TextView tvDeliverType2;
        // 邮费
        TextView tvPostFee;
        // 超卖商品标签
        ImageView overstockedMarkIv;
        // 订单备注
        EditText orderRemarkEt;
        /**
         * The watcher last attached to orderRemarkEt; it is removed before the field is refilled.
         */
        TextWatcher orderRemarkWatcher;
        // 商品图
        ImageView img;
        // 结果布局
        LinearLayout llResult;

        TextView tvContent1;
        TextView tvContent2;
        // 配送方式
        TextView tvService1;
        TextView tvService2;
        TextView tvService3;
        // 共*件商品
        TextView tvTotalCommodities;
        // 合计
        TextView tvGroupTotalPrice;
        // 商品优惠券
        TextView tvCouponNum;
        TextView tvCoupon;
        TextView tvInvoiceLook;
        /**
         * Its clickability follows the invoice preference, and its tap reports the group position
         * to invoiceOnClickListener.
         */
        LinearLayout invoiceLl;
        TextView invoiceTv;

        /**
         * The first dispatch layout is shown when either description is empty, and the second when
         * both are present.
         */
        LinearLayout distributionLl1;
        TextView dispatchDescription1Tv;
        TextView dispatchDescription2Tv;
        LinearLayout distributionLl2;
    }
}
