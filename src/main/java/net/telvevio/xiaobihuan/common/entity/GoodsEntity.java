/*
 * Seven string fields read through getters only. carModel is camelCase while the rest are
 * snake_case; if a mapper matches field names to keys, each name must match its key exactly.
 * goods_price is text and needs parsing before arithmetic.
 */
package net.telvevio.xiaobihuan.common.entity;

public class GoodsEntity {
    private String carModel;
    private String goods_factory_oe;
    private String goods_from_msg;
    private String goods_id;
    private String goods_name;
    private String goods_price;
    private String sub_brand;

    public String getCarModel() {
        return carModel;
    }

    public String getGoods_factory_oe() {
        return goods_factory_oe;
    }

    public String getGoods_from_msg() {
        return goods_from_msg;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getSub_brand() {
        return sub_brand;
    }
}
