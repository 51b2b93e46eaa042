/*
 * Holds one goods line of a store cart with a taxed goods_price and an untaxed
 * notaxes_goods_price, both as text. hasInvoice and remark are the only settable fields, so a
 * screen can record the per-line invoice choice and remark. goods_num is also text and must be
 * parsed before any arithmetic.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class GoodsListBean {
    private boolean hasInvoice;
    private String remark;
    private String goods_num;
    private String goods_id;
    private String goods_name;
    private String goods_factory_oe;
    private String goods_price;
    /**
     * The untaxed counterpart of goods_price; nothing here chooses between the two, so the caller
     * picks one, for example by hasInvoice.
     */
    private String notaxes_goods_price;

    public boolean isHasInvoice() {
        return hasInvoice;
    }

    public void setHasInvoice(boolean hasInvoice) {
        this.hasInvoice = hasInvoice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_factory_oe() {
        return goods_factory_oe;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getNotaxes_goods_price() {
        return notaxes_goods_price;
    }
}
