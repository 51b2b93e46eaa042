/*
 * Holds one refund order as read-only data: the order's totals, state texts and shop name, plus a
 * list of RefundOrderGoodsBean rows with one row per goods line. Neither class has setters or a
 * constructor that takes values, so every field stays null until it is filled from outside the
 * public API. The getters hand back the stored values exactly as they are. Every amount, count and
 * time is kept as a String, so a sum or comparison needs parsing first.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class ReturnOrderBean {
    private String goods_total_num;
    private String recent_log_msg;
    private String refund_amount;
    private String refund_apply_amount;
    private String refund_ctime;
    /**
     * A null here means no goods rows were filled in, not an empty refund, so iterate only after a
     * null check.
     */
    private List<ReturnOrderBean.RefundOrderGoodsBean> refund_order_goods;
    private String refund_order_sn;
    private String refund_state_msg;
    private String store_name;

    public String getGoods_total_num() {
        return goods_total_num;
    }

    public String getRecent_log_msg() {
        return recent_log_msg;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public String getRefund_apply_amount() {
        return refund_apply_amount;
    }

    public String getRefund_ctime() {
        return refund_ctime;
    }

    /**
     * Returns the stored list itself, so a change made through it alters this bean.
     */
    public List<ReturnOrderBean.RefundOrderGoodsBean> getRefund_order_goods() {
        return refund_order_goods;
    }

    public String getRefund_order_sn() {
        return refund_order_sn;
    }

    public String getRefund_state_msg() {
        return refund_state_msg;
    }

    public String getStore_name() {
        return store_name;
    }

    public static class RefundOrderGoodsBean {
        private String carModel;
        private String erp_good_code;
        private String goods_apply_price;
        private String goods_factory_oe;
        private String goods_id;
        private String goods_image_url;
        private String goods_name;
        private String goods_num;
        private String order_sn;
        /**
         * Each row keeps its own copy of the refund number alongside the outer bean's, and nothing
         * here checks that the two agree.
         */
        private String refund_order_sn;
        private String refund_price;

        public String getCarModel() {
            return carModel;
        }

        public String getErp_good_code() {
            return erp_good_code;
        }

        public String getGoods_apply_price() {
            return goods_apply_price;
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

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getRefund_order_sn() {
            return refund_order_sn;
        }

        public String getRefund_price() {
            return refund_price;
        }
    }
}
