/*
 * Groups shopping-cart lines by shop: one ShopCartEntity per store, holding a list of GoodsInfos
 * rows. The outer fields have setters, and so do some row fields: cart and goods ids, image, name,
 * quantity, price and refundcart_id. Callers can therefore build or edit those. The promotion,
 * stock, limit and order-flag fields have only getters and keep whatever was filled in from
 * outside. Almost every value is a String, so quantities and prices must be parsed before any
 * arithmetic.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class ShopCartEntity {
    /**
     * Null until it is set or filled; setGoods_list stores the caller's list itself, so later
     * changes to that list show up here.
     */
    private List<ShopCartEntity.GoodsInfos> goods_list;
    private String store_id;
    private String store_name;

    public List<ShopCartEntity.GoodsInfos> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<ShopCartEntity.GoodsInfos> goods_list) {
        this.goods_list = goods_list;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public static class GoodsInfos {
        private String cart_id;
        private String goods_id;
        private String goods_image;
        private String goods_name;
        /**
         * Quantity as text. Setting it changes only this row's string, and nothing in this class
         * compares it with lower_limit, upper_limit or goods_storage.
         */
        private String goods_num;
        private String goods_price;
        private String goods_promotion_price;
        private String goods_promotion_type;
        private String goods_storage;
        private String if_order;
        private String is_overstocked;
        private String lower_limit;
        private String refundcart_id;
        /**
         * The only numeric field of a row. It reads 0 when never filled, while the String fields
         * read null.
         */
        private int start_num;
        private String upper_limit;

        public String getCart_id() {
            return cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_promotion_price() {
            return goods_promotion_price;
        }

        public String getGoods_promotion_type() {
            return goods_promotion_type;
        }

        public String getGoods_storage() {
            return goods_storage;
        }

        public String getIf_order() {
            return if_order;
        }

        public String getIs_overstocked() {
            return is_overstocked;
        }

        public String getLower_limit() {
            return lower_limit;
        }

        public String getRefundcart_id() {
            return refundcart_id;
        }

        /**
         * Changing this id leaves cart_id untouched; the two are stored separately.
         */
        public void setRefundcart_id(String refundcart_id) {
            this.refundcart_id = refundcart_id;
        }

        public int getStart_num() {
            return start_num;
        }

        public String getUpper_limit() {
            return upper_limit;
        }
    }
}
