package net.telvevio.xiaobihuan.modules.quick_order.bean;

public class SubmitOrderRequestBean {
    private String access_token;
    private String pay_name;
    private String goods_info;
    private String invoice;
    private String address_id;
    private String order_goods_remark;
    private String order_mark;
    private String store_id;
    private String cp_id;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setOrder_goods_remark(String order_goods_remark) {
        this.order_goods_remark = order_goods_remark;
    }

    public void setOrder_mark(String order_mark) {
        this.order_mark = order_mark;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setCp_id(String cp_id) {
        this.cp_id = cp_id;
    }
}
