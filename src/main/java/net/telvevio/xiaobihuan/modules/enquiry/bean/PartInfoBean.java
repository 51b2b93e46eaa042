/*
 * Write-only pair: it has setters but no getters. goods_num is an int that defaults to 0, while
 * goods_id is an Integer that stays null until it is set.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class PartInfoBean {
    private int goods_num;
    private Integer goods_id;

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setGoods_id(Integer goods_id) {
        this.goods_id = goods_id;
    }
}
