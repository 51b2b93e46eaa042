/*
 * Mutable request body of seven String fields: enquiry id, access token, invoice choice, payment
 * name, order remark, goods info and address id. There is no constructor logic, so each field
 * stays null until its setter is called.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class EnquirySecondRequestBean {
    private String id;
    private String access_token;
    private String invoice;
    private String pay_name;
    private String order_mark;
    /**
     * goods_info is a single String, so any structured list of goods has to be turned into text
     * before setGoods_info.
     */
    private String goods_info;
    private String address_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public String getOrder_mark() {
        return order_mark;
    }

    public void setOrder_mark(String order_mark) {
        this.order_mark = order_mark;
    }

    public String getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
