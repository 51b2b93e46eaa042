/*
 * Read-only history entry pairing a goods id with a nested GoodsInfoEntity of ten display strings.
 * Prices, sale count and limit are all text, so any comparison or sum needs parsing first, and any
 * of them may be null.
 */
package net.telvevio.xiaobihuan.common.entity;

public class BrowsingHistoryEntity {
    private String goods_id;
    /**
     * Nested details; null when unset, so check it before calling its getters.
     */
    private BrowsingHistoryEntity.GoodsInfoEntity goods_info;

    public String getGoods_id() {
        return goods_id;
    }

    public BrowsingHistoryEntity.GoodsInfoEntity getGoods_info() {
        return goods_info;
    }

    /**
     * Static nested class of string fields only; the promotion type and overstock flag are text,
     * not numbers or booleans.
     */
    public static class GoodsInfoEntity {
        private String goods_image_url;
        private String goods_marketprice;
        private String goods_name;
        private String goods_price;
        private String goods_promotion_price;
        private String goods_promotion_type;
        private String goods_salenum;
        private String is_overstocked;
        /**
         * Lower limit as text; parse it before any numeric comparison.
         */
        private String lower_limit;
        private String store_name;

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_promotion_price() {
            return goods_promotion_price;
        }

        public String getGoods_promotion_type() {
            return goods_promotion_type;
        }

        public String getGoods_salenum() {
            return goods_salenum;
        }

        public String getIs_overstocked() {
            return is_overstocked;
        }

        public String getLower_limit() {
            return lower_limit;
        }

        public String getStore_name() {
            return store_name;
        }
    }
}
