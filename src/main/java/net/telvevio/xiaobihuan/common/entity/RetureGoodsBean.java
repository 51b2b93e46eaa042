/*
 * Nests three levels: a cart_list of CartList stores, each with a store id, a name and a list of
 * Orders, and each Orders entry with a date, an order_sn, an if_refund flag and a list of
 * retureGoodsNEW goods; a separate reason_list holds ReasonList texts.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;

public class RetureGoodsBean {
    private List<RetureGoodsBean.CartList> cart_list;
    private List<ReasonList> reason_list;

    public List<RetureGoodsBean.CartList> getCart_list() {
        return cart_list;
    }

    public List<ReasonList> getReason_list() {
        return reason_list;
    }

    public static class CartList {
        /**
         * The getter returns the list directly and it is null when absent, so walk it with null
         * checks at each level.
         */
        private List<RetureGoodsBean.CartList.Orders> orders;
        private String store_id;
        private String store_name;

        public List<RetureGoodsBean.CartList.Orders> getOrders() {
            return orders;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public static class Orders {
            private String date;
            private List<retureGoodsNEW> goods_list;
            /**
             * A String flag, so code compares its text.
             */
            private String if_refund;
            private String order_sn;

            public String getDate() {
                return date;
            }

            public List<retureGoodsNEW> getGoods_list() {
                return goods_list;
            }

            public String getIf_refund() {
                return if_refund;
            }

            public String getOrder_sn() {
                return order_sn;
            }
        }
    }

    /**
     * The only type here that implements Serializable, so reason entries can pass through Java
     * serialization on their own while the cart types cannot.
     */
    public static class ReasonList implements java.io.Serializable {
        private String reason_info;

        public String getReason_info() {
            return reason_info;
        }
    }
}
