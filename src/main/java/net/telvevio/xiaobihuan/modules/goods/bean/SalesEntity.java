/*
 * Read-only record of one listed goods item with its store, prices, stock, sales count, promotion
 * and image fields. Every scalar field is a String, including prices and counts, so callers must
 * parse before doing arithmetic; fields have no initializers, so any not filled stay null.
 */
package net.telvevio.xiaobihuan.modules.goods.bean;

import java.util.List;

public class SalesEntity {
    private String tread;
    private String pattern;
    private String type;
    private String special;
    private String goods_name;
    private String store_name;
    private String goods_salenum;
    private String goods_promotion_type;
    private String lower_limit;
    /**
     * Promotion price and type sit beside goods_price and goods_marketprice as their own fields;
     * none is derived from another.
     */
    private String goods_promotion_price;
    private String groupbuy_end_time;
    private String goods_price;
    private String goods_marketprice;
    private String goods_serial;
    private String goods_storage;
    /**
     * goods_image and goods_image_url are two independent fields; this class never fills one from
     * the other.
     */
    private String goods_image;
    private String goods_isshow;
    private String goods_id;
    /**
     * Element type is left open as a wildcard, so readers get Object elements and must cast.
     */
    private List<?> activity_list;
    private String is_overstocked;
    private String goods_image_url;
    private String store_id;

    public String getTread() {
        return tread;
    }

    public String getPattern() {
        return pattern;
    }

    public String getType() {
        return type;
    }

    public String getSpecial() {
        return special;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getGoods_salenum() {
        return goods_salenum;
    }

    public String getGoods_promotion_type() {
        return goods_promotion_type;
    }

    public String getLower_limit() {
        return lower_limit;
    }

    public String getGoods_promotion_price() {
        return goods_promotion_price;
    }

    public String getGroupbuy_end_time() {
        return groupbuy_end_time;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public String getGoods_serial() {
        return goods_serial;
    }

    public String getGoods_storage() {
        return goods_storage;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_isshow() {
        return goods_isshow;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public List<?> getActivity_list() {
        return activity_list;
    }

    public String getIs_overstocked() {
        return is_overstocked;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public String getStore_id() {
        return store_id;
    }

    /**
     * A plain name and content pair nested here but not tied to any SalesEntity field.
     */
    public static class AllCodeEntity {
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
