/*
 * Read-only checkout data: an address, a goods total, freight text, coupons, dispatch notes, an
 * error message, two hash strings, per-store cart lists, per-store shipping options and a vat
 * flag. Nesting runs from store_cart_list to StoreCartEntity to BuySalesEntity goods rows, and
 * from each StoreCartEntity to a StoreGoodsStatics that holds one payChannelEntiy per payment
 * channel. Shipping runs from store_shipping_info to DeliveryEntity, which joins a store id to a
 * CirigeridaEntity and a LimitUpEntity. Nearly all amounts are strings; only notaxes_goods_total
 * is a double. Writable values are limited to the goods and order remarks and the per-store
 * invoice flag.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class BuyEntity {
    private AddressInfo address_info;
    private AllGoodsTotal all_goods_total;
    private String all_store_freight;
    /**
     * Coupons as CouponListModel entries; returned as stored, null when unset.
     */
    private List<CouponListModel> cp_list;
    private List<DispatchDescriptionBean> dispatch_description;
    /**
     * Error text string, null when unset.
     */
    private String errmsg;
    /**
     * Held as opaque text, like vat_hash; nothing in this class reads or checks either hash.
     */
    private String freight_hash;
    /**
     * Per-store lists; the getters return these lists themselves, so edits through them change
     * this bean.
     */
    private List<BuyEntity.StoreCartEntity> store_cart_list;
    private List<BuyEntity.DeliveryEntity> store_shipping_info;
    /**
     * Primitive boolean, so it reads false when unset rather than null.
     */
    private boolean vat_deny;
    private String vat_hash;

    public AddressInfo getAddress_info() {
        return address_info;
    }

    public AllGoodsTotal getAll_goods_total() {
        return all_goods_total;
    }

    public String getAll_store_freight() {
        return all_store_freight;
    }

    public List<CouponListModel> getCp_list() {
        return cp_list;
    }

    public List<DispatchDescriptionBean> getDispatch_description() {
        return dispatch_description;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getFreight_hash() {
        return freight_hash;
    }

    public List<BuyEntity.StoreCartEntity> getStore_cart_list() {
        return store_cart_list;
    }

    public List<BuyEntity.DeliveryEntity> getStore_shipping_info() {
        return store_shipping_info;
    }

    public boolean isVat_deny() {
        return vat_deny;
    }

    public String getVat_hash() {
        return vat_hash;
    }

    /**
     * Static nested address with ids, a city id and two phone strings; it is a different class
     * from AddressEntity.AddressInfo despite the shared simple name, so references from outside
     * BuyEntity must name the right one.
     */
    public static class AddressInfo {
        private String address;
        private String address_id;
        private String area_info;
        private String city_id;
        private String mob_phone;
        private String tel_phone;
        private String true_name;

        public String getAddress() {
            return address;
        }

        public String getAddress_id() {
            return address_id;
        }

        public String getArea_info() {
            return area_info;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getMob_phone() {
            return mob_phone;
        }

        public String getTel_phone() {
            return tel_phone;
        }

        public String getTrue_name() {
            return true_name;
        }
    }

    /**
     * Holds a single total string named alipay, its only field.
     */
    public static class AllGoodsTotal {
        private String alipay;

        public String getAlipay() {
            return alipay;
        }
    }

    /**
     * One goods row in a store cart. All values are strings except notaxes_goods_total, a double
     * that defaults to 0.0, and only the two remarks can be changed after the row is filled.
     */
    public static class BuySalesEntity {
        private String gc_id;
        private String goodRemark;
        private String goods_id;
        private String goods_image_url;
        private String goods_name;
        private String goods_num;
        private String goods_price;
        private String goods_total;
        private String is_overstocked;
        private String no_goods_price;
        /**
         * A double, unlike goods_total; combining the two needs goods_total parsed first, and the
         * double carries binary rounding on money values.
         */
        private double notaxes_goods_total;
        private String orderRemark;
        private String store_id;

        public String getGc_id() {
            return gc_id;
        }

        public String getGoodRemark() {
            return goodRemark;
        }

        /**
         * Stores the remark as given, null included; a row taken from goods_list is the same
         * object the list holds, so the change shows there too.
         */
        public void setGoodRemark(String goodRemark) {
            this.goodRemark = goodRemark;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_total() {
            return goods_total;
        }

        public String getIs_overstocked() {
            return is_overstocked;
        }

        public String getNo_goods_price() {
            return no_goods_price;
        }

        public double getNotaxes_goods_total() {
            return notaxes_goods_total;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        /**
         * Same behaviour as setGoodRemark, for the order remark kept on each row.
         */
        public void setOrderRemark(String orderRemark) {
            this.orderRemark = orderRemark;
        }

        public String getStore_id() {
            return store_id;
        }
    }

    /**
     * Delivery option text with time, provider, tag, title and type strings; reached through
     * DeliveryEntity.getCirigerida in this class.
     */
    public static class CirigeridaEntity {
        private String ctime;
        private String dateTime;
        private String provider;
        private String tag;
        private String timeNode;
        private String title;
        private String type;

        public String getCtime() {
            return ctime;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getProvider() {
            return provider;
        }

        public String getTag() {
            return tag;
        }

        public String getTimeNode() {
            return timeNode;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Joins one store id to two delivery option records; either record may be null.
     */
    public static class DeliveryEntity {
        private CirigeridaEntity cirigerida;
        private String store_id;
        private LimitUpEntity xianshida;

        public CirigeridaEntity getCirigerida() {
            return cirigerida;
        }

        public String getStore_id() {
            return store_id;
        }

        public LimitUpEntity getXianshida() {
            return xianshida;
        }
    }

    /**
     * Two numbered description strings per entry.
     */
    public static class DispatchDescriptionBean {
        private String dispatch_description_1;
        private String dispatch_description_2;

        public String getDispatch_description_1() {
            return dispatch_description_1;
        }

        public String getDispatch_description_2() {
            return dispatch_description_2;
        }
    }

    /**
     * Second delivery option shape with its own fields: a time node, fee person, tag, time aging
     * and title.
     */
    public static class LimitUpEntity {
        private String ctimenode;
        private String feeperson;
        private String tag;
        private String timeaging;
        private String title;

        public String getCtimenode() {
            return ctimenode;
        }

        public String getFeeperson() {
            return feeperson;
        }

        public String getTag() {
            return tag;
        }

        public String getTimeaging() {
            return timeaging;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Per-store cart block holding freight and fee text, goods rows, an int store_coupon_list,
     * per-channel totals, total, tax and store name strings, plus an invoice flag.
     */
    public static class StoreCartEntity {
        private String freight;
        private String freight_fee;
        private List<BuyEntity.BuySalesEntity> goods_list;
        /**
         * Read with getIsCheckedInvoice and written with setCheckedInvoice; false by default.
         */
        private boolean isCheckedInvoice;
        private int store_coupon_list;
        private BuyEntity.StoreGoodsStatics store_goods_statistic;
        private String store_goods_total_amount;
        private String store_id;
        private String store_name;
        private String taxes;

        public String getFreight() {
            return freight;
        }

        public String getFreight_fee() {
            return freight_fee;
        }

        public List<BuyEntity.BuySalesEntity> getGoods_list() {
            return goods_list;
        }

        public boolean getIsCheckedInvoice() {
            return isCheckedInvoice;
        }

        public void setCheckedInvoice(boolean isCheckedInvoice) {
            this.isCheckedInvoice = isCheckedInvoice;
        }

        public int getStore_coupon_list() {
            return store_coupon_list;
        }

        public BuyEntity.StoreGoodsStatics getStore_goods_statistic() {
            return store_goods_statistic;
        }

        public String getStore_goods_total_amount() {
            return store_goods_total_amount;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getTaxes() {
            return taxes;
        }
    }

    /**
     * Seven payment channel slots, each a payChannelEntiy; any slot is null unless set, so check
     * before reading.
     */
    public static class StoreGoodsStatics {
        private BuyEntity.payChannelEntiy alipay;
        private BuyEntity.payChannelEntiy chinabank;
        private BuyEntity.payChannelEntiy offline;
        private BuyEntity.payChannelEntiy predeposit;
        private BuyEntity.payChannelEntiy tenpay;
        private BuyEntity.payChannelEntiy wxpay;
        private BuyEntity.payChannelEntiy ximu;

        public BuyEntity.payChannelEntiy getAlipay() {
            return alipay;
        }

        public BuyEntity.payChannelEntiy getChinabank() {
            return chinabank;
        }

        public BuyEntity.payChannelEntiy getOffline() {
            return offline;
        }

        public BuyEntity.payChannelEntiy getPredeposit() {
            return predeposit;
        }

        public BuyEntity.payChannelEntiy getTenpay() {
            return tenpay;
        }

        public BuyEntity.payChannelEntiy getWxpay() {
            return wxpay;
        }

        public BuyEntity.payChannelEntiy getXimu() {
            return ximu;
        }
    }

    /**
     * Per-channel figures: a message and four amount strings; parse the amounts before arithmetic.
     */
    public static class payChannelEntiy {
        private String msg;
        private String online_youhui;
        private String store_goods_total_amount;
        private String store_order_notaxes_total;
        private String taxes_youhui;

        public String getMsg() {
            return msg;
        }

        public String getOnline_youhui() {
            return online_youhui;
        }

        public String getStore_goods_total_amount() {
            return store_goods_total_amount;
        }

        public String getStore_order_notaxes_total() {
            return store_order_notaxes_total;
        }

        public String getTaxes_youhui() {
            return taxes_youhui;
        }
    }
}
