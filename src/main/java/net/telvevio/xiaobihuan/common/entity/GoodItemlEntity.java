/*
 * Seven string fields read through getters. amount and num stay as text, so a figure such as
 * amount times num needs both parsed first, with blank or null values handled.
 */
package net.telvevio.xiaobihuan.common.entity;

public class GoodItemlEntity {
    private String amount;
    private String goods_from;
    private String hope_time;
    private String num;
    private String part_name;
    private String part_oe;
    private String remark;

    public String getAmount() {
        return amount;
    }

    public String getGoods_from() {
        return goods_from;
    }

    public String getHope_time() {
        return hope_time;
    }

    public String getNum() {
        return num;
    }

    public String getPart_name() {
        return part_name;
    }

    public String getPart_oe() {
        return part_oe;
    }

    public String getRemark() {
        return remark;
    }
}
