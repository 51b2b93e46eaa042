/*
 * Serializable part row that can also act as a title row. The only constructor sets just type and
 * titleName, and every goods field is read-only here. Beans built that way have null goods data
 * and a goodNumber of 0. goodNumber is the only goods field with a setter, holding a count the
 * caller keeps per part.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.io.Serializable;
import java.util.List;

public class EasyDamagePartBean implements Serializable {
    private String goods_id;
    private String goods_name;
    private String goods_price;
    /**
     * Primitive, so it starts at 0. The setter accepts any int, including negatives, without
     * checks.
     */
    private int goodNumber;
    private String goods_type;
    /**
     * Row kind chosen by the caller at construction. Its values are not checked here and it cannot
     * change afterwards.
     */
    private int type;
    private String titleName;
    private String goods_image_url;
    /**
     * Null for beans built by the constructor, so check it before iterating.
     */
    private List<String> goods_tag;
    private String goods_storage;
    private String goods_product_number;
    private String model_name;
    private String store_name;
    /**
     * Prices are strings, so the caller must parse them before any arithmetic or comparison.
     */
    private String goods_4sprice;
    private String goods_salenum;
    private String goods_image;
    private String store_id;
    private String juli;
    private String shixiao;
    private String goods_place;

    public EasyDamagePartBean(int type, String titleName) {
        this.type = type;
        this.titleName = titleName;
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

    public int getGoodNumber() {
        return goodNumber;
    }

    public void setGoodNumber(int goodNumber) {
        this.goodNumber = goodNumber;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public int getType() {
        return type;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public List<String> getGoods_tag() {
        return goods_tag;
    }

    public String getGoods_storage() {
        return goods_storage;
    }

    public String getGoods_product_number() {
        return goods_product_number;
    }

    public String getModel_name() {
        return model_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getGoods_4sprice() {
        return goods_4sprice;
    }

    public String getGoods_salenum() {
        return goods_salenum;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getJuli() {
        return juli;
    }

    public String getShixiao() {
        return shixiao;
    }

    public String getGoods_place() {
        return goods_place;
    }
}
