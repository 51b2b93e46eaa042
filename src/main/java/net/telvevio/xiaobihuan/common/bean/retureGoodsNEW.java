/*
 * Holds one goods line with its cart, order and refund data, mostly as Strings, plus a check flag
 * and a list of ImageInfo id and URL pairs. Access is uneven: some fields have getter and setter,
 * some only a setter, such as date, goods_factory_card and if_refund, and some only a getter, such
 * as goods_promotion_price, is_overstocked, lower_limit and refundcart_id, which no method here
 * can change.
 */
package net.telvevio.xiaobihuan.common.bean;

import java.io.Serializable;
import java.util.List;

public class retureGoodsNEW implements Serializable {
    private String carModel;
    private String cart_id;
    /**
     * chack, spelled as it stands, is a plain boolean read through isChack and written through
     * setChack; it starts false.
     */
    private boolean chack;
    private String date;
    /**
     * edit_goods_price sits next to goods_price, goods_pay_price and goods_promotion_price; all
     * are Strings, so parse before comparing or summing.
     */
    private String edit_goods_price;
    private String erp_good_code;
    private String goods_factory_card;
    private String goods_factory_oe;
    private String goods_id;
    private String goods_image;
    private String goods_name;
    /**
     * goods_num, order_goods_num and refund_number are Strings, so numeric comparison needs
     * parsing first, since text order puts "10" before "9".
     */
    private String goods_num;
    private String goods_pay_price;
    private String goods_price;
    private String goods_promotion_price;
    private String goods_promotion_type;
    private String if_refund;
    /**
     * Starts null, and setImageInfos stores the list reference given, so later changes to that
     * list show up here.
     */
    private List<retureGoodsNEW.ImageInfo> imageInfos;
    private String is_overstocked;
    private String lower_limit;
    private String order_goods_num;
    private String order_sn;
    private String reason;
    private String refund_number;
    /**
     * refundcart_id has only a getter, unlike cart_id, which can also be set.
     */
    private String refundcart_id;
    private String remark;

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public void setChack(boolean chack) {
        this.chack = chack;
    }

    public boolean isChack() {
        return chack;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEdit_goods_price() {
        return edit_goods_price;
    }

    public void setEdit_goods_price(String edit_goods_price) {
        this.edit_goods_price = edit_goods_price;
    }

    public String getErp_good_code() {
        return erp_good_code;
    }

    public void setErp_good_code(String erp_good_code) {
        this.erp_good_code = erp_good_code;
    }

    public void setGoods_factory_card(String goods_factory_card) {
        this.goods_factory_card = goods_factory_card;
    }

    public String getGoods_factory_oe() {
        return goods_factory_oe;
    }

    public void setGoods_factory_oe(String goods_factory_oe) {
        this.goods_factory_oe = goods_factory_oe;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_image() {
        return goods_image;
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

    public void setGoods_pay_price(String goods_pay_price) {
        this.goods_pay_price = goods_pay_price;
    }

    public String getGoods_pay_price() {
        return goods_pay_price;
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

    public void setIf_refund(String if_refund) {
        this.if_refund = if_refund;
    }

    public List<retureGoodsNEW.ImageInfo> getImageInfos() {
        return imageInfos;
    }

    public void setImageInfos(List<retureGoodsNEW.ImageInfo> imageInfos) {
        this.imageInfos = imageInfos;
    }

    public String getIs_overstocked() {
        return is_overstocked;
    }

    public String getLower_limit() {
        return lower_limit;
    }

    public String getOrder_goods_num() {
        return order_goods_num;
    }

    public void setOrder_goods_num(String order_goods_num) {
        this.order_goods_num = order_goods_num;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public String getRefund_number() {
        return refund_number;
    }

    public void setRefund_number(String refund_number) {
        this.refund_number = refund_number;
    }

    public String getRefundcart_id() {
        return refundcart_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Serializable so the imageInfos entries do not block serializing the outer object; the
     * no-argument constructor leaves both fields null.
     */
    public static class ImageInfo implements Serializable {
        private String imageId;
        private String imageUrl;

        public ImageInfo() {
        }

        /**
         * Neither field has a setter, so this constructor is the only way here to give an
         * ImageInfo its id and URL.
         */
        public ImageInfo(String imageId, String imageUrl) {
            this.imageId = imageId;
            this.imageUrl = imageUrl;
        }

        public String getImageId() {
            return imageId;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
