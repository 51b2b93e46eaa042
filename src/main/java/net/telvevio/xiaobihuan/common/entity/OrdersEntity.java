/*
 * Describes one order as a set of Strings (ids, serial numbers, times, amounts and states),
 * together with a nested ExtendOrderCommon holding a ReciverInfo contact, a list of OrderGoods
 * lines, a list of LogisticsBean shipments and a list of LogsBean entries. Only order_state and
 * state_desc have setters, so those two are the values code can change after the object is filled.
 * Every amount, including goods_amount, shipping_fee, discount and taxes_total, is a String, so
 * arithmetic on them needs parsing.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested LogisticsBean implements Serializable; the outer class and its other nested
 * types do not, so LogisticsBean values are the only ones that can go through Java serialization
 * on their own.
 */
public class OrdersEntity {
    private String add_time;
    private String cp_id;
    private String discount;
    /**
     * Null when absent, so its coupon and receiver values need a null check before use.
     */
    private ExtendOrderCommon extend_order_common;
    private List<OrdersEntity.OrderGoods> extend_order_goods;
    private String finnshed_time;
    private String goods_amount;
    private String if_modify_order;
    private String if_refund;
    private String ifinvoice;
    /**
     * The getter returns this list directly, so adding or removing entries changes the order
     * itself.
     */
    private List<OrdersEntity.LogisticsBean> logisticsList;
    private String order_amount;
    private String order_goods_name;
    private String order_goods_num;
    private String order_id;
    private String order_sn;
    /**
     * One of two fields with a setter, state_desc being the other; nothing in this class ties the
     * two together, so setting one leaves the other unchanged.
     */
    private String order_state;
    private List<LogsBean> orderlog;
    private String pay_sn;
    private String pay_state;
    private String payment_code;
    private String payment_name;
    private String payment_time;
    private String receivable_left;
    private String receivable_payment;
    private String shipping_fee;
    private String state_desc;
    /**
     * Typed by the nested StoreGoodsStatics of BuyEntity; this class only holds and returns it.
     */
    private BuyEntity.StoreGoodsStatics store_goods_statistic;
    private String store_id;
    private String store_name;
    private String taxes_total;

    public String getAdd_time() {
        return add_time;
    }

    public String getCp_id() {
        return cp_id;
    }

    public String getDiscount() {
        return discount;
    }

    public ExtendOrderCommon getExtend_order_common() {
        return extend_order_common;
    }

    public List<OrdersEntity.OrderGoods> getExtend_order_goods() {
        return extend_order_goods;
    }

    public String getFinnshed_time() {
        return finnshed_time;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getIf_modify_order() {
        return if_modify_order;
    }

    public String getIf_refund() {
        return if_refund;
    }

    public String getIfinvoice() {
        return ifinvoice;
    }

    public List<OrdersEntity.LogisticsBean> getLogisticsList() {
        return logisticsList;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_goods_name() {
        return order_goods_name;
    }

    public String getOrder_goods_num() {
        return order_goods_num;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public List<LogsBean> getOrderlog() {
        return orderlog;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public String getPay_state() {
        return pay_state;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public String getReceivable_left() {
        return receivable_left;
    }

    public String getReceivable_payment() {
        return receivable_payment;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public String getState_desc() {
        return state_desc;
    }

    public void setState_desc(String state_desc) {
        this.state_desc = state_desc;
    }

    public BuyEntity.StoreGoodsStatics getStore_goods_statistic() {
        return store_goods_statistic;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getTaxes_total() {
        return taxes_total;
    }

    /**
     * Groups coupon_code, coupon_price, an order_message, reciver_name and a nested ReciverInfo;
     * its store_id is a separate field from the outer store_id, and nothing here keeps them equal.
     */
    public static class ExtendOrderCommon {
        private String coupon_code;
        private String coupon_price;
        private String order_message;
        /**
         * Null when absent, so the address and phones need a null check first.
         */
        private ReciverInfo reciver_info;
        private String reciver_name;
        private String store_id;

        public String getCoupon_code() {
            return coupon_code;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getOrder_message() {
            return order_message;
        }

        public ReciverInfo getReciver_info() {
            return reciver_info;
        }

        public String getReciver_name() {
            return reciver_name;
        }

        public String getStore_id() {
            return store_id;
        }

        /**
         * Holds address, mob_phone and tel_phone as Strings, read through getters only.
         */
        public static class ReciverInfo {
            private String address;
            private String mob_phone;
            private String tel_phone;

            public String getAddress() {
                return address;
            }

            public String getMob_phone() {
                return mob_phone;
            }

            public String getTel_phone() {
                return tel_phone;
            }
        }
    }

    /**
     * Holds one shipment's batch_sn, logistics text, logistics_image and state as Strings; it
     * implements Serializable, so single entries can be serialized.
     */
    public static class LogisticsBean implements Serializable {
        private String batch_sn;
        private String logistics;
        private String logistics_image;
        private String state;

        public String getBatch_sn() {
            return batch_sn;
        }

        public String getLogistics() {
            return logistics;
        }

        public String getLogistics_image() {
            return logistics_image;
        }

        public String getState() {
            return state;
        }
    }

    /**
     * Describes one goods line. Five fields are public (goods_image, goods_name, goods_num,
     * goods_pay_price and refund_number), and goods_image and goods_pay_price have no getter, so
     * code reads them by field access.
     */
    public static class OrderGoods {
        private String carModel;
        private String erp_good_code;
        private String gc_id;
        private String goods_factory_card;
        private String goods_factory_oe;
        private String goods_id;
        /**
         * Public with no getter, while the private goods_image_url beside it has its own getter;
         * the two are separate values.
         */
        public String goods_image;
        private String goods_image_url;
        private String goods_isshow;
        public String goods_name;
        public String goods_num;
        /**
         * Public and without a getter; the private goods_price next to it is a different value
         * that does have a getter.
         */
        public String goods_pay_price;
        private String goods_price;
        private String is_overstocked;
        private String order_id;
        /**
         * Public as well as exposed by getRefund_number, so any code holding the object can write
         * it directly.
         */
        public String refund_number;

        public String getCarModel() {
            return carModel;
        }

        public String getErp_good_code() {
            return erp_good_code;
        }

        public String getGc_id() {
            return gc_id;
        }

        public String getGoods_factory_card() {
            return goods_factory_card;
        }

        public String getGoods_factory_oe() {
            return goods_factory_oe;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public String getGoods_isshow() {
            return goods_isshow;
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

        public String getIs_overstocked() {
            return is_overstocked;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getRefund_number() {
            return refund_number;
        }
    }
}
